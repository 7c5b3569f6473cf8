package com.dalverio.avicer.model.live;

import java.util.List;

/**
 * One page of the notices of a live room.
 */
public class LiveNoticeInfo {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * A notice: text, cover and the kind of item it links to (linkType).
     */
    public static class ItemsBean {
        private String content;
        private String coverImage;
        private int linkType;

        public String getContent() {
            return content;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public int getLinkType() {
            return linkType;
        }
    }
}
