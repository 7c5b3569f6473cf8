package com.dalverio.avicer.model;

/**
 * Reply of a pick-up check: result tells whether the order may be picked up, msg says why not.
 */
public class CheckOrder {
    private boolean result;
    private String msg;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
