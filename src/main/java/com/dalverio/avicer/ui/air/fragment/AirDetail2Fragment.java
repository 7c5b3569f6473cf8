/*
 * Lists an aircraft's parameters: initView binds an AirParaAdapter to the RecyclerView and then
 * issues one GET by plane id. A success response is parsed into AirDetailParaInfo items that
 * replace the adapter's data.
 */
package com.dalverio.avicer.ui.air.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.air.adapter1.AirParaAdapter;
import com.dalverio.avicer.ui.air.bean.AirDetailParaInfo;
import com.dalverio.avicer.utils.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 飞机参数
 */

public class AirDetail2Fragment extends BaseNoMvpFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private AirParaAdapter mParaAdapter;
    /**
     * Read from the "id" argument set by newInstance.
     */
    private String planeId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_detail2;
    }

    public static AirDetail2Fragment newInstance(String id) {
        AirDetail2Fragment fragment = new AirDetail2Fragment();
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
    protected void initView() {
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is bound before the request starts, so setNewData in the callback always has
        // a list to fill.
        mParaAdapter = new AirParaAdapter();
        mParaAdapter.bindToRecyclerView(mRvList);
        getIntro();
    }


    /**
     * Despite its name, this requests the parameter endpoint, not an introduction.
     */
    private void getIntro() {
        Map<String, String> params = new HashMap<>();
        params.put("planeId", planeId);
        OkUtil.get(AppConfig.URL_PLANE_DETAIL_PARAMETER, params, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo data) {
                if (data.code == 0) {
                    // Only code 0 is parsed. JsonUtil.toList turns data.data into the item list
                    // that replaces any earlier contents.
                    List<AirDetailParaInfo> airDetailParaInfos = JsonUtil.toList(data.data, AirDetailParaInfo.class);
                    mParaAdapter.setNewData(airDetailParaInfos);
                }
            }

            // Failures leave the list as it was, which on first load means empty.
            @Override
            public void onFail(String msg) {

            }
        });
    }
}
