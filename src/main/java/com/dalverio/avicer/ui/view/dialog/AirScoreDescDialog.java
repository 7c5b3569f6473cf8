/*
 * Shows a fixed score explanation layout in a centered dialog sized from dimension resources. The
 * close icon and the OK button both just dismiss it. AirScoreCommentDialog opens it, and it keeps
 * no other state and returns no result.
 */
package com.dalverio.avicer.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.avicer.R;

public class AirScoreDescDialog extends Dialog {
    private Context mContext;


    public AirScoreDescDialog(Context context) {
        super(context, R.style.customDialog);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_air_score_desc);

        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_ok = findViewById(R.id.tv_ok);


        iv_close.setOnClickListener(v -> {
            dismiss();
        });
        tv_ok.setOnClickListener(v -> {
            dismiss();
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) mContext.getResources().getDimension(R.dimen.px640);// 宽度
        // It uses the same px640 width as AirScoreCommentDialog but the px1000 height resource
        // instead of px862.
        lp.height = (int) mContext.getResources().getDimension(R.dimen.px1000);// 高度
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

    }
}
