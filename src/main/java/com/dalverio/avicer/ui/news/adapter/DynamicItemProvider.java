/*
 * Binds one news-feed row type by reusing a private FollowNewsDetailAdapter subclass as a drawing
 * helper: type 6 rows go through it, any other type is drawn by bindPost into the same layout's
 * dynamic section. The helper holds an empty data list and is only used through bind. When it
 * reports a full data change, the observer registered in the constructor forwards it to the owning
 * NewsListAdapter, which redraws every row.
 */
package com.dalverio.avicer.ui.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.ui.news.DynamicListActivity;
import com.dalverio.avicer.ui.search.adapter.SearchImageAdapter;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.PageHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Dynamics (type 6) and posts (type 7) in a news feed, drawn as the follow feed draws a dynamic
 * (FollowNewsDetailAdapter: text with its topic link, pictures, like, comment and share). A
 * dynamic opens the dynamic list led by it; a post opens its detail. A like redraws the feed.
 */
public class DynamicItemProvider extends BaseItemProvider<NewsInfo, BaseViewHolder> {

    /**
     * One helper serves every dynamic row this provider binds.
     */
    private final DynamicSection mSection = new DynamicSection();

    public DynamicItemProvider(final NewsListAdapter adapter) {
        // Only full-change notifications reach the feed adapter; range notifications from the
        // helper are not forwarded.
        mSection.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int viewType() {
        return NewsListAdapter.THREE_PICS_DYNAMIC;
    }

    @Override
    public int layout() {
        return R.layout.item_news_follow_detail;
    }

    @Override
    public void convert(BaseViewHolder helper, final NewsInfo data, int position) {
        // Built anew on each bind so it captures this row's item, and a recycled holder never
        // opens a previous item.
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getType() == 6) {
                    Intent intent = new Intent(mContext, DynamicListActivity.class);
                    intent.putExtra("newsInfo", data);
                    mContext.startActivity(intent);
                } else {
                    PageHandler.startDetail(mContext, data.getType(), data.getId() + "");
                }
            }
        };
        if (data.getType() == 6) {
            mSection.bind(mContext, helper, data);
        } else {
            bindPost(helper, data);
            // a post's like, comment and share lead to the post
            helper.setOnClickListener(R.id.ll_like, open);
            helper.setOnClickListener(R.id.ll_comment, open);
            helper.setOnClickListener(R.id.ll_share, open);
        }
        // Set after the branch so a tap anywhere on the row opens both kinds.
        helper.itemView.setOnClickListener(open);
    }

    /** A post: its title (or text), its pictures and its counts, in the dynamic section. */
    private void bindPost(BaseViewHolder helper, NewsInfo data) {
        // Hides the news and video sections of the shared layout and shows only the dynamic one.
        helper.setGone(R.id.rl_news, false);
        helper.setGone(R.id.rl_video, false);
        helper.setGone(R.id.ll_dynamic, true);
        ExpandableTextView title = helper.getView(R.id.tv_dynamic_title);
        // Uses the content when the name is null or empty; if both are null the text is empty.
        String text = !TextUtils.isEmpty(data.getName()) ? data.getName() : data.getContent();
        title.setContent(text == null ? "" : text);

        RecyclerView rvImage = helper.getView(R.id.rv_dynamic_image);
        ImageView ivImage = helper.getView(R.id.iv_dynamic_image);
        List<String> images = data.getCoverImages() == null ? new ArrayList<String>() : data.getCoverImages();
        // No pictures hide both views, one picture uses the single rounded image, and two or more
        // use a grid.
        if (images.isEmpty()) {
            rvImage.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
        } else if (images.size() == 1) {
            rvImage.setVisibility(View.GONE);
            ivImage.setVisibility(View.VISIBLE);
            GlideUtils.loadRound2(mContext, images.get(0), ivImage);
        } else {
            rvImage.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.GONE);
            // Two or four pictures get 2 columns, giving a 2x1 or 2x2 grid; any other count, such
            // as 3 or 5, gets 3 columns.
            rvImage.setLayoutManager(new GridLayoutManager(mContext, images.size() == 2 || images.size() == 4 ? 2 : 3));
            rvImage.setAdapter(new SearchImageAdapter(images, images.size()));
        }
        // The liked state picks both the icon and the count color, so the two stay in step.
        helper.setImageResource(R.id.iv_like, data.isLiked() ? R.mipmap.ic_like_small_press : R.mipmap.ic_like_small_normal);
        helper.setTextColor(R.id.tv_like_count, mContext.getResources().getColor(
                data.isLiked() ? R.color.color_main : R.color.color_45black));
        helper.setText(R.id.tv_like_count, data.getPraiseCount() + "");
        helper.setText(R.id.tv_comment_count, data.getCommentCount() + "");
    }

    /** Draws a dynamic as the follow feed does. */
    private static final class DynamicSection extends FollowNewsDetailAdapter {
        DynamicSection() {
            super(new ArrayList<NewsInfo>());
        }

        void bind(Context context, BaseViewHolder helper, NewsInfo item) {
            // The helper creates no view holders of its own, so its context is supplied here
            // before drawing.
            mContext = context;
            convert(helper, item);
        }
    }
}
