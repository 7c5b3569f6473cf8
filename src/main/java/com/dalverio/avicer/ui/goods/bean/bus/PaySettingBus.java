/*
 * Holds no state, so an instance can only act as a marker event through its type.
 */
package com.dalverio.avicer.ui.goods.bean.bus;

public class PaySettingBus {
}
