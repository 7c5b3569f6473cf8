/*
 * Draws the category sidebar. The row whose adapter position equals selectPos gets a white
 * background, dark 16sp text, the indicator view and the selected icon. Every other row gets a
 * light grey background, muted 14sp text, a hidden indicator and the normal icon. The caller
 * changes selectPos and must refresh the adapter for the highlight to move.
 */
package com.dalverio.avicer.ui.live.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.live.bean.LiveTypeAllInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LiveTypeLeftAdapter extends BaseQuickAdapter<LiveTypeAllInfo.ListBean, BaseViewHolder> {
    /**
     * Starts at -1, which no adapter position matches, so no row is highlighted until the caller
     * sets a position.
     */
    public int selectPos = -1;

    public LiveTypeLeftAdapter() {
        super(R.layout.item_live_type_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveTypeAllInfo.ListBean item) {
        helper.setText(R.id.item_main_left_type, item.getName());
        GlideUtils.load(mContext, item.getIcon(), helper.getView(R.id.iv_content));
        TextView tv = helper.getView(R.id.item_main_left_type);
        // Both branches set the same set of properties (background, text colour, size, indicator
        // and icon), so a recycled view never keeps the look of its previous state.
        if (selectPos == helper.getAdapterPosition()) {
            helper.setVisible(R.id.item_main_left_bg, true);
            // convertView is the whole row, so the background covers the full item, not just the
            // text.
            helper.convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#131E36"));
            // The size is set in sp, so it scales with the user's font setting.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,  16);
            GlideUtils.load(mContext, item.getSelectedIcon(), helper.getView(R.id.iv_content));
        } else {
            helper.convertView.setBackgroundColor(Color.parseColor("#fafafa"));
            helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#676E7F"));
            helper.setVisible(R.id.item_main_left_bg, false);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            GlideUtils.load(mContext, item.getIcon(), helper.getView(R.id.iv_content));
        }
    }
}
