package com.dalverio.avicer.ui.view.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;

/**
 * Asks before calling a number: it shows {@link #tel} and, on 呼叫, opens the dialer with it filled
 * in (ACTION_DIAL, so nothing is called without the user). Set tel before show(); without one the
 * dialer opens empty.
 */
public class CallTelDialog extends Dialog {

    /** The number to dial. */
    public String tel;

    public CallTelDialog(Context context) {
        super(context, R.style.share_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        ((TextView) findViewById(R.id.tv_title)).setText("拨打电话");
        QMUIRoundButton btnLeft = (QMUIRoundButton) findViewById(R.id.bt_left);
        QMUIRoundButton btnRight = (QMUIRoundButton) findViewById(R.id.bt_right);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText("取消");
        btnLeft.setOnClickListener(v -> dismiss());
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("呼叫");
        btnRight.setOnClickListener(v -> {
            dismiss();
            dial();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // tel may be set or changed between shows
        ((TextView) findViewById(R.id.tv_msg)).setText(TextUtils.isEmpty(tel) ? "暂无联系电话" : tel);
    }

    private void dial() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + (tel == null ? "" : tel.trim())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
