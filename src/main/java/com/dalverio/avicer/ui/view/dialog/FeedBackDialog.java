/*
 * Builds a bottom sheet of report reasons entirely in code when the dialog is created: a white
 * panel with rounded top corners, a title, one tappable row per reason, then a cancel row. The
 * window spans the full width and is pinned to the bottom edge. A reason tap passes the tapped
 * TextView to the listener, and the listener is then responsible for closing the dialog. With no
 * listener set, a reason tap only closes the dialog.
 */
package com.dalverio.avicer.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverio.avicer.R;

/**
 * The reasons to report a feed item, one tap each. The tapped reason goes to the listener as its
 * TextView, whose text is the feedback; 取消 only closes the dialog.
 */
public class FeedBackDialog extends Dialog {

    /**
     * The rows are added in this order, top to bottom; the listener gets only the view, so it must
     * read the reason from the view's text.
     */
    private static final String[] REASONS = {
            "低俗色情", "标题夸张", "内容不实", "旧闻重复", "广告软文", "内容质量差", "疑似抄袭", "其他问题"
    };

    private final Context mContext;
    private View.OnClickListener listener;

    public FeedBackDialog(Context context) {
        super(context, R.style.customDialog);
        mContext = context;
    }

    /**
     * The click handler reads this field at tap time, so it can be set before or after show().
     */
    public void setListener(View.OnClickListener onClickListener) {
        listener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        float radius = dp(12);
        // The radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the two top corners are rounded where the sheet meets the screen.
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        root.setBackground(background);
        root.setPadding(dp(16), dp(12), dp(16), 0);

        TextView title = new TextView(mContext);
        title.setText("反馈");
        title.setTextColor(Color.parseColor("#222222"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 0, 0, dp(8));
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // When a listener is set the dialog stays open after a tap, so the listener must dismiss
        // it itself.
        View.OnClickListener reasonClick = v -> {
            if (listener != null) {
                listener.onClick(v);
            } else {
                dismiss();
            }
        };
        for (String reason : REASONS) {
            TextView tv = new TextView(mContext);
            tv.setText(reason);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(0, dp(12), 0, dp(12));
            tv.setOnClickListener(reasonClick);
            root.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        TextView cancel = new TextView(mContext);
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor("#999999"));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, dp(14), 0, dp(14));
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.share_dialogstyle);
        dialogWindow.setAttributes(lp);
    }

    private int dp(float value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 14 dp at density 2.625 is 36.75,
        // which gives 37 instead of a truncated 36.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
