/*
 * Bottom-anchored dialog that offers four publishing entries and sends each tap to a screen over
 * the host activity. Every entry first reads the host's userId: a value of 0 opens LoginActivity,
 * and any other value opens the chosen publish screen and dismisses the dialog. All screens are
 * started through one helper built on the stored context. The window is sized and placed in
 * onCreate after the layout is set.
 */
package com.dalverio.avicer.ui.view.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.live.LivePushInfo;
import com.dalverio.avicer.ui.airno.publish.PublishLiveActivity;
import com.dalverio.avicer.ui.live.MyLiveActivity;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.publish.PublishArticleActivity;
import com.dalverio.avicer.ui.publish.PublishDynamicActivity;
import com.dalverio.avicer.ui.publish.SelectVideoActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 *  发布功能页面
 */
public class PublishDialog extends Dialog {

    private BaseNoMvpActivity  mBaseNoMvpActivity;
    private Context            mContext;
    /** 权限 */
    private RxPermissions      mRxPermissions;

    /**
     * The context must be a BaseNoMvpActivity, or the cast below throws ClassCastException. That
     * same activity backs the login check, the API call and the permission requests.
     */
    public PublishDialog(Context context) {
        //设置样式
        super(context, R.style.customDialog);
        mContext = context;
        mBaseNoMvpActivity = (BaseNoMvpActivity) context;
        mRxPermissions = new RxPermissions(mBaseNoMvpActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publish_new);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.ll_publish_news).setOnClickListener(v -> {
          // A userId of 0 counts as not logged in. In this branch the dialog is not dismissed, so
          // it stays open under LoginActivity.
          if (mBaseNoMvpActivity.userId == 0) {
              startActivity(LoginActivity.class);
          } else {
              startActivity(PublishArticleActivity.class);
              dismiss();
          }
        });
        findViewById(R.id.ll_publish_dynamic).setOnClickListener(v -> {
            if (mBaseNoMvpActivity.userId == 0) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(PublishDynamicActivity.class);
                dismiss();
            }
        });
        findViewById(R.id.ll_publish_video).setOnClickListener(v -> {
            if (mBaseNoMvpActivity.userId == 0) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(SelectVideoActivity.class);
                dismiss();
            }
        });
        // Unlike the three entries above, the live entry dismisses the dialog in both branches.
        findViewById(R.id.ll_publish_live).setOnClickListener(v -> {
            if (mBaseNoMvpActivity.userId == 0) {
                startActivity(LoginActivity.class);
                dismiss();
            } else {
                startActivity(MyLiveActivity.class);
                dismiss();
            }
        });

        // Window attributes are changed only after setContentView. This gives a full-width,
        // content-high panel pinned to the bottom edge that uses the share_dialogstyle animation.
        Window dialogWindow = this.getWindow();
        this.setCancelable(true);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.share_dialogstyle);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Starts the screen through the stored context rather than the dialog, so the new screen
     * stacks on the host activity.
     */
    private void startActivity(Class<?> clz) {
        mContext.startActivity(new Intent(mContext, clz));
    }

    private void goWebView() {
    }

    /**
     * Asks the server for the user's live push info. An audit state of 1 leads to a camera and
     * microphone permission request. Any other state, a null result or a failed request opens
     * PublishLiveActivity and dismisses the dialog.
     */
    private void goLive() {
        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().gainLivePush(), new Callback<LivePushInfo>(mBaseNoMvpActivity) {

            @Override
            protected void onSuccess(LivePushInfo livePushInfo) {
                if (livePushInfo != null && livePushInfo.getAuditState() == 1) {
                    mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .subscribe(granted -> granted.booleanValue());
                } else {
                    startActivity(PublishLiveActivity.class);
                    dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                startActivity(PublishLiveActivity.class);
                dismiss();
            }
        });
    }

}
