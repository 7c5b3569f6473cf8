package com.dalverio.avicer.model.channel;

import java.util.List;

/**
 * The sub-channels of a channel (Channel/GetAll with a parent id).
 */
public class ChannelSubInfo {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One sub-channel entry; channel is the channel itself.
     */
    public static class ItemsBean {
        public ChannelInfo channel;
    }
}
