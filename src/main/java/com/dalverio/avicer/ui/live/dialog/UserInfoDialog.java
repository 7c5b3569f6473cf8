/*
 * Shows a bottom-anchored dialog with one user's profile: avatar, nickname, fan and attention
 * counts, and a follow toggle. The avatar and the tv_user_main view open DynamicActivity for that
 * user. The caller sets userId, liveId and isPush and calls showUserInfo to load the profile. When
 * isPush is set, a more button opens a second sheet. That sheet fetches the user's mute and
 * black-list status, then toggles either state through create or delete endpoints. Type 0 selects
 * mute endpoints and any other type selects black-list endpoints.
 */
package com.dalverio.avicer.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.UserStaticstisAsyncBean;
import com.dalverio.avicer.model.live.LiveUserInfo;
import com.dalverio.avicer.ui.live.bean.LiveBannedStatusInfo;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 主播信息
 */
public class UserInfoDialog extends Dialog {


    private BaseNoMvpActivity mBaseNoMvpActivity;
    private TextView tv_user_name, tv_fcous, tv_fans, tv_fcous_amount;
    private CircleImageView iv_head;
    /**
     * Set by the caller; the profile request, follow toggle, moderation calls and DynamicActivity
     * intents all read it.
     */
    public long userId;
    private LinearLayout ll_more;
    /**
     * Read only in onCreate, so it has to be set before the dialog is first shown to take effect.
     */
    public boolean isPush;
    /**
     * Sent together with userId in the status check and in both save requests.
     */
    public String liveId;
    private long ownUserId;
    private LinearLayout ll_op;

    /**
     * Null until showUserInfo succeeds; follow clicks are ignored while it is null.
     */
    private UserStaticstisAsyncBean mUserStaticstisAsyncBean;
    public LiveUserInfo.ItemsBean mItemsBean;
    /**
     * Null until the first status response; mute and black-list clicks are ignored while it is
     * null. Later openings of the sheet keep the previous value until a new response replaces it.
     */
    private LiveBannedStatusInfo liveBannedStatusInfo;

    public UserInfoDialog(Context context) {
        this(context, R.style.customDialog);

    }

    public UserInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The context must be a BaseNoMvpActivity, or this cast throws ClassCastException.
        mBaseNoMvpActivity = (BaseNoMvpActivity) context;
        ownUserId = SPUtil.getUserId(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_userinfo);
        tv_fans = findViewById(R.id.tv_fans);
        tv_fcous_amount = findViewById(R.id.tv_fcous_amount);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_fcous = findViewById(R.id.tv_fcous);
        iv_head = findViewById(R.id.iv_head);
        ll_more = findViewById(R.id.ll_more);
        ll_op = findViewById(R.id.ll_op);


        tv_fcous.setOnClickListener(view -> {
            if (mUserStaticstisAsyncBean != null) {
                attendOrCancel();
            }
        });

        // Only ever makes ll_more visible; when isPush is false, the layout's own visibility for
        // it applies.
        if (isPush) {
            ll_more.setVisibility(View.VISIBLE);
        }

        ll_more.setOnClickListener(view -> {
            showOpDialog();
        });
        // The avatar and tv_user_main lead to the same screen, passing userId as the otherUserId
        // extra.
        iv_head.setOnClickListener(v -> {
            Intent intent = new Intent(mBaseNoMvpActivity, DynamicActivity.class);
            intent.putExtra("otherUserId", userId);
            mBaseNoMvpActivity.startActivity(intent);
        });
        findViewById(R.id.tv_user_main).setOnClickListener(v -> {
            Intent intent = new Intent(mBaseNoMvpActivity, DynamicActivity.class);
            intent.putExtra("otherUserId", userId);
            mBaseNoMvpActivity.startActivity(intent);
        });

        // Full width, wrapped height, anchored to the bottom, with the share dialog animation
        // style.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setWindowAnimations(R.style.share_dialogstyle);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(attributes);

    }

    /**
     * The sheet is shown before its status request completes, so its labels keep the layout text
     * until a code-0 response arrives. Each action dismisses the sheet after firing its request.
     */
    private void showOpDialog() {

        View view = View.inflate(mBaseNoMvpActivity, R.layout.dialog_live_banned_op, null);

        TextView tv_banned = view.findViewById(R.id.tv_banned);
        TextView tv_black = view.findViewById(R.id.tv_black);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        BottomSheetDialog dialog = new BottomSheetDialog(mBaseNoMvpActivity, R.style.AppBottomSheetDialogTheme1);
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tv_banned.setOnClickListener(v -> {
            if (liveBannedStatusInfo == null) {
                return;
            }
            // If the user is muted, the mute record is deleted by liveForbiddenUserId; otherwise a
            // new mute is saved.
            if (liveBannedStatusInfo.isIsItForbidden()) {
                deleteBannedUser(0, liveBannedStatusInfo.getLiveForbiddenUserId());
            } else {
                bannedUser(0);
            }
            dialog.dismiss();
        });
        tv_black.setOnClickListener(v -> {
            if (liveBannedStatusInfo == null) {
                return;
            }
            if (liveBannedStatusInfo.isIsInBlackList()) {
                deleteBannedUser(1, liveBannedStatusInfo.getLiveBlackUserId());
            } else {
                bannedUser(1);
            }
            dialog.dismiss();
        });

        // The status request body is {"userId": userId, "liveId": liveId}.
        JsonObject object = new JsonObject();
        object.addProperty("userId", userId);
        object.addProperty("liveId", liveId);

        dialog.setContentView(view);
        dialog.show();
        OkUtil.postJson(AppConfig.URL_LIVE_CHECK_STATUS, object, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    // A non-zero code leaves the labels and any earlier status untouched; onFail
                    // below ignores transport errors entirely.
                    liveBannedStatusInfo = JsonUtil.fromJson(info.data, LiveBannedStatusInfo.class);

                    if (liveBannedStatusInfo.isIsInBlackList()) {
                        tv_black.setText("撤销拉黑");
                    } else {
                        tv_black.setText("拉黑");
                    }
                    if (liveBannedStatusInfo.isIsItForbidden()) {
                        tv_banned.setText("解除禁言");
                    } else {
                        tv_banned.setText("禁言");
                    }

                }

            }

            @Override
            public void onFail(String e) {
            }
        });
    }


    /**
     * Posts {"userId", "liveId"} to the mute save URL for type 0, or to the black-list save URL
     * otherwise. The result is only shown as a toast; liveBannedStatusInfo is not updated, so the
     * next sheet opening refetches the state.
     */
    private void bannedUser(int type) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", userId);
        object.addProperty("liveId", liveId);
        String url;
        if (type == 0) {
            url = AppConfig.URL_LIVE_BANNED_SAVE;
        } else {
            url = AppConfig.URL_LIVE_BLACK_SAVE;
        }
        OkUtil.postJson(url, object, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    ToastUtils.toast("操作成功");
                } else {
                    ToastUtils.toast(info.msg.toString());
                }
            }

            @Override
            public void onFail(String e) {
                ToastUtils.toast("操作失败");
            }
        });
    }

    /**
     * Deletes by record id rather than by user. The body wraps the single id in an array, as
     * {"ids": [bannedId]}, and type 0 selects the mute endpoint while any other type selects the
     * black-list endpoint.
     */
    private void deleteBannedUser(int type, String bannedId) {
        String url;
        if (type == 0) {
            url = AppConfig.URL_LIVE_BANNED_DELETE;
        } else {
            url = AppConfig.URL_LIVE_BLACK_DELETE;
        }
        JsonObject object = new JsonObject();
        JsonArray array = new JsonArray();
        array.add(bannedId);
        object.add("ids", array);
        OkUtil.postJson(url, object, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    ToastUtils.toast("操作成功");
                } else {
                    ToastUtils.toast(info.msg.toString());
                }
            }

            @Override
            public void onFail(String e) {
                ToastUtils.toast("操作失败");
            }
        });
    }

    @Override
    public void dismiss() {
        // Hides the keyboard with the focused view's token before dismissing; if no view has
        // focus, this step is skipped.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    /**
     * Not called from onCreate, so the owner must call it. The views it fills are found in
     * onCreate, so the response must arrive after the dialog has been created. It stores the bean
     * for the follow toggle and fills avatar, nickname, fan count, attention count and the follow
     * label.
     */
    public void showUserInfo() {
        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().GetUserStaticstisAsync(userId), new Callback<UserStaticstisAsyncBean>(mBaseNoMvpActivity) {

            @Override
            protected void onSuccess(UserStaticstisAsyncBean bean) {
                mUserStaticstisAsyncBean = bean;

                GlideUtils.load(mBaseNoMvpActivity, bean.getUserDto().getHeadimgurl(), iv_head);
                tv_user_name.setText(bean.getUserDto().getNickName());
                tv_fans.setText(bean.getTrendsStaticstics().getFansCount() + "");
                tv_fcous_amount.setText(bean.getTrendsStaticstics().getAttentionCount() + "");
                if (bean.isAttented()) {
                    tv_fcous.setText("已关注");
                } else {
                    tv_fcous.setText("关注");
                }

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

        });
    }

    /**
     * The same endpoint toggles follow either way. Success flips the stored flag from its prior
     * value. For example, false becomes true and shows the followed message and label.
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
                    tv_fcous.setText("关注");
                } else {
                    mBaseNoMvpActivity.show("已关注");
                    mUserStaticstisAsyncBean.setAttented(true);
                    tv_fcous.setText("已关注");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

        });
    }
}
