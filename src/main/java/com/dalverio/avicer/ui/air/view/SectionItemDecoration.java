package com.dalverio.avicer.ui.air.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalverio.avicer.ui.air.bean.AirTypeInfo;

import java.util.List;

/**
 * Letter headings for the brand list of the hangar: a grey band with the index letter (the first
 * character of the brand's section) above the first brand of each letter, and the current letter
 * held at the top of the list while its brands scroll by, pushed up by the next heading. Rows of the
 * adapter's own header views are left alone. The list given is read on every draw, so it should be
 * the same list the adapter shows.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    private final List<AirTypeInfo> mData;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    private final int mSectionHeight;
    private final int mTextLeft;

    public SectionItemDecoration(Context context, List<AirTypeInfo> data) {
        mData = data;
        mSectionHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                context.getResources().getDisplayMetrics());
        mTextLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        mBgPaint.setColor(0xFFF5F6F8);
        mTextPaint.setColor(0xFF999999);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Index into the data of an adapter position, or -1 for header, footer and load-more rows.
     */
    private int dataIndex(RecyclerView parent, int adapterPosition) {
        if (adapterPosition == RecyclerView.NO_POSITION || mData == null) {
            return -1;
        }
        int headers = 0;
        if (parent.getAdapter() instanceof BaseQuickAdapter) {
            headers = ((BaseQuickAdapter) parent.getAdapter()).getHeaderLayoutCount();
        }
        int index = adapterPosition - headers;
        return index >= 0 && index < mData.size() ? index : -1;
    }

    private String section(int index) {
        String section = mData.get(index).getSection();
        return TextUtils.isEmpty(section) ? "" : section.substring(0, 1);
    }

    private boolean startsSection(int index) {
        return index == 0 || !TextUtils.equals(section(index), section(index - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = dataIndex(parent, parent.getChildAdapterPosition(view));
        if (index >= 0 && startsSection(index)) {
            outRect.set(0, mSectionHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int index = dataIndex(parent, parent.getChildAdapterPosition(child));
            if (index >= 0 && startsSection(index)) {
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawSection(c, left, right, bottom - mSectionHeight, section(index));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int index = dataIndex(parent, parent.getChildAdapterPosition(first));
        if (index < 0) {
            // A header row is at the top: no held heading yet.
            return;
        }
        int top = parent.getPaddingTop();
        // The next letter's first row pushes the held heading up as it arrives.
        if (index + 1 < mData.size() && !TextUtils.equals(section(index), section(index + 1))
                && first.getBottom() < top + mSectionHeight) {
            top = first.getBottom() - mSectionHeight;
        }
        drawSection(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, section(index));
    }

    private void drawSection(Canvas c, int left, int right, int top, String text) {
        c.drawRect(left, top, right, top + mSectionHeight, mBgPaint);
        mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
        float baseline = top + mSectionHeight / 2f + mTextBounds.height() / 2f;
        c.drawText(text, left + mTextLeft, baseline, mTextPaint);
    }
}
