/*
 * Shows the dialog_air_maintain layout as a dialog that spans the screen width, has a fixed height
 * and sits at the bottom, and closes it when the back icon is tapped.
 */
package com.dalverio.avicer.ui.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalverio.avicer.R;

public class AirMaintainDialog extends  Dialog implements View.OnClickListener{
    private Context mContext;

    public AirMaintainDialog(Context context) {
        super(context, R.style.customDialog);
        this.mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_air_maintain);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Window settings come after setContentView so they act on the window holding the layout;
        // the height is the px1000 dimension, resolved through the context given to the
        // constructor.
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setWindowAnimations(R.style.share_dialogstyle);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = (int) mContext.getResources().getDimension(R.dimen.px1000);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wl);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            dismiss();
        }
    }
}
