/*
 * Renders the header of a question detail screen from a QuestionDetailInfo. setDetail fills the
 * counters, circle row, author block, favourite and follow toggles, topic-linked text and media
 * grid, and attaches every click handler. Those handlers either start other activities or call the
 * three private request methods. All of them read the questionDetailInfo field that setDetail
 * stores, and the favourite and follow callbacks flip flags on that same object. The hosting
 * Context must be a BaseNoMvpActivity, because its userId, API access, execute and finish are
 * reached through casts.
 */
package com.dalverio.avicer.ui.aircir.header;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.lookimage.ImagePreview;
import com.dalverio.avicer.model.question.QuestionDetailInfo;
import com.dalverio.avicer.ui.air.adapter.BaseImage1Adapter;
import com.dalverio.avicer.ui.aircir.activity.AirCirCirListActivity;
import com.dalverio.avicer.ui.aircir.activity.AirCirTopicListActivity;
import com.dalverio.avicer.ui.aircir.bean.PhotoVideosBean;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout is inflated into the view itself at construction, so the bound child views exist
 * before setDetail is called.
 */
public class QuestionDetailHeaderView extends FrameLayout{

    /**
     * Used to start activities and cast to BaseNoMvpActivity, so the view must be created with
     * such an activity as its Context.
     */
    private Context mContext;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_look)
    TextView mTvLook;
    @BindView(R.id.tv_cir_name)
    TextView tv_cir_name;
    @BindView(R.id.ll_cir_cir)
    LinearLayout ll_cir_cir;
    @BindView(R.id.tv_cir_dis_num)
    TextView tv_cir_dis_num;
    @BindView(R.id.tv_IdentityName)
    TextView tv_IdentityName;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    @BindView(R.id.tv_content)
    ExpandableTextView tv_dynamic_title;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_reply_amount)
    TextView tv_reply_amount;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;

    @BindView(R.id.tv_focus)
    TextView tv_focus;
    /**
     * Set by setDetail and read later by every click handler and request callback; the favourite
     * and follow callbacks change its flags to record the new state.
     */
    private QuestionDetailInfo questionDetailInfo;

    public QuestionDetailHeaderView(Context context) {
        this(context, null);
    }

    public QuestionDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * The two shorter constructors delegate here, so initView runs exactly once whichever
     * constructor is used.
     */
    public QuestionDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView(){
        // Inflating with this as the root attaches the layout's views as children, which
        // ButterKnife.bind then finds by id; binding first would find none of the required views.
        inflate(getContext(),R.layout.header_qustiotn_detail,this);
        ButterKnife.bind(this,this);
    }

    public void setDetail(QuestionDetailInfo detail) {
        this.questionDetailInfo = detail;
        // Both counters show the comment count, one with an "answers" suffix and one bare.
        tv_reply_amount.setText(questionDetailInfo.getCommentCount()+"条回答");
        tv_amount.setText(questionDetailInfo.getCommentCount()+"");
        // A null or empty circle name hides the whole circle row, and in that case no click
        // listener is attached to it.
        if (TextUtils.isEmpty(questionDetailInfo.getCircleName())) {
            ll_cir_cir.setVisibility(GONE);
        }else {
            ll_cir_cir.setVisibility(VISIBLE);
            tv_cir_name.setText(questionDetailInfo.getCircleName());
            tv_cir_dis_num.setText(questionDetailInfo.getCircleDiscussNumber()+"人正在讨论圈子");
            ll_cir_cir.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the circle list for this question's circle, passing its id under the
                    // "Id" extra.
                    Intent intent = new Intent(mContext, AirCirCirListActivity.class);
                    intent.putExtra("Id",questionDetailInfo.getCircleId());
                    mContext.startActivity(intent);
                }
            });
        }

        if (TextUtils.isEmpty(detail.getAuthorInfo().getUserIdentityName())){
            tv_IdentityName.setVisibility(GONE);
        }else {
            tv_IdentityName.setVisibility(VISIBLE);
            tv_IdentityName.setText(detail.getAuthorInfo().getUserIdentityName());
        }
        // When the host activity's user id equals the author id, follow is hidden and delete is
        // shown; otherwise both keep the visibility given in the layout.
        if (((BaseNoMvpActivity)mContext).userId==questionDetailInfo.getAuthorInfo().getAuthorId()){
            tv_focus.setVisibility(GONE);
            tv_del.setVisibility(VISIBLE);
        }

        tv_focus.setOnClickListener(view -> {
            attendOrCancel();
        });

        tv_del.setOnClickListener(view -> {
            // Deletion runs only from the confirm button; cancel just dismisses the dialog.
            new BaseDialog.Builder(mContext).setMessage("是否删除该条问答").setPositiveButton("确认", (dialog, which) -> {
                delQuestion();
                dialog.dismiss();
            }).setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
            }).create().show();
        });

        ll_collect.setOnClickListener(view -> {
            collectNewsInfo();
        });

        // Sets the initial favourite icon and label from the server flag; collectNewsInfo later
        // flips both together with the flag.
        if (detail.isFavorited()) {
            iv_collect.setImageResource(R.mipmap.ic_collect_press);
            tv_collect.setText("已收藏");
        }else {
            iv_collect.setImageResource(R.mipmap.new_love_tabbar);
            tv_collect.setText("收藏");
        }

        civ_head.setOnClickListener(view -> {
            // Only author ids above zero open the author's profile; zero or negative ids ignore
            // the tap.
            if (questionDetailInfo.getAuthorInfo().getAuthorId()>0) {
                Intent intent = new Intent(mContext, DynamicActivity.class);
                intent.putExtra("otherUserId",questionDetailInfo.getAuthorInfo().getAuthorId());
                mContext.startActivity(intent);
            }
        });

        if (questionDetailInfo.getAuthorInfo().isFollowing()) {
            tv_focus.setText("已关注");
            tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_45black));
        }else {
            tv_focus.setText("关注");
            tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_main));
        }
        GlideUtils.load(mContext,questionDetailInfo.getAuthorInfo().getHeadimgurl(),civ_head);
        mTvAuthor.setText(questionDetailInfo.getAuthorInfo().getName());
        // Shows the view count, a fixed "views" label, three spaces, then getBeforeTime() as
        // given.
        mTvLook.setText(questionDetailInfo.getPageViews()+"次浏览   "+questionDetailInfo.getBeforeTime());

        // Entities are decoded before the empty check and the "span" test, so escaped markup such
        // as "&lt;span" is recognised. Because &amp; is replaced after &lt;, "&amp;lt;" ends as
        // "&lt;", not "<". The replacement "\\\"" yields a plain quote character.
        String content = questionDetailInfo.getContent();
        //实体字符串替换，还原html
        content = content.replaceAll("&gt;", ">").replaceAll("&lt;", "<").replaceAll("&quot;", "\\\"").replaceAll("&amp;", "&");
        if (TextUtils.isEmpty(content)){
            tv_dynamic_title.setVisibility(GONE);
        }else {
            tv_dynamic_title.setVisibility(VISIBLE);
            if (content.contains("span")){
                // "color:#" is rewritten to "color:" before matching, so a hex colour such as
                // "color:#ff0000" in an inline style cannot open a "#...#" pair and be taken for a
                // topic name.
                List<String> top = StringUtils.getSubUtil(content.replaceAll("color:#","color:"), "#(.*?)#");
                // Topic ids are matched on the unmodified content and are paired with topic names
                // by list index.
                List<String> topicId = StringUtils.getSubUtil(content, "data=(.*?)style");
                List<String> span = StringUtils.getSubUtil(content, "<span(.*?)</span>");
                String tag = "";
                // Each topic becomes a "[#name#](topic)" link prefix and the span at the same
                // index, if any, is removed. span.get(p) is matched as literal text.
                for (int p = 0; p < top.size(); p++) {
                    tag = tag+"[#"+top.get(p)+"#](topic)";
                    if (p < span.size()) {
                        content = content.replace(span.get(p),"");
                    }
                }

                // Strips any literal "<span</span>" still present after the per-topic removals.
                content = content.replaceAll("<span</span>","");
                // All topic links are placed before the remaining text, e.g. topics "A" and "B"
                // give "[#A#](topic)[#B#](topic)" followed by the content.
                tv_dynamic_title.setContent(tag+content);
                // The clicked link text has its first and last character dropped, so "#A#" becomes
                // "A". The first topic with that name that also has an id at the same index opens
                // the topic list. Quotes and outer spaces are removed from the id, so " '42' " is
                // sent as "42".
                tv_dynamic_title.setLinkClickListener((type, content1, selfContent) -> {
                    for (int i = 0; i < top.size(); i++) {
                        if (i < topicId.size() && top.get(i).equals(content1.substring(1,content1.length()-1))){
                            Intent intent = new Intent(mContext, AirCirTopicListActivity.class);

                            intent.putExtra("topicId",topicId.get(i).replaceAll("'","").trim());
                            mContext.startActivity(intent);
                            break;
                        }
                    }
                });
            }else {
                tv_dynamic_title.setContent(content);
            }

        }

        // If there is a video, only the first one is used, as type 2 at position 0, and images
        // follow as type 1. The preview url list below is built in the same order, so adapter
        // positions map directly to preview indexes.
        final List<PhotoVideosBean> datas = new ArrayList<>();
        if (questionDetailInfo.getIssueVideos().size()!=0){
            datas.add(new PhotoVideosBean(2,questionDetailInfo.getIssueVideos().get(0)));
        }
        if (questionDetailInfo.getIssueImgs().size()!=0){
            for (int i = 0; i < questionDetailInfo.getIssueImgs().size(); i++) {
                datas.add(new PhotoVideosBean(1, questionDetailInfo.getIssueImgs().get(i)));
            }
        }

        int itemCount = datas.size();
        if (itemCount==0){
            rv_image.setVisibility(GONE);
        }else {
            rv_image.setVisibility(VISIBLE);
            // A single item gets a one-column grid at full width; two or more items use three
            // columns.
            if (itemCount==1){
                rv_image.setLayoutManager(new GridLayoutManager(mContext,1));
            }else {
                rv_image.setLayoutManager(new GridLayoutManager(mContext,3));
            }
            // The url list includes the video's url as well, so preview indexes line up with the
            // grid positions.
            List<String> strings = new ArrayList<>();
            for (int i =0;i<itemCount;i++){
                strings.add(datas.get(i).getUrl());
            }
            BaseImage1Adapter rvAdapter = new BaseImage1Adapter(datas);
            rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ImagePreview.getInstance()
                            .setContext(mContext)
                            .setIndex(position)
                            .setImageList(strings)
                            .setEnableClickClose(true)
                            .setEnableDragClose(true)
                            .setShowCloseButton(true)
                            .setCloseIconResId(R.drawable.ic_action_close)
                            .setShowDownButton(true)
                            .setDownIconResId(R.drawable.icon_download_new)
                            .setShowIndicator(true)
                            .setErrorPlaceHolder(R.drawable.load_failed)  //设置缺省图
                            .start();
                }
            });
            rv_image.setAdapter(rvAdapter);
        }
        
    }
    

    /**
     * 收藏--更新收藏信息
     */
    private void collectNewsInfo() {
        // The request carries favoriteType 4 and the question id but no on/off value. The success
        // branch reads the local flag to decide which way the toggle went, so that flag has to
        // match the server state.
        BaseNoMvpActivity activity = (BaseNoMvpActivity)mContext;
        JsonObject input = new JsonObject();
        input.addProperty("favoriteType",4);
        input.addProperty("commonId", questionDetailInfo.getId());
        activity.execute(activity.getApi().updateFavorite(activity.createParams(input)), new Callback<Object>() {
            @Override
            protected void onSuccess(Object data) {
                if (questionDetailInfo.isFavorited()) {
                    activity.show("已取消收藏");
                    iv_collect.setImageResource(R.mipmap.new_love_tabbar);
                    tv_collect.setText("收藏");
                    questionDetailInfo.setFavorited(false);
                } else {
                    activity.show("收藏成功");
                    questionDetailInfo.setFavorited(true);
                    tv_collect.setText("已收藏");
                    iv_collect.setImageResource(R.mipmap.ic_collect_press);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 我的问答--删除问题
     */
    private void delQuestion() {
        BaseNoMvpActivity activity = (BaseNoMvpActivity)mContext;
        // On success the host activity is finished, which closes the detail screen holding this
        // header.
        activity.execute(activity.getApi().DeleteIssue(questionDetailInfo.getId()), new Callback<Object>(activity) {
            @Override
            protected void onSuccess(Object data) {
                ToastUtils.toast("删除成功");
                activity.finish();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void attendOrCancel() {
        JsonObject input = new JsonObject();
        // Only the author id is sent, so one request serves both follow and unfollow. The success
        // branch flips isFollowing and the button's text and colour from their current value.
        input.addProperty("id", questionDetailInfo.getAuthorInfo().getAuthorId());
        BaseNoMvpActivity activity = (BaseNoMvpActivity)mContext;
        activity.execute(activity.getApi().attendOrCancel(activity.createParams(input)), new Callback<Object>(activity) {
            @Override
            protected void onSuccess(Object data) {
                if (questionDetailInfo.getAuthorInfo().isFollowing()) {
                    tv_focus.setText("关注");
                    tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_main));
                    questionDetailInfo.getAuthorInfo().setFollowing(false);
                }else {
                    questionDetailInfo.getAuthorInfo().setFollowing(true);
                    tv_focus.setText("已关注");
                    tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
