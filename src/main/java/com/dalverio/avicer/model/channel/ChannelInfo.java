package com.dalverio.avicer.model.channel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A news channel. Its id picks the fragment that shows it (the home tabs switch on it); sortType is
 * handed to the feed as "channelsort". In the channel editor grid itemType says where the entry
 * sits (1 my-channels title, 2 other-channels title, 3 my channel, 4 other channel).
 */
public class ChannelInfo implements MultiItemEntity, Serializable {
    private int id;
    private String name;
    private int sortType;
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSortType() {
        return sortType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
