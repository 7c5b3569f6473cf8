/*
 * Binds NewsInfo rows showing title, relative time, author name and view count, with a cover area
 * chosen by how many cover images there are. Cover grids forward touches to the row, so a tap
 * inside images still opens the detail page through PageHandler. Two private helpers are also
 * here: setText turns span markup into a clickable topic link on an ExpandableTextView, and
 * likeNewsInfo toggles a like through the hosting BaseNoMvpActivity and adjusts the praise count.
 */
package com.dalverio.avicer.ui.airno.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.UserTrendsAsyncBean;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.ui.activity.TopicActivity;
import com.dalverio.avicer.ui.air.adapter.BaseImageAdapter;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.PageHandler;
import com.dalverio.avicer.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.gson.JsonObject;

import java.util.List;

public class AirNoNewsAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {
    public AirNoNewsAdapter() {
        super(R.layout.item_my_publish_base);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_time, item.getBeforeTime());
        helper.setText(R.id.tv_author, item.getAuthorInfo().getName());
        helper.setText(R.id.tv_views, item.getPageViews() + "");

        // Cover layout by count: 0 hides both views; 1 shows either a single rounded image or a
        // one-column grid, depending on type; 2 or more show a three-column grid. Each branch sets
        // both views, so a recycled row never keeps the previous item's layout.
        if (item.getCoverImages().size() == 0) {
            helper.setGone(R.id.iv_image, false);
            helper.setGone(R.id.rv_image, false);
        } else if (item.getCoverImages().size() == 1) {
            // Type 32 puts the single cover in the grid with isVideo set on BaseImageAdapter
            // instead of using the plain ImageView.
            if (item.getType() == 32) {
                helper.setGone(R.id.iv_image, false);
                helper.setGone(R.id.rv_image, true);
                RecyclerView rv_video = helper.getView(R.id.rv_image);
                rv_video.setLayoutManager(new GridLayoutManager(mContext, 1));
                BaseImageAdapter imgAdapter = new BaseImageAdapter(item.getCoverImages());
                imgAdapter.isVideo = true;
                rv_video.setAdapter(imgAdapter);
                // Hands the touch to the row view so the grid does not swallow taps meant for the
                // row click listener. The lambda returns the row's result.
                rv_video.setOnTouchListener((v, event) -> {
                    return helper.itemView.onTouchEvent(event);
                });

            } else {
                helper.setGone(R.id.iv_image, true);
                helper.setGone(R.id.rv_image, false);
                GlideUtils.loadRound2(mContext, item.getCoverImages().get(0), (ImageView) helper.getView(R.id.iv_image));
            }
        } else {
            helper.setGone(R.id.iv_image, false);
            helper.setGone(R.id.rv_image, true);
            RecyclerView rvImage = helper.getView(R.id.rv_image);
            // Three columns: for example, 5 covers lay out as a row of 3 and a row of 2. A new
            // BaseImageAdapter is built on each bind.
            rvImage.setLayoutManager(new GridLayoutManager(mContext, 3));
            BaseImageAdapter imgAdapter = new BaseImageAdapter(item.getCoverImages());
            rvImage.setAdapter(imgAdapter);
            rvImage.setOnTouchListener((v, event) -> {
                return helper.itemView.onTouchEvent(event);
            });
        }



        // The id is turned into a String because startDetail takes the id in that form alongside
        // the numeric type.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageHandler.startDetail(mContext, item.getType(), item.getId()+"");
            }
        });
    }


    /**
     * Content containing "span" is treated as markup. The first #...# topic, the data id and the
     * first span element are pulled out, the span is cut from the text, and the topic is put back
     * at the front in the link form ExpandableTextView renders. Tapping that link opens
     * TopicActivity with the extracted id.
     */
    private void setText(String content, ExpandableTextView tc) {
        if (content.contains("span")) {
            // "color:#" is rewritten first so the '#' in a colour value inside the style is not
            // taken as the start of a topic.
            List<String> topic = StringUtils.getSubUtil(content.replaceAll("color:#","color:"), "#(.*?)#");
            List<String> findId = StringUtils.getSubUtil(content, "data=(.*?)style");
            // With no data=...style match the id becomes an empty string. The link still opens
            // TopicActivity, just with that empty id.
            String id = findId.isEmpty() ? "" : findId.get(0);
            id = id.replaceAll("'", "");
            List<String> findSp = StringUtils.getSubUtil(content, "<span(.*?)</span>");
            String spanStr = findSp.get(0);
            // The match excludes its delimiters, so the full tag is rebuilt before it is removed
            // from the content.
            spanStr = "<span" + spanStr + "</span>";
            content = content.replace(spanStr, "");
            // With no topic found, the content is shown without a link prefix. Otherwise, for
            // example, topic "Air" and content "hello" give "[#Air#](topic)hello".
            String finalContent = topic.isEmpty() ? content : "[#" + topic.get(0) + "#](topic)" + content;
            String finalId = id;
            tc.setContent(finalContent);
            tc.setLinkClickListener((type, linkContent, selfContent) -> {
                Intent in = new Intent(mContext, TopicActivity.class);
                in.putExtra("topicId", finalId);
                mContext.startActivity(in);
            });
        } else {
            // Clears any listener left from a previous use of this view so plain text carries no
            // stale topic link.
            tc.setLinkClickListener(null);
            tc.setContent(content);
        }
    }

    public boolean isOwnSelf;
    public long userId;

    /**
     * Sends the item's type as likeType and its id as commonId; the same call serves both like and
     * unlike.
     */
    private void likeNewsInfo(UserTrendsAsyncBean.ItemsBean itemsBean) {
        JsonObject object = new JsonObject();
        object.addProperty("likeType", itemsBean.getItemType());
        object.addProperty("commonId", itemsBean.getItemId());
        BaseNoMvpActivity mActivity = ((BaseNoMvpActivity) mContext);
        mActivity.execute(mActivity.getApi().commentLike(mActivity.createParams(object)), new Callback<Object>(mActivity) {
            @Override
            protected void onSuccess(Object result) {
                // Toggles locally after success. For example, a liked item with 5 praises becomes
                // unliked with 4, and an unliked one with 5 becomes liked with 6.
                if (itemsBean.isLiked()) {
                    itemsBean.setLiked(false);
                    itemsBean.setPraiseCount(itemsBean.getPraiseCount() - 1);
                } else {
                    itemsBean.setLiked(true);
                    itemsBean.setPraiseCount(itemsBean.getPraiseCount() + 1);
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
