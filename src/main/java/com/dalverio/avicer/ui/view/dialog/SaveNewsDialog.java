/*
 * Bottom dialog that asks whether to keep a draft and passes the choice to one listener supplied
 * by the caller. All three buttons go through onClick, which cancels the dialog first. It then
 * tags the clicked view so the shared listener can tell saving from not saving.
 */
package com.dalverio.avicer.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalverio.avicer.R;

/**
 * 保存到草稿箱dialog
 */
public class SaveNewsDialog extends Dialog implements View.OnClickListener {

    private View.OnClickListener listener;

    public SaveNewsDialog(Context context, View.OnClickListener onClickListener) {
        //设置样式
        super(context, R.style.customDialog);
        listener = onClickListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_dialog);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.share_dialogstyle);

        // Only the width is set here. The gravity and animation style are applied directly to the
        // window.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.tv_no_save).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel runs for every button, so the cancel button needs no branch of its own and never
        // reaches the listener.
        cancel();
        if(id == R.id.tv_save){
            // Tag 1 means save and tag 2 below means don't save. The listener reads getTag() to
            // tell the two apart.
            v.setTag(1);
            if (listener != null) {
                listener.onClick(v);
            }
        }else if(id== R.id.tv_no_save){
            v.setTag(2);
            if (listener != null) {
                listener.onClick(v);
            }
        }

    }

}
