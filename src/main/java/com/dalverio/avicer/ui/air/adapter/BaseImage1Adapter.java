/*
 * Binds PhotoVideosBean items into image cells. When the list holds exactly one item, the cell
 * switches to a single large image. The view for it is picked after the bitmap is measured: a
 * portrait image goes into iv_image1 and any other into iv_image2. With more items, each one goes
 * into the square iv_image. The caller sets amout to show a "+ n" label on the third cell, and
 * items of type 2 get the video badge.
 */
package com.dalverio.avicer.ui.air.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.aircir.bean.PhotoVideosBean;
import com.dalverio.avicer.utils.GlideUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @desc :圈子图片
 */
public class BaseImage1Adapter extends BaseQuickAdapter<PhotoVideosBean, BaseViewHolder> {
    /**
     * Count shown as a label on the cell at adapter position 2; zero, the constructor's value,
     * shows no label.
     */
    public int amout;
    public boolean isVideo;

    public BaseImage1Adapter(List<PhotoVideosBean> items) {
        super(R.layout.item_base_image1, items);
        this.amout = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoVideosBean item) {

        // The layout depends on the total item count, so a list that grows from one item to two
        // needs its cells bound again.
        if (getData().size() == 1) {
            helper.setGone(R.id.sq_image, false);
            helper.setGone(R.id.rl_video, true);

            ImageView ivImage1 = helper.getView(R.id.iv_image1);
            ImageView ivImage2 = helper.getView(R.id.iv_image2);
            // iv_image2 stays shown until the bitmap size is known, and may then be swapped for
            // iv_image1.
            ivImage2.setVisibility(View.VISIBLE);
            ivImage1.setVisibility(View.GONE);
            // The image is first loaded as a bitmap only to read its width and height; the
            // listener returns false so that Glide still delivers the result to the target below.
            Glide.with(mContext).asBitmap().load(item.getUrl()).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();

                    // For example, a 600 by 800 bitmap is taller than wide and goes to iv_image1,
                    // while a square image goes to iv_image2; the URL is then loaded again with
                    // rounding and a placeholder.
                    if (height > width) {
                        ivImage1.setVisibility(View.VISIBLE);
                        ivImage2.setVisibility(View.GONE);
                        GlideUtils.loadRound2(mContext, item.getUrl(), ivImage1, R.mipmap.ic_place_315_210);
                    } else {
                        ivImage2.setVisibility(View.VISIBLE);
                        ivImage1.setVisibility(View.GONE);
                        GlideUtils.loadRound2(mContext, item.getUrl(), ivImage2, R.mipmap.ic_place_315_210);
                    }


                }
            });


        } else {

            GlideUtils.loadRound2(mContext, item.getUrl(), helper.getView(R.id.iv_image), R.mipmap.ic_place_315_210);
            helper.setGone(R.id.sq_image, true);
            helper.setGone(R.id.rl_video, false);

        }

        // With amout 5 the third cell reads "+ 5"; every other cell, and every cell when amout is
        // 0, hides the label.
        if (helper.getAdapterPosition() == 2 && amout > 0) {
            helper.setText(R.id.tv_image, "+ " + amout);
            helper.setGone(R.id.tv_image, true);
        } else {
            helper.setGone(R.id.tv_image, false);
        }

        // Each branch sets the badge explicitly because cells are reused for other items.
        if (item.getType() == 2) {
            helper.setGone(R.id.iv_video, true);
        } else {
            helper.setGone(R.id.iv_video, false);
        }

    }
}
