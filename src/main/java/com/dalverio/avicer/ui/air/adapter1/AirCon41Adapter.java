/*
 * Binds plane types as cards with a name and an image, using item_air_con4 instead of the plain
 * text chip that AirCon4Adapter uses for the same data.
 */
package com.dalverio.avicer.ui.air.adapter1;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.air.bean.AirContionAllInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AirCon41Adapter extends BaseQuickAdapter<AirContionAllInfo.PlaneTypeListBean, BaseViewHolder> {
    public AirCon41Adapter(List<AirContionAllInfo.PlaneTypeListBean> data) {
        super(R.layout.item_air_con4,data);
    }

    public int selectPos=-1;
    @Override
    protected void convert(BaseViewHolder helper, AirContionAllInfo.PlaneTypeListBean item) {
        helper.setText(R.id.tv_name,item.getName());
        // The image is requested on every bind, so a recycled card shows its new item's picture.
        GlideUtils.load(mContext,item.getImage(), (ImageView) helper.getView(R.id.iv_content));
    }
}
