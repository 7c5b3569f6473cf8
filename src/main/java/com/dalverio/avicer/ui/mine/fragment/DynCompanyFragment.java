/*
 * Shows an HTML fragment, passed in as an argument, inside a WebView. newInstance stores the
 * string under "content", and initParam reads it back into the field. initView then configures the
 * WebView, wraps the content in a full HTML page with a viewport tag and an injected stylesheet,
 * and loads it. initParam has to run before initView so that content is set when the page is
 * built.
 */
package com.dalverio.avicer.ui.mine.fragment;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;

public class DynCompanyFragment extends BaseNoMvpFragment {
    @BindView(R.id.webView)
    WebView mWebView;

    private String content;

    /**
     * The "content" key must match the key that initParam reads.
     */
    public static DynCompanyFragment newInstance(String content) {
        DynCompanyFragment fragment = new DynCompanyFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initParam() {
        content = getArguments().getString("content");
    }

    @Override
    protected void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        //设置自适应屏幕
        //两者合用
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //自适应屏幕
        // Wide viewport together with overview mode zooms the page out so that its layout width
        // fits the screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        // setMixedContentMode exists only from API 21. The call lets plain-http images and videos
        // load alongside https ones.
        if(Build.VERSION.SDK_INT>=21){
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Caps images, videos and divs at the screen width and wraps long words. The !important
        // rules override the content's own inline styles, which forces one font, an 18px size and
        // a 32px line height.
        String css =
                "<style> img{max-width:100% !important;height:auto !important;display:block;margin:0px auto;margin-bottom: 10px;} \n " +"p{margin-bottom: 10px;} \n "
                        +"video{max-width:100% !important;background: #000;} \n "
                        +"div{max-width:100% !important;} \n "+"body{word-wrap:break-word;word-break:break-all;color:#262626;line-height: 32px;} \n "
                        + "p,span,div{" +"font-family: 'Avenir', Helvetica, Arial, sans-serif !important; "
                        +"font-size: 18px !important;"+"line-height: 32px  !important;"+ "} </style>";

        String html = "<!DOCTYPE HTML html>\n" +
                "<head><meta charset=\"utf-8\"/>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                "</head>\n" +
                "<body>\n" +
                css +
                content+"</body></html>";

        // The content is inserted unescaped, so it must already be HTML markup. The base URL is
        // empty and the history URL is null.
        mWebView.loadDataWithBaseURL("",html,"text/html","UTF-8",null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dyn_company;
    }
}
