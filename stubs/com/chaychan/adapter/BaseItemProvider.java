/*
 * Replacement for the chaychan multiple-item adapter's BaseItemProvider (com.chaychan.adapter),
 * written from this app's calls; not the library's code.
 */
package com.chaychan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds one kind of row of a {@link MultipleItemRvAdapter}: rows whose view type is
 * {@link #viewType()} are inflated from {@link #layout()} and bound by {@link #convert}.
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    /** The adapter's context (the host Activity); set by the adapter before each convert. */
    public Context mContext;

    /** The adapter's live item list; set by the adapter before each convert. */
    public List<T> mData;

    public abstract int viewType();

    public abstract int layout();

    /**
     * @param position the item's index in the adapter's data
     */
    public abstract void convert(V helper, T data, int position);
}
