package com.dalverio.avicer.model;

import java.io.Serializable;
import java.util.List;

/**
 * The ads of a feed channel, mixed into the news list one per loaded page.
 */
public class AdAllInfo {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * An ad shown as a feed entry; beginTime is in seconds. Serializable because it travels inside
     * NewsInfo.
     */
    public static class ItemsBean implements Serializable {
        private String name;
        private String imageUrl;
        private long beginTime;

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getBeginTime() {
            return beginTime;
        }
    }
}
