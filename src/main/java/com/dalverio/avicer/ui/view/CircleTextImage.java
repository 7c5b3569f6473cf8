package com.dalverio.avicer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Text avatar shown when a user or author has no head image: a filled circle with the first
 * character of the name in white. The circle's colour is picked from the name, so one name always
 * gets the same colour.
 */
public class CircleTextImage extends AppCompatImageView {

    private static final int[] COLORS = {
            0xFF517EFF, 0xFF5AC8A8, 0xFFFFA000, 0xFFFE5F60, 0xFF9B7BE8, 0xFF4FB3E8, 0xFFF08CB4, 0xFF8BC34A
    };

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";

    public CircleTextImage(Context context) {
        this(context, null);
    }

    public CircleTextImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(COLORS[0]);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    /**
     * Shows the first character of text (a whole surrogate pair for characters outside the BMP).
     * Empty or null text shows the bare circle.
     */
    public void setText4CircleImage(String text) {
        if (TextUtils.isEmpty(text)) {
            mText = "";
        } else {
            int end = Character.charCount(text.codePointAt(0));
            mText = text.substring(0, end).toUpperCase();
        }
        int hash = text == null ? 0 : text.hashCode();
        mCirclePaint.setColor(COLORS[(hash & 0x7FFFFFFF) % COLORS.length]);
        setContentDescription(text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        if (mText.length() > 0) {
            // One character takes about the circle's radius in height.
            mTextPaint.setTextSize(radius);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float baseline = cy - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mText, cx, baseline, mTextPaint);
        }
    }
}
