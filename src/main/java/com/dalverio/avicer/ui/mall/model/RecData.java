/*
 * Public, mutable triple tying a layout resource id, a RecyclerView.ViewHolder subclass and an int
 * itemVies, all set in the constructor.
 */
package com.dalverio.avicer.ui.mall.model;

import android.support.v7.widget.RecyclerView;

public class RecData {
    public int layout;
    /**
     * Holds a Class object, not a holder instance.
     */
    public Class<? extends RecyclerView.ViewHolder> holder;
    public int itemVies;

    public RecData(int layout, Class<? extends RecyclerView.ViewHolder> holder, int itemVies) {
        this.layout = layout;
        this.holder = holder;
        this.itemVies = itemVies;
    }
}
