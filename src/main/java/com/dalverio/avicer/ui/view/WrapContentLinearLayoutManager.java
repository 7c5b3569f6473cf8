package com.dalverio.avicer.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * Vertical LinearLayoutManager for the feed lists. Those lists remove items from the adapter's data
 * and then notify (feedback dismissals, refreshes replacing the data), which can leave the
 * RecyclerView with an inconsistent view of the adapter for one layout pass. RecyclerView then
 * throws IndexOutOfBoundsException ("Inconsistency detected") from the layout; here that pass is
 * dropped instead of crashing, and the next layout catches up with the data.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "WrapContentLinearLM";

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "layout skipped after an inconsistent adapter change", e);
        }
    }

    /**
     * Item animations would replay the stale positions, so predictive animations stay off.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
