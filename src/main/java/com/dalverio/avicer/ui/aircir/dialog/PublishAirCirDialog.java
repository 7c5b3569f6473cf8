/*
 * Bottom-sheet dialog that opens one of three publish screens, for a topic post, a question or a
 * video, and then closes. The constructor casts the context to BaseNoMvpActivity, so the dialog
 * must be built from such an activity, and that activity's userId gates every publish button. The
 * caller may assign mAirCirTypeInfo and mAirCirTopicTypeInfo after construction; each button
 * copies whichever are non-null into the launch Intent. goLive asks the server for live push info
 * and chooses between a permission request and the live publishing screen.
 */
package com.dalverio.avicer.ui.aircir.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.live.LivePushInfo;
import com.dalverio.avicer.ui.aircir.bean.AirCirTopicTypeInfo;
import com.dalverio.avicer.ui.aircir.bean.AirCirTypeInfo;
import com.dalverio.avicer.ui.aircir.publish.PublishACQuestionActivity;
import com.dalverio.avicer.ui.aircir.publish.PublishACTopicActivity;
import com.dalverio.avicer.ui.aircir.publish.PublishACVideo1Activity;
import com.dalverio.avicer.ui.airno.publish.PublishLiveActivity;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PublishAirCirDialog extends Dialog {

    private Context mContext;
    /**
     * Read when a publish button is tapped, not when the dialog is shown, so assigning it any time
     * before the tap takes effect; when non-null it goes out as CircleData with isHasCircle true.
     */
    public AirCirTypeInfo mAirCirTypeInfo;
    /**
     * Same rule as mAirCirTypeInfo, sent as TopicData with isHasTopic true.
     */
    public AirCirTopicTypeInfo mAirCirTopicTypeInfo;
    private RxPermissions mRxPermissions;
    private int type;
    private BaseNoMvpActivity mBaseNoMvpActivity;

    public PublishAirCirDialog(Context context, int type) {
        super(context, R.style.customDialog);
        mContext = context;
        this.type=type;
        // Throws ClassCastException if the context is not a BaseNoMvpActivity.
        mBaseNoMvpActivity = (BaseNoMvpActivity) context;
        mRxPermissions = new RxPermissions(mBaseNoMvpActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publish_air_cir);
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
        });
        findViewById(R.id.ll_publish_dynamic).setOnClickListener(view -> {
            // A userId of 0 sends the user to LoginActivity and leaves this dialog open; the same
            // check guards the question and video buttons.
            if (mBaseNoMvpActivity.userId==0){
                startActivity(LoginActivity.class);
                return;
            }
            Intent i = new Intent(mContext, PublishACTopicActivity.class);
            if(mAirCirTypeInfo!=null){
                i.putExtra("CircleData",mAirCirTypeInfo);
                i.putExtra("isHasCircle",true);
            }
            if (mAirCirTopicTypeInfo!=null){
                i.putExtra("TopicData",mAirCirTopicTypeInfo);
                i.putExtra("isHasTopic",true);
            }
            // Started through mContext, the hosting activity, before the dialog is dismissed.
            mContext.startActivity(i);
            PublishAirCirDialog.this.dismiss();
        });
        LinearLayout publishNews=(LinearLayout) findViewById(R.id.ll_publish_news);
        findViewById(R.id.ll_publish_news).setOnClickListener(view -> {
            if (mBaseNoMvpActivity.userId==0){
                startActivity(LoginActivity.class);
                return;
            }
            Intent i = new Intent(mContext, PublishACQuestionActivity.class);
            if(mAirCirTypeInfo!=null){
                i.putExtra("CircleData",mAirCirTypeInfo);
                i.putExtra("isHasCircle",true);
            }
            if (mAirCirTopicTypeInfo!=null){
                i.putExtra("TopicData",mAirCirTopicTypeInfo);
                i.putExtra("isHasTopic",true);
            }
            mContext.startActivity(i);
            PublishAirCirDialog.this.dismiss();
        });
        findViewById(R.id.ll_publish_video).setOnClickListener(view -> {
            if (mBaseNoMvpActivity.userId==0){
                startActivity(LoginActivity.class);
                return;
            }
            Intent i = new Intent(mContext, PublishACVideo1Activity.class);
            if(mAirCirTypeInfo!=null){
                i.putExtra("CircleData",mAirCirTypeInfo);
                i.putExtra("isHasCircle",true);
            }
            if (mAirCirTopicTypeInfo!=null){
                i.putExtra("TopicData",mAirCirTopicTypeInfo);
                i.putExtra("isHasTopic",true);
            }
            mContext.startActivity(i);
            PublishAirCirDialog.this.dismiss();
        });
        // Window setup runs after the listeners: the sheet spans the full width, wraps its content
        // height and sits at the bottom with the share_dialogstyle animation.
        Window win = getWindow();
        setCancelable(true);
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setWindowAnimations(R.style.share_dialogstyle);  //添加动画
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setGravity(Gravity.BOTTOM);
        win.setAttributes(lp);

    }





    /**
     * Launches className with a bare Intent from mContext, carrying no extras.
     */
    private void startActivity(Class<?> className) {
        mContext.startActivity(new Intent(mContext, className));
    }

    /**
     * 跳转到直播推流界面，先判断是否有权限。
     */
    private void goLive() {
        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().gainLivePush(), new Callback<LivePushInfo>(mBaseNoMvpActivity) {
            @Override
            protected void onSuccess(LivePushInfo livePushInfo) {

                // Only a non-null reply with audit state 1 leads to the camera and audio
                // permission request; a null reply or any other state opens PublishLiveActivity
                // and closes the dialog.
                if (livePushInfo != null && livePushInfo.getAuditState() == 1) {
                    //有权限
                    //检查权限
                    mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                    });
                } else {
                    //没有权限
                    startActivity(PublishLiveActivity.class);
                    PublishAirCirDialog.this.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request takes the same path as a missing or unapproved reply.
                super.onError(e);
                startActivity(PublishLiveActivity.class);
                PublishAirCirDialog.this.dismiss();
            }
        });
    }

    private void goWebView() {
    }
}
