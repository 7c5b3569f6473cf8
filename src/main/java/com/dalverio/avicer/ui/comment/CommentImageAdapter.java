/*
 * Binds each LocalMedia in a comment's image grid: an add item shows the add icon and hides the
 * close button, and any other item loads its compressed path and shows a clickable close button.
 */
package com.dalverio.avicer.ui.comment;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

public class CommentImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public CommentImageAdapter() {
        super(R.layout.item_upload_image2);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        // For the add item only the image gets a child click listener.
        if (item.isAdd()) {
            GlideUtils.load(mContext, R.mipmap.ic_image_add, (ImageView) helper.getView(R.id.iv_content));
            helper.addOnClickListener(R.id.iv_content);
            helper.setGone(R.id.iv_close,false);
        } else {
            GlideUtils.load(mContext, item.getCompressPath(), (ImageView) helper.getView(R.id.iv_content));
            helper.addOnClickListener(R.id.iv_close);
            helper.setGone(R.id.iv_close,true);
        }
    }
}
