package com.dalverio.avicer.listener;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalverio.avicer.model.channel.ChannelInfo;

/**
 * What the channel editor grid (ChannelAdapter) reports to the screen that owns the channel lists:
 * taps, the start of a drag and moves between "my channels" and the other channels. Positions are
 * adapter positions in the grid, which holds both sections with their titles.
 */
public interface OnChannelDragListener {

    /**
     * One of my channels was tapped outside edit mode: open it.
     */
    void onItemMyClick(ChannelInfo channelInfo);

    /**
     * A long press or a held touch in edit mode starts dragging this item.
     */
    void onStarDrag(BaseViewHolder baseViewHolder);

    /**
     * One of my channels is moved down into the other channels.
     *
     * @param starPos its position before the move
     * @param endPos  its position after the move
     */
    void onMoveToOtherChannel(int starPos, int endPos);

    /**
     * One of the other channels is added to my channels.
     *
     * @param starPos its position before the move
     * @param endPos  its position after the move
     */
    void onMoveToMyChannel(int starPos, int endPos);
}
