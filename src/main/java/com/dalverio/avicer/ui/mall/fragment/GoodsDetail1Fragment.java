/*
 * Shows a goods item's picture-and-text description in a WebView. newInstance stores the id in the
 * arguments under "id", initParam reads it back into goodsId, and initView configures the WebView
 * and then requests the description for that id. On success the returned HTML fragment is wrapped
 * in a full page with a fixed viewport and CSS rules, then loaded into the WebView.
 */
package com.dalverio.avicer.ui.mall.fragment;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;

/**
 * 图文详情
 */
public class GoodsDetail1Fragment extends BaseNoMvpFragment {

    @BindView(R.id.webView)
    WebView mWebView;

    /*params*/
    private int goodsId;

    /**
     * Use this factory instead of the constructor: the id travels in the arguments Bundle, which
     * Android keeps when it recreates the fragment, so initParam can still read it.
     */
    public static GoodsDetail1Fragment newInstance(int goodsId) {
        GoodsDetail1Fragment fragment = new GoodsDetail1Fragment();
        Bundle b = new Bundle();
        b.putInt("id", goodsId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initParam() {
        // The key must match the one written in newInstance; if the argument is missing, goodsId
        // becomes 0 and 0 is what gets requested.
        goodsId = getArguments().getInt("id", 0);
    }

    @Override
    protected void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);  //设置WebView属性,能够执行Javascript脚本
        // Single-column layout, wide viewport and overview mode together make the content fit the
        // screen width rather than opening zoomed in.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // 设置https和http混合内容
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The request is made only after the settings above, so the page always loads into a
        // configured WebView; goodsId must already be set here.
        getIntro();
    }

    private void getIntro() {
        execute(getApi().getImageContentDetail(goodsId), new Callback<String>(this) {
            @Override
            protected void onSuccess(String result) {
                // A null result leaves the WebView blank and shows no error page.
                if (result != null) {
                    // The CSS caps images, videos and divs at 100% width and forces one font, size
                    // and line height on text, so server markup cannot overflow the screen or
                    // change the text style.
                    String html = "<!DOCTYPE HTML html>\n" +
                            "<head><meta charset=\"utf-8\"/>\n" +
                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                            "</head>\n" +
                            "<body>\n" +
                            "<style> img{max-width:100% !important;height:auto !important;display:block;margin:0px auto;margin-bottom: 10px;} \n " +
                            "p{margin-bottom: 10px;} \n" +
                            " video{max-width:100% !important;background: #000;} " +
                            "\n div{max-width:100% !important;} \n" +
                            " body{word-wrap:break-word;word-break:break-all;color:#262626;line-height: 32px;} \n " +
                            "p,span,div{font-family: 'Avenir', Helvetica, Arial, sans-serif !important; font-size: 18px !important;line-height: 32px  !important;} </style>" + result +
                            "</body></html>";
                    // Loaded as data with an empty base URL; the UTF-8 encoding matches the meta
                    // charset in the page head.
                    mWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", null) ;//加载网页
                }
            }
        });


    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail1;
    }
}
