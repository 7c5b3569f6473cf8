/*
 * Shows one data report's detail page, using the report id from the "id" intent extra. getDetail
 * requests the report from the detail URL with that id appended, then fills in the title and
 * source. It shows an attachments section when the report has enclosures. It then renders the
 * report's HTML body in a WebView, wrapped in a page with fixed styling. The WebView settings are
 * applied in initView before getDetail loads any content.
 */
package com.dalverio.avicer.ui.datas;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.datas.DatasReportDetailInfo;
import com.dalverio.avicer.ui.news.adapter.NewsDownloadAdapter;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;

public class DatasReportDetailActivity extends BaseNoMvpActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.rv_download)
    RecyclerView mRvDownload;
    @BindView(R.id.tv_download_amount)
    TextView mTvDownloadAmount;
    @BindView(R.id.ll_download)
    LinearLayout mLlDownload;

    /**
     * Set from the intent in initParam and appended to the request URL, so it must be set before
     * getDetail runs.
     */
    private String id;
    private NewsDownloadAdapter mNewsDownloadAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_datas_report_detail;
    }

    @Override
    protected void initParam() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        // The attachment list starts empty and is filled only when getDetail finds enclosures.
        mRvDownload.setLayoutManager(new LinearLayoutManager(DatasReportDetailActivity.this));
        mNewsDownloadAdapter = new NewsDownloadAdapter();
        mNewsDownloadAdapter.bindToRecyclerView(mRvDownload);


        // JavaScript is enabled. Wide-viewport mode makes the WebView honour the viewport meta tag
        // in the wrapper page, and overview mode zooms out to fit the content width.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        getDetail();
    }

    private void getDetail() {
        OkUtil.get(AppConfig.URL_DATA_REPORT_DETAIL + id, null, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    DatasReportDetailInfo detailInfo = JsonUtil.fromJson(info.data, DatasReportDetailInfo.class);

                    mTvTitle.setText(detailInfo.getTitle());
                    mTvAuthor.setText("来源:" + detailInfo.getSource());

                    // When the enclosure list is null or empty, mLlDownload keeps whatever
                    // visibility the layout gave it. Otherwise the heading shows the count; for
                    // example, 3 files gives 数据附件下载 (3个).
                    if (detailInfo.getEnclosureList() != null && detailInfo.getEnclosureList().size() > 0) {
                        mLlDownload.setVisibility(View.VISIBLE);
                        mTvDownloadAmount.setText("数据附件下载 (" + detailInfo.getEnclosureList().size() + "个)");

                        mNewsDownloadAdapter.setNewData(detailInfo.getEnclosureList());
                    }

                    // The report body is inserted as-is between a head with a device-width
                    // viewport and a style block. The styles cap images, videos and divs at full
                    // width and fix fonts and line height, so the server's HTML renders as a
                    // mobile page.
                    String html = "<!DOCTYPE HTML html>\n" +
                            "<head><meta charset=\"utf-8\"/>\n" +
                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                            "</head>\n" +
                            "<body>\n" +
                            "<style> img{max-width:100% !important;height:auto !important;display:block;margin:0px auto;margin-bottom: 10px;} \n p{margin-bottom: 10px;} \n video{max-width:100% !important;background: #000;} \n div{max-width:100% !important;} \n body{word-wrap:break-word;word-break:break-all;color:#262626;line-height: 32px;} \n p,span,div{font-family: 'Avenir', Helvetica, Arial, sans-serif !important; font-size: 18px !important;line-height: 32px  !important;} </style>" +
                            detailInfo.getContent() +
                            "</body></html>";

                    // 加载h5
                    mWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onFail(String msg) {
                // Failures only show the message; the title, source, attachments and WebView stay
                // as they were.
                show(msg);

            }
        });
    }
}
