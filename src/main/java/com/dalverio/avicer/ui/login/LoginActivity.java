/*
 * Login screen that offers phone-and-password login, plus QQ, Weibo and WeChat logins that are all
 * finished by thirdLogin. A checked agreement box is required before any of these requests starts.
 * A successful login stores the token and user id with SPUtil, registers a JPush alias and posts
 * the LoginInfo on EventBus; onLoginSuccess receives that event on the main thread and closes the
 * screen. WeChat works in two steps: loginByWx sends the authorization request, and getWxCode
 * later receives the result as a WxLoginBus event and passes its code to thirdLogin.
 */
package com.dalverio.avicer.ui.login;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.WxLoginBus;
import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.ui.jpush.JPushManager;
import com.dalverio.avicer.ui.share.ShareUtil;
import com.dalverio.avicer.ui.view.ClearEditText;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.SoftInputUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.webview.WebActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseNoMvpActivity{

    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.et_pwd)
    ClearEditText mEtPwd;
    @BindView(R.id.iv_watch)
    ImageView mIvWatch;
    @BindView(R.id.tv_pwd_forget)
    TextView mTvPwdForget;
    @BindView(R.id.bt_login)
    Button mBtLogin;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R.id.lin_main)
    LinearLayout mLinMain;
    @BindView(R.id.ll_wx)
    LinearLayout mLlWx;
    @BindView(R.id.top_bar)
    TopBar mTopBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initParam() {
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        // Defaults to false when nothing is stored. A successful password login stores true under
        // this key, so the box starts checked on the next visit. The stored value must be a
        // Boolean for the cast to succeed.
        Boolean agree = (Boolean) SPUtil.get(this, "isAgree", false);
        cb_agree.setChecked(agree);
        // The top bar's right text opens registration, which is the same screen the
        // forgot-password link opens, but without the isReset extra.
        mTopBar.setRightTextClick(view -> startActivity(RegisterActivity.class));
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when both fields are non-empty. The password watcher
                // repeats this check, so an edit in either field updates the button; for example,
                // a typed phone number with an empty password leaves it disabled with the pressed
                // drawable.
                if (mEtPhone.getText().length() != 0 && mEtPwd.getText().length() != 0) {
                    mBtLogin.setBackgroundResource(R.drawable.shape_main_48);
                    mBtLogin.setEnabled(true);
                } else {
                    mBtLogin.setBackgroundResource(R.drawable.shape_main_press_48);
                    mBtLogin.setEnabled(false);
                }
            }
        });
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEtPhone.getText().length() != 0 && mEtPwd.getText().length() != 0) {
                    mBtLogin.setBackgroundResource(R.drawable.shape_main_48);
                    mBtLogin.setEnabled(true);
                } else {
                    mBtLogin.setBackgroundResource(R.drawable.shape_main_press_48);
                    mBtLogin.setEnabled(false);
                }
            }
        });
    }

    /**
     * Every clickable view wired in the binding class forwards here, and the branch is chosen by
     * the clicked view's id.
     */
    @OnClick({R.id.iv_watch, R.id.tv_pwd_forget, R.id.bt_login, R.id.ll_wx, R.id.tv_shift, R.id.ll_qq, R.id.tv_shift1, R.id.ll_weibo, R.id.tv_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_watch:
                // The icon's selected state records whether the password is currently shown, so
                // each tap flips between masked and visible input.
                if (mIvWatch.isSelected()) {
                    mIvWatch.setSelected(false);
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mIvWatch.setSelected(true);
                    mEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Moves the cursor back to the end of the text after the input type changes.
                mEtPwd.setSelection(mEtPwd.getText().length());
                break;
            case R.id.tv_pwd_forget:
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("isReset", true);
                startActivity(intent);
                break;
            case R.id.bt_login:
                login();
                break;
            case R.id.ll_wx:
                // Each third-party login checks the agreement box here, before any SDK call or
                // loading dialog; password login makes the same check inside login().
                if (!cb_agree.isChecked()) {
                    show("请先同意用户协议及隐私政策");
                    return;
                }
                loginByWx();
                break;
            case R.id.ll_qq:
                if (!cb_agree.isChecked()) {
                    show("请先同意用户协议及隐私政策");
                    return;
                }
                loginByQQ();
                break;
            case R.id.ll_weibo:
                if (!cb_agree.isChecked()) {
                    show("请先同意用户协议及隐私政策");
                    return;
                }
                loginByWeibo();
                break;
            case R.id.tv_shift:
                Intent intent1 = new Intent(this, WebActivity.class);
                // Both policy pages open in WebActivity, which receives the page address as the
                // "url" extra.
                intent1.putExtra("url", "https://h5.portal.example/protocol/navAgreement.html");
                startActivity(intent1);
                break;
            case R.id.tv_shift1:
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("url", "https://h5.portal.example/protocol/navPrivacy.html");
                startActivity(intent2);
                break;
            case R.id.tv_sms:
                startActivity(SmsLoginActivity.class);
                break;
        }
    }

    /**
     * Receives the LoginInfo posted by login() or thirdLogin, copies its user id into the
     * inherited userId field and closes the screen.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginInfo loginInfo) {
        userId = loginInfo.getUserId();
        finish();
    }

    private void login() {
        SoftInputUtil.hideSoftKeyboard(this);
        // Checks run in this order: agreement, then an empty phone number, then the phone format.
        // The password is only required to be non-empty, which the button state already enforces.
        if (!cb_agree.isChecked()) {
            show("请先同意用户协议及隐私政策");
            return;
        }
        final String tel = mEtPhone.getText().toString();
        final String pwd = mEtPwd.getText().toString();
        if (StringUtils.isEmpty(tel)) {
            show("请输入手机号");
            return;
        }
        if (!StringUtils.validatePhone(tel)) {
            show("手机号格式不正确");
            return;
        }
        // The password request sends loginType 0 with an empty smsCode, and the phone number is
        // used as userNameOrEmailAddress.
        JsonObject jo = new JsonObject();
        jo.addProperty("userNameOrEmailAddress", tel);
        jo.addProperty("loginType", 0);
        jo.addProperty("password", pwd);
        jo.addProperty("smsCode", "");

        execute(getApi().authenticate(createParams(jo)), new Callback<LoginInfo>(this) {
            @Override
            protected void onSuccess(LoginInfo loginInfo) {
                // A null result saves nothing and shows no message, so the screen stays open.
                if (loginInfo != null) {
                    show("登录成功");
                    // Stores Token, UserId, PhoneNumber and isAgree. Storing isAgree as true is
                    // what makes initView pre-check the agreement box next time.
                    SPUtil.put(LoginActivity.this, "Token", loginInfo.getAccessToken());
                    SPUtil.put(LoginActivity.this, "UserId", loginInfo.getUserId());
                    SPUtil.put(LoginActivity.this, "PhoneNumber", tel);
                    SPUtil.put(LoginActivity.this, "isAgree", true);
                    // The JPush alias is the numeric user id converted to a string.
                    JPushManager.setTagsAndAlias(LoginActivity.this, loginInfo.getUserId() + "", null);
                    AppConfig.userId = loginInfo.getUserId();
                    // This follow-up request's result is ignored, and its Callback is built
                    // without the activity, unlike the login Callback.
                    execute(getApi().loginTriggeriAsync(), new Callback<Object>() {

                        @Override
                        protected void onSuccess(Object s) {

                        }
                    });

                    // Posting happens last, so the values are already stored when onLoginSuccess
                    // finishes this activity.
                    EventBus.getDefault().post(loginInfo);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    private void loginByQQ() {
        // Each error or cancel path hides the dialog again. onComplete shows it again instead of
        // hiding it.
        loadingDialog();
        final Platform pf = ShareSDK.getPlatform(QQ.NAME);
        pf.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                show("授权失败");
                hidden();
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                loadingDialog();
                try {
                    // token and userID come from the platform's exported data. If either key is
                    // missing, a JSONException is thrown, caught, logged and reported as failure.
                    JSONObject object = new JSONObject(platform.getDb().exportData());
                    String token = object.getString("token");
                    String userID = object.getString("userID");
                    // The QQ user id is sent as providerKey, and the access code joins the token,
                    // the QQ app id literal and the user id with "|"; for example, token "abc" and
                    // user id "42" give "abc|YOUR_QQ_APP_ID|42".
                    thirdLogin("QQ", userID, token + "|YOUR_QQ_APP_ID|" + userID);

                } catch (JSONException e) {
                    e.printStackTrace();
                    show("授权失败");
                    hidden();
                }

            }

            @Override
            public void onCancel(Platform platform, int action) {
                show("授权取消");
                hidden();
            }
        });
        pf.SSOSetting(false);
        pf.authorize();
    }

    private void loginByWeibo() {
        loadingDialog();
        Platform weiboPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
        weiboPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // Unlike the QQ flow, a Weibo error is only logged and no message is shown to the
                // user.
                Log.i("weibo", action + "------" + throwable);
                hidden();
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                loadingDialog();
                try {
                    JSONObject object = new JSONObject(platform.getDb().exportData());
                    String token = object.getString("token");
                    String userID = object.getString("userID");
                    // The empty providerKey is not sent, because thirdLogin adds providerKey only
                    // for "QQ". The access code is the token and the user id joined by "|".
                    thirdLogin("WeiBo", "", token + "|" + userID);
                } catch (JSONException e) {
                    e.printStackTrace();
                    show("授权失败");
                    hidden();
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                show("授权取消");
                hidden();
            }
        });
        weiboPlatform.SSOSetting(false);
        weiboPlatform.authorize();
    }

    /**
     * 微信授权登录
     */
    private void loginByWx() {
        // The install check comes before loadingDialog, so no dialog is left open when WeChat is
        // missing.
        if (!ShareUtil.isWxInstall(mContext)) {
            show("未安装微信");
            return;
        }
        loadingDialog();
        // The same app id is used to create the API object and to register it. sendReq only starts
        // the request; getWxCode handles the WxLoginBus event that carries the result.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "avic_wx_login";
        api.sendReq(req);
    }

    /**
     * 接收到数据
     *
     * @param wxLoginBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWxCode(WxLoginBus wxLoginBus) {
        // A failed WeChat result only hides the loading dialog and shows no message.
        if (wxLoginBus.isSuccess()) {
            thirdLogin("WeChat", "", wxLoginBus.getCode());
        } else {
            hidden();
        }
    }

    /**
     * auth is "QQ", "WeiBo" or "WeChat". providerKey is sent only when auth equals "QQ" exactly,
     * and comparison is case-sensitive.
     */
    private void thirdLogin(String auth, String providerKey, String accessCode) {
        JsonObject jo = new JsonObject();
        jo.addProperty("authProvider", auth);
        if (auth.equals("QQ"))
            jo.addProperty("providerKey", providerKey);
        jo.addProperty("providerAccessCode", accessCode);

        execute(getApi().externalAuthenticate(createParams(jo)), new Callback<LoginInfo>(this) {
            @Override
            protected void onSuccess(LoginInfo loginInfo) {
                if (loginInfo != null) {
                    // When the server asks for binding, BingTelActivity is opened with the
                    // registeId. Nothing is stored and no event is posted, so this screen stays
                    // open.
                    if (loginInfo.isShouldBind()) {
                        Intent intent = new Intent(LoginActivity.this, BingTelActivity.class);
                        intent.putExtra("registeId", loginInfo.getRegisteId());
                        startActivity(intent);
                    } else {
                        show("登录成功");
                        // Only Token and UserId are stored here. PhoneNumber, isAgree,
                        // AppConfig.userId and the follow-up trigger call are set or made only by
                        // the password login path.
                        SPUtil.put(LoginActivity.this, "Token", loginInfo.getAccessToken());
                        SPUtil.put(LoginActivity.this, "UserId", loginInfo.getUserId());
                        JPushManager.setTagsAndAlias(LoginActivity.this, loginInfo.getUserId() + "", null);
                        EventBus.getDefault().post(loginInfo);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    /**
     * Treats the keyboard as open when more than a quarter of the root height is hidden, and then
     * scrolls main up by one third of the distance by which scroll's bottom edge extends past the
     * visible frame. For example, with a root of 2000, a visible bottom of 1200 and scroll ending
     * at 1500, the overlap is 300 and main scrolls to 100. Otherwise the scroll resets to 0.
     */
    public void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    Rect rect = new Rect();
                    main.getWindowVisibleDisplayFrame(rect);

                    int mainInvisibleHeight = main.getRootView()
                            .getHeight() - rect.bottom;
                    if (mainInvisibleHeight > main.getRootView().getHeight()
                            / 4) {
                        int[] location = new int[2];
                        scroll.getLocationInWindow(location);
                        int srollHeight = (location[1] + scroll.getHeight())
                                - rect.bottom;
                        main.scrollTo(0, srollHeight / 3);
                    } else {
                        main.scrollTo(0, 0);
                    }

                });
    }

}
