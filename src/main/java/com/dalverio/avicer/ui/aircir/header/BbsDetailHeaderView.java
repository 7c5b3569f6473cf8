/*
 * Renders the header of a post detail screen: title, author avatar and name, short creation time,
 * view count, a follow button, and the post body in a WebView. The host calls setDetail with one
 * ListBean, and the view keeps it so the click handlers and the follow callback read the latest
 * post when they run. The body HTML is unescaped, wrapped in a styled page and loaded. After the
 * page finishes, a script hooks every image up to the ShowPicRelation bridge, which is registered
 * under the name "onclick". The user id and the network call come from the hosting
 * BaseNoMvpActivity, so the view's context must be one.
 */
package com.dalverio.avicer.ui.aircir.header;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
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
import com.dalverio.avicer.relation.ShowPicRelation;
import com.dalverio.avicer.ui.aircir.bean.AirCirBbsAllInfo;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.dalverio.avicer.webview.WebActivity;
import com.google.gson.JsonObject;

/**
 * 文章/话题正文详情头部
 */
public class BbsDetailHeaderView extends FrameLayout {

    /**
     * Cast to BaseNoMvpActivity in setDetail and attendOrCancel. Any other context makes those
     * casts throw ClassCastException.
     */
    private Context mContext;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_focus)
    TextView tv_focus;
    @BindView(R.id.tv_look)
    TextView mTvLook;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;

    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.rv_recommend)
    PowerfulRecyclerView mRvRecommend;

    /**
     * The post last passed to setDetail. Listeners read this field at click time, so they act on
     * the most recent post.
     */
    private AirCirBbsAllInfo.ListBean airCirTopicListInfo;


    public BbsDetailHeaderView(Context context) {
        this(context, null);
    }

    public BbsDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BbsDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Binding must follow inflation, because the annotated views are looked up among the children
     * this inflate adds.
     */
    private void initView() {
        inflate(getContext(), R.layout.header_bbs_detail, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Call this on the main thread with a post whose content is non-null. The body is unescaped
     * with replaceAll, which fails on a null content.
     */
    public void setDetail(AirCirBbsAllInfo.ListBean airCirTopicListInfo) {
        this.airCirTopicListInfo = airCirTopicListInfo;

        // Hides the follow button when the signed-in user wrote the post.
        if(((BaseNoMvpActivity)mContext).userId==this.airCirTopicListInfo.getCreatedBy()) {
            tv_focus.setVisibility(View.GONE);
        }
        // Only a positive creator id opens DynamicActivity, passed as "otherUserId". A zero or
        // negative id leaves the tap without effect.
        civ_head.setOnClickListener((v)->{
            if(this.airCirTopicListInfo.getCreatedBy()>0){
                Intent intent = new Intent(mContext, DynamicActivity.class);
                intent.putExtra("otherUserId",this.airCirTopicListInfo.getCreatedBy());
                mContext.startActivity(intent);
            }
        });
        tv_focus.setOnClickListener((v)->{
            attendOrCancel();
        });
        // The button style follows the cached flag: gray with the followed label, or main color
        // with white follow text. attendOrCancel switches between these same two styles.
        if (this.airCirTopicListInfo.isAlreadyFollowAuthor()) {
            tv_focus.setText("已关注");
            tv_focus.setBackgroundResource(R.drawable.shape_gray1_20);
            tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_45black));
        } else {
            tv_focus.setText("关注");
            tv_focus.setBackgroundResource(R.drawable.shape_main_30);
            tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            tv_focus.setText("关注");
        }
        GlideUtils.load(mContext, this.airCirTopicListInfo.getHeadPicture(), civ_head);
        mTvTitle.setText(this.airCirTopicListInfo.getTitle());
        mTvAuthor.setText(this.airCirTopicListInfo.getCreator());
        mTvTime.setText(TimeUtils.getShortTime(Long.valueOf(this.airCirTopicListInfo.getCreateTime())));
        mTvLook.setText("" + this.airCirTopicListInfo.getTotalViews());

        // The image script injected by addJs needs JavaScript. It reaches the ShowPicRelation
        // bridge as window.onclick.
        mWvContent.getSettings().setJavaScriptEnabled(true);
        mWvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //支持内容重新布局
        mWvContent.getSettings().setUseWideViewPort(true);
        mWvContent.getSettings().setLoadWithOverviewMode(true);
        // Mixed content mode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWvContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //添加js做点击图片时候的回调
        mWvContent.addJavascriptInterface(new ShowPicRelation(mContext), "onclick");
        // The style rules cap images, videos and divs at 100% width and fix font size and line
        // height. The entities are unescaped with &amp; last, so a double-escaped "&amp;lt;"
        // becomes "&lt;", not "<". The replacement \\\" is an escaped quote in replaceAll and
        // yields a plain " character.
        String content = "<!DOCTYPE HTML html>\n" +
                "<head>" +
                "<meta charset=\"utf-8\"/>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                "</head>\n" +
                "<body>\n" +
                "<style> " +
                "img{max-width:100% !important;height:auto !important;display:block;margin:0px auto;margin-bottom: 4px;} \n" +
                " p{margin-bottom: 10px;} \n" +
                " video{max-width:100% !important;background: #000;} \n" +
                " div{max-width:100% !important;} \n" +
                " body{word-wrap:break-word;word-break:break-all;color:#262626;line-height: 32px;} \n" +
                " p,span,div{font-family: 'Avenir', Helvetica, Arial, sans-serif !important; font-size: 18px !important;" +
                "line-height: 32px  !important;}" +
                " </style>" +
                StringUtils.safeHtml(airCirTopicListInfo.getContent().replaceAll("&gt;", ">").replaceAll("&lt;", "<").replaceAll("&quot;", "\\\"").replaceAll("&amp;", "&")) +
                "</body>" +
                "</html>";

        // The bridge was added before this load, so the page can reach it.
        mWvContent.loadDataWithBaseURL("", content, "text/html", "UTF-8", null);

        mWvContent.getHitTestResult();

        mWvContent.setWebViewClient(new WebViewClient() {

            // 链接在新的 WebActivity 中打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page tries to follow opens WebActivity with the target as "url".
                // Returning true keeps this WebView on the post body.
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", url);
                mContext.startActivity(intent);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);


                // Network images are held back while the page loads, so the text renders first.
                mWvContent.getSettings().setBlockNetworkImage(true);

            }

            // The page has loaded here, so every img element exists for the script to hook.
            @Override
            public void onPageFinished(WebView webView, String s) {
                //在这里执行特定的函数
                addJs(webView);
                // Turning automatic loading on, then lifting the network block, makes the
                // held-back images fetch now.
                if (!mWvContent.getSettings().getLoadsImagesAutomatically()) {
                    mWvContent.getSettings().setLoadsImagesAutomatically(true);
                }
                mWvContent.getSettings().setBlockNetworkImage(false);
            }
        });
    }

    /**
     * The script joins every img src with a trailing semicolon, so a.png and b.png give
     * "a.png;b.png;". It passes this string to getImgArray and makes each image's click call
     * openImg with its own src.
     */
    private void addJs(WebView webView) {
        webView.loadUrl("javascript:(function  pic(){" +
                "var imgList = \"\";" +
                "var imgs = document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "var img = imgs[i];" +
                "imgList = imgList + img.src +\";\";" +
                "img.onclick = function(){" +
                "window.onclick.openImg(this.src);" +
                "}" +
                "}" +
                "window.onclick.getImgArray(imgList);" +
                "})()");
    }

    /**
     * The request carries only the author id as "id", and the same call both follows and
     * unfollows. The local flag decides which style the button takes after success.
     */
    private void attendOrCancel() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", airCirTopicListInfo.getCreatedBy());
        BaseNoMvpActivity activity = ((BaseNoMvpActivity) mContext);
        activity.execute(activity.getApi().attendOrCancel(activity.createParams(jsonObject)), new Callback<Object>(activity) {
            @Override
            protected void onSuccess(Object o) {
                // The flag and the style flip together, so the next tap starts from the new state.
                if (airCirTopicListInfo.isAlreadyFollowAuthor()) {
                    tv_focus.setText("关注");
                    tv_focus.setBackgroundResource(R.drawable.shape_main_30);
                    tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                    airCirTopicListInfo.setAlreadyFollowAuthor(false);
                } else {
                    airCirTopicListInfo.setAlreadyFollowAuthor(true);
                    tv_focus.setText("已关注");
                    tv_focus.setBackgroundResource(R.drawable.shape_gray1_20);
                    tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                }
            }

            // On failure only the base Callback handling runs, and the button and flag keep their
            // prior state.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

            }
        });
    }

}
