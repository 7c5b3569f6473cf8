/*
 * Draws the top-level categories of the browser's left list and styles the one at selectPos as
 * selected. MallTypeActivity updates selectPos on a tap and then calls notifyDataSetChanged,
 * because setSelectPos does not redraw by itself.
 */
package com.dalverio.avicer.ui.mall.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.model.MallTypeAllInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MallTypeLeftAdapter extends BaseQuickAdapter<MallTypeAllInfo.ItemsBean, BaseViewHolder> {


    /**
     * Starts at 0 so the first category is highlighted before any tap, matching the right pane's
     * initial content.
     */
    private int selectPos = 0;

    public MallTypeLeftAdapter(List<MallTypeAllInfo.ItemsBean> data) {
        super(R.layout.item_mall_type_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallTypeAllInfo.ItemsBean item) {
        helper.setText(R.id.item_main_left_type, item.getCategoryName());

        TextView type = helper.getView(R.id.item_main_left_type);

        // Both branches set the background, text colour, text size and the marker's visibility,
        // because a recycled row may still carry the other style from its last bind.
        if (selectPos == helper.getAdapterPosition()) {
            helper.setVisible(R.id.item_main_left_bg, true);
            helper.convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#131E36"));
            type.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);


        } else {
            helper.convertView.setBackgroundColor(Color.parseColor("#fafafa"));
            helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#676E7F"));
            helper.setVisible(R.id.item_main_left_bg, false);
            type.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        }

    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
