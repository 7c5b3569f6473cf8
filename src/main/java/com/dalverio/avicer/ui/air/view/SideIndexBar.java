/*
 * Draws a fixed column of index labels and turns touches on it into label choices. onMeasure asks
 * for the widest label plus side padding and 1.4 font spacings per label. onDraw splits the actual
 * height evenly among the labels, and onTouchEvent maps the finger's y to a slot with the same
 * split, so drawing and touch stay lined up at any height. mCurrentIndex is the state they share:
 * touch sets it, drawing highlights it, and lifting the finger resets it to -1.
 */
package com.dalverio.avicer.ui.air.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical index at the side of an alphabetical list: "选" (the top of the list, with its
 * filters) then A to Z and "#". Touching or sliding along it reports the letter under the finger
 * to the {@link OnIndexTouchedChangedListener} each time it changes, highlights it, and shows it in
 * the overlay TextView (a large letter in the middle of the screen) until the finger lifts.
 */
public class SideIndexBar extends View {

    /**
     * There are 28 labels, and their order is the position reported to the listener, so reordering
     * them changes those positions.
     */
    private static final String[] INDEX_ITEMS = {"选", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final int COLOR_NORMAL = 0xFF676E7F;
    private static final int COLOR_SELECTED = 0xFF517EFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no label is touched; a slot from 0 to 27 is drawn in the selected colour.
     */
    private int mCurrentIndex = -1;
    private TextView mOverlayTextView;
    private OnIndexTouchedChangedListener mOnIndexChangedListener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Hides the overlay at once so it appears only during a touch; passing null turns the overlay
     * off.
     */
    public void setOverlayTextView(TextView overlay) {
        mOverlayTextView = overlay;
        if (overlay != null) {
            overlay.setVisibility(GONE);
        }
    }

    public void setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        mOnIndexChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : INDEX_ITEMS) {
            widest = Math.max(widest, mPaint.measureText(item));
        }
        // 8dp of space on each side of the widest label; at density 2 that is 16px a side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        int width = (int) Math.ceil(widest) + padding * 2 + getPaddingLeft() + getPaddingRight();
        // Each label asks for 1.4 font spacings: with a spacing of 30px, ceil(30 * 1.4 * 28) =
        // 1176px, plus the vertical padding.
        int height = (int) Math.ceil(mPaint.getFontSpacing() * 1.4f * INDEX_ITEMS.length) + getPaddingTop() + getPaddingBottom();
        // resolveSize honours an exact or at-most size from the parent, so the real height can
        // differ from the wish; itemHeight divides whatever height is given.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float itemHeight() {
        // Float division gives each label an equal share; for example, 840px of content height
        // gives 30px per label.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) INDEX_ITEMS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            mPaint.setColor(i == mCurrentIndex ? COLOR_SELECTED : COLOR_NORMAL);
            float cy = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            // Subtracting the mean of ascent and descent centres the glyph on cy instead of
            // putting its baseline there.
            canvas.drawText(INDEX_ITEMS[i], cx, cy - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Truncation picks the slot under the finger: with 30px slots, y = 95 below the
                // top padding gives 3, which is "C".
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                // Clamping keeps drags above or below the bar on the first or last label instead
                // of indexing outside the array.
                index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
                // Only a change of label updates the overlay, calls the listener and redraws, so
                // sliding within one slot reports nothing new.
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    if (mOverlayTextView != null) {
                        mOverlayTextView.setVisibility(VISIBLE);
                        mOverlayTextView.setText(INDEX_ITEMS[index]);
                    }
                    if (mOnIndexChangedListener != null) {
                        mOnIndexChangedListener.onIndexChanged(INDEX_ITEMS[index], index);
                    }
                    invalidate();
                }
                // Returning true on down claims the gesture, so the later move and up events reach
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 lets the next touch on the same label count as a change and be
                // reported again.
                mCurrentIndex = -1;
                if (mOverlayTextView != null) {
                    mOverlayTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    public interface OnIndexTouchedChangedListener {
        /**
         * @param index    the letter touched ("选", "A" to "Z" or "#")
         * @param position its place in the bar, from 0 for "选"
         */
        void onIndexChanged(String index, int position);
    }
}
