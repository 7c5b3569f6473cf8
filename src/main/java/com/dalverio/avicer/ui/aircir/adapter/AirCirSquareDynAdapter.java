/*
 * Binds each feed entry into a list row, as either a question (type 4) or a post (any other type):
 * it shows or hides widgets, fills in author, circle, counts and decoded text with clickable topic
 * links, and adds up to three media thumbnails. Taps open other screens. Like, follow and delete
 * send network requests, and on success they change the adapter's own entries in place and redraw
 * the whole list. Delete of a question and follow cast mContext to BaseNoMvpActivity, so those
 * taps need the adapter to live in such an activity.
 */
package com.dalverio.avicer.ui.aircir.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.air.adapter.BaseImage1Adapter;
import com.dalverio.avicer.ui.aircir.activity.AirCirCirListActivity;
import com.dalverio.avicer.ui.aircir.activity.AirCirTopicListActivity;
import com.dalverio.avicer.ui.aircir.activity.AirDynDetailActivity;
import com.dalverio.avicer.ui.aircir.activity.AirQuestionDetailActivity;
import com.dalverio.avicer.ui.aircir.bean.AirCirDynAllInfo;
import com.dalverio.avicer.ui.aircir.bean.PhotoVideosBean;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.share.ShareNewsUtil;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.dalverio.avicer.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AirCirSquareDynAdapter extends BaseQuickAdapter<AirCirDynAllInfo.ListBean, BaseViewHolder> {

    public AirCirSquareDynAdapter() {
        super(R.layout.item_air_square_dyn);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirCirDynAllInfo.ListBean item) {
        // Type 4 is a question row: question icon on, ll_other and the view count off. With
        // answers it shows the count as text, e.g. commentCount 3 gives "3条回答"; with none it shows
        // ll_question_amount0 instead.
        if (item.getImageTxtType() == 4) {
            helper.setGone(R.id.iv_question, true);
            helper.setGone(R.id.ll_other, false);
            helper.setGone(R.id.tv_look, false);
            if (item.getCommentCount() > 0) {
                helper.setGone(R.id.ll_question_amount0, false);
                helper.setGone(R.id.tv_question_amount1, true);
                helper.setText(R.id.tv_question_amount1, item.getCommentCount() + "条回答");
            } else {
                helper.setGone(R.id.ll_question_amount0, true);
                helper.setGone(R.id.tv_question_amount1, false);
            }
        } else {
            // Both branches set every one of these views, because row views are reused and would
            // otherwise keep the visibility of the previous entry bound to them.
            helper.setGone(R.id.ll_question_amount0, false);
            helper.setGone(R.id.tv_question_amount1, false);
            helper.setGone(R.id.iv_question, false);
            helper.setGone(R.id.ll_other, true);
            helper.setGone(R.id.tv_look, true);
        }

        // TextUtils.isEmpty is true for null as well as "", so a missing circle name hides the
        // whole circle row. The click handler is only attached when there is a name to open.
        if (TextUtils.isEmpty(item.getCircleName())) {
            helper.setGone(R.id.ll_cir_cir, false);
        } else {
            helper.setGone(R.id.ll_cir_cir, true);
            helper.setText(R.id.tv_cir_name, item.getCircleName());
            helper.setOnClickListener(R.id.ll_cir_cir, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AirCirCirListActivity.class);
                    intent.putExtra("Id", item.getCircleId());
                    mContext.startActivity(intent);
                }
            });
        }

        if (TextUtils.isEmpty(item.getCreatorIdentityName())) {
            helper.setGone(R.id.tv_IdentityName, false);
        } else {
            helper.setGone(R.id.tv_IdentityName, true);
            helper.setText(R.id.tv_IdentityName, item.getCreatorIdentityName());
        }

        GlideUtils.load(mContext, item.getHeadPicture(), (ImageView) helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_author, item.getCreator());
        helper.setText(R.id.tv_look, item.getViews() + "浏览");
        helper.setText(R.id.tv_time, TimeUtils.getShortTime(Long.valueOf(item.getCreateTime())));
        // The author sees a delete button in place of the follow button on their own entries.
        if (item.getCreatedBy() == AppConfig.userId) {
            helper.setGone(R.id.tv_focus, false);
            helper.setGone(R.id.tv_del, true);
        } else {
            helper.setGone(R.id.tv_focus, true);
            helper.setGone(R.id.tv_del, false);
        }
        // The follow label and colour reflect the cached flag. attendOrCancel updates that flag
        // for every row by the same author.
        if (item.isAlreadyFollowAuthor()) {
            helper.setText(R.id.tv_focus, "已关注");
            helper.setTextColor(R.id.tv_focus, mContext.getResources().getColor(R.color.color_45black));
        } else {
            helper.setText(R.id.tv_focus, "关注");
            helper.setTextColor(R.id.tv_focus, mContext.getResources().getColor(R.color.color_main));
        }
        helper.setOnClickListener(R.id.civ_head, v -> {
            Intent intent = new Intent(mContext, DynamicActivity.class);
            intent.putExtra("otherUserId", item.getCreatedBy());
            mContext.startActivity(intent);
        });

        // 点赞
        if (item.isAlreadyLike()) {
            helper.setImageResource(R.id.iv_like, R.mipmap.ic_base_like1);
        } else {
            helper.setImageResource(R.id.iv_like, R.mipmap.ic_base_like);
        }
        // Prefixing "" turns the numbers into strings, so setText gets text and not the int
        // overload that reads a string resource id.
        helper.setText(R.id.tv_like_count, "" + item.getStars());
        helper.setText(R.id.tv_comment_count, "" + item.getCommentCount());

        helper.setOnClickListener(R.id.ll_like, v -> likeTopic(item));

        helper.setOnClickListener(R.id.tv_focus, v -> attendOrCancel(item));

        // Deletion runs only after the user confirms in the dialog. Both buttons close the dialog.
        helper.setOnClickListener(R.id.tv_del, v -> new BaseDialog.Builder(mContext)
                .setMessage("是否删除该条信息")
                .setPositiveButton("确认", (dialog, which) -> {
                    delQuestion(item);
                    dialog.dismiss();
                }).setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                }).create().show());

        helper.setOnClickListener(R.id.ll_share, v -> new ShareNewsUtil(mContext, false).show(item.getImageTxtType(), item.getId(), true));

        ExpandableTextView expandTextView = (ExpandableTextView) helper.getView(R.id.tv_content);
        // &amp; is decoded last so each entity is decoded only once: "&amp;lt;" becomes "&lt;",
        // not "<".
        String replaceStr = item.getContent().replaceAll("&gt;", ">").replaceAll("&lt;", "<").replaceAll("&quot;", "\"").replaceAll("&amp;", "&");
        // Hidden when nothing is left after decoding.
        if (TextUtils.isEmpty(replaceStr)) {
            expandTextView.setVisibility(View.GONE);
        } else {
            expandTextView.setVisibility(View.VISIBLE);
            // Content marked up with span elements carries topics; anything else is shown as plain
            // decoded text.
            if (item.getContent().contains("span")) {
                // 拿出所有话题
                List topicNameList = StringUtils.getSubUtil(replaceStr.replaceAll("color:#", "color:"), "#(.*?)#");
                // 拿出所有话题id
                List topicIdList = StringUtils.getSubUtil(replaceStr, "data=(.*?)style");
                List tempList = StringUtils.getSubUtil(replaceStr, "<span(.*?)</span>");
                // Removing only the tag openers and "</span>" leaves each span's attributes and
                // inner text inline, in the same characters the span pieces matched.
                String str = replaceStr.replaceAll("<span", "");
                str = str.replaceAll("</span>", "");
                String temp = "";
                // Topics are rebuilt only when there is at least one and the name and span counts
                // agree. Otherwise temp stays empty and str is shown with the span leftovers still
                // in it.
                if (topicNameList.size() > 0 && tempList.size() > 0 && topicNameList.size() == tempList.size()) {
                    for (int i = 0; i < topicNameList.size(); i++) {
                        //设置话题内容
                        String topic = "[#" + topicNameList.get(i) + "#](topic)";
                        temp = temp + topic;
                        //设置处理span标签后的内容
                        String s = tempList.get(i).toString();
                        // Each pass cuts from the front as many characters as the matched span
                        // piece, so this relies on the spans sitting at the start of the content.
                        // If a piece is " a>#x#", then " a>#x#rest" becomes "rest".
                        str = str.substring(s.length());
                    }
                }
                expandTextView.setContent(temp + str);
                // The clicked link text still has its '#' marks: "#x#" is cut to "x", matched
                // against the names, and the id at the same index opens that topic's list.
                expandTextView.setLinkClickListener((type, content, selfContent) -> {
                    for (int i = 0; i < topicNameList.size(); i++) {
                        if (topicNameList.get(i).equals(content.substring(1, content.length() - 1))) {
                            Intent intent = new Intent(mContext, AirCirTopicListActivity.class);
                            intent.putExtra("topicId", topicIdList.get(i).toString().replaceAll("'", "").trim());
                            mContext.startActivity(intent);
                            break;
                        }
                    }
                });
            } else {
                expandTextView.setContent(replaceStr);
            }
        }


        // 图片
        List<PhotoVideosBean> images1 = new ArrayList<>();
        // A null or empty media list hides the grid entirely.
        if (item.getPhotoVideos() == null) {
            helper.setGone(R.id.rv_image, false);

        } else {
            int size = item.getPhotoVideos().size();
            if (size == 0) {
                helper.setGone(R.id.rv_image, false);
            } else {
                helper.setGone(R.id.rv_image, true);
                RecyclerView rvImage = helper.getView(R.id.rv_image);
                images1 = item.getPhotoVideos();
                BaseImage1Adapter adapter;
                // A single item gets a one-column grid. Several items get three columns, and only
                // the first three are passed on: subList(0, 3) is a view of the entry's own list.
                if (size == 1) {
                    GridLayoutManager manager = new GridLayoutManager(mContext, 1);
                    rvImage.setLayoutManager(manager);
                } else {
                    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                    rvImage.setLayoutManager(manager);
                    if (size > 3) {
                        images1 = item.getPhotoVideos().subList(0, 3);
                    }
                }
                adapter = new BaseImage1Adapter(images1);
                // amout gets the number of items not shown, e.g. 5 items gives 3 shown and amout
                // 2.
                adapter.amout = item.getPhotoVideos().size() - images1.size();
                rvImage.setAdapter(adapter);
                // Touches on the thumbnail grid are handed to the row view, so a tap on the images
                // still reaches the row's click handler below.
                rvImage.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
            }
        }

        // The row opens question details for type 4 and post details for any other type, passing
        // the entry id as "Id".
        helper.itemView.setOnClickListener(v -> {
            if (item.getImageTxtType() == 4) {
                Intent intent = new Intent(mContext, AirQuestionDetailActivity.class);
                intent.putExtra("Id", item.getId());
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, AirDynDetailActivity.class);
                intent.putExtra("Id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }

    // 删除问答或动态
    private void delQuestion(AirCirDynAllInfo.ListBean item) {
        // Questions are deleted through the activity's API with an int id. Posts are deleted by a
        // JSON POST of {"ids":[id],"userId":...}. Either way the row leaves mData only after the
        // server confirms.
        if (item.getImageTxtType() == 4) {
            BaseNoMvpActivity activity = (BaseNoMvpActivity) mContext;
            activity.execute(activity.getApi().DeleteIssue(Integer.valueOf(item.getId())), new Callback<Object>(activity) {
                @Override
                protected void onSuccess(Object answerDlListData) {
                    mData.remove(item);
                    notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }
            });
        } else {
            JsonArray arr = new JsonArray();
            JsonObject object = new JsonObject();
            arr.add(item.getId());
            object.add("ids", arr);
            object.addProperty("userId", Long.valueOf(AppConfig.userId));

            OkUtil.postJson(AppConfig.URL_BBS_ARTICLE_DELETE, object, new OkUtil.OnDataListener() {
                @Override
                public void onSuccess(BaseInfo info) {
                    // Code 0 means success; any other code shows the server message as a toast.
                    if (info.code == 0) {
                        mData.remove(item);
                        notifyDataSetChanged();
                    } else {
                        ToastUtils.toast(info.msg.toString());
                    }
                }

                @Override
                public void onFail(String error) {
                    ToastUtils.toast(error);
                }
            });
        }
    }


    // 点赞、取消点赞
    private void likeTopic(AirCirDynAllInfo.ListBean item) {
        // A stored user id of 0 is treated as signed out, so the login screen opens and no request
        // is sent.
        if (SPUtil.getUserId(mContext) == 0L) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("id", "" + item.getId());
        // The endpoint is picked from the current state: a liked entry gets the unlike call,
        // otherwise the like call.
        OkUtil.postJson(item.isAlreadyLike() ? AppConfig.URL_BBS_IMAGETXT_UNLIKE : AppConfig.URL_BBS_IMAGETXT_LIKE, obj, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    // Only after success is the local state flipped and the count moved by one,
                    // e.g. liked with 7 stars becomes not liked with 6.
                    if (item.isAlreadyLike()) {
                        item.setAlreadyLike(false);
                        item.setStars(item.getStars() - 1);
                    } else {
                        item.setAlreadyLike(true);
                        item.setStars(item.getStars() + 1);
                    }
                    notifyDataSetChanged();
                } else {
                    ToastUtils.toast(info.msg.toString());
                }
            }

            // On failure nothing changes and no message is shown.
            @Override
            public void onFail(String error) {
            }
        });
    }


    // 关注、取关
    private void attendOrCancel(AirCirDynAllInfo.ListBean item) {
        // The same request carries the author's id whether the user is following or unfollowing.
        JsonObject object = new JsonObject();
        object.addProperty("id", Integer.valueOf(item.getCreatedBy()));
        BaseNoMvpActivity activity = (BaseNoMvpActivity) mContext;
        activity.execute(activity.getApi().attendOrCancel(activity.createParams(object)), new Callback<Object>(activity) {
            @Override
            protected void onSuccess(Object answerDlListData) {
                // 先记下原状态，循环中 item 自身也会被改写
                boolean followed = item.isAlreadyFollowAuthor();
                // Every row by the same author gets the flipped flag, so all of their posts in the
                // list show the same follow label.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getCreatedBy() == item.getCreatedBy()) {
                        if (followed) {
                            mData.get(i).setAlreadyFollowAuthor(false);
                        } else {
                            mData.get(i).setAlreadyFollowAuthor(true);
                        }
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }
}
