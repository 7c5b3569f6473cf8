/*
 * Holds one page of wallet transaction records, as a total count and a list of ItemsBean entries
 * that MyWalletRecordAdapter binds row by row. The adapter reads transType for the title,
 * accountAmount for the balance, transTypeDecsr for the description, creationTime for the time,
 * and directionType and transAmount for the signed amount.
 */
package com.dalverio.avicer.ui.mine.bean;

import java.util.List;

public class WalletRecordInfo {

        private int totalCount;
        /**
         * The getter returns this same list reference, and it stays null until setItems is called.
         */
        private List<ItemsBean> items;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One transaction. Its getters return the raw field values, with no conversion.
         */
        public static class ItemsBean {

            /**
             * Only 1, 2, 5 and 6 get a title in the adapter. Any other value shows an empty title.
             */
            private int transType;
            /**
             * The amounts are float, so string concatenation prints whole values with a decimal,
             * for example 10 as "10.0".
             */
            private float accountAmount;
            private float transAmount;
            /**
             * Seconds since the epoch, since the adapter multiplies by 1000 before formatting.
             */
            private long creationTime;
            private String businessOrderNo;
            /**
             * The adapter prints 0 with a minus sign and any other value with a plus.
             */
            private int directionType;
            private String transTypeDecsr;
            private int status;

            public int getTransType() {
                return transType;
            }

            public void setTransType(int transType) {
                this.transType = transType;
            }

            public float getTransAmount() {
                return transAmount;
            }

            public void setTransAmount(float transAmount) {
                this.transAmount = transAmount;
            }

            public long getCreationTime() {
                return creationTime;
            }

            public void setCreationTime(long creationTime) {
                this.creationTime = creationTime;
            }

            public String getBusinessOrderNo() {
                return businessOrderNo;
            }

            public void setBusinessOrderNo(String businessOrderNo) {
                this.businessOrderNo = businessOrderNo;
            }

            public int getDirectionType() {
                return directionType;
            }

            public void setDirectionType(int directionType) {
                this.directionType = directionType;
            }

            public String getTransTypeDecsr() {
                return transTypeDecsr;
            }

            public void setTransTypeDecsr(String transTypeDecsr) {
                this.transTypeDecsr = transTypeDecsr;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public float getAccountAmount() {
                return accountAmount;
            }

            public void setAccountAmount(float accountAmount) {
                this.accountAmount = accountAmount;
            }
        }


}
