package com.dalverio.avicer.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;

/**
 * 首页网页频道：在 WebView 中打开该频道的网页
 * <p>
 * The channel list (ChannelInfo) carries no address, so the page is asked of the app's server by
 * channel id: {@link #CHANNEL_URL} followed by the id, e.g. channel 98 opens
 * {@code AppConfig.SERVER + "/h5/channel?channelId=98"}.
 */
public class Web1Fragment extends BaseNoMvpFragment {

    /**
     * Address of a channel's web page, completed with the channel id.
     */
    public static final String CHANNEL_URL = AppConfig.SERVER + "/h5/channel?channelId=";

    private WebView mWebView;
    private int mChannelCode;

    /**
     * The id travels in the arguments under "channelCode", the key Home1Fragment also uses.
     */
    public static Web1Fragment newInstance(int channelId) {
        Web1Fragment fragment = new Web1Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("channelCode", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web1;
    }

    @Override
    protected void initParam() {
        mChannelCode = getArguments() == null ? 0 : getArguments().getInt("channelCode", 0);
    }

    @Override
    protected void initView() {
        mWebView = getView().findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Links open inside the channel page instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(CHANNEL_URL + mChannelCode);
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
