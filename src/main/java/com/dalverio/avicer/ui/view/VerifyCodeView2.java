package com.dalverio.avicer.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Six-digit payment password entry: the same boxes and hidden digit field as {@link VerifyCodeView},
 * but each box shows a dot instead of the digit. The password is read with getEditContent() when
 * the user confirms.
 */
public class VerifyCodeView2 extends VerifyCodeView {

    public VerifyCodeView2(Context context) {
        super(context);
    }

    public VerifyCodeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifyCodeView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int inputType() {
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
    }

    @Override
    protected String displayChar(char c) {
        return "●";
    }
}
