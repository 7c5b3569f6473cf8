/*
 * Shows scenic-style cells in a two-column grid for the id it was created with. newInstance puts
 * the id into the arguments and initParam reads it back into planeId. initView then wires the
 * adapter, the empty view and paging before asking for the first list.
 */
package com.dalverio.avicer.ui.airshow.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.ui.airshow.adapter.AirShowScenicAdapter;
import com.dalverio.avicer.ui.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class AirShowAddFragment extends BaseNoMvpFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private AirShowScenicAdapter mAirShowScenicAdapter;
    private int page = 1;
    private String planeId;

    /**
     * Create the fragment through this factory: initParam calls getArguments().getString, which
     * throws a NullPointerException when no arguments were set.
     */
    public static AirShowAddFragment newInstance(String id) {
        AirShowAddFragment fragment = new AirShowAddFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initParam() {
        planeId = getArguments().getString("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_show_add;
    }

    @Override
    protected void initView() {
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAirShowScenicAdapter = new AirShowScenicAdapter();
        mRvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAirShowScenicAdapter.bindToRecyclerView(mRvList);
        // The adapter displays this view whenever its data list is empty.
        mAirShowScenicAdapter.setEmptyView(new EmptyView(mActivity, "暂无该类飞机", R.mipmap.bg_nofans));
        // Each load-more first advances page by one, then asks for the list again.
        mAirShowScenicAdapter.setOnLoadMoreListener(() -> {
            page++;
            getAirList();
        }, mRvList);
        getAirList();
    }

    private void getAirList() {
        List<Object> objectList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            objectList.add("1");
        }
    }


}
