/*
 * Shows one research report's detail: title, price, interest count, a catalogue list and an HTML
 * body in a WebView, with two indicator tabs switching between the catalogue and the web view.
 * initParam reads the report id. initView configures the list, the WebView settings and the tab
 * navigator, then getDetail fetches the report by that id. The success callback fills the views,
 * shows or hides the purchase controls by paid status, and wires the buy button to open a payment
 * screen carrying the price, goods type 2 and the same id. The HTML body is the report description
 * wrapped in a fixed style header.
 */
package com.dalverio.avicer.ui.datas;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.datas.DatasReserchInfo;
import com.dalverio.avicer.ui.course.PayConfimActivity;
import com.dalverio.avicer.ui.datas.adapter.DatasResearchItemAdapter;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 研究报告详情
 */
public class DatasResearchDetailActivity extends BaseNoMvpActivity {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_like_amount)
    TextView mTvLikeAmount;
    @BindView(R.id.tb_layout)
    MagicIndicator mTbLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.iv_tx_tran)
    ImageView iv_tx_tran;
    @BindView(R.id.ll_pay_tag)
    LinearLayout ll_pay_tag;
    @BindView(R.id.rl_web)
    RelativeLayout rl_web;

    private DatasResearchItemAdapter mDatasResearchItemAdapter;
    /**
     * Report id from the intent; it is used for the detail request and is also passed on as
     * researchReportId to the payment screen.
     */
    private String id;

    @Override
    protected void initParam() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mDatasResearchItemAdapter = new DatasResearchItemAdapter();
        mDatasResearchItemAdapter.bindToRecyclerView(mRvList);
        // JavaScript has to be enabled for any script inside the description HTML to run.
        mWebView.getSettings().setJavaScriptEnabled(true);//设置使用够执行JS脚本
        // Single-column layout, a wide viewport and overview mode together make the page fit the
        // WebView's width instead of rendering at a wider page width.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21; older versions keep their platform default
        // for mixed content.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Index 0 is the catalogue list and index 1 is the web view; the click handler below
        // depends on this order.
        String[] mString = new String[]{"目录", "在线阅读"};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mString.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView commonPagerTitleView = new SimplePagerTitleView(context);
                commonPagerTitleView.setText(mString[i]);
                commonPagerTitleView.setNormalColor(Color.parseColor("#73000000"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#517EFF"));
                // No ViewPager is attached, so a click drives the indicator directly:
                // onPageSelected marks the tab, and onPageScrolled with zero offset places the
                // line under it.
                commonPagerTitleView.setOnClickListener(view -> {
                    mTbLayout.onPageSelected(i);
                    mTbLayout.onPageScrolled(i, 0.0f, 0);
                    // Exactly one of the catalogue list and the web container is visible after any
                    // click.
                    if (i == 0) {
                        mRvList.setVisibility(View.VISIBLE);
                        rl_web.setVisibility(View.GONE);
                    } else {
                        mRvList.setVisibility(View.GONE);
                        rl_web.setVisibility(View.VISIBLE);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width given by setLineWidth, not at the
                // width of the title or the tab.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(getResources().getDimension(R.dimen.px50));//指示器宽度
                indicator.setColors(Color.parseColor("#517EFF"));
                return indicator;
            }
        });
        // Adjust mode spreads the two titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        mTbLayout.setNavigator(commonNavigator);
        // This only marks tab 0 as selected; list and web visibility stay as the layout sets them
        // until a title is clicked.
        mTbLayout.onPageSelected(0);

        getDetail();

    }

    private void getDetail() {
        execute(getApi().getResearchReportDetail(id),
                new Callback<DatasReserchInfo.ItemsBean>() {
                    @Override
                    protected void onSuccess(DatasReserchInfo.ItemsBean item) {
                        // A null item leaves every view as laid out, and the buy button then has
                        // no click listener.
                        if (item != null) {
                            // The listener captures this item, so the price sent to the payment
                            // screen is the one from this response.
                            mTvBuy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent mIntent = new Intent(DatasResearchDetailActivity.this, PayConfimActivity.class);
                                    mIntent.putExtra("price", item.getPrice());
                                    mIntent.putExtra("goodsType", 2);    //2 研究报告
                                    mIntent.putExtra("researchReportId", id);
                                    startActivity(mIntent);
                                }
                            });
                            mTvTitle.setText(item.getName());
                            mTvPrice.setText("￥" + item.getPrice());
                            mTvLikeAmount.setText(item.getPageViews() + "人感兴趣");
                            mTvDesc.setText(item.getDesc());
                            mDatasResearchItemAdapter.setNewData(item.getCatalogue());
                            // A paid report hides the buy button and both purchase markers; an
                            // unpaid one shows all three.
                            if(item.isIsPaid()){
                                mTvBuy.setVisibility(View.GONE);
                                iv_tx_tran.setVisibility(View.GONE);
                                ll_pay_tag.setVisibility(View.GONE);
                            }else{
                                mTvBuy.setVisibility(View.VISIBLE);
                                iv_tx_tran.setVisibility(View.VISIBLE);
                                ll_pay_tag.setVisibility(View.VISIBLE);
                            }
                            // Style header: images and videos are capped at the page width, long
                            // words are broken to wrap, and p, span and div text is forced to 18px
                            // with a 32px line height.
                            String stringBuffer = "<!DOCTYPE HTML html>\n" +
                                    "<head><meta charset=\"utf-8\"/>\n" +
                                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                                    "</head>\n" +
                                    "<body>\n" +
                                    "<style> img" +
                                    "{max-width:100% !important;height:auto !important;display:block;margin:0px auto;margin-bottom: 10px;} \n" + " p{margin-bottom: 10px;} \n" +
                                    " video{max-width:100% !important;background: #000;} \n" +
                                    " div{max-width:100% !important;} \n" +
                                    " body{word-wrap:break-word;word-break:break-all;color:#262626;line-height: 32px;} \n" +
                                    " p,span,div{font-family: 'Avenir', Helvetica, Arial, sans-serif !important; font-size: " + 18 + "px !important;line-height: 32px  !important;} ";
                            String htmlStringFirst = stringBuffer + "</style>";
                            // The description goes into the body unescaped, so any markup it
                            // contains is rendered as HTML.
                            String htmlString = htmlStringFirst + item.getDesc() + "</body></html>";
                            // The page is handed over as a string with an explicit MIME type and
                            // encoding, so the WebView renders it without fetching anything.
                            mWebView.loadDataWithBaseURL("", htmlString, "text/html", "UTF-8", null);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_datas_research_detail;
    }
}
