/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.dalverio.avicer.ui.mine.bean;

public class WalletSettingBus {
}
