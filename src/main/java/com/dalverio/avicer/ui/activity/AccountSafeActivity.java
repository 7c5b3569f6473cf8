/*
 * Account-security screen. On initView it fetches the user's editable profile, keeps it in
 * mUserBean and shows its phone number in both the id and phone text views. Taps on four rows open
 * the delete-account, change-phone, login-password and payment-password screens. The change-phone
 * row does nothing until the profile has loaded, because it forwards the stored number. A
 * LoginInfo event carrying user id 0 closes the screen.
 */
package com.dalverio.avicer.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.model.UserBean;
import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.ui.login.AccountDeleteActivity;
import com.dalverio.avicer.ui.login.UpdatePwdActivity;
import com.dalverio.avicer.ui.login.UpdateTelActivity;
import com.dalverio.avicer.ui.mine.wallet.WalletPasswordActivity;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSafeActivity extends BaseNoMvpActivity {

    @BindView(R.id.tp_bar)
    TopBar mTpBar;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    /**
     * Null until the profile request succeeds with a non-null body; the phone row checks it before
     * use.
     */
    private UserBean mUserBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        getCurrentUserProfile();
    }

    /**
     * Sends the profile request through the inherited execute/getApi helpers; only the success
     * path changes state here.
     */
    private void getCurrentUserProfile() {
        execute(getApi().GetCurrentUserProfileForEdit(), new com.dalverio.avicer.http.Callback<UserBean>() {
            @Override
            protected void onSuccess(UserBean userBean) {
                // A null body leaves mUserBean null and the text views untouched, so the phone row
                // stays inactive.
                if (userBean != null) {
                    mUserBean = userBean;
                    mTvId.setText(userBean.getPhoneNumber());
                    mTvTel.setText(userBean.getPhoneNumber());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors get only the base callback's handling; the views keep their layout
                // defaults.
                super.onError(e);
            }
        });
    }

    @Override
    protected void initParam() {

    }

    /**
     * One handler for all four rows, told apart by the clicked view's id.
     */
    @OnClick({R.id.ll_delete_account, R.id.ll_tel, R.id.ll_update_pwd, R.id.ll_update_pay_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_delete_account:
                startActivity(AccountDeleteActivity.class);
                break;
            case R.id.ll_tel:
                // Taps before the profile arrives are ignored, since the current number is needed
                // for the extra below.
                if(mUserBean!=null) {
                    Intent intent = new Intent(AccountSafeActivity.this, UpdateTelActivity.class);
                    // The current number travels to UpdateTelActivity under the key "tel".
                    intent.putExtra("tel", mUserBean.getPhoneNumber());
                    startActivity(intent);
                }
                break;
            case R.id.ll_update_pay_pwd:
                startActivity(WalletPasswordActivity.class);
                break;
            case R.id.ll_update_pwd:
                startActivity(UpdatePwdActivity.class);
                break;
        }
    }

    /**
     * Overrides a base-class handler, and EventBus delivers it on the main thread, so finish is
     * called on the UI thread.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginInfo event) {
        // userId is the inherited field, updated from the event before the check.
        userId = event.getUserId();
        // A user id of 0 ends this screen; any other id keeps it open.
        if (userId == 0) {
            finish();
        }
    }
}
