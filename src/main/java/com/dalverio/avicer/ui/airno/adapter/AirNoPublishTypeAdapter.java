/*
 * Shows chosen ChannelInfo entries as removable chips: tapping the close icon drops that entry
 * from the adapter's own data list and redraws all rows.
 */
package com.dalverio.avicer.ui.airno.adapter;

import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.channel.ChannelInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirNoPublishTypeAdapter extends BaseQuickAdapter<ChannelInfo, BaseViewHolder> {
    public AirNoPublishTypeAdapter() {
        super(R.layout.item_air_cir_publish_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelInfo info) {
        helper.setText(R.id.tv_title,info.getName());
        helper.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read when the tap happens, not at bind time, so it points
                // at the row's current place after earlier removals.
                mData.remove(helper.getLayoutPosition());
                notifyDataSetChanged();
            }
        });
    }
}
