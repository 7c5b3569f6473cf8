/*
 * Shows the detail page of one air-experience trip: it reads a trip id from the launching intent,
 * shows a loading layout, fetches the trip, and fills the route, time, seat, plane and price
 * views. A failed request or a non-zero response code swaps in a retry layout. Taps then open the
 * plane's detail screen, a call dialog for the trip's phone number, or a selection dialog for
 * buying. Buying first sends users with userId 0 to login. Each tap except buy does nothing until
 * the fetch has succeeded.
 */
package com.dalverio.avicer.ui.airexperience;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.air.AirDetailActivity;
import com.dalverio.avicer.ui.airexperience.bean.AirExperDetailInfo;
import com.dalverio.avicer.ui.airexperience.dialog.AirExperSelectDialog;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.dialog.CallTelDialog;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.TimeUtils;
import com.github.nukc.stateview.StateView;

/**
 * 空中体验详情
 */
public class AirExperienceDetailActivity extends BaseNoMvpActivity {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.iv_content)
    ImageView mIvContent;
    @BindView(R.id.tv_place_start)
    TextView mTvPlaceStart;
    @BindView(R.id.tv_placec_start)
    TextView mTvPlaceCStart;
    @BindView(R.id.tv_place_end)
    TextView mTvPlaceEnd;
    @BindView(R.id.tv_placec_end)
    TextView mTvPlaceCEnd;
    @BindView(R.id.tv_go_plane)
    TextView mTvGoPlane;
    @BindView(R.id.tv_go_plane_seats)
    TextView mTvGoPlaneSeats;
    @BindView(R.id.tv_time_day)
    TextView mTvTimeDay;
    @BindView(R.id.tv_time_week)
    TextView mTvTimeWeek;
    @BindView(R.id.ll_tel)
    LinearLayout mLlTel;
    @BindView(R.id.ll_charter)
    LinearLayout mLlCharter;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ll_buy)
    LinearLayout mLlBuy;

    /**
     * Null until a successful response is parsed; onViewClicked checks it before using any trip
     * data.
     */
    private AirExperDetailInfo mAirExperDetailInfo;
    /**
     * Trip id from the launching intent, appended to the request path by getDetail.
     */
    private String id;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_experience_detail;
    }

    @Override
    protected void initParam() {
        id = getIntent().getStringExtra("Id");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        // mStateView and userId come from the base activity; the loading and retry layouts are
        // attached to ll_content and drawn over it in place of the content.
        mStateView = StateView.inject(ll_content);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.showLoading();
        getDetail();
    }

    private void getDetail() {
        // Path example: an id of "42" requests URL_TRIP_INFO + "/42". No query parameters are
        // sent.
        OkUtil.get(AppConfig.URL_TRIP_INFO + "/" + id, null, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                // Only code 0 counts as success; any other code, like onFail, leaves the retry
                // layout showing.
                if (info.code == 0) {
                    mStateView.showContent();
                    mAirExperDetailInfo = JsonUtil.fromJson(info.data, AirExperDetailInfo.class);
                    // The price is shown with the suffix " 起" appended; for a discount price of
                    // 199 the view reads "199 起".
                    mTvPrice.setText(mAirExperDetailInfo.getDiscountPrice() + " 起");
                    mTvTimeDay.setText(TimeUtils.getStrTime3(mAirExperDetailInfo.getDepartureTime()));
                    mTvTimeWeek.setText(mAirExperDetailInfo.getDepartureWeekday());
                    mTvPlaceStart.setText(mAirExperDetailInfo.getDeparturePlace());
                    mTvPlaceCStart.setText(mAirExperDetailInfo.getDepartureAirport());
                    mTvPlaceEnd.setText(mAirExperDetailInfo.getDestinationPlace());
                    mTvPlaceCEnd.setText(mAirExperDetailInfo.getDestinationAirport());
                    // Appending an empty string turns the seat count into text, so setText gets a
                    // CharSequence rather than a number TextView would take as a string resource
                    // id.
                    mTvGoPlaneSeats.setText(mAirExperDetailInfo.getSeatNums() + "");
                    mTvGoPlane.setText(mAirExperDetailInfo.getPlaneName());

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


    /**
     * One handler serves four ids; ll_charter and ll_tel fall through to the same call dialog.
     */
    @OnClick({R.id.ll_charter, R.id.ll_buy, R.id.ll_tel,R.id.tv_go_plane})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_plane:
                if (mAirExperDetailInfo == null)
                    return;
                Intent intent =new Intent(this, AirDetailActivity.class);
                intent.putExtra("planeId", mAirExperDetailInfo.getRelatedPlaneId());
                startActivity(intent);
                break;
            case R.id.ll_charter:
            case R.id.ll_tel:
                if (mAirExperDetailInfo==null)
                    return;
                CallTelDialog dialog = new CallTelDialog(this);
                // The phone number is set on the dialog before show so it is available when the
                // dialog appears.
                dialog.tel = mAirExperDetailInfo.getTelephone();
                dialog.show();
                break;
            case R.id.ll_buy:
                // The login check comes before the data check, so a logged-out user is sent to
                // login even while the detail is still loading.
                if (userId == 0) {
                    startActivity(LoginActivity.class);
                    return;
                }
                if (mAirExperDetailInfo == null)
                    return;
                // The selection dialog receives the whole parsed detail object.
                new AirExperSelectDialog(mContext, mAirExperDetailInfo).show();
                break;
        }
    }
}
