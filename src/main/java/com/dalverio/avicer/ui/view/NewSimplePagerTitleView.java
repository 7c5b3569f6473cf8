/*
 * Pager tab title that grows to 22sp in the tab color when selected and shrinks to 16sp in gray
 * otherwise. Both colors are read from app resources through the stored context.
 */
package com.dalverio.avicer.ui.view;

import android.content.Context;
import android.util.TypedValue;

import com.dalverio.avicer.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class NewSimplePagerTitleView extends SimplePagerTitleView {

    private Context mContext;
    public NewSimplePagerTitleView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Sizes here are in sp, so they follow the user's font scale. The typeface is never
        // changed, so selection alters only size and color.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        setTextColor(mContext.getResources().getColor(R.color.color_tab_main));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setTextColor(mContext.getResources().getColor(R.color.color_font_gray));
    }
}
