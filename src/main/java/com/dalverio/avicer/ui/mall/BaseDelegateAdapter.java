package com.dalverio.avicer.ui.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dalverio.avicer.ui.mall.model.RecData;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * A section of the mall home page that shows a list: its rows are laid out by the given layout
 * helper, made from the RecData's layout and holder class (whose constructor takes the row view)
 * under the RecData's view type, and bound one item each by {@link #bindViewHolder}.
 */
public abstract class BaseDelegateAdapter<T, VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

    private final Context mBaseContext;
    private final LayoutHelper mLayoutHelper;
    private final RecData mRecData;
    /** The shown items; {@link #set} replaces them. */
    protected List<T> mDataList = new ArrayList<>();

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, RecData recData) {
        mBaseContext = context;
        mLayoutHelper = layoutHelper;
        mRecData = recData;
    }

    /** Shows these items (none for null). */
    public void set(List<T> data) {
        mDataList = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** Binds the item at this position to its row. */
    public abstract void bindViewHolder(VH holder, T item, int position);

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mBaseContext).inflate(mRecData.layout, parent, false);
        return newHolder(mRecData, view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindViewHolder(holder, mDataList.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        return mRecData.itemVies;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /** A holder of the RecData's class over the view. */
    @SuppressWarnings("unchecked")
    static <H extends RecyclerView.ViewHolder> H newHolder(RecData recData, View view) {
        try {
            Constructor<? extends RecyclerView.ViewHolder> constructor = recData.holder.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (H) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + recData.holder.getName() + "(View)", e);
        }
    }
}
