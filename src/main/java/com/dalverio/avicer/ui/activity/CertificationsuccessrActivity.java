/*
 * Shows the screen that confirms certification data was sent. getLayoutId names its layout, and
 * initView styles the status bar, titles the top bar and makes the confirm button close the
 * screen.
 */
package com.dalverio.avicer.ui.activity;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;
import com.dalverio.avicer.utils.StatusBarUtil;

/**
 * 认证资料提交成功：提示等待审核，确定后关闭
 */
public class CertificationsuccessrActivity extends BaseNoMvpActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.btn_confirm)
    QMUIRoundButton btn_confirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificationsuccessr;
    }

    /**
     * The screen reads no parameters from its intent.
     */
    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        topBar.setTitleWithBack("提交成功");
        // Confirming just finishes the activity; no result is set for the caller.
        btn_confirm.setOnClickListener(v -> finish());
    }
}
