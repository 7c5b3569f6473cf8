/*
 * Binds each AirCirDynAllInfo.ListBean into an item_air_cir_good row. Entries whose imageTxtType
 * is 4 are treated as questions and all others as posts. The type picks the placeholder image,
 * what fills the name and counter fields, and which detail screen a row tap opens. Content text
 * has HTML entities decoded, and when it holds span markup its leading topic spans become
 * ExpandableTextView topic links that open the topic list. BaseQuickAdapter recycles rows, so
 * every branch sets visibility and color explicitly.
 */
package com.dalverio.avicer.ui.aircir.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.aircir.activity.AirCirCirListActivity;
import com.dalverio.avicer.ui.aircir.activity.AirCirTopicListActivity;
import com.dalverio.avicer.ui.aircir.activity.AirDynDetailActivity;
import com.dalverio.avicer.ui.aircir.activity.AirQuestionDetailActivity;
import com.dalverio.avicer.ui.aircir.bean.AirCirDynAllInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

import java.util.List;

public class AirCirGoodAdapter extends BaseQuickAdapter<AirCirDynAllInfo.ListBean, BaseViewHolder> {

    public AirCirGoodAdapter() {
        super(R.layout.item_air_cir_good);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirCirDynAllInfo.ListBean item) {
        // Only the first photo or video is shown, and media type 2 gets the play overlay.
        // setGone(id, true) shows a view and false hides it.
        if (item.getPhotoVideos().size() > 0) {
            if (item.getImageTxtType() == 4) {
                GlideUtils.load(mContext, item.getPhotoVideos().get(0).getUrl(), (ImageView) helper.getView(R.id.iv_content), R.mipmap.ic_ques_def);
            } else {
                GlideUtils.load(mContext, item.getPhotoVideos().get(0).getUrl(), (ImageView) helper.getView(R.id.iv_content), R.mipmap.ic_dyn_def);
            }

            if (item.getPhotoVideos().get(0).getType() == 2) {
                helper.setGone(R.id.iv_play, true);
            } else {
                helper.setGone(R.id.iv_play, false);
            }
        } else {
            // With no media, the play icon is hidden and the placeholder itself is loaded, so a
            // recycled row doesn't keep the previous item's thumbnail.
            helper.setGone(R.id.iv_play, false);

            if (item.getImageTxtType() == 4) {
                GlideUtils.load(mContext, R.mipmap.ic_ques_def, (ImageView) helper.getView(R.id.iv_content), R.mipmap.ic_ques_def);
            } else {
                GlideUtils.load(mContext, R.mipmap.ic_dyn_def, (ImageView) helper.getView(R.id.iv_content), R.mipmap.ic_dyn_def);
            }
        }

        // An empty or null circle name hides the circle row; otherwise tapping the row opens the
        // circle list with the circle id under "Id".
        if (TextUtils.isEmpty(item.getCircleName())) {
            helper.setGone(R.id.ll_circle, false);
        } else {
            helper.setGone(R.id.ll_circle, true);
            helper.setText(R.id.tv_circle, item.getCircleName());
            helper.setOnClickListener(R.id.ll_circle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AirCirCirListActivity.class);
                    intent.putExtra("Id", item.getCircleId());
                    mContext.startActivity(intent);
                }
            });
        }

        // Questions hide the avatar and show the creation time where posts show the creator. With
        // 0 comments the counter reads 期待回答 in the main color; with 3 it reads "3回答" in 45black.
        // The post branch sets the color back because the row may have shown a question before.
        if (item.getImageTxtType() == 4) {//问答
            helper.setGone(R.id.iv_head, false);
            if (item.getCommentCount() == 0) {
                helper.setText(R.id.tv_times, "期待回答");
                helper.setTextColor(R.id.tv_times, mContext.getResources().getColor(R.color.color_main));
            } else {
                helper.setText(R.id.tv_times, item.getCommentCount() + "回答");
                helper.setTextColor(R.id.tv_times, mContext.getResources().getColor(R.color.color_45black));
            }
            helper.setText(R.id.tv_name, TimeUtils.getStrTime(item.getCreateTime()));
        } else {
            helper.setTextColor(R.id.tv_times, mContext.getResources().getColor(R.color.color_45black));
            helper.setGone(R.id.iv_head, true);
            GlideUtils.load(mContext, item.getHeadPicture(), (ImageView) helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_name, item.getCreator());
            helper.setText(R.id.tv_times, item.getViews() + "浏览");
        }

        ExpandableTextView tv_content = helper.getView(R.id.tv_content);
        // Four HTML entities are decoded in order. Because &amp; comes after &lt; and &gt;,
        // "&amp;lt;" becomes "&lt;", not "<". The replacement for &quot; yields a plain double
        // quote.
        String old = item.getContent().replaceAll("&gt;", ">")
                .replaceAll("&lt;", "<")
                .replaceAll("&quot;", "\\\"")
                .replaceAll("&amp;", "&");
        // getContent has already been passed through replaceAll above, so it must not be null; an
        // empty string only hides the view.
        if (TextUtils.isEmpty(item.getContent())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            if (item.getContent().contains("span")) {
                // Rewriting "color:#" to "color:" keeps inline hex colors from being read as #
                // delimiters by #(.*?)#. Each name becomes "[#name#](topic)" link markup, and the
                // text is cut from the front by each span match's length, which expects topic
                // spans to lead the content. Links are built only when both lists are non-empty
                // and the same size; otherwise the tag-stripped text is shown.
                List<String> datas = StringUtils.getSubUtil(old.replaceAll("color:#", "color:"), "#(.*?)#");
                List<String> datas2 = StringUtils.getSubUtil(old, "data=(.*?)style");
                List<String> spans = StringUtils.getSubUtil(old, "<span(.*?)</span>");
                String content = old.replaceAll("<span", "").replaceAll("</span>", "");
                String re = "";
                if (datas.size() > 0 && spans.size() > 0 && datas.size() == spans.size()) {
                    for (int i = 0; i < datas.size(); i++) {
                        re += "[#" + datas.get(i) + "#](topic)";
                        content = content.substring(spans.get(i).length());
                    }
                }
                tv_content.setContent(re + content);
                // The clicked link text is compared without its first and last characters, the two
                // #. The matching index picks the data= value, with single quotes removed and
                // trimmed, as topicId, so names and data values must line up by index.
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
                tv_content.setContent(old);
            }
        }

        helper.itemView.setOnClickListener(v -> {
            if (item.getImageTxtType() == 4) {//问答
                Intent intent = new Intent(mContext, AirQuestionDetailActivity.class);
                intent.putExtra("Id", item.getId());
                mContext.startActivity(intent);
            } else {//动态
                Intent intent = new Intent(mContext, AirDynDetailActivity.class);
                intent.putExtra("Id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }

}
