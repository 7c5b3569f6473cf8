package com.dalverio.avicer.model;

/**
 * Holds one outcome flag, given at construction and left as a public mutable field.
 */
public class PayBus {

    public PayBus(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess;
}
