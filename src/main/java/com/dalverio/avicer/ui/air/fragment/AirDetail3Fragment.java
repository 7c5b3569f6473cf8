/*
 * Shows an aircraft's operators text in a WebView, fetched by plane id and wrapped in the same
 * width-fitting HTML page and CSS that AirDetail1Fragment uses. It reuses that fragment's layout
 * and hides the RecyclerView it contains. The request runs once from initView, and only a response
 * code of 0 is rendered.
 */
package com.dalverio.avicer.ui.air.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运营商
 */

public class AirDetail3Fragment extends BaseNoMvpFragment {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private String planeId;

    @Override
    protected int getLayoutId() {
        // Shares fragment_air_detail1, so the layout includes rv_list, which initView hides.
        return R.layout.fragment_air_detail1;
    }

    public static AirDetail3Fragment newInstance(String id) {
        AirDetail3Fragment fragment = new AirDetail3Fragment();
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
        // The list from the shared layout is not used on this screen, so it is removed from
        // layout.
        mRvList.setVisibility(View.GONE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= 21) {
            // setMixedContentMode needs API 21. 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW,
            // letting http resources load inside https content.
            mWebView.getSettings().setMixedContentMode(0);
        }

        getIntro();
    }

    private void getIntro() {
        Map<String, String> params = new HashMap<>();
        params.put("planeId", planeId);
        OkUtil.get(AppConfig.URL_PLANE_DETAIL_OPERATORS, params, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo data) {
                if (data.code == 0) {
                    try {
                        // Reparses data.data as text. A missing "operators" key throws
                        // JSONException, which is only logged, and the WebView stays blank.
                        JSONObject jsonObject = new JSONObject(data.data.toString());
                        String operators = jsonObject.getString("operators");
                        // The operators HTML is appended raw after the style block. The !important
                        // rules cap media and div widths at 100% and fix font size and line
                        // height.
                        String html = "<!DOCTYPE HTML html>\n" +
                                "<head><meta charset=\"utf-8\"/>\n" +
                                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n</head>\n"+
                                "<body>\n" +
                                "<style> img{max-width:100% !important;height:auto !important;display:block;margin:0px auto;margin-bottom: 10px;} \n p{margin-bottom: 10px;} \n video{max-width:100% !important;background: #000;} \n div{max-width:100% !important;} \n body{word-wrap:break-word;word-break:break-all;color:#262626;line-height: 32px;} \n p,span,div{font-family: 'Avenir', Helvetica, Arial, sans-serif !important; font-size: 18px !important;line-height: 32px  !important;} </style>" +
                                operators + "</body></html>";
                        mWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures are ignored and leave the WebView empty.
            @Override
            public void onFail(String msg) {
            }
        });
    }

}
