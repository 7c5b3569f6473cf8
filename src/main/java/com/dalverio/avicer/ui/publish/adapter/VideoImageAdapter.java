/*
 * Shows Bitmaps in item_video_image cells, setting each one directly into iv_video_image with no
 * loading or scaling. The frame page fills it with sampled video thumbnails.
 */
package com.dalverio.avicer.ui.publish.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoImageAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

    public VideoImageAdapter(List<Bitmap> data) {
        super(R.layout.item_video_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bitmap item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_video_image);
        imageView.setImageBitmap(item);
    }
}
