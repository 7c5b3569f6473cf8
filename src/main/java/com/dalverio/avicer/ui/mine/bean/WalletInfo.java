package com.dalverio.avicer.ui.mine.bean;

/**
 * The user's wallet, also the reply of the payment password check (uniqueCode authorises one wallet
 * payment). status 1 = no payment password set, 2 = password required.
 */
public class WalletInfo {
    private double availableMoney;
    private int status;
    private String uniqueCode;

    public double getAvailableMoney() {
        return availableMoney;
    }

    public int getStatus() {
        return status;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }
}
