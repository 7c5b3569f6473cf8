/*
 * A message dialog with an optional title and message, a right (positive) button that is always
 * shown, and a left (negative) button that appears only when it has text. The Builder writes
 * straight into the fields of the one BaseDialog it created, and create() returns that same
 * instance. The fields are applied to the views only in onCreate, so text, gravity and buttons
 * must be set before the dialog is first shown. An empty title or message leaves whatever text the
 * layout already holds.
 */
package com.dalverio.avicer.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;

public class BaseDialog extends Dialog {
    private QMUIRoundButton btnRight;
    private QMUIRoundButton btnLeft;
    private TextView tvTitle;
    private TextView tvMsg;
    private String mTitle;
    private String mMessage;
    private String positiveText;
    private String negativeText;
    private DialogInterface.OnClickListener onPositiveListener;
    private DialogInterface.OnClickListener onNegativeListener;
    private View mView;
    private int textGravity = Gravity.CENTER;


    /**
     * The constructor is private, so instances come only from Builder.
     */
    private BaseDialog(Context context) {
        super(context, R.style.share_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        btnRight = (QMUIRoundButton) findViewById(R.id.bt_right);
        btnLeft = (QMUIRoundButton) findViewById(R.id.bt_left);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        // The gravity defaults to CENTER unless setTextGravity changed it before creation.
        tvMsg.setGravity(textGravity);

        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mMessage)) {
            tvMsg.setText(mMessage);
        }

        if (!TextUtils.isEmpty(positiveText)) {
            btnRight.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(negativeText);
            // The negative listener is wired only when negativeText is non-empty. The second
            // argument it receives is the button's view id, not a DialogInterface button constant.
            btnLeft.setOnClickListener(v -> onNegativeListener.onClick(BaseDialog.this, v.getId()));
        } else {
            btnLeft.setVisibility(View.GONE);
        }
        btnRight.setVisibility(View.VISIBLE);
        // A tap calls onPositiveListener directly, so callers are expected to supply it through
        // setPositiveButton.
        btnRight.setOnClickListener(v -> onPositiveListener.onClick(BaseDialog.this, v.getId()));
    }

    /**
     * Must run after onCreate, because tvMsg is assigned there. It renders the string as HTML and
     * replaces the message text.
     */
    public void setTextMoney(String invoiceDetail) {
        tvMsg.setText(Html.fromHtml(invoiceDetail));
    }

    /**
     * Each Builder wraps exactly one dialog, so calling create() twice returns the same object.
     */
    public static class Builder {

        private BaseDialog mDialog;

        public Builder(Context context) {
            mDialog = new BaseDialog(context);
        }

        public Builder setTitle(String title) {
            mDialog.mTitle = title;
            return this;
        }

        public Builder setTextGravity(int gravity) {
            mDialog.textGravity = gravity;
            return this;
        }

        public Builder setMessage(String msg) {
            mDialog.mMessage = msg;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener onClickListener) {
            mDialog.positiveText = text;
            mDialog.onPositiveListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener onClickListener) {
            mDialog.negativeText = text;
            mDialog.onNegativeListener = onClickListener;
            return this;
        }

        public Builder setView(View view) {
            mDialog.mView = view;
            return this;
        }

        /**
         * These three setters act on the dialog immediately instead of storing values for
         * onCreate.
         */
        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            mDialog.setOnCancelListener(onCancelListener);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mDialog.setOnDismissListener(onDismissListener);
            return this;
        }

        public BaseDialog create() {
            return mDialog;
        }
    }
}
