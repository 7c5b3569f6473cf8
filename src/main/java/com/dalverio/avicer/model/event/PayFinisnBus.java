package com.dalverio.avicer.model.event;

/**
 * Posted when a payment flow ends. type is the order type that was paid (1 course; 3 wallet
 * recharge), and screens that only care about one kind compare it.
 */
public class PayFinisnBus {
    public int type;

    public PayFinisnBus(int type) {
        this.type = type;
    }
}
