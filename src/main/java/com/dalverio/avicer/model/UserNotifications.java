package com.dalverio.avicer.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's notifications.
 */
public class UserNotifications {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * A notification. entityTypeName says what it is about (e.g. "flightInfoAudit", "issue",
     * "article", "video", "feedback") and entityId which one; creationTime is in seconds.
     */
    public static class ItemsBean implements Serializable {
        private String id;
        private long creationTime;
        private String entityTypeName;
        private String entityId;
        private DataBean data;

        public String getId() {
            return id;
        }

        public long getCreationTime() {
            return creationTime;
        }

        public String getEntityTypeName() {
            return entityTypeName;
        }

        public String getEntityId() {
            return entityId;
        }

        public DataBean getData() {
            return data;
        }

        /**
         * The text of the notification; for feedback also the reply. info is the item it concerns,
         * if any.
         */
        public static class DataBean implements Serializable {
            private String title;
            private String content;
            private String replyContent;
            private String replyDateTime;
            private InfoBean info;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public String getReplyDateTime() {
                return replyDateTime;
            }

            public InfoBean getInfo() {
                return info;
            }

            /**
             * The item a notification concerns: its type and id, as the detail pages take them.
             */
            public static class InfoBean implements Serializable {
                private int type;
                private long id;
                private String content;

                public int getType() {
                    return type;
                }

                public long getId() {
                    return id;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
