/*
 * Stand-in for the player view's control layer (com.aliyun.player.alivcplayerexpand), written from
 * this app's calls: the layer over the picture that carries this app's author bar (avatar, name, fans,
 * follow button) and watch count, which PlayActivity fills and listens to, and the isVideo/isLive
 * flags the screens set. Built in code.
 */
package com.aliyun.player.alivcplayerexpand.view.control;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ControlView extends RelativeLayout {

    public ImageView iv_avatar1;
    public TextView tv_author1;
    public TextView tv_fans_amount1;
    public TextView bt_focus1;
    public TextView tv_watch_count1;
    /** Set when the player shows a video post. */
    public boolean isVideo;
    /** Set when the player shows a live stream. */
    public boolean isLive;

    public ControlView(Context context) {
        super(context);
        int pad = dp(10);

        LinearLayout authorBar = new LinearLayout(context);
        authorBar.setOrientation(LinearLayout.HORIZONTAL);
        authorBar.setGravity(Gravity.CENTER_VERTICAL);
        authorBar.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams blp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        blp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        blp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(authorBar, blp);

        iv_avatar1 = new ImageView(context);
        iv_avatar1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        authorBar.addView(iv_avatar1, new LinearLayout.LayoutParams(dp(32), dp(32)));

        LinearLayout names = new LinearLayout(context);
        names.setOrientation(LinearLayout.VERTICAL);
        names.setPadding(dp(6), 0, dp(6), 0);
        authorBar.addView(names, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_author1 = text(context, 13);
        names.addView(tv_author1);
        tv_fans_amount1 = text(context, 11);
        names.addView(tv_fans_amount1);

        bt_focus1 = text(context, 12);
        bt_focus1.setGravity(Gravity.CENTER);
        bt_focus1.setPadding(dp(10), dp(3), dp(10), dp(3));
        authorBar.addView(bt_focus1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        tv_watch_count1 = text(context, 12);
        tv_watch_count1.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams wlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        wlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        wlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(tv_watch_count1, wlp);
    }

    private TextView text(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setSingleLine(true);
        return tv;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
