/*
 * Binds a user's feed of posts: author badge and avatar, summary text with an optional clickable
 * topic link, like and share controls, cover images, and extra layouts for question and video
 * items. convert first resets views shared by recycled rows, then branches on item type and the
 * public isOwnSelf flag. setText turns span markup into a topic link. likeNewsInfo sends the like
 * through the hosting activity and flips the item's local state when the call succeeds.
 */
package com.dalverio.avicer.ui.mine.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.UserTrendsAsyncBean;
import com.dalverio.avicer.ui.activity.TopicActivity;
import com.dalverio.avicer.ui.air.adapter.BaseImageAdapter;
import com.dalverio.avicer.ui.search.adapter.SearchImageAdapter;
import com.dalverio.avicer.ui.share.ShareNewsUtil;
import com.dalverio.avicer.ui.view.CircleTextImage;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.gson.JsonObject;

import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<UserTrendsAsyncBean.ItemsBean, BaseViewHolder> {

    /**
     * Set by the caller when the list belongs to the viewing user; it shows the review status, the
     * delete button and, for questions, the reply button.
     */
    public boolean isOwnSelf;
    public long userId;

    public DynamicAdapter() {
        super(R.layout.item_dynamic);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserTrendsAsyncBean.ItemsBean item) {
        helper.setText(R.id.tv_nickname, item.getNickName());
        if (item.isTop()) {
            helper.setVisible(R.id.bg_top, true);
        } else {
            helper.setVisible(R.id.bg_top, false);
        }
        // The badge is made visible first so a row hidden by an earlier item shows again.
        // Identities 1 to 8 each pick a drawable, some shared (6 and 7 use v2, 2 and 8 use v3);
        // any other value hides it.
        ImageView v_logo = (ImageView) helper.getView(R.id.iv_v);
        v_logo.setVisibility(View.VISIBLE);
        if (item.getAuthorInfo().getUserIdentity() == 1) {
            v_logo.setBackgroundResource(R.drawable.v1);
        } else if (item.getAuthorInfo().getUserIdentity() == 2) {
            v_logo.setBackgroundResource(R.drawable.v3);
        } else if (item.getAuthorInfo().getUserIdentity() == 3) {
            v_logo.setBackgroundResource(R.drawable.v6);
        } else if (item.getAuthorInfo().getUserIdentity() == 4) {
            v_logo.setBackgroundResource(R.drawable.v4);
        } else if (item.getAuthorInfo().getUserIdentity() == 5) {
            v_logo.setBackgroundResource(R.drawable.v5);
        } else if (item.getAuthorInfo().getUserIdentity() == 6) {
            v_logo.setBackgroundResource(R.drawable.v2);
        } else if (item.getAuthorInfo().getUserIdentity() == 7) {
            v_logo.setBackgroundResource(R.drawable.v2);
        } else if (item.getAuthorInfo().getUserIdentity() == 8) {
            v_logo.setBackgroundResource(R.drawable.v3);
        } else {
            v_logo.setVisibility(View.GONE);
        }
        // Sharing proceeds only when audit status and status are both 1. Audit status 2 shows a
        // rejected-please-edit toast; any other mix, such as audit 1 with status 0, shows the
        // still-under-review toast.
        helper.setOnClickListener(R.id.ll_share, (v) -> {
            if (item.getAuditStatus() == 1 && item.getStatus() == 1) {
                ShareNewsUtil shareNewsUtil = new ShareNewsUtil(mContext,false);
                shareNewsUtil.show(item.getItemType(), item.getItemId(),true);
                shareNewsUtil.setShareSuccess(new ShareNewsUtil.ShareSuccessCall() {
                    @Override
                    public void onCallBack(boolean isSucceed) {

                    }

                    @Override
                    public void onReport() {

                    }
                });
            } else if (item.getAuditStatus() == 2) {
                ToastUtils.toast("审核不通过，请重新编辑");
            } else {
                ToastUtils.toast("该动态正在审核中哦");
            }
        });
        // Without an avatar URL the image avatar and its container are hidden and a lettered
        // circle is shown instead, using the nickname or a fixed one-character fallback when that
        // is empty too.
        if (TextUtils.isEmpty(item.getHeadimgurl())) {
            helper.setGone(R.id.iv_avatar, false);
            helper.setGone(R.id.rl, false);
            helper.setGone(R.id.iv_avatar1, true);
            CircleTextImage avatar1View = helper.getView(R.id.iv_avatar1);
            if (TextUtils.isEmpty(item.getNickName())) {
                avatar1View.setText4CircleImage("农");
            } else {
                avatar1View.setText4CircleImage(item.getNickName());
            }
        } else {
            helper.setGone(R.id.iv_avatar, true);
            helper.setGone(R.id.rl, true);
            helper.setGone(R.id.iv_avatar1, false);
            GlideUtils.loadHead(mContext, item.getHeadimgurl(), (ImageView) helper.getView(R.id.iv_avatar));
        }

        helper.setText(R.id.tv_comment_count, item.getCommentCount() + "");
        helper.setText(R.id.tv_like_count, item.getPraiseCount() + "");
        helper.setText(R.id.tv_time, item.getBeforeTime());

        // Item type 6 shows its content and the other types show their title; the question and
        // short-video branches below overwrite this with content or reply text.
        ExpandableTextView newsSummary = helper.getView(R.id.tv_dynamic_title);
        if (item.getItemType() == 6) {
            setText(item.getContent(), newsSummary);
        } else {
            setText(item.getTitle(), newsSummary);
        }

        // Registers the header icon as a child view whose clicks go to the adapter's item-child
        // click listener, handled by whoever attaches it.
        helper.addOnClickListener(R.id.iv_headicon);

        if (item.isLiked()) {
            helper.setTextColor(R.id.tv_like_count, mContext.getResources().getColor(R.color.color_main));
            helper.setImageResource(R.id.iv_like, R.mipmap.ic_like_small_press);
        } else {
            helper.setTextColor(R.id.tv_like_count, mContext.getResources().getColor(R.color.color_45black));
            helper.setImageResource(R.id.iv_like, R.mipmap.ic_like_small_normal);
        }
        // In this library setGone(id, true) makes a view visible. Both views start shown and are
        // hidden again below when the list is not the user's own.
        helper.setGone(R.id.tv_status, true);
        helper.setGone(R.id.iv_delete, true);
        if (isOwnSelf) {
            helper.setGone(R.id.iv_delete, true);
            helper.setGone(R.id.tv_status, true);
            // Audit 1 with status 1 reads published and audit 0 reads under review. Every other
            // case reads not approved, including audit 1 with a different status.
            if (item.getAuditStatus() == 1 && item.getStatus() == 1) {
                helper.setText(R.id.tv_status, "已发表");
            } else if (item.getAuditStatus() == 0) {
                helper.setText(R.id.tv_status, "审核中");
            } else {
                helper.setText(R.id.tv_status, "审核未通过");
            }
            helper.addOnClickListener(R.id.iv_delete);
        } else {
            helper.setGone(R.id.iv_delete, false);
            helper.setGone(R.id.tv_status, false);
        }
        // All three media containers start hidden so a recycled row never keeps another item's
        // images or video frame.
        helper.setGone(R.id.iv_image, false);
        helper.setGone(R.id.rv_image, false);
        helper.setGone(R.id.ll_video, false);
        helper.setText(R.id.tv_views_replay_count, item.getPageViews() + "阅读");
        // Cover images appear only for types 1, 4 and 6 with a non-empty list. A single image goes
        // to one rounded view, and several go to a grid.
        if (item.getCoverImages() != null && item.getCoverImages().size() > 0 && (item.getItemType() == 1 ||
                item.getItemType() == 4 || item.getItemType() == 6)) {
            if (item.getCoverImages().size() == 1) {
                helper.setGone(R.id.iv_image, true);
                GlideUtils.loadRound2(mContext, item.getCoverImages().get(0),
                        (ImageView) helper.getView(R.id.iv_image));
            } else {
                helper.setGone(R.id.rv_image, true);
                RecyclerView recyclerVie = helper.getView(R.id.rv_image);
                // Type 6 uses two columns for exactly 2 or 4 images and three otherwise, so 4
                // images form a 2 by 2 block while 5 fill a row of three and a row of two; other
                // types always use three columns.
                if (item.getItemType() == 6) {
                    if (item.getCoverImages().size() == 2 || item.getCoverImages().size() == 4) {
                        recyclerVie.setLayoutManager(new GridLayoutManager(mContext, 2));
                    } else {
                        recyclerVie.setLayoutManager(new GridLayoutManager(mContext, 3));

                    }
                    recyclerVie.setAdapter(new SearchImageAdapter(item.getCoverImages(), item.getCoverImages().size()));
                } else {
                    recyclerVie.setLayoutManager(new GridLayoutManager(mContext, 3));
                    recyclerVie.setAdapter(new BaseImageAdapter(item.getCoverImages()));
                }
                // Touches on the nested grid are handed to the row view, so a tap on the images
                // acts like a tap on the row; the row's result is returned.
                recyclerVie.setOnTouchListener((view, motionEvent) -> {
                    return helper.itemView.onTouchEvent(motionEvent);
                });
            }
        }

        helper.setOnClickListener(R.id.ll_like, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getAuditStatus() == 1 && item.getStatus() == 1) {
                    likeNewsInfo(item);
                } else if (item.getAuditStatus() == 2) {
                    ToastUtils.toast("审核不通过，请重新编辑");
                } else {
                    ToastUtils.toast("该动态正在审核中哦");
                }
            }
        });

        helper.setGone(R.id.tv_views_replay_count, true);
        helper.setGone(R.id.ll_comment_like, true);
        helper.setGone(R.id.ll_apply_question, false);
        helper.setGone(R.id.tv_quesTime, false);
        helper.setGone(R.id.btn_reply, false);
        helper.setGone(R.id.ll_question, false);
        // For a question, the view-count line is reused for the expert answer count, so 3 becomes
        // "3个专家回答".
        if (item.getItemType() == 4) {//专家问答
            helper.setGone(R.id.ll_question, true);
            helper.setText(R.id.tv_views_replay_count, item.getExpertReplyCount() + "个专家回答");
            setText(item.getContent(), newsSummary);
            if (item.isQuestioner()) {
                helper.setText(R.id.tv_ques, "提出问题");
                helper.setGone(R.id.tv_quesTime, false);
            } else {
                // When isQuestioner is false the row becomes an answer card. The counts and
                // comment/like row are hidden, the time moves to tv_quesTime, and the reply button
                // appears only on the user's own list.
                helper.setText(R.id.tv_ques, "提出问题");
                helper.setGone(R.id.tv_views_replay_count, false);
                helper.setGone(R.id.ll_comment_like, false);

                if (isOwnSelf) {
                    helper.setGone(R.id.btn_reply, true);
                }
                helper.setGone(R.id.tv_quesTime, true);
                helper.setText(R.id.tv_quesTime, item.getBeforeTime());
                helper.addOnClickListener(R.id.btn_reply);

                // Once reply text exists, the reply button and single image are hidden and the
                // label reads "your answer" on the own list or "his answer" otherwise. The reply
                // becomes the summary, the original question moves to tv_old_content, and its
                // first cover image, if any, shows beside it.
                if (StringUtils.isNotEmpty(item.getReplyContent())) {
                    helper.setGone(R.id.iv_image, false);
                    helper.setGone(R.id.btn_reply, false);
                    if (isOwnSelf) {
                        helper.setText(R.id.tv_ques, "您的回答");
                    } else {
                        helper.setText(R.id.tv_ques, "他的回答");
                    }
                    helper.setGone(R.id.ll_apply_question, true);
                    setText(item.getReplyContent(), newsSummary);

                    helper.setText(R.id.tv_old_content, item.getContent());

                    if (StringUtils.isNotEmpty(item.getCoverImages()) && item.getCoverImages().size() > 0) {
                        helper.setGone(R.id.iv_question, true);
                        GlideUtils.load(mContext, item.getCoverImages().get(0), (ImageView) helper.getView(R.id.iv_question));
                    } else {
                        helper.setGone(R.id.iv_question, false);
                    }
                }
            }
        } else if (item.getItemType() == 2 || item.getItemType() == 8) {
            // Types 2 and 8 show the video block with the first cover image as its frame.
            helper.setGone(R.id.ll_video, true);
            if (StringUtils.isNotEmpty(item.getCoverImages()) && item.getCoverImages().size() > 0) {
                GlideUtils.load(mContext, item.getCoverImages().get(0), (ImageView) helper.getView(R.id.iv_video));
            }
            if (item.getItemType() == 8) {//短视频
                if (StringUtils.isNotEmpty(item.getCoverImages()) && item.getCoverImages().size() > 0) {
                    // Short videos reload the cover with a fixed substring removed from the URL
                    // and use their content as the summary; type 2 keeps the URL as given.
                    GlideUtils.load(mContext, item.getCoverImages().get(0).replace(",w_750,h_420,m_fast", ""), (ImageView) helper.getView(R.id.iv_video));
                }
                setText(item.getContent(), newsSummary);
            } else {
                if (StringUtils.isNotEmpty(item.getCoverImages()) && item.getCoverImages().size() > 0) {
                    GlideUtils.load(mContext, item.getCoverImages().get(0), (ImageView) helper.getView(R.id.iv_video));
                }
            }
        }

    }

    private void setText(String title, ExpandableTextView tv_newsSummary) {
        // Text containing span markup is rewritten into the widget's link syntax. Hex colors in
        // style attributes lose their # first, so only the topic's #name# is matched.
        if (title.contains("span")) {
            List<String> topicNames = StringUtils.getSubUtil(title.replaceAll("color:#","color:"), "#(.*?)#");
            List<String> topicIds = StringUtils.getSubUtil(title, "data=(.*?)style");
            String topicId = topicIds.isEmpty() ? "" : topicIds.get(0).replaceAll("'", "");
            // For "<span data='12' style='color:#333'>#Rice#</span>hello" the topic name is Rice
            // and the text becomes "[#Rice#](topic)hello", with the first span cut out whole. Only
            // the first name and first data value are used.
            title = (topicNames.isEmpty() ? "" : "[" + "#" + topicNames.get(0) + "#" + "]" + "(topic)") + title.replace("<span" + StringUtils.getSubUtil(title, "<span(.*?)</span>").get(0) + "</span>", "");
            tv_newsSummary.setContent(title);
            // Any link click opens the topic screen with the captured id, quotes stripped; when no
            // data value was found the id is an empty string.
            tv_newsSummary.setLinkClickListener((type, content, selfContent) -> {
                Intent intent = new Intent(mContext, TopicActivity.class);
                intent.putExtra("topicId", topicId);
                mContext.startActivity(intent);

            });
        } else {
            // Clearing the listener matters because views are recycled: a row reused from a topic
            // item would otherwise still open that old topic.
            tv_newsSummary.setLinkClickListener(null);
            tv_newsSummary.setContent(title);
        }

    }


    /**
     * 对资讯点赞
     */
    private void likeNewsInfo(UserTrendsAsyncBean.ItemsBean item) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("likeType", item.getItemType());
        jsonObject.addProperty("commonId", item.getItemId());
        // mContext must be a BaseNoMvpActivity, because the request is built and run through that
        // activity's api, params and execute helpers.
        BaseNoMvpActivity activity = (BaseNoMvpActivity) mContext;
        activity.execute(activity.getApi().commentLike(activity.createParams(jsonObject)), new Callback<Object>(activity) {
            @Override
            protected void onSuccess(Object body) {
                // A successful call is treated as a toggle: the local flag flips and the count
                // moves by one, so an unliked item with 5 becomes liked with 6. Every row is then
                // redrawn.
                if (item.isLiked()) {
                    item.setLiked(false);
                    item.setPraiseCount(item.getPraiseCount() - 1);
                } else {
                    item.setLiked(true);
                    item.setPraiseCount(item.getPraiseCount() + 1);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
