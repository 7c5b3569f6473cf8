/*
 * Shows the static wallet recharge rules screen. The layout supplies the content, and initView
 * only switches the status bar to light mode; the bound top bar is not used here.
 */
package com.dalverio.avicer.ui.mine.wallet;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;

/**
 * 钱包--充值--规则
 */

public class WalletRuleActivity extends BaseNoMvpActivity {

    @BindView(R.id.top_bar)
    TopBar mTopBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_rule;
    }

    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
    }
}
