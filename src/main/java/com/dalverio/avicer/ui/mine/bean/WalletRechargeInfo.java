package com.dalverio.avicer.ui.mine.bean;

import java.util.List;

/**
 * A group of recharge options; type 2 holds the promotional options.
 */
public class WalletRechargeInfo {
    private int type;
    private List<RechargeOptionsListBean> rechargeOptionsList;

    public int getType() {
        return type;
    }

    public List<RechargeOptionsListBean> getRechargeOptionsList() {
        return rechargeOptionsList;
    }

    /**
     * One recharge option; startTime and endTime bound the promotion, in epoch seconds.
     */
    public static class RechargeOptionsListBean {
        private int id;
        private float rechargeAmount;
        private float giftAmount;
        private long startTime;
        private long endTime;

        public int getId() {
            return id;
        }

        public float getRechargeAmount() {
            return rechargeAmount;
        }

        public float getGiftAmount() {
            return giftAmount;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
