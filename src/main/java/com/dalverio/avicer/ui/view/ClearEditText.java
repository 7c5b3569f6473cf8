/*
 * Shows the end button only while the field is focused and holds text, and clears the field when a
 * tap lands on the button. The constructor picks the button drawable once and sets two triggers, a
 * focus listener and a text watcher, and both call updateClearIcon. That method puts the button
 * into the end compound slot or takes it out. onTouchEvent runs its hit test only while that slot
 * is filled, so the button can be tapped only when it is shown.
 */
package com.dalverio.avicer.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

/**
 * EditText with a clear button at its end: the button shows while the field has focus and holds
 * text, and tapping it empties the field. The layout's right compound drawable, when it sets one,
 * is used as the button; otherwise a grey round "x" is drawn. Focus changes are still reported to
 * a listener set with setOnFocusChangeListener.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Set once by the constructor and not replaced afterwards; it is null only while the super
     * constructor runs, and updateClearIcon checks for that.
     */
    private Drawable mClearDrawable;
    /**
     * The caller's listener; the internal focus listener updates the button first and then
     * forwards each change here.
     */
    private OnFocusChangeListener mOuterFocusListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable; the relative array's index 2 is the end drawable, which
        // covers layouts that set drawableEnd instead of drawableRight.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getCompoundDrawablesRelative()[2];
        }
        if (mClearDrawable == null) {
            // 16dp turned into pixels, for example 32px at density 2.0.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    getResources().getDisplayMetrics());
            mClearDrawable = new ClearDrawable(size);
        }
        // setCompoundDrawablesRelative uses the bounds already set on a drawable, so without this
        // the button would have zero size and the tap test would have zero width.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // Goes through super because this class's setOnFocusChangeListener only stores the
        // caller's listener.
        super.setOnFocusChangeListener((v, hasFocus) -> {
            updateClearIcon();
            if (mOuterFocusListener != null) {
                mOuterFocusListener.onFocusChange(v, hasFocus);
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting state; an unfocused or empty field also hides a right drawable the
        // layout set, until the field has focus and text.
        updateClearIcon();
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        mOuterFocusListener = l;
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) {
            // Reached from the super constructor (setText) before this class has set up.
            return;
        }
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Keeps the start, top and bottom drawables and swaps only the end slot.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lifting is tested, and only while the button is shown; a hit is consumed
        // and not passed to super.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            // The tap counts when it lands on the button's column at the end of the field.
            int right = getWidth() - getPaddingRight();
            int left = right - mClearDrawable.getBounds().width();
            // For example, with width 300, padding right 10, a 32px button and drawable padding 8,
            // right is 290 and left is 258, so a lift at any x from 250 to 300 clears the field.
            if (event.getX() >= left - getCompoundDrawablePadding() && event.getX() <= getWidth()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Grey filled circle with a white cross.
     */
    private static class ClearDrawable extends Drawable {
        private final int mSize;
        private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mCrossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClearDrawable(int size) {
            mSize = size;
            mCirclePaint.setColor(0xFFC7C7CC);
            mCrossPaint.setColor(0xFFFFFFFF);
            // A tenth of the size but at least 2px; a 32px button gets 3.2px strokes.
            mCrossPaint.setStrokeWidth(Math.max(2f, size / 10f));
            mCrossPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            float r = Math.min(b.width(), b.height()) / 2f;
            canvas.drawCircle(cx, cy, r, mCirclePaint);
            // Each half of the cross reaches 40% of the radius from the centre.
            float arm = r * 0.4f;
            canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, mCrossPaint);
            canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, mCrossPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mCirclePaint.setAlpha(alpha);
            mCrossPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mCirclePaint.setColorFilter(colorFilter);
            mCrossPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // The area outside the circle is left transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
