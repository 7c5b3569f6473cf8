/*
 * Shows a product's picture-and-text detail in a WebView. newInstance stores the product id in the
 * arguments, and onCreate reads it back. initView then sets up the WebView and requests the
 * detail. On success, the returned HTML fragment is wrapped in a full page with styles and a
 * resizing script, then loaded. onDestroyView stops and destroys the WebView and nulls its field,
 * which the callback checks, so a late reply is dropped.
 */
package com.dalverio.avicer.ui.goods.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.utils.StatusBarUtil;

/**
 * @desc 商品详情 详情（图文详情网页）
 */
public class GoodsContentFragment extends BaseNoMvpFragment {

    private WebView mWebView;
    /**
     * Read from the arguments in onCreate, like the comment tab.
     */
    private String productId;

    public static GoodsContentFragment newInstance(String productId) {
        Bundle args = new Bundle();
        GoodsContentFragment fragment = new GoodsContentFragment();
        args.putString("productId", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, productId stays null and is sent as null in the detail request.
        if (getArguments() != null) {
            productId = getArguments().getString("productId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_content;
    }

    @Override
    protected void initParam() {
    }

    @Override
    protected void initView() {
        // getView() must already return the inflated layout here, otherwise this lookup fails.
        mWebView = getView().findViewById(R.id.webView);
        // The activity's title bar lies over the pages, so the page starts below the status bar
        // plus px90, as on the comment tab.
        mWebView.setPadding(0, (int) (StatusBarUtil.getStatusBarHeight(getActivity()) + getResources().getDimension(R.dimen.px90)), 0, 0);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must stay on, because the script added to the page widens tables and rescales
        // the .commDesc block.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode makes the page fit the screen width when it
        // loads.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // setMixedContentMode exists from API 21 on. Compatibility mode lets some plain-http
        // content, such as images, load in a page whose base is https.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        getImageDetail();
    }

    /**
     * Loads the product's picture-and-text detail (an HTML fragment) into the page, with images
     * fitted to the width and a .commDesc block laid out at 640px scaled to the real width.
     */
    private void getImageDetail() {
        execute(getApi().getProductPicTextById(productId), new Callback<String>() {
            @Override
            protected void onSuccess(String detail) {
                // The reply can arrive after onDestroyView has nulled the WebView, and an empty
                // detail leaves the page blank.
                if (mWebView == null || TextUtils.isEmpty(detail)) {
                    return;
                }
                // Example of the script on a 360px wide page: clientWidth is 360, so scale = 360 /
                // 640 = 0.5625. The block is set to 640px wide and scaled down from its top-left
                // corner. A block 1000px tall gets height 562.5px, so no gap is left below it.
                String html = "<!DOCTYPE html><html lang=\"en\"><head><meta name=\"viewport\" " +
                        "content=\"width=device-width,initial-scale=1.0,user-scalable=0,minimum-scale=1.0," +
                        "maximum-scale=1.0,minimal-ui\"><meta charset=\"UTF-8\"><meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\"><title>Document</title><style>" +
                        "html,body{width: 100%;}*{margin: 0;padding: 0;font-size:15px;}.html-cotent{padding:0}" +
                        "img{margin: 0;padding: 0;vertical-align:top;width: 100%;}</style></head><body>" +
                        "<div class=\"html-cotent \">" + detail + "</div><script>;(function () { " +
                        "var divCommDesc = document.querySelector(\".commDesc\"); " +
                        "var tables = document.querySelectorAll(\".commDesc table\");" +
                        " if (divCommDesc && tables && tables.length) { for (var i = 0, len = tables.length; i < len; i++) " +
                        "{ tables[i].setAttribute(\"width\", " + "\"100%\"); } } " +
                        "if (divCommDesc) { var clientWidth = divCommDesc.clientWidth; var clientHeight = divCommDesc.clientHeight; " +
                        "var scale = clientWidth / 640; divCommDesc.style.width = \"640px\"; " +
                        "divCommDesc.style.transformOrigin = \"0 0\"; divCommDesc.style.transform = 'scale(' + scale + ')'; " +
                        "divCommDesc.style.height = clientHeight * scale + 'px'; } })()</script></body></html>";
                // Relative links and images in the detail resolve against the base URL, and utf-8
                // keeps non-ASCII text intact.
                mWebView.loadDataWithBaseURL("https://h5.shop.example/", html, "text/html", "utf-8", null);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed along with the view, before super runs. A later onSuccess then
        // finds the field null and returns.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
