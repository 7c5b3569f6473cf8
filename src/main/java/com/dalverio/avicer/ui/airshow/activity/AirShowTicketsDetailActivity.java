/*
 * Shows the detail page for one air show ticket item, identified by the "id" extra of the
 * launching intent. initParam stores that id, and initView sets up the loading and retry state
 * views and the WebView before calling getDetail. On a response with code 0, getDetail fills the
 * header views, switches the buy button between its open and closed look, and loads the HTML
 * details into the WebView inside a fixed CSS wrapper. The parsed item is kept in airShowInfo,
 * which the click handler reads later to decide whether tapping the buy button opens the phone
 * dialog.
 */
package com.dalverio.avicer.ui.airshow.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.airshow.bean.AirShowTicketInfo;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.ui.view.dialog.CallTelDialog;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.TimeUtils;
import com.github.nukc.stateview.StateView;

import java.util.HashMap;
import java.util.Map;

/**
 * 航展详情
 */
public class AirShowTicketsDetailActivity extends BaseNoMvpActivity {
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_call)
    TextView mTvCall;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tvCan)
    TextView tvCan;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Item id from the intent, sent as the only query parameter of the detail request.
     */
    private String id;
    /**
     * Stays null until a detail response with code 0 is parsed; onViewClicked reads it for the buy
     * button.
     */
    private AirShowTicketInfo.ListBean airShowInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_show_tickets_detail;
    }

    @Override
    protected void initParam() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        // The state view covers ll_main, so the loading layout shows until getDetail calls
        // showContent (code 0) or showRetry (any other code, or a failed request).
        mStateView = StateView.inject(ll_main);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.showLoading();
        // JavaScript is enabled so scripts inside the detail HTML can run; single-column layout,
        // wide viewport and overview mode make the page fit the screen width.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // setMixedContentMode exists only from API 21, so older devices skip it; on newer ones it
        // lets the page load http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Called last, so the WebView settings are already in place when the HTML arrives.
        getDetail();
    }

    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkUtil.get(AppConfig.URL_AIRSHOW_TICKET_INFO, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                // Code 0 means success; any other code shows the retry layout instead of the
                // content.
                if (info.code == 0) {
                    mStateView.showContent();
                    airShowInfo = JsonUtil.fromJson(info.data, AirShowTicketInfo.ListBean.class);
                    // isSub 1 gives the purchase background; any other value shows a grey button
                    // with the "not yet open" label and hides the price and tvCan.
                    if (airShowInfo.getIsSub() == 1) {
                        mTvCall.setBackgroundResource(R.drawable.shape_air_buy);
                    } else {
                        mTvCall.setBackgroundResource(R.drawable.shape_gray_15);
                        mTvCall.setTextColor(Color.parseColor("#ff517eff"));
                        mTvCall.setText("暂未开放");
                        mTvPrice.setVisibility(View.GONE);
                        tvCan.setVisibility(View.GONE);
                    }
                    mTvTitle.setText(airShowInfo.getTitle());
                    mTvAddress.setText(airShowInfo.getAddress());
                    // The minimum price is shown with a ￥ prefix; the text is set even when the
                    // else branch above has already hidden the view.
                    mTvPrice.setText("￥" + airShowInfo.getMixPrice());//最低价
                    // Start and end times come as strings, are parsed to long, formatted by
                    // TimeUtils and joined with "-".
                    mTvTime.setText(TimeUtils.getStrDayTime(Long.valueOf(airShowInfo.getStartTime())) + "-"
                            + TimeUtils.getStrDayTime(Long.valueOf(airShowInfo.getEndTime())));
                    GlideUtils.load(mContext, airShowInfo.getImageUrl(), iv_cover);
                    // The wrapper adds a device-width viewport and CSS that caps images, videos
                    // and divs at 100% width and forces 18px text, so server HTML fits the screen.
                    String head = "<!DOCTYPE HTML html>\n" +
                            "<head><meta charset=\"utf-8\"/>\n" +
                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n</head>\n" +
                            "<body>\n" +
                            "<style> img{max-width:100% !important;height:auto !important;display:block;margin:0px auto;margin-bottom: 10px;} \n" +
                            " p{margin-bottom: 10px;} \n" +
                            " video{max-width:100% !important;background: #000;} \n" +
                            " div{max-width:100% !important;} \n" +
                            " body{word-wrap:break-word;word-break:break-all;color:#262626;line-height: 32px;} \n" +
                            " p,span,div{font-family: 'Avenir', Helvetica, Arial, sans-serif !important; font-size: 18px !important;line-height: 32px  !important;} </style>";
                    String foot = "</body></html>";
                    // The server's details HTML is placed between the wrapper's opening body and
                    // the closing tags in foot.
                    String data = head + airShowInfo.getDetails() + foot;
                    // The HTML is loaded as a string with an empty base URL and no history URL.
                    mWebView.loadDataWithBaseURL("", data, "text/html", "UTF-8", null);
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
     * One handler serves three views; the binding class attaches it with a debouncing listener.
     */
    @OnClick({R.id.tv_call, R.id.iv_back, R.id.rl_know})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.rl_know://订购须知
                // Shows the ordering notice as a fixed, left-aligned text; the confirm button only
                // dismisses it.
                new BaseDialog.Builder(AirShowTicketsDetailActivity.this).setTitle("订购须知")
                        .setTextGravity(Gravity.LEFT)
                        .setMessage("1、为了您的安全，当您参加有一定危险性的室内或户外活动时(如游泳、热气球、滑翔伞、跳伞等)，请务必充分了解当天的天气情况、您个人身体状况及其他专业机构的相关公告和建议后量力而行。\n" +
                                "2、参加玩乐活动时，请遵从景区或者项目工作人员的指示，充分了解项目风险，按照要求配合做好安全防护工作，切勿在活动过程中做出危险行为。\n" +
                                "3、在等待、排位、就座等过程中遵循安排有序进行，预留足够安全空间，避免拥挤或推搡发生挤压、拉伤、跌伤、落水、坠落等意外事故，注意保持安全间距。\n" +
                                "4、部分高风险项目对身体状况有较高要求，切勿隐瞒病史，盲目参与。\n" +
                                "5、参加玩乐活动时切勿单独行动，如有个人有临时状况需要改变行程，必需提前征求工作人员同意。")
                        .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                        .create().show();
                break;
            case R.id.tv_call://购票
                // Only items with isSub 1 react to a tap; the item's phone number is set on the
                // dialog before it is shown.
                if (airShowInfo.getIsSub() == 1) {//开放预售
                    CallTelDialog callTelDialog = new CallTelDialog(this);
                    callTelDialog.tel = airShowInfo.getMobile();
                    callTelDialog.show();
                }
                break;
        }
    }
}
