/*
 * Lists the parameters of one plane. It reads "planeId" from the intent, attaches an
 * AirParaAdapter to the RecyclerView, then fetches the parameter list and hands it to the adapter.
 * A non-zero code or a failed request leaves the list empty.
 */
package com.dalverio.avicer.ui.air.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.air.adapter1.AirParaAdapter;
import com.dalverio.avicer.ui.air.bean.AirDetailParaInfo;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirParamDetailActivity extends BaseNoMvpActivity {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private String planeId;
    private AirParaAdapter mParaAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_param_detail;
    }


    @Override
    protected void initParam() {
        planeId = getIntent().getStringExtra("planeId");
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);

        mRvList.setLayoutManager(new LinearLayoutManager(AirParamDetailActivity.this));
        mParaAdapter = new AirParaAdapter();
        // The adapter is bound before getIntro runs, so it is already attached when the response
        // arrives.
        mParaAdapter.bindToRecyclerView(mRvList);
        getIntro();

    }

    private void getIntro() {
        Map<String, String> params = new HashMap<>();
        params.put("planeId", planeId);
        OkUtil.get(AppConfig.URL_PLANE_DETAIL_PARAMETER, params, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                int code = info.code;
                if (code == 0) {
                    // setNewData replaces whatever the adapter held, so a repeated request does
                    // not append duplicate rows.
                    List<AirDetailParaInfo> mList = JsonUtil.toList(info.data, AirDetailParaInfo.class);
                    mParaAdapter.setNewData(mList);

                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }
}
