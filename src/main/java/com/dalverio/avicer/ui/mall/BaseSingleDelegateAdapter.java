package com.dalverio.avicer.ui.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dalverio.avicer.ui.mall.model.RecData;

/**
 * A section of the mall home page that is one row (a banner, a title, a module view): the row is
 * made from the RecData's layout and holder class (whose constructor takes the row view) under
 * the RecData's view type, laid out by the given layout helper, and bound by
 * {@link #bindViewHolder}; subclasses keep the module they show and redraw when it changes.
 */
public abstract class BaseSingleDelegateAdapter<T, VH extends RecyclerView.ViewHolder>
        extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /** The host screen. */
    protected Context context;
    private final LayoutHelper mLayoutHelper;
    private final RecData mRecData;

    public BaseSingleDelegateAdapter(Context context, LayoutHelper layoutHelper, RecData recData) {
        this.context = context;
        mLayoutHelper = layoutHelper;
        mRecData = recData;
    }

    public Context getContext() {
        return context;
    }

    /** Binds the row; there is no item (null). */
    public abstract void bindViewHolder(VH holder, T item);

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(mRecData.layout, parent, false);
        return BaseDelegateAdapter.newHolder(mRecData, view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // the row has no item of its own: it shows the module its subclass keeps
        bindViewHolder((VH) holder, null);
    }

    @Override
    public int getItemViewType(int position) {
        return mRecData.itemVies;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
