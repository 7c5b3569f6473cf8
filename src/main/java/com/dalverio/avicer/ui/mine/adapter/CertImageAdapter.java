/*
 * Shows picked images, loading each LocalMedia's compressed path, and lets the close button on a
 * tile drop that image.
 */
package com.dalverio.avicer.ui.mine.adapter;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

public class CertImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public CertImageAdapter() {
        super(R.layout.item_cert_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMedia localMedia) {
        GlideUtils.load(mContext, localMedia.getCompressPath(), (ImageView) holder.getView(R.id.iv_content));

        // Removes the bound object from the adapter's backing list, then redraws every row so the
        // positions stay in step.
        holder.setOnClickListener(R.id.iv_close, view -> {
            mData.remove(localMedia);
            notifyDataSetChanged();
        });
    }

}
