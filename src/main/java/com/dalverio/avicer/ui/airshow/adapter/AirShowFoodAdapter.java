/*
 * Binds food entries into grid cells with image, name, formatted distance and price. A tap opens
 * AirShowAreaDetailActivity with type 1 and the entry id, the same type code AirShowFoodFragment
 * sends when it requests this list.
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

public class AirShowFoodAdapter extends BaseQuickAdapter<AirShowFoodInfo.ListBean, BaseViewHolder> {

    public AirShowFoodAdapter() {
        super(R.layout.item_air_show_food);
    }

    @Override
    public void convert(BaseViewHolder helper, AirShowFoodInfo.ListBean item) {
        GlideUtils.load(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.iv_content));
        helper.setText(R.id.tv_title, item.getName());

        helper.setText(R.id.tv_distance, TimeUtils.getDistance(item.getDistance()));

        // Prefixing with "" makes the argument a String, so a numeric price is shown as its digits
        // rather than taken as a string resource id.
        helper.setText(R.id.tv_price, "" + item.getPrice());

        // A new listener is set on each bind, so a recycled cell opens the entry it currently
        // shows.
        helper.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, AirShowAreaDetailActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("id", item.getId());
            mContext.startActivity(intent);
        });
    }

}
