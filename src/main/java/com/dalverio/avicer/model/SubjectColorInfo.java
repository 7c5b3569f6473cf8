/*
 * Holds an int openRule and a boolean backgroundGray with getters and setters. The no-argument
 * constructor leaves them at 0 and false.
 */
package com.dalverio.avicer.model;

public class SubjectColorInfo {

    private int openRule;
    private boolean backgroundGray;

    public SubjectColorInfo() {
    }

    public int getOpenRule() {
        return openRule;
    }

    public void setOpenRule(int openRule) {
        this.openRule = openRule;
    }

    public boolean isBackgroundGray() {
        return backgroundGray;
    }

    public void setBackgroundGray(boolean backgroundGray) {
        this.backgroundGray = backgroundGray;
    }
}
