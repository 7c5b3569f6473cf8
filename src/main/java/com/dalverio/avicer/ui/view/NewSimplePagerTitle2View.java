/*
 * Tab title bound to one AirBaseInfo, taken at construction. When selected, it shows the name plus
 * its count in bold 19dp dark text. When deselected, it shows only the name in 16dp regular gray.
 */
package com.dalverio.avicer.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.dalverio.avicer.ui.air.bean.AirBaseInfo;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class NewSimplePagerTitle2View extends SimplePagerTitleView {

    private Context mContext;
    private AirBaseInfo mAirBaseInfo;
    public NewSimplePagerTitle2View(Context context, AirBaseInfo airBaseInfo) {
        super(context);
        mContext = context;
        mAirBaseInfo = airBaseInfo;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextColor(Color.parseColor("#131E36"));
        // The text is rebuilt on each selection. For example, name "Gate" with count 12 gives
        // "Gate(12)". A null airBaseInfo passed to the constructor throws here.
        setText(mAirBaseInfo.name +"(" + mAirBaseInfo.count + ")");
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        setTypeface(Typeface.DEFAULT);
        setTextColor(Color.parseColor("#676E7F"));
        // Resetting to the bare name means only the selected tab displays its count.
        setText( mAirBaseInfo.name);
    }
}
