/*
 * Builds the review notice on the shared dialog_base layout when the dialog is created, filling
 * the title and message with fixed text. The layout's two-button footer is cut down to the right
 * button alone, which dismisses. The window is centred and sized to its content.
 */
package com.dalverio.avicer.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;

/**
 * Tells the user that a live application is waiting for review; its one button closes it.
 */
public class ApplyIngDialog extends Dialog {

    public ApplyIngDialog(Context context) {
        super(context, R.style.share_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // The attributes are edited on a copy and only take effect once they are written back by
        // setAttributes below.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        ((TextView) findViewById(R.id.tv_title)).setText("审核中");
        ((TextView) findViewById(R.id.tv_msg)).setText("您的直播申请已提交，正在审核中，请耐心等待审核结果");
        // Only the right button is used here, so the left one is hidden to leave a single centred
        // action.
        findViewById(R.id.bt_left).setVisibility(View.GONE);
        QMUIRoundButton btnRight = (QMUIRoundButton) findViewById(R.id.bt_right);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("我知道了");
        btnRight.setOnClickListener(v -> dismiss());
    }
}
