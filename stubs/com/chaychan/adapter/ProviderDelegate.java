/*
 * Replacement for the chaychan multiple-item adapter's ProviderDelegate (com.chaychan.adapter),
 * written from this app's calls; not the library's code.
 */
package com.chaychan.adapter;

import android.util.SparseArray;

/**
 * The providers of a {@link MultipleItemRvAdapter}, by view type. A provider registered later for
 * the same view type replaces the earlier one.
 */
public class ProviderDelegate {

    private final SparseArray<BaseItemProvider> mProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        if (provider == null) {
            throw new IllegalArgumentException("provider must not be null");
        }
        mProviders.put(provider.viewType(), provider);
    }

    BaseItemProvider getProvider(int viewType) {
        return mProviders.get(viewType);
    }
}
