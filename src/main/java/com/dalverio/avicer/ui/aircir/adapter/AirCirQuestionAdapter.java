/*
 * Binds AirQuestionInfo items into item_air_question rows: answer count, circle name, author
 * avatar, name, identity tag and follow button, a preview of the first answer with up to three
 * images, the question text with topic links, and a grid of up to three photos or videos. A tap on
 * the avatar opens the author's profile, a tap on the row opens the question detail, and the
 * nested image grids pass their touches to the row. The follow button calls attendOrCancel, which
 * sends the request through the hosting activity. On success it flips the follow flag on every
 * loaded row by the same creator and redraws the list.
 */
package com.dalverio.avicer.ui.aircir.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.air.adapter.BaseImage1Adapter;
import com.dalverio.avicer.ui.aircir.activity.AirCirTopicListActivity;
import com.dalverio.avicer.ui.aircir.activity.AirQuestionDetailActivity;
import com.dalverio.avicer.ui.aircir.bean.AirQuestionInfo;
import com.dalverio.avicer.ui.aircir.bean.PhotoVideosBean;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AirCirQuestionAdapter extends BaseQuickAdapter<AirQuestionInfo, BaseViewHolder> {

    public AirCirQuestionAdapter() {
        super(R.layout.item_air_question);
    }

    @Override
    protected void convert(BaseViewHolder holder, AirQuestionInfo item) {
        holder.setGone(R.id.tv_look, false);

        // A positive count shows "N条回答", for example "4条回答", and hides the empty-answer block;
        // zero or less shows that block instead.
        if (item.getCommentCount() > 0) {
            holder.setGone(R.id.ll_question_amount0, false);
            holder.setGone(R.id.tv_question_amount1, true);
            holder.setText(R.id.tv_question_amount1, item.getCommentCount() + "条回答");
        } else {
            holder.setGone(R.id.ll_question_amount0, true);
            holder.setGone(R.id.tv_question_amount1, false);
        }

        if (TextUtils.isEmpty(item.getCircleName())) {
            holder.setGone(R.id.ll_cir_cir, false);
        } else {
            holder.setGone(R.id.ll_cir_cir, true);
            holder.setText(R.id.tv_cir_name, item.getCircleName());
        }

        // getAuthorInfo() is dereferenced throughout binding and in attendOrCancel, so each item
        // needs a non-null author.
        if (TextUtils.isEmpty(item.getAuthorInfo().getUserIdentityName())) {
            holder.setGone(R.id.tv_IdentityName, false);
        } else {
            holder.setGone(R.id.tv_IdentityName, true);
            holder.setText(R.id.tv_IdentityName, item.getAuthorInfo().getUserIdentityName());
        }

        GlideUtils.load(mContext, item.getAuthorInfo().getHeadimgurl(), (ImageView) holder.getView(R.id.civ_head));

        holder.setText(R.id.tv_author, item.getAuthorInfo().getName());
        holder.setText(R.id.tv_look, item.getPageViews() + "浏览");
        holder.setText(R.id.tv_time, item.getBeforeTime());

        holder.setOnClickListener(R.id.civ_head, v -> {
            Intent intent = new Intent(mContext, DynamicActivity.class);
            intent.putExtra("otherUserId", item.getAuthorInfo().getAuthorId());
            mContext.startActivity(intent);
        });

        // The follow button is hidden when the author id equals AppConfig.userId; its label and
        // color are still set below from isFollowing.
        if (item.getAuthorInfo().getAuthorId() == (AppConfig.userId)) {
            holder.setGone(R.id.tv_focus, false);
        } else {
            holder.setGone(R.id.tv_focus, true);
        }
        if (item.getAuthorInfo().isFollowing()) {
            holder.setText(R.id.tv_focus, "已关注");
            holder.setTextColor(R.id.tv_focus, mContext.getResources().getColor(R.color.color_45black));
        } else {
            holder.setText(R.id.tv_focus, "关注");
            holder.setTextColor(R.id.tv_focus, mContext.getResources().getColor(R.color.color_main));
        }

        holder.setOnClickListener(R.id.tv_focus, v -> {
            attendOrCancel(item);
        });

        // The answer preview needs both a positive count and a first comment with a non-empty
        // commonId; otherwise the whole reply block is hidden.
        if (item.getCommentCount() > 0 && !TextUtils.isEmpty(item.getCommentFirst().getCommonId())) {
            holder.setGone(R.id.ll_reply, true);
            ExpandableTextView tv_answer_content = holder.getView(R.id.tv_answer_content);
            tv_answer_content.setContent(item.getCommentFirst().getContent());
            holder.setText(R.id.tv_relay_name, item.getCommentFirst().getAuthorInfo().getName());
            if (item.getCommentFirst().getCommentImages() == null || item.getCommentFirst().getCommentImages().size() == 0) {
                holder.setGone(R.id.rv_answer_image, false);
            } else {
                holder.setGone(R.id.rv_answer_image, true);
                RecyclerView rv_image = holder.getView(R.id.rv_answer_image);
                List<PhotoVideosBean> datas2 = new ArrayList<>();
                // One image goes into a two-column grid, so it takes one of two columns. More
                // images use three columns, and only the first three are added. amout receives the
                // count left out: 5 images show 3, with amout 2.
                if (item.getCommentFirst().getCommentImages().size() == 1) {
                    rv_image.setLayoutManager(new GridLayoutManager(mContext, 2));
                    datas2.add(new PhotoVideosBean(1, item.getCommentFirst().getCommentImages().get(0)));
                } else {
                    rv_image.setLayoutManager(new GridLayoutManager(mContext, 3));
                    int num = item.getCommentFirst().getCommentImages().size();
                    if (num > 3) {
                        num = 3;
                    }
                    for (int i = 0; i < num; i++) {
                        datas2.add(new PhotoVideosBean(1, item.getCommentFirst().getCommentImages().get(i)));
                    }
                }
                BaseImage1Adapter baseImageAdapter2 = new BaseImage1Adapter(datas2);
                baseImageAdapter2.amout = item.getCommentFirst().getCommentImages().size() - datas2.size();
                rv_image.setAdapter(baseImageAdapter2);
                // Touches on the nested grid are handed to the row view, so taps on the images go
                // through the row's own touch handling, which carries the click listener set at
                // the end of convert.
                rv_image.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return holder.itemView.onTouchEvent(event);
                    }
                });
            }

        } else {
            holder.setGone(R.id.ll_reply, false);
        }

        ExpandableTextView tv_content = holder.getView(R.id.tv_content);
        if (TextUtils.isEmpty(item.getContent())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            // Same topic-link parsing as the post adapter, but on the raw content with no entity
            // decoding. The lists only need equal sizes, which two empty lists also satisfy,
            // leaving re empty. The text is cut from the front by each span match's length, so
            // topic spans are expected at the start.
            if (item.getContent().contains("span")) {
                List<String> datas = StringUtils.getSubUtil(item.getContent().replaceAll("color:#", "color:"), "#(.*?)#");
                List<String> datas2 = StringUtils.getSubUtil(item.getContent(), "data=(.*?)style");
                List<String> spans = StringUtils.getSubUtil(item.getContent(), "<span(.*?)</span>");
                String content = item.getContent().replaceAll("<span", "").replaceAll("</span>", "");
                String re = "";
                if (datas.size() == spans.size()) {
                    for (int i = 0; i < datas.size(); i++) {
                        re += "[#" + datas.get(i) + "#](topic)";
                        content = content.substring(spans.get(i).length());
                    }
                }
                tv_content.setContent(re + content);
                // The link text minus its enclosing # is matched against the names. The data=
                // entry at the same index, stripped of single quotes and trimmed, is sent as
                // topicId.
                tv_content.setLinkClickListener((type, content1, selfContent) -> {
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).equals(content1.substring(1, content1.length() - 1))) {
                            Intent intent = new Intent(mContext, AirCirTopicListActivity.class);
                            intent.putExtra("topicId", datas2.get(i).replaceAll("'", "").trim());
                            mContext.startActivity(intent);
                            break;
                        }
                    }
                });
            } else {
                tv_content.setContent(item.getContent());
            }
        }

        // A single item fills a one-column grid, and two or three use three columns. More than
        // three show only the first three through subList, a view backed by the item's list. For 7
        // items, 3 are shown and amout is 4.
        int num = item.getPhotoVideos().size();
        if (num == 0) {
            holder.setGone(R.id.rv_image, false);
        } else {
            holder.setGone(R.id.rv_image, true);
            RecyclerView rv_image = holder.getView(R.id.rv_image);
            List<PhotoVideosBean> datas2 = new ArrayList<>();
            if (item.getPhotoVideos().size() == 1) {
                rv_image.setLayoutManager(new GridLayoutManager(mContext, 1));
                datas2 = item.getPhotoVideos();
            } else {
                rv_image.setLayoutManager(new GridLayoutManager(mContext, 3));
                if (num > 3) {
                    datas2 = item.getPhotoVideos().subList(0, 3);
                } else {
                    datas2 = item.getPhotoVideos();
                }
            }
            BaseImage1Adapter baseImageAdapter2 = new BaseImage1Adapter(datas2);
            baseImageAdapter2.amout = item.getPhotoVideos().size() - datas2.size();
            rv_image.setAdapter(baseImageAdapter2);
            rv_image.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return holder.itemView.onTouchEvent(event);
                }
            });
        }

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AirQuestionDetailActivity.class);
            intent.putExtra("Id", item.getId());
            mContext.startActivity(intent);
        });
    }

    /**
     * Sends the author id as "id" to the attendOrCancel API. mContext is cast to
     * BaseNoMvpActivity, so the adapter must be created in such an activity. The request goes
     * through that activity's execute with a Callback bound to it.
     */
    private void attendOrCancel(AirQuestionInfo item) {
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("id", item.getAuthorInfo().getAuthorId());
        BaseNoMvpActivity activity = ((BaseNoMvpActivity) mContext);

        activity.execute(activity.getApi().attendOrCancel(activity.createParams(jsonBody)),
                new Callback<Object>(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        //更新整个item
                        boolean following = item.getAuthorInfo().isFollowing();
                        for (int i = 0; i < mData.size(); i++) {
                            // Rows are matched by creator, not author id. Each match gets the
                            // opposite of the clicked item's follow flag, read once before the
                            // loop, and then every row is redrawn.
                            if (mData.get(i).getCreatedBy() == item.getCreatedBy()) {
                                // The same captured value decides every match, so all rows by this
                                // creator end with the same flag even after the clicked row's own
                                // flag has changed.
                                if (following) {
                                    mData.get(i).getAuthorInfo().setFollowing(false);
                                } else {
                                    mData.get(i).getAuthorInfo().setFollowing(true);
                                }
                            }
                        }
                        // A full refresh is used because several rows, not just the tapped one,
                        // may have changed.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing in mData changes, so the button keeps its old label;
                        // error handling is left to Callback.
                        super.onError(e);
                    }
                });
    }


}
