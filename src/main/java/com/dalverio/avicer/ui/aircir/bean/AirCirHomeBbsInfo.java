package com.dalverio.avicer.ui.aircir.bean;

/**
 * Forum articles of the circle home, grouped per forum (ListBean). Only the article type is read by
 * the app (AirCirBbsHomeAdapter).
 */
public class AirCirHomeBbsInfo {

    public static class ListBean {

        public static class BbsArticleResponseListBean {
            private String id;
            private int type; //0 = article
            private String title;
            private String cover;
            private int totalViews;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public int getTotalViews() {
                return totalViews;
            }
        }
    }
}
