package com.dalverio.avicer.model;

/**
 * The app-wide ads: the start page, the floating (suspended) ad on the home screen and the home
 * popup. All three have the shape of StartPageBean; any may be null.
 */
public class AdInfo {
    private StartPageBean startPage;
    private StartPageBean suspended;
    private StartPageBean indexPopup;

    public StartPageBean getStartPage() {
        return startPage;
    }

    public StartPageBean getSuspended() {
        return suspended;
    }

    public StartPageBean getIndexPopup() {
        return indexPopup;
    }

    /**
     * One ad. It shows between beginTime and endTime (seconds); showRules 1 shows it every time,
     * otherwise at most once per rulesValue hours. linkType says what a tap opens: 1 linkUrl in the
     * app, 2 linkUrl in a browser, 3 the app page linkAppType/linkId, 4 the article linkId, 5 the
     * video linkId, 111 the micro page linkId titled name.
     */
    public static class StartPageBean {
        private String name;
        private String imageUrl;
        private long beginTime;
        private long endTime;
        private int showRules;
        private String rulesValue;
        private int linkType;
        private String linkUrl;
        private int linkId;
        private int linkAppType;

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getShowRules() {
            return showRules;
        }

        public String getRulesValue() {
            return rulesValue;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getLinkId() {
            return linkId;
        }

        public int getLinkAppType() {
            return linkAppType;
        }
    }
}
