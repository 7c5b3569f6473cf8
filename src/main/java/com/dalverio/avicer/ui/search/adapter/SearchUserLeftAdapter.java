/*
 * Renders the left-hand list of user-type names and highlights the one row whose adapter position
 * equals selectPos. That row gets a white background, black 16sp text and a visible marker, while
 * every other row gets a light grey background, grey 14sp text and a hidden marker.
 */
package com.dalverio.avicer.ui.search.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.UserTypeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchUserLeftAdapter extends BaseQuickAdapter<UserTypeInfo.ItemsBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until a caller changes it.
     */
    private int selectPos=0;


    public SearchUserLeftAdapter() {
        super(R.layout.item_classify_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTypeInfo.ItemsBean item) {

        helper.setText(R.id.item_main_left_type,item.getName());
        TextView tv = helper.getView(R.id.item_main_left_type);

        if(selectPos == helper.getAdapterPosition()){
            helper.setVisible(R.id.item_main_left_bg,true);
            helper.convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.item_main_left_type,Color.parseColor("#000000"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
        }else{
            helper.convertView.setBackgroundColor(Color.parseColor("#fafafa"));
            helper.setTextColor(R.id.item_main_left_type,Color.parseColor("#333333"));
            helper.setVisible(R.id.item_main_left_bg,false);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);
        }

    }

    /**
     * Only stores the position; the caller must refresh the adapter, for example with
     * notifyDataSetChanged, before the highlight moves to the new row.
     */
    public void setSelectPos(int pos) {
        this.selectPos = pos;
    }
}
