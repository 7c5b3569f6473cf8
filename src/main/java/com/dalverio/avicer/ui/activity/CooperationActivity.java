/*
 * Cooperation screen whose only clickable row opens the phone dialer with a fixed number filled
 * in; initView just switches the status bar to light mode.
 */
package com.dalverio.avicer.ui.activity;

import android.content.Intent;
import android.net.Uri;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;

public class CooperationActivity extends BaseNoMvpActivity {

    @BindView(R.id.topbar)
    TopBar mTopbar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooperation;
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initParam() {

    }

    @OnClick({R.id.ll_call})
    public void onViewClicked() {
        try {
        // ACTION_DIAL only fills the number into the dialer and places no call, so the call-phone
        // permission is not needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "12300000000");
        intent.setData(data);
        // Any exception here, such as ActivityNotFoundException on a device with no dialer, is
        // caught and dropped, so the tap then has no effect.
        mContext.startActivity(intent);
        }catch (Exception e){

        }
    }
}
