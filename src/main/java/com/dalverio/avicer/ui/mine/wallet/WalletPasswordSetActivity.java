/*
 * Collects the new payment password on two passes of the same screen. The first pass takes six
 * digits and starts a new instance with isAgain set, passing that password and the SMS code. The
 * second pass requires the same six digits and then submits the SMS code together with the
 * password. A successful save posts WalletSettingBus, and each subscribed screen (both instances
 * and WalletPasswordActivity) finishes when that event arrives.
 */
package com.dalverio.avicer.ui.mine.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.mine.bean.WalletSettingBus;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.VerifyCodeView2;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 输入验证码 设置密码
 */

public class WalletPasswordSetActivity extends BaseNoMvpActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.et_code)
    VerifyCodeView2 mEtCode;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    /**
     * SMS code verified on the previous screen, carried unchanged through both passes.
     */
    private String code;
    private boolean isAgain;
    /**
     * Password from the first pass, set only on the second pass.
     */
    private String paypwd;
    private String mobile;

    @Override
    protected void initParam() {
        code = getIntent().getStringExtra("code");
        // Missing extra means the first pass.
        isAgain = getIntent().getBooleanExtra("isAgain", false);
        if (isAgain) {
            paypwd = getIntent().getStringExtra("paypwd");
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        mobile = SPUtil.getString(this, "PhoneNumber");
        if (isAgain) {
            mTvTel.setVisibility(View.INVISIBLE);
            tv_hint.setText("再次输入6位数支付密码");
            tv_ok.setText("完成");
        } else {
            mTvTel.setText("请为账户" + StringUtils.formatMobile(mobile));
        }
        tv_ok.setOnClickListener(v -> {
            // This local shadows the field code; inside this listener this.code still means the
            // SMS code.
            String code = mEtCode.getEditContent();
            // Exactly six characters are required on both passes; anything else only shows a
            // prompt.
            if (code.length() != 6) {
                show("请输入支付密码");
                return;
            }

            if (isAgain) {
                // On a mismatch the second screen stays open, so the user can re-enter without
                // repeating the first pass.
                if (!code.equals(paypwd)) {
                    show("两次密码输入不一致");
                    return;
                }
                verifyCode(code);
            } else {
                Intent intent = new Intent(WalletPasswordSetActivity.this, WalletPasswordSetActivity.class);
                intent.putExtra("paypwd", code);
                intent.putExtra("code", this.code);
                intent.putExtra("isAgain", true);
                startActivity(intent);
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetBack(WalletSettingBus bus){
        finish();
    }
    /**
     * The parameter is the new password, while the field this.code supplies the SMS code.
     */
    private void verifyCode(final String code) {
        JsonObject params = new JsonObject();
        params.addProperty("smsCode", this.code);
        params.addProperty("newPassWord", code);
        execute(getApi().walletChangePassword(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object info) {
                // Any non-null result counts as success; a null result only shows the failure
                // message.
                if (info != null) {
                    show("设置成功");
                    // This event closes every subscribed screen of the password flow, this one
                    // included.
                    EventBus.getDefault().post(new WalletSettingBus());
                } else {
                    show("设置失败");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_password_set;
    }
}
