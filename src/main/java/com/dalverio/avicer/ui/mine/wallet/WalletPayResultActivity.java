/*
 * Shows the result of a payment passed in the intent, but fills the status text, icon and action
 * label only after a balance request returns. On success, a status of 1 in that reply selects the
 * password-setup label. The button then posts PayFinisnBus(3), opens WalletPasswordActivity when
 * the status is 1, and finishes. After a failed payment the button just finishes this screen.
 */
package com.dalverio.avicer.ui.mine.wallet;

import android.support.v4.widget.NestedScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.event.PayFinisnBus;
import com.dalverio.avicer.ui.mine.bean.WalletInfo;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class WalletPayResultActivity extends BaseNoMvpActivity {
    @BindView(R.id.bar_order)
    TopBar mBarOrder;
    @BindView(R.id.iv_pay_status)
    ImageView mIvPayStatus;
    @BindView(R.id.tv_pay_status)
    TextView mTvPayStatus;
    @BindView(R.id.order_check)
    TextView mTvOrderCheck;
    @BindView(R.id.refreshLayout)
    NestedScrollView mRefreshLayout;
    private boolean isSuccess;

    @Override
    protected void initParam() {
        // Defaults to true when the extra is missing.
        isSuccess = getIntent().getBooleanExtra("isSuccess", true);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        getDetail();

    }

    private void getDetail() {
        execute(getApi().getCanAvailableMoney(), new Callback<WalletInfo>(this) {
            @Override
            protected void onSuccess(WalletInfo info) {
                // If the request fails or returns null, the views keep their layout content and
                // the action label gets no click listener.
                if (info != null) {
                    if (isSuccess) {
                        if (info.getStatus() == 1) {
                            mTvOrderCheck.setText("设置账户支付密码");
                        } else {
                            mTvOrderCheck.setText("查看账户余额");
                        }
                        mTvPayStatus.setText("付款成功");
                        mIvPayStatus.setImageResource(R.mipmap.icon_pay_success1);
                    } else {
                        mIvPayStatus.setImageResource(R.mipmap.icon_pay_fail);
                        mTvPayStatus.setText("付款失败");
                        mTvOrderCheck.setText("继续支付");
                    }
                    // The listener uses the same reply that chose the label, so the screen it
                    // opens matches the text shown.
                    mTvOrderCheck.setOnClickListener(v -> {
                        if (isSuccess) {
                            // The event is posted before this screen finishes.
                            EventBus.getDefault().post(new PayFinisnBus(3));
                            if(info.getStatus()==1) {
                                startActivity(WalletPasswordActivity.class);
                            }
                            finish();
                        } else {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_pay_result;
    }
}
