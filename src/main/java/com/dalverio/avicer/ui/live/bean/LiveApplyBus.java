/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalverio.avicer.ui.live.bean;

public class LiveApplyBus {
}
