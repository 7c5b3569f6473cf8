/*
 * Shows a centered dialog for one scheduled live: creator avatar and name, cover, and start time.
 * It lets the viewer toggle following the creator and toggle a reminder for the live. The
 * constructor stores the item and the host activity, which makes the network calls and loads
 * images. onCreate binds the views, fills them from the item and then calls showUserInfo; the
 * follow button stays inert until that request returns the follow state. A successful reminder
 * toggle flips the item's isSubscribe flag in place and passes the same item to the registered
 * OnBackListener.
 */
package com.dalverio.avicer.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.UserStaticstisAsyncBean;
import com.dalverio.avicer.ui.live.bean.LiveListAllInfo;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.dalverio.avicer.utils.ToastUtils;
import com.google.gson.JsonObject;

public class LiveRemindDialog extends Dialog {

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_fcous)
    TextView mTvFcous;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_remind)
    TextView mTvRemind;
    @BindView(R.id.iv_content)
    ImageView iv_content;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    /**
     * Creator id parsed from the item in onCreate; both the stats request and the follow toggle
     * send it.
     */
    public long userId;
    private LiveListAllInfo.ListBean mItemsBean;
    /**
     * Null until showUserInfo succeeds, so clicks on the follow button before then do nothing.
     */
    private UserStaticstisAsyncBean mUserStaticstisAsyncBean;

    public OnBackListener getListener() {
        return listener;
    }

    public void setListener(OnBackListener listener) {
        this.listener = listener;
    }

    /**
     * addNotice invokes this directly after every successful reminder toggle, so it must be set
     * before the user can press the remind button.
     */
    private OnBackListener listener;

    /**
     * Receives the same item instance whose isSubscribe value has just been flipped, so the owner
     * sees the new value.
     */
    public interface OnBackListener {
        void onBack(LiveListAllInfo.ListBean itemsBean);

    }

    private BaseNoMvpActivity mBaseNoMvpActivity;


    public LiveRemindDialog(Context context, LiveListAllInfo.ListBean itemsBean) {
        this(context, R.style.customDialog, itemsBean);
    }

    /**
     * The context is cast to BaseNoMvpActivity, so any other context type throws
     * ClassCastException here.
     */
    public LiveRemindDialog(Context context, int themeResId, LiveListAllInfo.ListBean itemsBean) {
        super(context, themeResId);
        this.mItemsBean = itemsBean;
        mBaseNoMvpActivity = (BaseNoMvpActivity) context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_remind);
        // Binding needs the content view set on the line above, because the views are looked up in
        // the window's decor view.
        ButterKnife.bind(this);
        // Must come before showUserInfo at the end of onCreate, which sends this id.
        userId = Long.valueOf(mItemsBean.getCreatedBy());
        GlideUtils.load(mBaseNoMvpActivity, mItemsBean.getCreatorHeadPicture(), mIvHead);
        GlideUtils.load(mBaseNoMvpActivity, mItemsBean.getCover(), iv_content);
        mTvUserName.setText(mItemsBean.getCreatorNickname());
        // Time text is the formatted start time, a fixed label, a run of spaces, then
        // TimeUtils.dateDiff of the same begin time.
        mTvTime.setText(TimeUtils.getStrTime1(mItemsBean.getBeginTime()) + "开始" + "     " + TimeUtils.dateDiff(mItemsBean.getBeginTime()));

        mTvFcous.setOnClickListener(view -> {
            if (mUserStaticstisAsyncBean != null) {
                attendOrCancel();
            }
        });


        // An isSubscribe of 0 shows the subscribe label on the main shape; any other value shows
        // the cancel label on the yellow shape.
        if (mItemsBean.getIsSubscribe() == 0) {
            mTvRemind.setText("预约提醒");
            mTvRemind.setBackgroundResource(R.drawable.shape_main_48);
        }else {
            mTvRemind.setText("取消提醒");
            mTvRemind.setBackgroundResource(R.drawable.shape_yellow_48);
        }
        mTvRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                addNotice();

            }
        });


        // Window size and position are set after the content view, giving full width, wrapped
        // height and centering.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        // Starts the follow-state request last, once every view it updates has been bound.
        showUserInfo();

    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard using the focused view's window token before dismissing; if
        // nothing has focus, the hide step is skipped.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    public void showUserInfo() {
        // On success, keeps the bean for the follow toggle and shows the matching follow label.
        // Errors fall through to Callback's default handling.
        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().GetUserStaticstisAsync(userId), new Callback<UserStaticstisAsyncBean>(mBaseNoMvpActivity) {

            @Override
            protected void onSuccess(UserStaticstisAsyncBean bean) {
                mUserStaticstisAsyncBean = bean;
                if (bean.isAttented()) {
                    mTvFcous.setText("已关注");
                } else {
                    mTvFcous.setText("关注");
                }


            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

        });
    }


    //预约提醒
    private void addNotice() {
        // Chooses the endpoint from the current flag: 1 sends a cancel and any other value sends
        // an add, each with body {"liveId": id}. For example, with isSubscribe 0 the add URL is
        // posted; on code 0 the flag becomes 1 and the button shows the cancel label.
        JsonObject object = new JsonObject();
        object.addProperty("liveId", mItemsBean.getId());
        String url;
        if (mItemsBean.getIsSubscribe() == 1) {
            url = AppConfig.URL_LIVE_NOTICE_CANCEL;
        } else {
            url = AppConfig.URL_LIVE_NOTICE_ADD;
        }
        OkUtil.postJson(url, object, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                // Flag and button change only when the server answers with code 0, so a rejected
                // request leaves both as they were and shows the server message instead.
                if (info.code == 0) {
                    if (mItemsBean.getIsSubscribe() == 1) {
                        ToastUtils.toast("取消成功");

                        mTvRemind.setText("预约提醒");
                        mTvRemind.setBackgroundResource(R.drawable.shape_main_48);
                        mItemsBean.setIsSubscribe(0);
                    } else {
                        ToastUtils.toast("提醒成功");

                        mItemsBean.setIsSubscribe(1);
                        mTvRemind.setText("取消提醒");
                        mTvRemind.setBackgroundResource(R.drawable.shape_yellow_48);
                    }
                    listener.onBack(mItemsBean);
                } else {
                    ToastUtils.toast(info.msg.toString());
                }

            }

            @Override
            public void onFail(String e) {
             // Transport failures show the error string and leave the reminder state unchanged.
             ToastUtils.toast(e);
            }
        });
    }

    /**
     * One endpoint handles both follow and unfollow. The local flag is flipped from its prior
     * value, not read from the response. For example, if isAttented was true, success shows the
     * unfollowed message, sets it to false and restores the follow label.
     */
    private void attendOrCancel() {
        JsonObject object = new JsonObject();
        object.addProperty("id", Long.valueOf(userId));
        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().attendOrCancel(mBaseNoMvpActivity.createParams(object)), new Callback<Object>(mBaseNoMvpActivity) {
            @Override
            protected void onSuccess(Object result) {
                if (mUserStaticstisAsyncBean.isAttented()) {
                    mBaseNoMvpActivity.show("已取消关注");

                    mUserStaticstisAsyncBean.setAttented(false);
                    mTvFcous.setText("关注");
                } else {
                    mBaseNoMvpActivity.show("已关注");
                    mUserStaticstisAsyncBean.setAttented(true);
                    mTvFcous.setText("已关注");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

        });
    }

}
