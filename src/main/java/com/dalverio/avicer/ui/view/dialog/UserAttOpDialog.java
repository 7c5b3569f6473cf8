/*
 * Small popup shown near a tapped point, holding one action line and a cancel area. One
 * constructor builds the unfollow text from the author's name, and the other uses a fixed
 * not-interested text. onCreate compares the tap's y position with the screen height to decide
 * whether the popup opens below the tap or is lifted above it, and picks the matching background.
 * Clicks go to a listener that must be set before the cancel area is tapped.
 */
package com.dalverio.avicer.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.AuthorInfoBean;

/**
 *  关注和不感兴趣的弹窗
 */
public class UserAttOpDialog  extends Dialog implements  View.OnClickListener{
    private AuthorInfoBean mAuthorInfoBean;
    private int allHeight ;
    private int clickY;
    private String content;
    private Context mContext;
    private View.OnClickListener listener;

    /**
     * authorInfoBean must not be null, because its name is read straight away.
     */
    public UserAttOpDialog(Context context,int y, AuthorInfoBean authorInfoBean) {
        super(context, R.style.customDialog);
        clickY = y;
        mAuthorInfoBean = authorInfoBean;
        mContext = context;
        content = "取消关注："+mAuthorInfoBean.getName();
    }

    public UserAttOpDialog(Context context,int y) {
        super(context, R.style.customDialog);
        clickY = y;
        mContext = context;
        content = "不感兴趣";
    }

    public void  setListener(View.OnClickListener onClickListener){
        listener = onClickListener;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_att_op);
        // The context must be an Activity for this cast. The value is the full display height in
        // pixels.
        allHeight = ((Activity)mContext).getWindowManager().getDefaultDisplay().getHeight();
        int height250 = (int) mContext.getResources().getDimension(R.dimen.px150);
        int height700 = (int) mContext.getResources().getDimension(R.dimen.px600);
        int py = clickY;
        LinearLayout llDialog = findViewById(R.id.ll_dialog);
        findViewById(R.id.rl_cancel).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_author)).setText(content);
        // If more than px600 of space remains below the tap, the popup opens downward at y =
        // clickY. For example, with a 1920 px screen and px600 at 600 px, a tap at 1000 leaves 920
        // px, which is more than 600.
        if(allHeight - clickY > height700){
            llDialog.setBackgroundResource(R.drawable.ic_news_op_top);
        }else {
            // Otherwise the popup is lifted above the tap by px150 plus px70. With those at 150
            // and 70 px, a tap at 1500 gives y = 1280.
            py = (int) (py-height250-mContext.getResources().getDimension(R.dimen.px70));
            llDialog.setBackgroundResource(R.drawable.ic_news_op_below);
        }
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
        // With TOP gravity, lp.y is an offset from the top of the screen, so py sets the popup's
        // top edge.
        lp.y = py;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Every click, including the cancel area, goes straight to the listener, and the dialog
        // does not dismiss itself.
        listener.onClick(v);
    }

}
