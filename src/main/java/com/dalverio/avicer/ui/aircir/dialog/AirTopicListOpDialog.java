/*
 * Popup dialog pinned near the bottom-right corner that lets the user share one topic, follow or
 * unfollow it, or close the popup. onCreate wires the three buttons, sizes and offsets the window,
 * and then calls getDetail, which loads the topic and sets isFollow and the follow label.
 * followTopic reads isFollow to pick the follow or unfollow URL, and flips both isFollow and the
 * label only when the server returns code 0. Until the detail reply arrives isFollow is false, so
 * a tap in that window sends the follow request.
 */
package com.dalverio.avicer.ui.aircir.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.aircir.bean.AirCirTopicTypeInfo;
import com.dalverio.avicer.ui.share.ShareNewsUtil;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.ToastUtils;
import com.google.gson.JsonObject;

public class AirTopicListOpDialog extends Dialog {

    private Context mContext;
    //电话
    public String tel;

    private String topicId;//话题的id
    private TextView tv_focus;
    /**
     * Shared by getDetail, which sets it from the server, and followTopic, which reads it to
     * choose the URL and inverts it after a successful call.
     */
    private boolean isFollow;



    public AirTopicListOpDialog(Context context,String topicId) {
        super(context, R.style.customDialog);
        mContext = context;
        this.topicId=topicId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_topic_list_op);
        Window win = getWindow();
        tv_focus=findViewById(R.id.tv_focus);
        TextView tvShare=findViewById(R.id.tv_share);
        TextView tvMyTopic=findViewById(R.id.tv_my_topic);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the share UI for this topic id while this dialog stays open.
                new ShareNewsUtil(mContext,true).show(
                        43,topicId,true);
            }
        });
        tv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followTopic();
            }
        });

        tvMyTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With gravity BOTTOM|RIGHT, x and y count inward from the right and bottom edges, so the
        // two dimensions keep the wrap-content popup off those edges.
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        lp.x = (int) mContext.getResources().getDimension(R.dimen.px32);
        lp.y = (int) mContext.getResources().getDimension(R.dimen.px120);
        win.setAttributes(lp);

        // Runs after tv_focus is found, because both of its callbacks write to that view.
        getDetail();

    }

    /**
     * 关注/取消关注当前话题
     * */
    private void followTopic(){
        JsonObject params=new JsonObject();
        params.addProperty("topicId", topicId);
        String url;
        if(isFollow){
            url=AppConfig.URL_BBS_TOPIC_CFOLLOW;
        }else {
            url=AppConfig.URL_BBS_TOPIC_FOLLOW;
        }
        OkUtil.postJson(url, params, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                // Any nonzero code leaves isFollow and the label unchanged and shows the server
                // message instead.
                if (baseInfo.code==0){
                    if(isFollow){
                        isFollow=false;
                        tv_focus.setText("关注");
                        ToastUtils.toast("已取消关注");
                    }else {
                        tv_focus.setText("取消关注");
                        isFollow=true;
                        ToastUtils.toast("已关注");
                    }
                }else {
                    ToastUtils.toast(baseInfo.msg.toString());
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * 获取当前话题介绍
     * */
    private void getDetail(){
        OkUtil.get(AppConfig.URL_BBS_TOPIC_DETAIL+"/"+topicId, null, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                // A nonzero code or a failed request disables the follow button, so followTopic
                // cannot run with an unknown follow state.
                if (baseInfo.code!=0){
                    tv_focus.setEnabled(false);
                    return;
                }
                AirCirTopicTypeInfo info = JsonUtil.fromJson(baseInfo.data, AirCirTopicTypeInfo.class);
                isFollow=info.isAlreadyFollow();
                //改变关注/取消关注 描述
                if(isFollow){
                    tv_focus.setText("取消关注");
                }else {
                    tv_focus.setText("关注");
                }
            }

            @Override
            public void onFail(String msg) {
                tv_focus.setEnabled(false);
            }
        });
    }
}
