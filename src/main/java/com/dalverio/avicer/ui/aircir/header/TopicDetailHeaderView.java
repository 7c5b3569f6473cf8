/*
 * Fills a header view with one post's details from an AirCirDynAllInfo.ListBean and wires its tap
 * actions. The constructors inflate the layout and bind the child views; the host then calls
 * setDetail, which stores the bean in a field and sets the author, circle, counts, follow state,
 * rich-text content and image grid. The follow button runs attendOrCancel, which sends the creator
 * id to the server and, on success, flips the stored follow flag and the button label together.
 * Both methods cast the context to BaseNoMvpActivity, so the view must be created inside such an
 * activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.lookimage.ImagePreview;
import com.dalverio.avicer.ui.air.adapter.BaseImage1Adapter;
import com.dalverio.avicer.ui.aircir.activity.AirCirCirListActivity;
import com.dalverio.avicer.ui.aircir.activity.AirCirTopicListActivity;
import com.dalverio.avicer.ui.aircir.bean.AirCirDynAllInfo;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailHeaderView extends FrameLayout {

    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_look)
    TextView mTvLook;
    @BindView(R.id.tv_cir_dis_num)
    TextView tv_cir_dis_num;
    @BindView(R.id.tv_IdentityName)
    TextView tv_IdentityName;
    @BindView(R.id.tv_cir_name)
    TextView tv_cir_name;
    @BindView(R.id.tv_amount)
    public
    TextView tv_amount;
    @BindView(R.id.tv_focus)
    TextView tv_focus;
    @BindView(R.id.ll_cir_cir)
    LinearLayout ll_cir_cir;
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    @BindView(R.id.tv_content)
    ExpandableTextView tv_dynamic_title;
    private Context mContext;
    /**
     * Set by setDetail and read later by the click handlers and attendOrCancel; if attendOrCancel
     * ran before setDetail, this would still be null.
     */
    private AirCirDynAllInfo.ListBean airCirTopicListInfo;

    /**
     * The one- and two-argument constructors both fall through to the three-argument one, so each
     * path stores the context, inflates and binds.
     */
    public TopicDetailHeaderView(Context context) {
        this(context, null);
    }

    public TopicDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * The layout is inflated as children of this FrameLayout before binding, because ButterKnife
     * searches those children for each required id and fails if they are not there yet.
     */
    private void initView() {
        inflate(getContext(), R.layout.header_topic_detail, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Each call rewrites the header from the given bean. The circle row, identity name, content
     * and image grid are each set to GONE in one branch and VISIBLE in the other, so the same view
     * can show another post.
     */
    public void setDetail(final AirCirDynAllInfo.ListBean airCirTopicListInfo) {
        this.airCirTopicListInfo = airCirTopicListInfo;
        tv_amount.setText(this.airCirTopicListInfo.getCommentCount() + "");
        if(TextUtils.isEmpty(this.airCirTopicListInfo.getCircleName())){
            ll_cir_cir.setVisibility(View.GONE);
        }else {
            ll_cir_cir.setVisibility(View.VISIBLE);
            tv_cir_name.setText(this.airCirTopicListInfo.getCircleName());
            tv_cir_dis_num.setText(this.airCirTopicListInfo.getCircleDiscussNumber() + "人正在讨论圈子");
            ll_cir_cir.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                            Intent intent = new Intent(mContext, AirCirCirListActivity.class);
                            // The circle id is read from the field at tap time, so a later
                            // setDetail call changes where the tap leads.
                            intent.putExtra("Id", TopicDetailHeaderView.this.airCirTopicListInfo.getCircleId());
                            mContext.startActivity(intent);
                }
            });
        }
        if(TextUtils.isEmpty(this.airCirTopicListInfo.getCreatorIdentityName())){
            tv_IdentityName.setVisibility(View.GONE);
        }else {
            tv_IdentityName.setVisibility(View.VISIBLE);
            tv_IdentityName.setText(this.airCirTopicListInfo.getCreatorIdentityName());
        }

        if (((BaseNoMvpActivity)mContext).userId==this.airCirTopicListInfo.getCreatedBy()){
            tv_focus.setVisibility(GONE);
        }
        tv_focus.setOnClickListener(v -> attendOrCancel());
        civ_head.setOnClickListener(v -> {
            // Only a positive creator id opens the author's page; for zero or a negative id the
            // tap does nothing.
            if (this.airCirTopicListInfo.getCreatedBy() > 0) {
                Intent intent = new Intent(mContext, DynamicActivity.class);
                intent.putExtra("otherUserId", this.airCirTopicListInfo.getCreatedBy());
                mContext.startActivity(intent);
            }
        });
        if (this.airCirTopicListInfo.isAlreadyFollowAuthor()) {
            tv_focus.setText("已关注");
            tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_45black));
        } else {
            tv_focus.setText("关注");
            tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_main));
        }
        GlideUtils.load(mContext, this.airCirTopicListInfo.getHeadPicture(), civ_head);
        mTvAuthor.setText(this.airCirTopicListInfo.getCreator());
        mTvLook.setText(this.airCirTopicListInfo.getViews() + "次浏览" + "   " + TimeUtils.getShortTime(Long.valueOf(this.airCirTopicListInfo.getCreateTime())));
        //还原 HTML 转义字符
        String replaceHtml = this.airCirTopicListInfo.getContent();
        // Entities are decoded in this order, with &amp; last, so "&amp;gt;" becomes "&gt;" and
        // not ">".
        replaceHtml = replaceHtml.replaceAll("&gt;", ">").replaceAll("&lt;", "<").replaceAll("&quot;", "\\\"").replaceAll("&amp;", "&");

        if (TextUtils.isEmpty(replaceHtml)) {
            tv_dynamic_title.setVisibility(View.GONE);
        } else {
            tv_dynamic_title.setVisibility(View.VISIBLE);
            if (replaceHtml.contains("span")) {
                // Titles are the text between # marks. "color:#" is first turned into "color:" so
                // a hex colour in the span style cannot pair with a title's opening #. For
                // example, in color:#3f8'>#Travel# the unaltered text would match #3f8'>#, but
                // after the replace the match is #Travel#.
                final List<String> titles = StringUtils.getSubUtil(replaceHtml.replaceAll("color:#", "color:"), "#(.*?)#");
                // Each id is whatever lies between data= and style, quotes and spaces included.
                // For example, data='12' style yields '12' with a trailing space, which the click
                // handler strips and trims to 12.
                final List<String> ids = StringUtils.getSubUtil(replaceHtml, "data=(.*?)style");
                List<String> cutUrls = StringUtils.getSubUtil(replaceHtml, "<span(.*?)</span>");
                String topicTitle = "";
                // The loop stops at the shorter list, so a title without a matching span, or a
                // span without a title, cannot index past the end. Each title becomes a
                // [#title#](topic) link, and all the links are placed before the remaining text.
                for (int i = 0; i < Math.min(titles.size(), cutUrls.size()); i++) {
                    topicTitle += "[#" + titles.get(i) + "#](topic)";
                    replaceHtml = replaceHtml.replace(cutUrls.get(i), "");
                }
                // Clears the empty span shells left behind once the span bodies have been cut out.
                replaceHtml = replaceHtml.replaceAll("<span</span>", "");
                replaceHtml = topicTitle + replaceHtml;
                tv_dynamic_title.setContent(replaceHtml);
                final List<String> finalIds = ids;
                // The link text arrives as #title#, and dropping its first and last characters
                // gives the bare title. The first equal entry in titles picks the id at the same
                // index in finalIds, so the two lists are read as aligned by position.
                tv_dynamic_title.setLinkClickListener((type, content, selfContent) -> {
                    for (int i = 0; i < titles.size(); i++) {
                        if (titles.get(i).equals(content.substring(1, content.length() - 1))) {
                            Intent intent = new Intent(mContext, AirCirTopicListActivity.class);
                            intent.putExtra("topicId", finalIds.get(i).replaceAll("'", "").trim());
                            mContext.startActivity(intent);
                            break;
                        }
                    }
                });
            } else {
                // Content without span markup is shown as it is, with no topic links added.
                tv_dynamic_title.setContent(replaceHtml);
            }
        }
        // An empty list hides the grid; calling size() here needs getPhotoVideos to return a list.
        int imgCount = this.airCirTopicListInfo.getPhotoVideos().size();
        if (imgCount == 0) {
            rv_image.setVisibility(View.GONE);
        } else {
            rv_image.setVisibility(View.VISIBLE);
            // A single image gets one full-width column; two or more images are laid out three per
            // row.
            if (imgCount == 1) {
                rv_image.setLayoutManager(new GridLayoutManager(mContext, 1));
            } else {
                rv_image.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            // The URLs are collected in the same order as the adapter's items, so the tapped
            // position picks the matching image in the preview.
            final List<String> strings = new ArrayList<>();
            for (int i = 0; i < imgCount; i++) {
                strings.add(this.airCirTopicListInfo.getPhotoVideos().get(i).getUrl());
            }
            BaseImage1Adapter imageAdapter = new BaseImage1Adapter(this.airCirTopicListInfo.getPhotoVideos());

            imageAdapter.setOnItemClickListener((adapter, view, position) ->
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
                            .setErrorPlaceHolder(R.drawable.load_failed).start());

            rv_image.setAdapter(imageAdapter);
        }
    }
    /**
     * The payload carries only the creator id, the same whether following or unfollowing, and the
     * response data is ignored. The button changes only after success, by inverting the stored
     * flag, so a failed call leaves both label and flag as they were.
     */
    private void attendOrCancel() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", airCirTopicListInfo.getCreatedBy());
        BaseNoMvpActivity activity = (BaseNoMvpActivity) mContext;
        activity.execute(activity.getApi().attendOrCancel(activity.createParams(jsonObject)),
                new Callback<Object>(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        if (airCirTopicListInfo.isAlreadyFollowAuthor()) {
                            tv_focus.setText("关注");
                            tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_main));
                            airCirTopicListInfo.setAlreadyFollowAuthor(false);
                        } else {
                            airCirTopicListInfo.setAlreadyFollowAuthor(true);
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
