/*
 * Fills each row of a topic list with its comment count, view count, formatted time, text, image
 * grid and a row click that opens the detail screen. Content containing "span" is broken up with
 * regular expressions. Topic names become "[#name#](topic)" link markup placed before the rest of
 * the text, and a link listener maps a tapped name back to its id by index. Photos go into a
 * nested grid with one column for a single image and three columns otherwise.
 */
package com.dalverio.avicer.ui.mine.mypublish;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.air.adapter.BaseImageAdapter;
import com.dalverio.avicer.ui.aircir.activity.AirCirTopicListActivity;
import com.dalverio.avicer.ui.aircir.activity.AirDynDetailActivity;
import com.dalverio.avicer.ui.aircir.bean.AirCirTopicListInfo;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class MyPublishTopicAdapter extends BaseQuickAdapter<AirCirTopicListInfo.ListBean, BaseViewHolder> {

    public MyPublishTopicAdapter() {
        super(R.layout.item_my_publish_topic);
    }

    @Override
    protected void convert(BaseViewHolder holder, AirCirTopicListInfo.ListBean item) {

        holder.setText(R.id.tv_comment_num, item.getCommentCount() + "评论");
        holder.setText(R.id.tv_views, item.getViews() + "");
        holder.setText(R.id.tv_time, TimeUtils.getStrTime(item.getCreateTime()));

        ExpandableTextView tvContent = holder.getView(R.id.tv_content);
        if (TextUtils.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.GONE);

        } else {
            tvContent.setVisibility(View.VISIBLE);
            // Any content holding the substring "span" takes the markup path.
            if (item.getContent().contains("span")) {
                // The "#" is removed from "color:#" first, so color values aren't picked up by the
                // #...# pattern. What is left is the topic names.
                List<String> list = StringUtils.getSubUtil(item.getContent().replaceAll("color:#", "color:"), "#(.*?)#");
                // Topic ids are taken from the data=...style parts and paired with the names by
                // position.
                List<String> listId = StringUtils.getSubUtil(item.getContent(), "data=(.*?)style");
                List<String> list2 = StringUtils.getSubUtil(item.getContent(), "<span(.*?)</span>");
                String all = "";
                String content = item.getContent();
                // Runs up to the shorter of the name and span lists. Each pass removes one span
                // from the content and prepends its name as a link, so two spans give
                // "[#a#](topic)[#b#](topic)" followed by the remaining text.
                for (int i = 0; i < Math.min(list.size(), list2.size()); i++) {
                    all += "[#" + list.get(i) + "#](topic)";
                    content = content.replace(list2.get(i), "");
                }
                // Clears any leftover "<span</span>" fragments from the text.
                tvContent.setContent(all + content.replaceAll("<span</span>", ""));
                tvContent.setLinkClickListener((type, linkText, linkValue) -> {
                    for (int i = 0; i < list.size(); i++) {
                        // Cuts the first and last character from the link text before comparing it
                        // with the stored names. The match index is then used in listId.
                        if (list.get(i).equals(linkText.substring(1, linkText.length() - 1))) {
                            Intent intent = new Intent(mContext, AirCirTopicListActivity.class);
                            // Quotes and surrounding spaces are stripped from the id before it is
                            // passed on.
                            intent.putExtra("topicId", listId.get(i).replaceAll("'", "").trim());
                            mContext.startActivity(intent);
                            break;
                        }
                    }
                });

            } else {
                tvContent.setContent(item.getContent());
            }
        }


        //图片九宫格显示
        int size = item.getPhotoVideos().size();
        if (size == 0) {
            // The second argument is visibility, so false hides the grid.
            holder.setGone(R.id.rv_image, false);
        } else {
            holder.setGone(R.id.rv_image, true);
            RecyclerView recyclerView = holder.getView(R.id.rv_image);
            // A single image gets one full-width column, while two or more use three columns.
            if (size == 1) {
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            List<String> list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                list.add(item.getPhotoVideos().get(i).getUrl());
            }
            BaseImageAdapter baseImageAdapter = new BaseImageAdapter(list);
            recyclerView.setAdapter(baseImageAdapter);
            // Touches on the nested grid are forwarded to the row view, so tapping an image still
            // reaches the row's click handler.
            recyclerView.setOnTouchListener((View.OnTouchListener) (v, event) -> holder.itemView.onTouchEvent(event));
        }

        //整体点击
        holder.itemView.setOnClickListener(v -> {

            Intent intent = new Intent(mContext, AirDynDetailActivity.class);
            // The detail screen receives the item id under the key "Id".
            intent.putExtra("Id", item.getId());
            mContext.startActivity(intent);
        });
    }
}
