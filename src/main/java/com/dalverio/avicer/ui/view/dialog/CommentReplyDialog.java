package com.dalverio.avicer.ui.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * The bottom sheet that holds a comment screen's reply box (or another panel): the caller gives
 * it its content view, text field, images and send button. It opens fully expanded, lets the
 * keyboard push it up instead of covering the input, and closes the keyboard with itself.
 */
public class CommentReplyDialog extends BottomSheetDialog {

    private View mContentView;

    public CommentReplyDialog(@NonNull Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mContentView = view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mContentView == null) {
            return;
        }
        // the content sits in the sheet that the dialog wraps it in
        ViewParent sheet = mContentView.getParent();
        if (sheet instanceof View) {
            try {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) sheet);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } catch (IllegalArgumentException e) {
                // not a bottom sheet: keep the default behaviour
            }
        }
    }

    @Override
    public void dismiss() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        super.dismiss();
    }
}
