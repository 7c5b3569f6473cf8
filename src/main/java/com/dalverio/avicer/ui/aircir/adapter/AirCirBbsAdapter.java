/*
 * Renders forum posts as cards showing author, time, reply and view counts, a follow button, the
 * title, and an image grid. Tapping a card opens the article or video detail screen. Following
 * goes through the hosting activity's API, then flips the follow flag on every row by the same
 * author and redraws. mContext must therefore be a BaseNoMvpActivity.
 */
package com.dalverio.avicer.ui.aircir.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.air.adapter.BaseImageAdapter;
import com.dalverio.avicer.ui.aircir.activity.AirBbsDetailActivity;
import com.dalverio.avicer.ui.aircir.activity.AirBbsVideoDetailActivity;
import com.dalverio.avicer.ui.aircir.bean.AirCirBbsAllInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.gson.JsonObject;

import java.util.Arrays;

public class AirCirBbsAdapter extends BaseQuickAdapter<AirCirBbsAllInfo.ListBean, BaseViewHolder> {
    public AirCirBbsAdapter() {
        super(R.layout.item_air_cir_bbs);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirCirBbsAllInfo.ListBean item) {
        GlideUtils.load(mContext, item.getHeadPicture(), (ImageView) helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_author, item.getCreator());
        // createTime is parsed with Long.valueOf, which throws if the value is not numeric.
        helper.setText(R.id.tv_time, TimeUtils.getShortTime(Long.valueOf(item.getCreateTime())));
        helper.setText(R.id.tv_comment_num, item.getCommentCount() + "回帖");
        helper.setText(R.id.tv_views, item.getTotalViews() + "");

        // Both branches set the text, colour and background, so a recycled row never keeps the
        // other state's styling.
        if (item.isAlreadyFollowAuthor()) {
            helper.setText(R.id.tv_focus, "已关注");
            helper.setTextColor(R.id.tv_focus, mContext.getResources().getColor(R.color.color_45black));
            helper.setBackgroundRes(R.id.tv_focus, R.drawable.shape_gray1_20);
        } else {
            helper.setText(R.id.tv_focus, "关注");
            helper.setTextColor(R.id.tv_focus, mContext.getResources().getColor(R.color.color_FFFFFF));
            helper.setBackgroundRes(R.id.tv_focus, R.drawable.shape_main_30);
        }

        helper.setOnClickListener(R.id.tv_focus, view -> {
            attendOrCancel(item);
        });

        ExpandableTextView textView = helper.getView(R.id.tv_content);
        textView.setContent(item.getTitle());

        String[] photos;
        // A type 1 post shows its single cover as a video thumbnail. Other types hold a
        // comma-separated list of image URLs, where an empty cover means no images. Example:
        // "a.jpg,b.jpg" gives two images in a three-column grid.
        if (item.getType() == 1) {
            photos = new String[]{item.getCover()};
        } else {
            if (TextUtils.isEmpty(item.getCover())) {
                photos = new String[]{};
            } else {
                photos = item.getCover().split(",");
            }
        }

        // With no photos the image grid is hidden, so a recycled row does not show another post's
        // images.
        if (photos.length == 0) {
            helper.setGone(R.id.rv_image, false);
        } else {
            helper.setGone(R.id.rv_image, true);
            RecyclerView rvImage = helper.getView(R.id.rv_image);
            // A single image gets a one-column grid so it takes the full row width.
            if (photos.length == 1) {
                rvImage.setLayoutManager(new GridLayoutManager(mContext, 1));
            } else {
                rvImage.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            BaseImageAdapter imageAdapter = new BaseImageAdapter(Arrays.asList(photos));
            if (item.getType() == 1) {
                imageAdapter.isVideo = true;
            } else {
                imageAdapter.isVideo = false;
            }

            rvImage.setAdapter(imageAdapter);
            // Forwards touches on the inner grid to the card, so tapping an image still acts as a
            // tap on the card.
            rvImage.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
        }

        helper.itemView.setOnClickListener(v -> {
            Intent intent;
            // Only type 0 opens the article screen; every other type opens the video screen.
            if (item.getType() == 0) {
                intent = new Intent(mContext, AirBbsDetailActivity.class);
            } else {
                intent = new Intent(mContext, AirBbsVideoDetailActivity.class);
            }

            intent.putExtra("Id", item.getId());
            mContext.startActivity(intent);
        });
    }

    /**
     * 关注或取消关注
     */
    private void attendOrCancel(AirCirBbsAllInfo.ListBean item) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", item.getCreatedBy());
        // The cast assumes mContext is a BaseNoMvpActivity, whose execute, getApi and createParams
        // carry the request.
        BaseNoMvpActivity activity = (BaseNoMvpActivity) mContext;
        activity.execute(activity.getApi().attendOrCancel(activity.createParams(jsonObject)), new Callback<Object>(activity) {
            @Override
            protected void onSuccess(Object bean) {
                // Reads the state before the loop, because item is itself one of the rows and is
                // flipped inside it.
                boolean wasFollowed = item.isAlreadyFollowAuthor();
                for (int i = 0; i < mData.size(); i++) {
                    // Updates every row with the same creator, so all of that author's posts show
                    // the new follow state together.
                    if (mData.get(i).getCreatedBy() == item.getCreatedBy()) {
                        if (wasFollowed) {
                            mData.get(i).setAlreadyFollowAuthor(false);
                        } else {
                            mData.get(i).setAlreadyFollowAuthor(true);
                        }
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }
}
