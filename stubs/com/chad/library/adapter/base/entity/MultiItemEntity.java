/*
 * Replacement for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (com.chad.library.adapter.base.entity),
 * written from this app's calls; not the library's code.
 */
package com.chad.library.adapter.base.entity;

/**
 * An item of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}: its type picks the
 * row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
