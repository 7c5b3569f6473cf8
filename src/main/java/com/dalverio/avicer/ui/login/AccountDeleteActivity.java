/*
 * First step of account deletion: shows a screen whose next button opens
 * AccountDeleteConfrimActivity, and closes itself once a logout-style login event arrives.
 */
package com.dalverio.avicer.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountDeleteActivity extends BaseNoMvpActivity {


    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_delete;
    }

    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AccountDeleteConfrimActivity.class);
            }
        });
    }

    /**
     * Receives LoginInfo events on the main thread and copies the user id into the inherited
     * userId field.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginInfo info) {
        userId = info.getUserId();
        // Id 0 is what the confirmation screen posts after a successful deletion, so this screen
        // finishes instead of staying on the back stack.
        if (userId == 0) {//登出
            finish();
        }
    }
}
