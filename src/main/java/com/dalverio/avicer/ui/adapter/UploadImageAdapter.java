package com.dalverio.avicer.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalverio.avicer.R;
import com.dalverio.avicer.utils.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * The upload grid of the publish screens: picked images or a video (a frame of it), images already
 * on the server, and "+" tiles. A "+" tile reports taps on its image (iv_content; its getUpType()
 * tells the image picker from the video picker); a real tile shows its close button and reports
 * taps on it (iv_close).
 */
public class UploadImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public UploadImageAdapter() {
        super(R.layout.item_upload_image2);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView content = helper.getView(R.id.iv_content);
        if (item.isAdd()) {
            GlideUtils.load(mContext, R.mipmap.ic_image_add, content);
            helper.addOnClickListener(R.id.iv_content);
            helper.setGone(R.id.iv_close, false);
        } else {
            // net items carry their URL in both paths; picked ones prefer the compressed copy
            String path = item.isNet() || TextUtils.isEmpty(item.getCompressPath())
                    ? item.getPath() : item.getCompressPath();
            GlideUtils.load(mContext, path, content);
            helper.addOnClickListener(R.id.iv_close);
            helper.setGone(R.id.iv_close, true);
        }
    }

    /** Whether one of the picked items is the compressed copy at this path. */
    public boolean hasPicked(String compressPath) {
        for (LocalMedia media : getData()) {
            if (compressPath.equals(media.getCompressPath())) {
                return true;
            }
        }
        return false;
    }
}
