/*
 * Builds its whole view tree once in the constructor and hands it to a PopupWindow. showAtLocation
 * saves the activity window's alpha, dims it to 0.5 and shows the sheet, and the dismiss listener
 * puts the saved alpha back. Keypad taps go to onDigit or onDelete, which edit the shared
 * mPassword buffer; showDots then mirrors its length into the six boxes. Neither dismiss nor show
 * resets the buffer, so one instance keeps its typed digits between showings.
 */
package com.dalverio.avicer.ui.view.pswkeyboard.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom sheet for the six-digit wallet payment password, with its own number pad (the system
 * keyboard is not used). Under a title and a close button, six boxes fill with dots as digits are
 * typed; "忘记密码？" calls {@link InputFinishInterface#onForgetPsd()}. When the sixth digit is typed
 * the password goes to {@link InputFinishInterface#onPasssword(String)}; the sheet stays open until
 * the caller dismisses it. The screen behind is dimmed while it shows; tapping outside or back
 * closes it.
 * <p>
 * It wraps a PopupWindow rather than extending it: PopupWindow also has a hidden
 * showAtLocation(IBinder, ...) that the Android jar used for building exposes, which would make the
 * caller's showAtLocation(findViewById(..), ...) ambiguous.
 */
public class PopEnterPassword {

    /**
     * Sizes the box array and the box loop, caps the buffer in onDigit and is the length that
     * triggers onPasssword.
     */
    private static final int PASSWORD_LENGTH = 6;
    private static final int COLOR_TEXT = 0xFF262626;
    private static final int COLOR_LINE = 0xFFE5E5E5;

    private final Activity mActivity;
    private final PopupWindow mPopupWindow;
    private final TextView[] mBoxes = new TextView[PASSWORD_LENGTH];
    private final StringBuilder mPassword = new StringBuilder();
    private InputFinishInterface mInputFinish;
    /**
     * Alpha the activity window had before the last show, restored on dismiss; 1 is fully opaque.
     */
    private float mOldAlpha = 1f;

    public PopEnterPassword(Activity activity) {
        mActivity = activity;
        mPopupWindow = new PopupWindow(activity);
        mPopupWindow.setContentView(buildContent());
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take the back key; together with outside-touchable and the
        // background set below, taps outside dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Runs however the sheet closes, through the close button, back, an outside tap or
        // dismiss(), so the dimming is undone each time.
        mPopupWindow.setOnDismissListener(() -> setBackgroundAlpha(mOldAlpha));
    }

    public void setInputFinish(InputFinishInterface inputFinish) {
        mInputFinish = inputFinish;
    }

    /**
     * Shows the sheet in parent's window, placed by gravity and offset as PopupWindow does.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        Window window = mActivity.getWindow();
        // Read before dimming, so a window at 1.0 goes to 0.5 while shown and back to 1.0 on
        // dismiss.
        mOldAlpha = window.getAttributes().alpha;
        setBackgroundAlpha(0.5f);
        // parent supplies the window the sheet attaches to, in which gravity, x and y are applied.
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private void setBackgroundAlpha(float alpha) {
        Window window = mActivity.getWindow();
        // Changes the alpha of the activity's whole window, so everything behind the sheet fades.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    private int dp(float value) {
        // Returns the dp value in pixels, truncated: 48dp at density 3 gives 144.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics());
    }

    private View buildContent() {
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // Title bar: close on the left, title centred.
        FrameLayout titleBar = new FrameLayout(mActivity);
        TextView close = new TextView(mActivity);
        close.setText("×");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        close.setTextColor(0xFF999999);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> dismiss());
        titleBar.addView(close, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.START | Gravity.CENTER_VERTICAL));
        TextView title = new TextView(mActivity);
        title.setText("请输入支付密码");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(COLOR_TEXT);
        titleBar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        // The divider is one pixel high, not one dp.
        root.addView(line(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Six boxes in one bordered row.
        LinearLayout boxes = new LinearLayout(mActivity);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        // A 1px stroke frames the row; the inner lines are 1px divider views added only before
        // boxes 1 to 5, so six boxes get five dividers.
        border.setStroke(1, 0xFFCCCCCC);
        boxes.setBackground(border);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            if (i > 0) {
                View divider = new View(mActivity);
                divider.setBackgroundColor(0xFFCCCCCC);
                boxes.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(mActivity);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(COLOR_TEXT);
            // Width 0 with weight 1 splits what the dividers leave equally among the six boxes.
            boxes.addView(box, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            // Kept by index so showDots can set box i directly.
            mBoxes[i] = box;
        }
        LinearLayout.LayoutParams boxesLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        boxesLp.setMargins(dp(24), dp(24), dp(24), 0);
        root.addView(boxes, boxesLp);

        TextView forget = new TextView(mActivity);
        forget.setText("忘记密码？");
        forget.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        forget.setTextColor(0xFF517EFF);
        forget.setPadding(dp(8), dp(12), dp(8), dp(12));
        // Only notifies the caller; the sheet stays open and the typed digits stay.
        forget.setOnClickListener(v -> {
            if (mInputFinish != null) {
                mInputFinish.onForgetPsd();
            }
        });
        LinearLayout.LayoutParams forgetLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        forgetLp.gravity = Gravity.END;
        forgetLp.setMargins(0, 0, dp(16), dp(8));
        root.addView(forget, forgetLp);

        root.addView(buildKeypad(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private View line() {
        View line = new View(mActivity);
        line.setBackgroundColor(COLOR_LINE);
        return line;
    }

    /**
     * 1 2 3 / 4 5 6 / 7 8 9 / blank 0 delete.
     */
    private View buildKeypad() {
        // Read row by row at index row * 3 + col: row 3, column 2 gives index 11, the delete key.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫"};
        LinearLayout pad = new LinearLayout(mActivity);
        pad.setOrientation(LinearLayout.VERTICAL);
        // This grey shows through the 1px margins set below and forms the keypad's grid lines.
        pad.setBackgroundColor(COLOR_LINE);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(mActivity);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                final String key = keys[row * 3 + col];
                TextView button = new TextView(mActivity);
                button.setText(key);
                button.setGravity(Gravity.CENTER);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                button.setTextColor(COLOR_TEXT);
                // Only single-digit keys count as digits; the empty key gets no listener and does
                // nothing, and the one other non-empty key deletes.
                boolean digit = key.length() == 1 && Character.isDigit(key.charAt(0));
                button.setBackgroundColor(digit ? Color.WHITE : 0xFFF2F3F5);
                if (digit) {
                    button.setOnClickListener(v -> onDigit(key));
                } else if (!key.isEmpty()) {
                    button.setOnClickListener(v -> onDelete());
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(54), 1f);
                // Every key leaves 1px above it and, except in the first column, 1px to its left.
                lp.setMargins(col == 0 ? 0 : 1, 1, 0, 0);
                line.addView(button, lp);
            }
            pad.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return pad;
    }

    private void onDigit(String digit) {
        // Once six digits are in, further digits are ignored until one is deleted.
        if (mPassword.length() >= PASSWORD_LENGTH) {
            return;
        }
        mPassword.append(digit);
        showDots();
        // Fires only on the digit that makes six; deleting one and typing again fires it again
        // with the new password.
        if (mPassword.length() == PASSWORD_LENGTH && mInputFinish != null) {
            mInputFinish.onPasssword(mPassword.toString());
        }
    }

    private void onDelete() {
        if (mPassword.length() > 0) {
            // Removes the last digit; on an empty buffer nothing changes.
            mPassword.deleteCharAt(mPassword.length() - 1);
            showDots();
        }
    }

    private void showDots() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Box i shows a dot when i is below the length: with two digits, boxes 0 and 1 show
            // dots and boxes 2 to 5 are cleared.
            mBoxes[i].setText(i < mPassword.length() ? "●" : "");
        }
    }

    /**
     * Both callbacks are called from click listeners, on the UI thread.
     */
    public interface InputFinishInterface {
        /**
         * All six digits are typed.
         */
        void onPasssword(String psd);

        /**
         * "忘记密码？" was tapped.
         */
        void onForgetPsd();
    }
}
