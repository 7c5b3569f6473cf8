/*
 * Fills each row of a route list from an AirExperLineInfo: a rounded cover image, departure and
 * destination, plane and seat count, a discounted price and a struck-through original price.
 * Tapping a row opens AirExperienceDetailActivity with the route's id.
 */
package com.dalverio.avicer.ui.airexperience.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.airexperience.AirExperienceDetailActivity;
import com.dalverio.avicer.ui.airexperience.bean.AirExperLineInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirExperLineAdapter extends BaseQuickAdapter<AirExperLineInfo, BaseViewHolder> {

    public AirExperLineAdapter() {
        super(R.layout.item_air_exper_line);
    }

    @Override
    protected void convert(BaseViewHolder holder, AirExperLineInfo info) {
        // mContext is the context held by the BaseQuickAdapter base class.
        GlideUtils.loadRound2(mContext,info.getCoverImg(),(ImageView) holder.getView(R.id.iv_content));
        holder.setText(R.id.tv_departurePlace, info.getDeparturePlace());
        holder.setText(R.id.tv_destinationPlace, info.getDestinationPlace());
        // Values are joined as they are; for example, a plane name "A" with 4 seats shows as "A |
        // 座位4".
        holder.setText(R.id.tv_air_desc, info.getPlaneName() + " |  座位" + info.getSeatNums());
        // For example, a discount price of 1200 shows as "1200/座 起".
        holder.setText(R.id.tv_price, info.getDiscountPrice() + "/座 起");
        holder.setText(R.id.tv_old_price, "原价：" + info.getPrice()+"元/座");

        TextView tv = holder.getView(R.id.tv_old_price);
        // Strikethrough is added to the existing paint flags.
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        // The listener is set again on every bind, so a recycled view's click always uses the info
        // of the row it now shows.
        holder.itemView.setOnClickListener((view)->{
            Intent intent = new Intent(mContext, AirExperienceDetailActivity.class);
            // The key "Id" must match the key that the detail screen reads.
            intent.putExtra("Id",info.getId());
            mContext.startActivity(intent);
        });
    }


}
