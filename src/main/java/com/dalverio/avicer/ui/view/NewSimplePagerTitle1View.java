/*
 * Restyles a pager indicator tab title on each selection change. The selected tab gets larger,
 * bold, dark text, and every other tab gets smaller, regular, gray text.
 */
package com.dalverio.avicer.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class NewSimplePagerTitle1View extends SimplePagerTitleView {

    private Context mContext;
    public NewSimplePagerTitle1View(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The base call runs first, so the size, typeface and color set after it are the ones that
        // remain in effect.
        super.onSelected(index, totalCount);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextColor(Color.parseColor("#131E36"));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Sizes are in dp, not sp, so the system font-scale setting does not enlarge them.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        setTypeface(Typeface.DEFAULT);
        setTextColor(Color.parseColor("#676E7F"));
    }
}
