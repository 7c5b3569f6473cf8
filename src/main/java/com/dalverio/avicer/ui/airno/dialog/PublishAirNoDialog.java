/*
 * A dialog anchored to the bottom of the screen that offers three ways to publish: an article, a
 * live stream and a video. Each row checks the host activity's userId. A value of 0 opens the
 * login screen, and any other value opens that row's screen. The helper startActivity launches
 * every target through the dialog's context. goLive asks the server for live push info and then
 * chooses between the live publish screen and a camera and audio permission request.
 */
package com.dalverio.avicer.ui.airno.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.live.LivePushInfo;
import com.dalverio.avicer.ui.airno.publish.PublishANArticleActivity;
import com.dalverio.avicer.ui.airno.publish.PublishANVideoActivity;
import com.dalverio.avicer.ui.airno.publish.PublishLiveActivity;
import com.dalverio.avicer.ui.live.MyLiveActivity;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 发布 弹窗
 */
public class PublishAirNoDialog extends Dialog  {


    private Context mContext;
    private BaseNoMvpActivity mBaseNoMvpActivity;
    private RxPermissions mRxPermissions;

    /**
     * The context must be a BaseNoMvpActivity, because the cast throws ClassCastException
     * otherwise. The click handlers and goLive read the activity's userId and API through that
     * cast reference, and RxPermissions is built on it too.
     */
    public PublishAirNoDialog(Context context) {
        super(context, R.style.customDialog);
        this.mContext = context;
        mBaseNoMvpActivity = (BaseNoMvpActivity) context;
        mRxPermissions = new RxPermissions(mBaseNoMvpActivity);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publish_air_no);

        findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
        });

        findViewById(R.id.ll_publish_news).setOnClickListener(view -> {
            // A userId of 0 counts as not logged in. On this path the news and video rows open
            // login but leave the dialog showing, while the live row dismisses in both branches.
            if (mBaseNoMvpActivity.userId == 0L) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(PublishANArticleActivity.class);
                dismiss();
            }
        });

        LinearLayout ll_publish_live = findViewById(R.id.ll_publish_live);
        // When OPEN_RULE is greater than 0 the live row is hidden, but its click listener is still
        // attached below.
        if (AppConfig.OPEN_RULE > 0){
            ll_publish_live.setVisibility(View.GONE);
        }
        ll_publish_live.setOnClickListener(view -> {
            if (mBaseNoMvpActivity.userId == 0L) {
                startActivity(LoginActivity.class);
                dismiss();
            } else {
                startActivity(MyLiveActivity.class);
                dismiss();
            }
        });

        findViewById(R.id.ll_publish_video).setOnClickListener(view -> {
            if (mBaseNoMvpActivity.userId == 0L) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(PublishANVideoActivity.class);
                dismiss();
            }
        });




        // Window attributes are set after setContentView: full width, height that wraps the
        // content, pinned to the bottom, and the share_dialogstyle animation.
        Window window = this.getWindow();
        setCancelable(true);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.share_dialogstyle);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
    }

    /**
     * Dialog has no startActivity of its own, so targets are launched through the stored context,
     * which is the host activity.
     */
    private void startActivity(Class claz){
        Intent intent = new Intent(mContext, claz);
        mContext.startActivity(intent);
    }

    private void goLive(){
        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().gainLivePush(), new Callback<LivePushInfo>(mBaseNoMvpActivity) {
            @Override
            protected void onSuccess(LivePushInfo data) {
                // A null response or any audit state other than 1 sends the user to
                // PublishLiveActivity and closes the dialog. An audit state of 1 leads to a
                // request for camera and microphone permissions.
                if (data == null || data.getAuditState() != 1) {
                    startActivity(PublishLiveActivity.class);
                    dismiss();
                } else {
                    mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                        if (granted) {

                        } else {

                        }
                    });
                }
            }

            // A failed request falls back to the same live publish screen as an unaudited account.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                startActivity(PublishLiveActivity.class);
                dismiss();
            }
        });
    }

    private void goWebView(){
    }


}
