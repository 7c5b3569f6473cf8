/*
 * Holds two ints, commonId and historyType, with plain getters and setters; both are 0 until they
 * are set.
 */
package com.dalverio.avicer.model;

public class DeletehisBean {

    private int commonId;
    private int historyType;

    public int getCommonId() {
        return commonId;
    }

    public void setCommonId(int commonId) {
        this.commonId = commonId;
    }

    public int getHistoryType() {
        return historyType;
    }

    public void setHistoryType(int historyType) {
        this.historyType = historyType;
    }
}
