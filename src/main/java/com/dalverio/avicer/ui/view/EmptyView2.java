/*
 * Offers empty-state placeholders like EmptyView, built on view_load_empty2, plus a mini-video
 * variant. The String constructors pass null attributes down to the AttributeSet forms, which set
 * the tip text and, if given, the image. The boolean form inflates view_load_empty_minvideo, and
 * tapping its text asks for camera and microphone permission through RxPermissions.
 */
package com.dalverio.avicer.ui.view;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class EmptyView2 extends RelativeLayout {
    QMUIRoundButton mQMUIRoundButton, btn_general;
    TextView tv_null_tip, tv_shopTip;
    ImageView iv_null;

    public EmptyView2(Context context, String content) {
        this(context, null, content);
    }

    public EmptyView2(Context context, String content, int drawableId) {
        this(context, null, content, drawableId);
    }

    public EmptyView2(Context context, AttributeSet attrs, String content) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_load_empty2, this);
        tv_null_tip = findViewById(R.id.tv_null_tip);
        tv_null_tip.setText(content);
    }

    /**
     * drawableId must be a drawable resource id; it replaces the image in view_load_empty2.
     */
    public EmptyView2(Context context, AttributeSet attrs, String content, int drawableId) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_load_empty2, this);
        tv_null_tip = findViewById(R.id.tv_null_tip);
        iv_null = findViewById(R.id.iv_null);
        tv_null_tip.setText(content);
        iv_null.setImageResource(drawableId);
    }

    /**
     * The boolean parameter mainly tells this constructor apart from the String ones.
     */
    public EmptyView2(Context context, AttributeSet attrs, boolean flag) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_load_empty_minvideo, this);
        TextView tvMiniVideo = findViewById(R.id.tv_mini_video);
        tvMiniVideo.setOnClickListener(v -> {
            // The context is cast when the text is tapped, so a context that is not a
            // FragmentActivity fails with ClassCastException at that point and not at
            // construction.
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
            // Both permissions are asked for in one request, which only runs once it is subscribed
            // to.
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    .subscribe(granted -> {
                    });
        });
    }

}
