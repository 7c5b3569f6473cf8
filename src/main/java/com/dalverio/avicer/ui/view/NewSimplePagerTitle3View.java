/*
 * Tab title for the pager indicator that becomes white, bold and 20dp when selected, and gray,
 * regular and 16dp otherwise.
 */
package com.dalverio.avicer.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class NewSimplePagerTitle3View extends SimplePagerTitleView {

    private Context mContext;
    public NewSimplePagerTitle3View(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Style is applied after the base call so these values override it.
        super.onSelected(index, totalCount);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Sizes are in dp, so the system font scale leaves them unchanged.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        setTypeface(Typeface.DEFAULT);
        setTextColor(Color.parseColor("#676E7F"));
    }
}
