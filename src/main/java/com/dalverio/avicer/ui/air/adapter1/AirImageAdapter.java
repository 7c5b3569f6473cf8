/*
 * Shows a list of images, each loaded from its item's URL. The constructor passes no data, so
 * items are supplied later.
 */
package com.dalverio.avicer.ui.air.adapter1;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.air.bean.AirImageInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirImageAdapter extends BaseQuickAdapter<AirImageInfo.ListBean, BaseViewHolder> {
    public AirImageAdapter() {
        super(R.layout.item_air_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirImageInfo.ListBean item) {
        // Loading again on each bind replaces whatever a recycled row showed.
        GlideUtils.load(mContext,item.getUrl(), (ImageView) helper.getView(R.id.iv_content));
    }
}
