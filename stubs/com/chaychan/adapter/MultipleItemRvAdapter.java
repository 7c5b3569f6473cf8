/*
 * Replacement for the chaychan multiple-item adapter's MultipleItemRvAdapter (com.chaychan.adapter),
 * written from this app's calls; not the library's code.
 */
package com.chaychan.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * {@link BaseQuickAdapter} whose rows are made by providers: {@link #getViewType} gives each item a
 * view type, and the provider registered for that type (in {@link #registerItemProvider()}) gives
 * the layout and binds the row. Subclasses call {@link #finishInitialize()} at the end of their
 * constructor, once the fields their providers need are set.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    /** Creates the provider registry and lets the subclass register its providers. */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    /** The view type of this item; a provider must be registered for it. */
    protected abstract int getViewType(T item);

    /** Registers the providers with {@code mProviderDelegate.registerProvider(...)}. */
    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = provider(viewType);
        if (provider == null) {
            // No provider for this type: an empty row, so the rest of the list still shows.
            View empty = new View(parent.getContext());
            empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return createBaseViewHolder(empty);
        }
        return createBaseViewHolder(parent, provider.layout());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider provider = provider(helper.getItemViewType());
        if (provider == null) {
            return;
        }
        provider.mContext = mContext;
        provider.mData = mData;
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        provider.convert(helper, item, position);
    }

    private BaseItemProvider provider(int viewType) {
        if (mProviderDelegate == null) {
            throw new IllegalStateException("finishInitialize() must be called in the adapter's constructor");
        }
        return mProviderDelegate.getProvider(viewType);
    }
}
