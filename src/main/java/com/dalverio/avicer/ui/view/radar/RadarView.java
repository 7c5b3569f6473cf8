package com.dalverio.avicer.ui.view.radar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Radar (spider) chart of a plane's category scores. The first axis points straight up and the
 * others follow clockwise at equal angles. A web of rings (one per unit of the maximum, at most
 * five) and the axis lines are drawn in grey, the values as a translucent blue area with a solid
 * edge and a dot on each axis, and each axis's label outside the rim. Nothing is drawn until an
 * adapter with at least three items is set.
 */
public class RadarView extends View {

    private static final int MAX_RINGS = 5;

    private final Paint mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private RadarAdapter mAdapter;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebPaint.setStyle(Paint.Style.STROKE);
        mWebPaint.setColor(0xFFDDDDDD);
        mWebPaint.setStrokeWidth(dp(1));
        mAreaPaint.setStyle(Paint.Style.FILL);
        mAreaPaint.setColor(0x66517EFF);
        mEdgePaint.setStyle(Paint.Style.STROKE);
        mEdgePaint.setColor(0xFF517EFF);
        mEdgePaint.setStrokeWidth(dp(1.5f));
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(0xFF517EFF);
        mTextPaint.setColor(0xFF676E7F);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setAdapter(RadarAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAdapter == null || mAdapter.getItemCount() < 3 || mAdapter.getMaxValue() <= 0) {
            return;
        }
        int count = mAdapter.getItemCount();
        float max = mAdapter.getMaxValue();
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Room for the labels around the rim: the widest label on the sides, two lines of text above
        // and below.
        float widest = 0;
        for (int i = 0; i < count; i++) {
            widest = Math.max(widest, mTextPaint.measureText(label(i)));
        }
        float textHeight = mTextPaint.getFontSpacing();
        float radius = Math.min(
                (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f - widest - dp(6),
                (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - textHeight * 2);
        if (radius <= 0) {
            return;
        }

        int rings = Math.max(1, Math.min(MAX_RINGS, (int) Math.ceil(max)));
        for (int r = 1; r <= rings; r++) {
            polygon(cx, cy, radius * r / rings, count, null);
            canvas.drawPath(mPath, mWebPaint);
        }
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, pointX(cx, radius, i, count), pointY(cy, radius, i, count), mWebPaint);
        }

        float[] fractions = new float[count];
        for (int i = 0; i < count; i++) {
            fractions[i] = Math.max(0f, Math.min(1f, mAdapter.getValue(i) / max));
        }
        polygon(cx, cy, radius, count, fractions);
        canvas.drawPath(mPath, mAreaPaint);
        canvas.drawPath(mPath, mEdgePaint);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(pointX(cx, radius * fractions[i], i, count), pointY(cy, radius * fractions[i], i, count),
                    dp(2.5f), mDotPaint);
        }

        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            String text = label(i);
            float x = pointX(cx, radius + dp(6), i, count);
            float y = pointY(cy, radius + dp(6), i, count);
            float dx = x - cx;
            if (Math.abs(dx) < dp(1)) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
            } else {
                mTextPaint.setTextAlign(dx > 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            }
            float dy = y - cy;
            float baseline;
            if (dy < -dp(1)) {
                baseline = y - fm.descent;
            } else if (dy > dp(1)) {
                baseline = y - fm.ascent;
            } else {
                baseline = y - (fm.ascent + fm.descent) / 2f;
            }
            canvas.drawText(text, x, baseline, mTextPaint);
        }
    }

    private String label(int position) {
        String name = mAdapter.getName(position);
        return name == null ? "" : name;
    }

    private static double angle(int index, int count) {
        return -Math.PI / 2 + 2 * Math.PI * index / count;
    }

    private static float pointX(float cx, float radius, int index, int count) {
        return (float) (cx + radius * Math.cos(angle(index, count)));
    }

    private static float pointY(float cy, float radius, int index, int count) {
        return (float) (cy + radius * Math.sin(angle(index, count)));
    }

    /**
     * Fills mPath with the polygon through each axis at radius times its fraction (all 1 when
     * fractions is null).
     */
    private void polygon(float cx, float cy, float radius, int count, float[] fractions) {
        mPath.reset();
        for (int i = 0; i < count; i++) {
            float r = fractions == null ? radius : radius * fractions[i];
            float x = pointX(cx, r, i, count);
            float y = pointY(cy, r, i, count);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
    }
}
