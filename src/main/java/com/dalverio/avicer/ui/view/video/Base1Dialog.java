/*
 * Builder setters write straight into the fields of one dialog instance, and onCreate reads them
 * when the dialog is first shown. Button texts and listeners must therefore be set before show().
 * The message is a spannable built in buildMessage, where appendLink turns each document title
 * into a ClickableSpan that starts WebActivity with the address under the extra "url". The dialog
 * window is centred and sized to its content.
 */
package com.dalverio.avicer.ui.view.video;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;
import com.dalverio.avicer.webview.WebActivity;

/**
 * The consent dialog shown on first launch, before any SDK starts: it asks the user to read and
 * accept the user agreement and the privacy policy. The two titles in the text are links that open
 * the documents in WebActivity (the same pages as the login screen's links). It has the look of
 * {@link com.dalverio.avicer.ui.view.dialog.BaseDialog} (layout dialog_base): "拒绝" on the left,
 * "同意" on the right, or the texts given to the builder. As with BaseDialog, neither button
 * dismisses the dialog by itself; each listener decides, and it gets the dialog and the button's
 * view id.
 */
public class Base1Dialog extends Dialog {

    private static final String AGREEMENT_URL = "https://h5.portal.example/protocol/navAgreement.html";
    private static final String PRIVACY_URL = "https://h5.portal.example/protocol/navPrivacy.html";

    /**
     * These are the defaults used when the builder's setters are not called. The left button is
     * hidden when negativeText is null or empty.
     */
    private String positiveText = "同意";
    private String negativeText = "拒绝";
    private DialogInterface.OnClickListener onPositiveListener;
    private DialogInterface.OnClickListener onNegativeListener;

    /**
     * The constructor is private, so instances come only from Builder, which keeps a single dialog
     * per builder.
     */
    private Base1Dialog(Context context) {
        super(context, R.style.share_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) findViewById(R.id.tv_msg);
        QMUIRoundButton btnRight = (QMUIRoundButton) findViewById(R.id.bt_right);
        QMUIRoundButton btnLeft = (QMUIRoundButton) findViewById(R.id.bt_left);

        // With WRAP_CONTENT on both sides, the dialog_base layout alone decides the window size,
        // and Gravity.CENTER places it in the middle of the screen.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        tvTitle.setText("用户协议与隐私政策");
        tvMsg.setGravity(Gravity.START);
        tvMsg.setText(buildMessage());
        // Without LinkMovementMethod, taps on the text never reach the ClickableSpans. The
        // transparent highlight hides the background that is otherwise drawn behind a link while
        // it is pressed.
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        tvMsg.setHighlightColor(Color.TRANSPARENT);

        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(positiveText);
        // If no positive listener was set, tapping this button does nothing and the dialog stays
        // open.
        btnRight.setOnClickListener(v -> {
            if (onPositiveListener != null) {
                onPositiveListener.onClick(Base1Dialog.this, v.getId());
            }
        });
        // With an empty or null negative text, the left button is hidden and no click listener is
        // attached to it.
        if (TextUtils.isEmpty(negativeText)) {
            btnLeft.setVisibility(View.GONE);
        } else {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(negativeText);
            btnLeft.setOnClickListener(v -> {
                if (onNegativeListener != null) {
                    onNegativeListener.onClick(Base1Dialog.this, v.getId());
                }
            });
        }
    }

    private CharSequence buildMessage() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("感谢您信任并使用我们的应用！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读");
        appendLink(sb, "《用户协议》", AGREEMENT_URL);
        sb.append("和");
        appendLink(sb, "《隐私政策》", PRIVACY_URL);
        sb.append("，了解我们收集和使用个人信息的方式，以及您享有的权利。点击“同意”即表示您已阅读并同意上述协议，"
                + "我们才会开始为您提供服务；如您拒绝，将无法使用本应用。");
        return sb;
    }

    private void appendLink(SpannableStringBuilder sb, String text, final String url) {
        // The start is read before appending, so the span covers exactly the new text. For
        // example, the first link runs from the intro sentence's length to six characters past it,
        // because "《用户协议》" is six characters long.
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", url);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Each link is drawn in the fixed colour without an underline, and the rest of the
                // message keeps the TextView's own colour.
                ds.setColor(0xFF517EFF);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static class Builder {

        /**
         * create() returns this same instance every time, so repeated calls do not make new
         * dialogs.
         */
        private final Base1Dialog mDialog;

        public Builder(Context context) {
            mDialog = new Base1Dialog(context);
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

        public Builder setCancelable(boolean cancelable) {
            // This is applied to the dialog at once rather than stored until create().
            mDialog.setCancelable(cancelable);
            return this;
        }

        public Base1Dialog create() {
            return mDialog;
        }
    }
}
