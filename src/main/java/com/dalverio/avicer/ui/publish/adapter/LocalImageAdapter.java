/*
 * Fills grid cells of the shared item_local_video layout with local photo Materials, loading each
 * file path into iv_content through GlideUtils.
 */
package com.dalverio.avicer.ui.publish.adapter;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.Material;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LocalImageAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {

    public LocalImageAdapter(List<Material> data) {
        super(R.layout.item_local_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Material item) {
        // Passing false hides the highlight background and the time label, which are used only for
        // video items.
        helper.setGone(R.id.iv_background, false);
        helper.setGone(R.id.tv_time, false);
        GlideUtils.load(mContext, item.getFilePath(), (ImageView) helper.getView(R.id.iv_content));
    }
}
