/*
 * Header for a news detail screen: it inflates its layout, binds its child views and shows one
 * NewsInfo item. The item supplies the author avatar and name, title, time, page views, a follow
 * toggle and the article HTML shown in a WebView, and a list below holds related items. Callers
 * construct the view, then call setDetail with the item and an optional listener, and setMoreInfo
 * with the related items. The context is cast to BaseNoMvpActivity for the user id and for API
 * calls, so it must be one. Once the page finishes loading, a script links every img to the
 * "picviewer" script bridge, and only then is the listener notified.
 */
package com.dalverio.avicer.ui.airno.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.relation.ShowPicRelation;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.news.NewsDetailActivity;
import com.dalverio.avicer.ui.news.adapter.MoreNewsInfoAdapter;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.webview.WebActivity;
import com.google.gson.JsonObject;

import java.util.List;

public class AirNoNewsDetailHeaderView extends FrameLayout {

    @BindView(R.id.wv_content)
    WebView mWvContent;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.tv_author)
    TextView mTvAuthor;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.tv_look)
    TextView mTvLook;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;

    @BindView(R.id.rv_recommend)
    PowerfulRecyclerView mRvRecommend;
    @BindView(R.id.tv_news_type)
    TextView mTvNewsType;
    @BindView(R.id.tv_focus)
    TextView tv_focus;

    /**
     * The constructor's context, used to start activities and cast to BaseNoMvpActivity.
     */
    private Context mContext;

    private MoreNewsInfoAdapter mMoreNewsInfoAdapter;
    private LoadWebListener mWebListener;
    /**
     * Set by setDetail and read later by the click lambdas and attendOrCancel, so those handlers
     * see the latest item.
     */
    private NewsInfo detail;
    /**
     * Name under which ShowPicRelation is exposed to page script; addJs builds its calls with the
     * same name, so the two must match.
     */
    private static final String NICK = "picviewer";

    public AirNoNewsDetailHeaderView(Context context) {
        this(context, null);
    }


    public AirNoNewsDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain to this one, so initView runs once for each instance
     * whichever constructor is used.
     */
    public AirNoNewsDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // inflate attaches the layout as children of this FrameLayout; bind has to come after it
        // so the @BindView ids can be found.
        inflate(getContext(), R.layout.header_airno_news_detail, this);
        ButterKnife.bind(this, this);

        mMoreNewsInfoAdapter = new MoreNewsInfoAdapter();

        mRvRecommend.setLayoutManager(new LinearLayoutManager(mContext));
        // The related list does not take part in nested scrolling.
        mRvRecommend.setNestedScrollingEnabled(false);
        mMoreNewsInfoAdapter.bindToRecyclerView(mRvRecommend);

        // position indexes the adapter's current data, so the id sent is that of the row tapped.
        mMoreNewsInfoAdapter.setOnItemClickListener(((adapter, view, position) -> {
            Intent intent = new Intent(mContext, NewsDetailActivity.class);
            intent.putExtra("commonId", mMoreNewsInfoAdapter.getData().get(position).getId());
            mContext.startActivity(intent);
        }));
    }

    public void setMoreInfo(List<NewsInfo> list) {
        // Replaces the related list's contents with the given items.
        mMoreNewsInfoAdapter.setNewData(list);
    }

    /**
     * Stores the item and listener, wires the avatar and follow clicks, fills the texts, then
     * configures the WebView and loads the article. Calling it again replaces the listeners and
     * reloads the page.
     */
    public void setDetail(NewsInfo detail, LoadWebListener webListener) {
        mWebListener = webListener;
        this.detail = detail;
        civ_head.setOnClickListener(view -> {
            // Only an author id above zero opens the profile; zero or a negative id makes the tap
            // do nothing.
            if (detail.getAuthorInfo().getAuthorId() > 0) {
                Intent i = new Intent(mContext, DynamicActivity.class);
                i.putExtra("otherUserId", detail.getAuthorInfo().getAuthorId());
                mContext.startActivity(i);
            }
        });
        // Hides the follow button when the signed-in user is the author; the button is never made
        // visible again here.
        if (((BaseNoMvpActivity) mContext).userId == this.detail.getAuthorInfo().getAuthorId()) {
            tv_focus.setVisibility(GONE);
        }
        tv_focus.setOnClickListener(view -> {
            attendOrCancel();
        });
        // The initial look comes from the stored flag; attendOrCancel flips both the flag and this
        // look after a successful request.
        if (this.detail.getAuthorInfo().isFollowing()) {
            tv_focus.setText("已关注");
            tv_focus.setBackgroundResource(R.drawable.shape_gray1_20);
            tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_45black));
        } else {
            tv_focus.setText("关注");
            tv_focus.setBackgroundResource(R.drawable.shape_main_30);
            tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            tv_focus.setText("关注");
        }
        GlideUtils.load(mContext, this.detail.getAuthorInfo().getHeadimgurl(), civ_head);
        mTvNewsType.setText(this.detail.getAuthorInfo().getName());
        mTvTitle.setText(this.detail.getName());
        mTvAuthor.setText(this.detail.getAuthorInfo().getName());
        mTvTime.setText(this.detail.getBeforeTime());
        // Appending "" turns the number into text, so setText takes a CharSequence instead of
        // treating the int as a resource id.
        mTvLook.setText(this.detail.getPageViews() + "");
        // Null or empty content hides the WebView, but the HTML shell is still loaded below.
        if (TextUtils.isEmpty(this.detail.getContent())) {
            mWvContent.setVisibility(GONE);
        }

        // JavaScript must be on for the addJs script and the bridge calls to run.
        mWvContent.getSettings().setJavaScriptEnabled(true);
        mWvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWvContent.getSettings().setUseWideViewPort(true);
        mWvContent.getSettings().setLoadWithOverviewMode(true);

        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            mWvContent.getSettings().setMixedContentMode(0);
        }

        // Page script can reach ShowPicRelation as window.picviewer.
        mWvContent.addJavascriptInterface(new ShowPicRelation(mContext), NICK);

        // Builds an HTML shell around the content. The viewport is set to the device width with
        // zooming off, and the style block caps img, video and div widths at 100% and fixes text
        // at 18px with a 32px line height.
        String content = "<!DOCTYPE HTML html>\n"; //不要漏了
        content += "<head><meta charset=\"utf-8\"/>\n";
        content += "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n"; //不要漏了
        content += "</head>\n";
        content += "<body>\n";

        content += "<style> img{max-width:100% !important;height:auto !important;display:block;margin:0px auto;margin-bottom: 4px;} \n p{margin-bottom: 10px;} \n video{max-width:100% !important;background: #000;} \n div{max-width:100% !important;} \n body{word-wrap:break-word;word-break:break-all;color:#262626;line-height: 32px;} \n p,span,div{font-family: 'Avenir', Helvetica, Arial, sans-serif !important; font-size: " + 18 + "px !important;line-height: 32px  !important;} </style>";
        content += StringUtils.safeHtml(this.detail.getContent());
        content += "</body>";
        content += "</html>";

        // Loaded as text/html in UTF-8, matching the charset meta tag in the shell.
        mWvContent.loadDataWithBaseURL("", content, "text/html", "UTF-8", null);
        mWvContent.getHitTestResult();
        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", s);
                mContext.startActivity(intent);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Network images stay blocked while the page loads and are unblocked in
                // onPageFinished, so they are fetched only after the page has finished.
                mWvContent.getSettings().setBlockNetworkImage(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The script runs before images are unblocked; it hooks the img elements already
                // in the document.
                addJs(view);

                if (!mWvContent.getSettings().getLoadsImagesAutomatically()) {
                    mWvContent.getSettings().setLoadsImagesAutomatically(true);
                }
                mWvContent.getSettings().setBlockNetworkImage(false);
                // The listener is optional; when it is null, only the image settings are restored.
                if (mWebListener != null) {
                    mWebListener.onLoadFinished();
                }
            }
        });
    }

    /**
     * Sends the author id to one endpoint that both follows and unfollows. The flag and the button
     * change only on success; on error the base callback handles it and the button is left as it
     * was.
     */
    private void attendOrCancel() {
        JsonObject params = new JsonObject();
        params.addProperty("id", detail.getAuthorInfo().getAuthorId());
        BaseNoMvpActivity mMvpActivity = (BaseNoMvpActivity) mContext;
        mMvpActivity.execute(mMvpActivity.getApi().attendOrCancel(mMvpActivity.createParams(params)), new Callback<Object>(mMvpActivity) {
            @Override
            protected void onSuccess(Object o) {
                // Reads the flag at response time: if it was following, the result is unfollowed,
                // otherwise followed.
                if (detail.getAuthorInfo().isFollowing()) {
                    tv_focus.setText("关注");
                    tv_focus.setBackgroundResource(R.drawable.shape_main_30);
                    tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                    detail.getAuthorInfo().setFollowing(false);
                } else {
                    detail.getAuthorInfo().setFollowing(true);
                    tv_focus.setText("已关注");
                    tv_focus.setBackgroundResource(R.drawable.shape_gray1_20);
                    tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    /**
     * Runs a javascript: URL that gathers every img src with a ";" after each one (images a and b
     * give "a;b;"). It makes each img call openImg with its own src when tapped, then passes the
     * whole list to getImgArray.
     */
    private void addJs(WebView view) {
        //遍历所有img节点,并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        String js = "javascript:" +
                "(function  pic(){" +
                "var imgList = \"\";" +
                "var imgs = document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "var img = imgs[i];" +
                "imgList = imgList + img.src +\";\";" +
                "img.onclick = function(){" +
                "window." + NICK + ".openImg(this.src);" +
                "}" +
                "}" +
                "window." + NICK + ".getImgArray(imgList);" +
                "})()";

        view.loadUrl(js);
    }


    /**
     * Called from onPageFinished once the article page has loaded.
     */
    public interface LoadWebListener {
        void onLoadFinished();
    }
}
