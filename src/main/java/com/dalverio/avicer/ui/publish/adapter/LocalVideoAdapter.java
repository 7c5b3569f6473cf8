/*
 * Fills item_local_video cells with local video Materials: a thumbnail, the item's time text, and
 * a highlight on one chosen row.
 */
package com.dalverio.avicer.ui.publish.adapter;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.Material;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LocalVideoAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {

    /**
     * Layout position of the highlighted row, 0 by default. It is read only while binding, so a
     * new value shows only after the rows are rebound.
     */
    public int currentLos = 0;

    public LocalVideoAdapter(List<Material> data) {
        super(R.layout.item_local_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Material item) {
        // Only the row at currentLos shows iv_background. Every other row hides it, which also
        // clears the highlight on a recycled holder.
        if (helper.getLayoutPosition() == currentLos) {
            helper.setGone(R.id.iv_background, true);
        } else {
            helper.setGone(R.id.iv_background, false);
        }
        GlideUtils.load(mContext, item.getFilePath(), (ImageView) helper.getView(R.id.iv_content));
        helper.setText(R.id.tv_time, item.getTime());

    }
}
