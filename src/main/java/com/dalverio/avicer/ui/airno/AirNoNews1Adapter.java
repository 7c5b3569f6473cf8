/*
 * Renders each MyPulicAirInfo as a list row with title, time, author and view count, choosing a
 * cover layout from the number of cover images. A row click opens the matching detail page. Cover
 * grids are nested RecyclerViews whose touches are passed back to the row. A like helper posts to
 * the API through the hosting activity and updates the item in place.
 */
package com.dalverio.avicer.ui.airno;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.MyPulicAirInfo;
import com.dalverio.avicer.model.UserTrendsAsyncBean;
import com.dalverio.avicer.ui.air.adapter.BaseImageAdapter;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.PageHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;

public class AirNoNews1Adapter extends BaseQuickAdapter<MyPulicAirInfo, BaseViewHolder> {

    public long userId;
    public boolean isOwnSelf;

    public AirNoNews1Adapter() {
        super(R.layout.item_my_publish_base);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPulicAirInfo item) {
        helper.setText(R.id.tv_title, item.getCommonName());
        helper.setText(R.id.tv_time, item.getBeforeTime());
        helper.setText(R.id.tv_author, item.getAuthorInfo().getName());
        // Joining with an empty string turns the count into text; passing a bare int to setText
        // would be taken as a string resource id.
        helper.setText(R.id.tv_views, "" + item.getPageViews());

        //无图
        if (item.getCoverImages().size() == 0) {
            // setGone(id, false) hides a view and true shows it; with no covers, both image views
            // are hidden.
            helper.setGone(R.id.iv_image, false);
            helper.setGone(R.id.rv_image, false);
        } else if (item.getCoverImages().size() == 1) {
            // A single cover with commonType 32 goes into a one-column grid with isVideo set; any
            // other single cover is loaded into the plain ImageView through GlideUtils.
            if (item.getCommonType() == 32) {
                helper.setGone(R.id.iv_image, false);
                helper.setGone(R.id.rv_image, true);
                RecyclerView rv_image = helper.getView(R.id.rv_image);
                rv_image.setLayoutManager(new GridLayoutManager(mContext, 1));
                BaseImageAdapter mImageBaseAdapter = new BaseImageAdapter(item.getCoverImages());
                mImageBaseAdapter.isVideo = true;
                rv_image.setAdapter(mImageBaseAdapter);
                // Forwarding touches to itemView lets a tap on the nested grid still reach the
                // row's click listener.
                rv_image.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
            } else {
                //单图
                helper.setGone(R.id.iv_image, true);
                helper.setGone(R.id.rv_image, false);
                GlideUtils.loadRound2(mContext, item.getCoverImages().get(0), helper.getView(R.id.iv_image));
            }
        } else {
            //多图
            helper.setGone(R.id.iv_image, false);
            helper.setGone(R.id.rv_image, true);
            RecyclerView rv_image = helper.getView(R.id.rv_image);
            // Two or more covers use a three-column grid; e.g. five covers fill one row of three
            // and one of two.
            rv_image.setLayoutManager(new GridLayoutManager(mContext, 3));
            BaseImageAdapter mImageBaseAdapter = new BaseImageAdapter(item.getCoverImages());
            rv_image.setAdapter(mImageBaseAdapter);
            rv_image.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail page is chosen by commonType, and the id is passed as a string.
                PageHandler.startDetail(mContext, item.getCommonType(), item.getCommonId() + "");
            }
        });
    }

    /**
     * 喜欢新闻
     */
    private void likeNewsInfo(UserTrendsAsyncBean.ItemsBean itemsBean) {
        // The request body carries the item's type as likeType and its id as commonId.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("likeType", itemsBean.getItemType());
        jsonObject.addProperty("commonId", itemsBean.getItemId());
        // mContext must be a BaseNoMvpActivity, since the request goes through its execute, getApi
        // and createParams; any other context throws ClassCastException here.
        BaseNoMvpActivity activity = (BaseNoMvpActivity) mContext;
        activity.execute(activity.getApi().commentLike(activity.createParams(jsonObject)), new Callback<Object>(activity) {
            @Override
            protected void onSuccess(Object data) {
                // On success the local state flips without re-reading the server: liked with 10
                // becomes unliked with 9, and unliked with 10 becomes liked with 11.
                if (itemsBean.isLiked()) {
                    itemsBean.setLiked(false);
                    itemsBean.setPraiseCount(itemsBean.getPraiseCount() - 1);
                } else {
                    itemsBean.setLiked(true);
                    itemsBean.setPraiseCount(itemsBean.getPraiseCount() + 1);
                }
                // Redraws every row, not only the one that changed.
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
