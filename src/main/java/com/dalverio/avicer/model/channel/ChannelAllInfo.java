package com.dalverio.avicer.model.channel;

import java.util.List;

/**
 * The user's channel list, in tab order.
 */
public class ChannelAllInfo {
    private List<ChannelInfo> userChannelList;

    public List<ChannelInfo> getUserChannelList() {
        return userChannelList;
    }
}
