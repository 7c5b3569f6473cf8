/*
 * Builds the header of a news article screen: title, author, time, view count and channel text,
 * the article HTML in a WebView, a list of attachments and a list of recommended articles. The
 * constructors inflate and bind the views and attach both lists to their adapters. setMoreInfo
 * fills the recommendations, and setDetail fills everything else and loads the article. While the
 * page loads, the WebViewClient holds back network images; when the page finishes, it injects a
 * script that reports each image to the JavaScript object, lets images load and then calls the
 * caller's listener.
 */
package com.dalverio.avicer.ui.news.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.relation.ShowPicRelation;
import com.dalverio.avicer.ui.news.NewsDetailActivity;
import com.dalverio.avicer.ui.news.adapter.MoreNewsInfoAdapter;
import com.dalverio.avicer.ui.news.adapter.NewsDownloadAdapter;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalverio.avicer.webview.WebActivity;
import com.tencent.mm.opensdk.utils.Log;

import java.util.List;

public class NewsDetailHeaderView extends FrameLayout {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_look)
    TextView mTvLook;
    @BindView(R.id.tv_news_type)
    TextView mTvNewsType;
    /**
     * Shows the article HTML; its settings, client and JavaScript object are set up in setDetail
     * rather than at construction, so it stays unconfigured until setDetail runs.
     */
    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.rv_recommend)
    PowerfulRecyclerView mRvRecommend;

    @BindView(R.id.rv_download)
    RecyclerView rv_download;
    @BindView(R.id.tv_download_amount)
    TextView tv_download_amount;
    /**
     * Wraps the attachment count and list; setDetail shows it only when the news item has at least
     * one enclosure.
     */
    @BindView(R.id.ll_download)
    LinearLayout ll_download;

    /**
     * The constructor's context, used to build and start every activity intent this view sends.
     */
    private Context mContext;
    private MoreNewsInfoAdapter mMoreNewsInfoAdapter;
    private NewsDownloadAdapter mNewsDownloadAdapter;

    public NewsDetailHeaderView(Context context) {
        this(context, null);
    }

    public NewsDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so each construction path inflates and binds
     * through initView.
     */
    public NewsDetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflation must come before binding, because ButterKnife looks up the bound ids among
        // this view's children, and the adapter setup below needs those fields already set.
        inflate(getContext(), R.layout.header_news_detail, this);
        ButterKnife.bind(this, this);
        mMoreNewsInfoAdapter = new MoreNewsInfoAdapter();
        mRvRecommend.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off for both lists so they do not pass scroll gestures on to
        // a nested-scrolling parent.
        mRvRecommend.setNestedScrollingEnabled(false);
        mMoreNewsInfoAdapter.bindToRecyclerView(mRvRecommend);

        mNewsDownloadAdapter = new NewsDownloadAdapter();
        rv_download.setLayoutManager(new LinearLayoutManager(mContext));
        rv_download.setNestedScrollingEnabled(false);
        mNewsDownloadAdapter.bindToRecyclerView(rv_download);

        // The tapped row's id is read from the adapter's current data at that position and sent as
        // "commonId" to a new NewsDetailActivity.
        mMoreNewsInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, NewsDetailActivity.class);
            intent.putExtra("commonId",
                    mMoreNewsInfoAdapter.getData().get(position).getId());
            mContext.startActivity(intent);
        });
    }

    /**
     * Replaces the whole recommendation list with data.
     */
    public void setMoreInfo(List<NewsInfo> data) {
        mMoreNewsInfoAdapter.setNewData(data);
    }

    /**
     * Lets the caller learn when the article page has finished loading and network images are no
     * longer blocked.
     */
    public interface LoadWebListener {
        void onLoadFinished();
    }

    private LoadWebListener mWebListener;

    /**
     * The listener replaces any earlier one and may be null; each call rebuilds the page and
     * installs a new WebViewClient.
     */
    public void setDetail(NewsInfo newsInfo, LoadWebListener webListener) {
        this.mWebListener = webListener;
        if (newsInfo.getEnclosures() != null && newsInfo.getEnclosures().size()>0) {
            ll_download.setVisibility(VISIBLE);
            mNewsDownloadAdapter.setNewData(newsInfo.getEnclosures());
            // The label carries the attachment count, e.g. three enclosures give "数据附件下载 (3个)".
            tv_download_amount.setText("数据附件下载 (" + newsInfo.getEnclosures().size() + "个)");
        }else{
            ll_download.setVisibility(GONE);
        }
        // Only the first channel name is shown; with an empty list the type text keeps whatever it
        // held before.
        if (newsInfo.getChannelNames().size()>0)
        mTvNewsType.setText(newsInfo.getChannelNames().get(0));
        mTvTitle.setText(newsInfo.getName());
        mTvAuthor.setText(newsInfo.getAuthorInfo().getName());
        mTvTime.setText(newsInfo.getBeforeTime());
        // The view count gets a fixed suffix, e.g. 58 gives "58阅读".
        mTvLook.setText(newsInfo.getPageViews() + "阅读");
        // An empty or null body hides the WebView, but the steps below still build and load the
        // page.
        if (TextUtils.isEmpty(newsInfo.getContent())) {
            mWvContent.setVisibility(View.GONE);
        }

        WebSettings mWebSettings = mWvContent.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        //设置适应Html5的一些方法
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /*
             * 设置Webview的HTTPS混合模式
             * 0（MIXED_CONTENT_ALWAYS_ALLOW）： WebView将始终允许在安全来源页面加载不安全的内容（此为低安全性）。
             * 1 （MIXED_CONTENT_NEVER_ALLOW）：WebView不允许一个安全的origin加载不安全的内容（此为安全模式）。
             * 2 （MIXED_CONTENT_COMPATIBILITY_MODE）：WebView在兼容模式下尝试混合内容。通常，WebView会不允许混合内容，一些不安全的内容可能会被加载，为了兼容性款WebView可能会使用被动混合模式（此模式接近于安全，但是可能有向后兼姿的间题）。
             */
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The object is exposed to page scripts as window.sampleuser; the script in addJs calls
        // its openImg and getImgArray under this same name.
        mWvContent.addJavascriptInterface(new ShowPicRelation(mContext), "sampleuser");

        // The content is inserted as is between a style block and the closing tags; the styles cap
        // images, videos and divs at full width, keep image proportions with auto height and break
        // long words so lines wrap.
        String html = "<!DOCTYPE HTML html>\n" +
                "<head>" +
                "<meta charset=\"utf-8\"/>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0," +
                " minimum-scale=1.0, user-scalable=no\"/>\n<" +
                "/head>\n<body>\n" +
                "<style> img{max-width:100% !important;height:auto !important;display:block;margin:0px auto;margin-bottom: 4px;} \n" +
                " p{margin-bottom: 10px;} \n" +
                " video{max-width:100% !important;background: #000;} \n" +
                " div{max-width:100% !important;} \n body{word-wrap:break-word;word-break:break-all;color:#262626" +
                ";line-height: 32px;} \n " +
                "p,span,div{font-family: 'Avenir', Helvetica, Arial, sans-serif !important; line-height: 32px  !important;" +
                "} </style>" + newsInfo.getContent() + "</body></html>";
        // UTF-8 is given explicitly so that multibyte text in the content decodes correctly.
        mWvContent.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);//中文不乱码
        mWvContent.getHitTestResult();
        mWvContent.setWebViewClient(new WebViewClient() {

            // Every link navigation opens WebActivity with the link in the "url" extra; returning
            // true stops the WebView from navigating itself, so the article stays on screen.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", url);
                mContext.startActivity(intent);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Network images are held back when the page starts, so the text lays out first.
                mWvContent.getSettings().setBlockNetworkImage(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The script is injected first so click handlers attach and the image list is
                // reported once the DOM exists; images are then let through and the listener is
                // told loading is done.
                addJs(view);

                if (!mWvContent.getSettings().getLoadsImagesAutomatically()) {
                    mWvContent.getSettings().setLoadsImagesAutomatically(true);
                }
                mWvContent.getSettings().setBlockNetworkImage(false);
                if (mWebListener != null){
                    mWebListener.onLoadFinished();
                }
            }
        });
    }

    /**
     * Injects a script that joins every img src into one string, each followed by ";" (images
     * a.png and b.png give "a.png;b.png;"), makes each image's click pass its src to openImg, and
     * then sends the joined string to getImgArray.
     */
    private void addJs(WebView webView) {
        Log.i("SSSSS", "-------------------------");
        webView.loadUrl("javascript:(function  pic(){" +
                "var imgList = \"\";" +
                "var imgs = document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "var img = imgs[i];" +
                "imgList = imgList + img.src +\";\";" +
                "img.onclick = function(){window.sampleuser.openImg(this.src);}" +
                "}" +
                "window.sampleuser.getImgArray(imgList);" +
                "})()");
    }

    /**
     * The same name under which setDetail registers the JavaScript object.
     */
    private static final String NICK = "sampleuser";

}
