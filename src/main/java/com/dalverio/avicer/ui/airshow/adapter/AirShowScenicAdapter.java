/*
 * Binds scenic entries like the food cells, but shows an address and a labelled distance instead
 * of a price. A tap opens AirShowAreaDetailActivity with type 2 and the entry id, the type code
 * AirShowScenicFragment sends for this list.
 */
package com.dalverio.avicer.ui.airshow.adapter;

import android.content.Intent;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.airshow.activity.AirShowAreaDetailActivity;
import com.dalverio.avicer.ui.airshow.bean.AirShowFoodInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirShowScenicAdapter extends BaseQuickAdapter<AirShowFoodInfo.ListBean, BaseViewHolder> {

    public AirShowScenicAdapter() {
        super(R.layout.item_air_show_scenic);
    }

    @Override
    public void convert(BaseViewHolder helper, AirShowFoodInfo.ListBean item) {
        GlideUtils.load(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.iv_content));
        helper.setText(R.id.tv_title, item.getName());

        // TimeUtils.getDistance formats the raw distance, and the fixed prefix labels it as
        // measured from the air show.
        helper.setText(R.id.tv_distance, "距航展:" + TimeUtils.getDistance(item.getDistance()));

        helper.setText(R.id.tv_address, item.getAddress());
        helper.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, AirShowAreaDetailActivity.class);
            // The type value is the only difference between the intents built here and in
            // AirShowFoodAdapter.
            intent.putExtra("type", 2);
            intent.putExtra("id", item.getId());
            mContext.startActivity(intent);
        });
    }
}
