/*
 * Reads the url and title extras in initView, loads the url in a WebView with JavaScript enabled,
 * and routes both back controls through the page history.
 */
package com.dalverio.avicer.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;

/**
 * 网页：打开传入的 url，标题取 title，没有时取网页标题
 */
public class WebActivity extends BaseNoMvpActivity {

    private TopBar mTopBar;
    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        mTopBar = findViewById(R.id.top_bar);
        mWebView = findViewById(R.id.webView);
        String title = getIntent().getStringExtra("title");
        mTopBar.setTitleWithBack(title == null ? "" : title);
        // The back arrow shares onBackPressed, so it steps back through pages before closing the
        // screen.
        mTopBar.setLeftClick(v -> onBackPressed());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of an outside
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The title is read once in initView. A given title stays, and only a missing or
                // empty one is replaced by each page's title.
                if (title == null || title.isEmpty()) {
                    mTopBar.setTitle(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no url the view stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
