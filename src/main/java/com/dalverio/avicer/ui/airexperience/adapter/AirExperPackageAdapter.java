/*
 * Lists trip packages with amount, name, discounted price and struck-through original price, and
 * marks one row as chosen. The chosen row is the index in pos, which a caller sets and then
 * follows with a refresh. Taps on the select, minus and plus icons are not handled here; they go
 * to the item-child click listener.
 */
package com.dalverio.avicer.ui.airexperience.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.airexperience.bean.AirExperDetailInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirExperPackageAdapter extends BaseQuickAdapter<AirExperDetailInfo.TripPackagesBean, BaseViewHolder> {
    /**
     * This is the index of the chosen row and starts at the first row. convert compares it with
     * each holder's position, so a change shows only after a notify call.
     */
    public int pos = 0;

    public AirExperPackageAdapter() {
        super(R.layout.item_air_exper_package);
    }

    @Override
    protected void convert(BaseViewHolder holder, AirExperDetailInfo.TripPackagesBean bean) {
        holder.setText(R.id.tv_amount, bean.getAmount() + "");
        // Calling toString means a null name throws NullPointerException.
        holder.setText(R.id.tv_title, bean.getName().toString());
        holder.setText(R.id.tv_price, bean.getDiscountPrice() + "");
        holder.setText(R.id.tv_old_price, "原价：" + bean.getPrice() + "元/座");

        TextView tv = holder.getView(R.id.tv_old_price);
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //删除线

        if (holder.getAdapterPosition() == pos) {
            holder.setImageResource(R.id.iv_select, R.mipmap.icon_checked);
        } else {
            holder.setImageResource(R.id.iv_select, R.mipmap.icon_normal);
        }
        // Registering these ids sends their clicks to OnItemChildClickListener with the row
        // position.
        holder.addOnClickListener(R.id.iv_select);
        holder.addOnClickListener(R.id.iv_reduce);
        holder.addOnClickListener(R.id.iv_add);

    }
}
