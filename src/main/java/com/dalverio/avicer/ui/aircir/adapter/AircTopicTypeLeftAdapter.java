/*
 * Drives the left-hand category column, where exactly one row at a time is drawn as selected. The
 * selected row gets a white background, a visible marker view, dark text and 16sp type. Every
 * other row gets a grey background, a lighter colour and 14sp.
 */
package com.dalverio.avicer.ui.aircir.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.aircir.bean.AirCirBbsTypeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AircTopicTypeLeftAdapter  extends BaseQuickAdapter<AirCirBbsTypeInfo,BaseViewHolder>{
    /**
     * Starts at 0, so the first category is highlighted before any selection is made.
     */
    private int selectPos =0;

    public AircTopicTypeLeftAdapter() {
        super(R.layout.item_mall_type_left);
    }
    @Override
    protected void convert(BaseViewHolder helper, AirCirBbsTypeInfo item) {
        helper.setText(R.id.item_main_left_type,item.getName());
        TextView splitLine=helper.getView(R.id.item_main_left_type);
        // Compares the selection with the holder's adapter position rather than an index into the
        // data, so the two must match for the highlight to land on the right row.
        if(selectPos==helper.getAdapterPosition()){
            helper.setVisible(R.id.item_main_left_bg,true);
            helper.convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.item_main_left_type,Color.parseColor("#131E36"));
            splitLine.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        }else{
            helper.convertView.setBackgroundColor(Color.parseColor("#fafafa"));
            helper.setTextColor(R.id.item_main_left_type,Color.parseColor("#676E7F"));
            helper.setVisible(R.id.item_main_left_bg,false);
            splitLine.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }
    }

    /**
     * Stores the index only. The caller must then notify the adapter, for example with
     * notifyDataSetChanged, so that the old and new rows are bound again and their styles swap.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
