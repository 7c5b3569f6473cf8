/*
 * Binds one saved item to each row of item_my_publish_base: title, relative time, author name and
 * view count. It then chooses how to show the cover images from their count and the item's
 * favorite type. A private method sends a like toggle for a trends item through the host
 * activity's api and flips that item's local liked state and count once the call succeeds.
 */
package com.dalverio.avicer.ui.mine.mycollect;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.HistoryListBean;
import com.dalverio.avicer.model.UserTrendsAsyncBean;
import com.dalverio.avicer.ui.air.adapter.BaseImageAdapter;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;

public class MyCollectBaseAdapter extends BaseQuickAdapter<HistoryListBean.ItemsBean, BaseViewHolder> {
    public MyCollectBaseAdapter() {
        super(R.layout.item_my_publish_base);

    }


    @Override
    protected void convert(BaseViewHolder helper, HistoryListBean.ItemsBean item) {
        helper.setText(R.id.tv_title, item.getCommonName());
        helper.setText(R.id.tv_time, item.getBeforeTime());
        // getAuthorInfo() is used without a null check, so each item must carry author info.
        helper.setText(R.id.tv_author, item.getAuthorInfo().getName());
        // Joining with "" turns the numeric view count into text for setText.
        helper.setText(R.id.tv_views, "" + item.getPageViews());
        // With no covers, both image views are hidden. One cover uses either a one-column grid
        // (favorite type 32 or 2) or a single rounded image. Two or more covers use a three-column
        // grid; for example, three covers show as one row of three in rv_image.
        if (item.getCoverImages().size() == 0) {
            helper.setGone(R.id.iv_image, false);
            helper.setGone(R.id.rv_image, false);
        } else if (item.getCoverImages().size() == 1) {
            if (item.getFavoriteType() == 32 || item.getFavoriteType() == 2) {
                helper.setGone(R.id.iv_image, false);
                helper.setGone(R.id.rv_image, true);
                RecyclerView rv_image = helper.getView(R.id.rv_image);
                rv_image.setLayoutManager(new GridLayoutManager(mContext, 1));
                BaseImageAdapter baseImageAdapter = new BaseImageAdapter(item.getCoverImages());
                // Only this branch sets isVideo; the many-cover branch leaves it at its default.
                baseImageAdapter.isVideo = true;
                rv_image.setAdapter(baseImageAdapter);
                // Touches on the inner list are passed to the row view, so tapping the images
                // still reaches the row's click handler.
                rv_image.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
            } else {
                helper.setGone(R.id.iv_image, true);
                helper.setGone(R.id.rv_image, false);
                GlideUtils.loadRound2(mContext, item.getCoverImages().get(0), (ImageView) helper.getView(R.id.iv_image));
            }
        } else {
            helper.setGone(R.id.iv_image, false);
            helper.setGone(R.id.rv_image, true);
            RecyclerView rv_image = helper.getView(R.id.rv_image);
            rv_image.setLayoutManager(new GridLayoutManager(mContext, 3));
            rv_image.setAdapter(new BaseImageAdapter(item.getCoverImages()));
            rv_image.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
        }
    }

    /**
     * Sends the item's type and id through the host activity, so mContext must be a
     * BaseNoMvpActivity or the cast throws.
     */
    private void likeNewsInfo(UserTrendsAsyncBean.ItemsBean it) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("likeType", it.getItemType());
        jsonObject.addProperty("commonId", it.getItemId());
        BaseNoMvpActivity activity = ((BaseNoMvpActivity) mContext);
        activity.execute(activity.getApi().commentLike(activity.createParams(jsonObject)), new Callback<Object>(activity) {
            @Override
            protected void onSuccess(Object bean) {
                // Local state flips only after the server call succeeds: a liked item becomes
                // unliked with its count minus one, otherwise it becomes liked with its count plus
                // one. For example, liked with 5 becomes unliked with 4.
                if (it.isLiked()) {
                    it.setLiked(false);
                    it.setPraiseCount(it.getPraiseCount() - 1);
                } else {
                    it.setLiked(true);
                    it.setPraiseCount(it.getPraiseCount() + 1);
                }
                // Redraws every row, since the item's position is not known here.
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
