/*
 * Carries one search key string in a public, mutable field.
 */
package com.dalverio.avicer.ui.airexperience.bean;

public class AirLineSearchBus {
    public String key;

    public AirLineSearchBus(String key) {
        this.key = key;
    }
}
