/*
 * Carries a public int page type and a string value, both set through constructors.
 */
package com.dalverio.avicer.model;

public class JPushJupmBus {
    public int JumpAppPageType;
    public String JumpAppPageValue;

    public JPushJupmBus(int jumpAppPageType, String jumpAppPageValue) {
        JumpAppPageType = jumpAppPageType;
        JumpAppPageValue = jumpAppPageValue;
    }
    /**
     * This constructor leaves JumpAppPageValue null, so readers must handle a missing value.
     */
    public JPushJupmBus(int jumpAppPageType) {
        JumpAppPageType = jumpAppPageType;
    }
}
