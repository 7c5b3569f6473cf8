/*
 * Empty type with only a public no-argument constructor, no fields and no behaviour.
 */
package com.dalverio.avicer.ui.air.bean;

public class AirCommentBus {
    public AirCommentBus() {
    }
}
