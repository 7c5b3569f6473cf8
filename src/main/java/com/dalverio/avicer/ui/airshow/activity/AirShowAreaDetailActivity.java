package com.dalverio.avicer.ui.airshow.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.airshow.bean.AirShowFoodInfo;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.TimeUtils;
import com.github.nukc.stateview.StateView;

import java.util.HashMap;
import java.util.Map;

/**
 * 美食/景点详情
 * <p>
 * One place near an air show, opened from the food and scenic grids with the extras "id" and
 * "type" (1 food, 2 sight). Food shows its price; a sight shows its distance to the show instead.
 */
public class AirShowAreaDetailActivity extends BaseNoMvpActivity {
    private TopBar mTopBar;
    private LinearLayout ll_main;
    private ImageView iv_cover;
    private TextView mTvTitle;
    private TextView mTvAddress;
    private TextView mTvDistance;
    private TextView mTvPrice;

    private String id;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_show_area_detail;
    }

    @Override
    protected void initParam() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        mTopBar = findViewById(R.id.top_bar);
        ll_main = findViewById(R.id.ll_main);
        iv_cover = findViewById(R.id.iv_cover);
        mTvTitle = findViewById(R.id.tv_title);
        mTvAddress = findViewById(R.id.tv_address);
        mTvDistance = findViewById(R.id.tv_distance);
        mTvPrice = findViewById(R.id.tv_price);
        mTopBar.setTitle(type == 2 ? "景点详情" : "美食详情");
        mStateView = StateView.inject(ll_main);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setOnRetryClickListener(() -> {
            mStateView.showLoading();
            getDetail();
        });
        // The loading page stays until the request answers; a non-zero code or a failure shows
        // the retry page.
        mStateView.showLoading();
        getDetail();
    }

    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkUtil.get(AppConfig.URL_AIRSHOW_AREA_INFO, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    mStateView.showContent();
                    AirShowFoodInfo.ListBean area = JsonUtil.fromJson(info.data, AirShowFoodInfo.ListBean.class);
                    GlideUtils.load(mContext, area.getImageUrl(), iv_cover);
                    mTvTitle.setText(area.getName());
                    mTvAddress.setText(area.getAddress());
                    // The same texts as the grid cells: food shows distance and price, a sight
                    // its distance to the show.
                    if (type == 2) {
                        mTvDistance.setText("距航展:" + TimeUtils.getDistance(area.getDistance()));
                        mTvPrice.setVisibility(View.GONE);
                    } else {
                        mTvDistance.setText(TimeUtils.getDistance(area.getDistance()));
                        mTvPrice.setText("" + area.getPrice());
                    }
                } else {
                    mStateView.showRetry();
                }
            }

            @Override
            public void onFail(String msg) {
                mStateView.showRetry();
            }
        });
    }
}
