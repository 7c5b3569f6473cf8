package com.dalverio.avicer.model;

import java.util.List;

/**
 * The interest groups a user can pick from, with the ones already picked marked.
 */
public class NewInterestBean {
    private String title;
    private List<InterestExtAppBean> interestExtApp;

    public String getTitle() {
        return title;
    }

    public List<InterestExtAppBean> getInterestExtApp() {
        return interestExtApp;
    }

    /**
     * A group of interests titled key.
     */
    public static class InterestExtAppBean {
        private String key;
        private List<InterestSubsBean> interestSubs;

        public String getKey() {
            return key;
        }

        public List<InterestSubsBean> getInterestSubs() {
            return interestSubs;
        }

        /**
         * An interest; isSelect marks it as chosen and is changed as the user taps.
         */
        public static class InterestSubsBean {
            private int id;
            private String lableName;
            private boolean isSelect;

            public int getId() {
                return id;
            }

            public String getLableName() {
                return lableName;
            }

            public boolean isIsSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
