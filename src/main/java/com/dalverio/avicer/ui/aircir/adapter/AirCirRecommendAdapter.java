/*
 * Fills item_air_cir_recommend rows with each AirCirCirInfo circle's name and its cover image,
 * loaded through GlideUtils.loadRound2.
 */
package com.dalverio.avicer.ui.aircir.adapter;

import android.content.Intent;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.aircir.activity.AirCirCirListActivity;
import com.dalverio.avicer.ui.aircir.bean.AirCirCirInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirCirRecommendAdapter extends BaseQuickAdapter<AirCirCirInfo, BaseViewHolder> {

    public AirCirRecommendAdapter() {
        super(R.layout.item_air_cir_recommend);
    }



    @Override
    protected void convert(BaseViewHolder helper, AirCirCirInfo item) {

        helper.setText(R.id.tv_name, item.getName());
        GlideUtils.loadRound2(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_content));

        // A tap opens the circle's list screen with the circle id under "Id", the same key the
        // post adapter uses for its circle links.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AirCirCirListActivity.class);
            intent.putExtra("Id", item.getId());
            mContext.startActivity(intent);
        });
    }

}
