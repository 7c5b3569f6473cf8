/*
 * Binds each LiveBeforeInfo group as one row: its time goes through TimeUtils.getShortTime1 into
 * tv_time, and its live list fills a nested RecyclerView driven by a LiveBeforeDetailAdapter.
 */
package com.dalverio.avicer.ui.live.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.live.bean.LiveBeforeInfo;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LiveBeforeAdapter extends BaseQuickAdapter<LiveBeforeInfo, BaseViewHolder> {
    public LiveBeforeAdapter() {
        super(R.layout.item_live_before);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBeforeInfo item) {
        helper.setText(R.id.tv_time, TimeUtils.getShortTime1(Long.valueOf(item.timee)));

        RecyclerView rv = (RecyclerView) helper.getView(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(layoutManager);
        // With nested scrolling off, the inner list does not take scroll gestures from the outer
        // list.
        rv.setNestedScrollingEnabled(false);

        // A fresh layout manager and adapter are attached on every bind, so a recycled row drops
        // the previous group's entries.
        LiveBeforeDetailAdapter adapter = new LiveBeforeDetailAdapter(item.liveListAllInfos);
        adapter.bindToRecyclerView(rv);

    }
}
