package com.dalverio.avicer.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes for a six-digit code. Typing goes into one hidden digit-only field laid over the boxes
 * (tapping anywhere on them opens the keyboard); each box shows one digit and the box that takes
 * the next digit is outlined in blue. Deleting works from the end. When the sixth digit is typed
 * the {@link InputCompleteListener} gets inputComplete(); any other change gets invalidContent().
 */
public class VerifyCodeView extends FrameLayout {

    protected static final int CODE_LENGTH = 6;
    private static final int COLOR_ACTIVE = 0xFF517EFF;
    private static final int COLOR_NORMAL = 0xFFD9D9D9;

    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private final EditText mEditText;
    private InputCompleteListener mInputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int boxSize = dp(44);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xFF262626);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, boxSize, 1f);
            if (i > 0) {
                lp.leftMargin = dp(8);
            }
            row.addView(box, lp);
            mBoxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setLongClickable(false);
        mEditText.setInputType(inputType());
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
                if (mInputCompleteListener != null) {
                    if (s.length() == CODE_LENGTH) {
                        mInputCompleteListener.inputComplete();
                    } else {
                        mInputCompleteListener.invalidContent();
                    }
                }
            }
        });
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showCode("");
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            mBoxes[i].setText(i < code.length() ? displayChar(code.charAt(i)) : "");
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(4));
            bg.setStroke(dp(1), i == Math.min(code.length(), CODE_LENGTH - 1) ? COLOR_ACTIVE : COLOR_NORMAL);
            mBoxes[i].setBackground(bg);
        }
    }

    /**
     * The hidden field's input type: plain digits here.
     */
    protected int inputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    /**
     * What a box shows for a typed digit: the digit itself here.
     */
    protected String displayChar(char c) {
        return String.valueOf(c);
    }

    /**
     * The digits typed so far (empty before any input).
     */
    public String getEditContent() {
        return mEditText.getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        mInputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        /**
         * All six digits are typed.
         */
        void inputComplete();

        /**
         * The input changed and is not complete.
         */
        void invalidContent();
    }
}
