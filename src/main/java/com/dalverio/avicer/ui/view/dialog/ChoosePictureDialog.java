/*
 * A full-width sheet at the bottom of the screen with camera, gallery and cancel entries. Every
 * tap cancels the dialog first. For camera or gallery it then tags the tapped view and forwards it
 * to the listener given at construction.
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

public class ChoosePictureDialog extends Dialog implements View.OnClickListener {
    private View.OnClickListener listener;

    public ChoosePictureDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.customDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_picture);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.BOTTOM);

        TextView camera = (TextView) findViewById(R.id.camera);
        TextView picture = (TextView) findViewById(R.id.picture);
        TextView cancel = (TextView) findViewById(R.id.cancel);

        camera.setOnClickListener(this);
        picture.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This calls cancel() rather than dismiss(), so any OnCancelListener also fires. It runs
        // before the branches, so every entry closes the dialog, including cancel, whose id
        // matches neither branch.
        cancel();
        // Tag tells the listener which source was picked: 1 = camera, 2 = gallery
        if (id == R.id.camera) {
            // The listener receives the view itself and must read getTag() to tell the two sources
            // apart. With a null listener the tap only closes the dialog.
            v.setTag(1);
            if (listener != null) {
                listener.onClick(v);
            }
        } else if (id == R.id.picture) {
            v.setTag(2);
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }
}
