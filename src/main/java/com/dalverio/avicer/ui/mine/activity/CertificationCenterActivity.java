/*
 * Shows the user's certification state for two kinds, flight number (identityType 1) and company
 * (any other identityType), and routes taps to the next screen. Each onResume calls getStatus,
 * whose callback stores the response in mCertStatusInfo and switches each row between its apply
 * label and its status layout by auditStatus. onViewClicked then reads that stored response. With
 * no usable state it opens an application form. Otherwise it blocks the other kind, opens a detail
 * screen when approved, or offers to reapply when rejected.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.mine.bean.CertStatusInfo;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.utils.StatusBarUtil;

/**
 * 认证中心
 */
public class CertificationCenterActivity extends BaseNoMvpActivity {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.tv_airno_apply)
    TextView mTvAirnoApply;
    @BindView(R.id.tv_airno_status)
    TextView mTvAirnoStatus;
    @BindView(R.id.ll_airno_status)
    LinearLayout mLlAirnoStatus;
    @BindView(R.id.tv_company_apply)
    TextView mTvCompanyApply;
    @BindView(R.id.tv_company_status)
    TextView mTvCompanyStatus;
    @BindView(R.id.ll_company_status)
    LinearLayout mLlCompanyStatus;
    /**
     * Last response from getStatus. It is null until the first successful fetch, and onViewClicked
     * reads it to decide where a tap goes.
     */
    private CertStatusInfo mCertStatusInfo;

    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes both rows when the user comes back from a form or a
        // detail screen started in onViewClicked.
        getStatus();
    }

    /**
     * 获取认证状态
     */
    private void getStatus() {
        execute(getApi().getCertificationState(), new Callback<CertStatusInfo>() {
            @Override
            protected void onSuccess(CertStatusInfo data) {
                // Stored even when null or when isState is false, so a later tap treats the user
                // as having no certification and opens a form.
                mCertStatusInfo = data;
                // When data is null or isState is false, no view is touched and the rows keep
                // whatever the layout or an earlier response set.
                if (data != null && data.isState()) {
                    //已有认证信息
                    if (data.getIdentityType() == 1) {
                        //飞行号认证
                        if (data.getAuditStatus() == 0) {
                            // auditStatus 0 keeps the apply label visible with the pending text
                            // and hides the status layout. 1 swaps them and shows the approved
                            // text. 2 puts the rejected text on the apply label. Any other value
                            // leaves the row unchanged.
                            mTvAirnoApply.setText("审核中");
                            mTvAirnoApply.setVisibility(View.VISIBLE);
                            mLlAirnoStatus.setVisibility(View.GONE);
                        } else if (data.getAuditStatus() == 1) {
                            mLlAirnoStatus.setVisibility(View.VISIBLE);
                            mTvAirnoApply.setVisibility(View.GONE);
                            mTvAirnoStatus.setText("已认证");
                        } else if (data.getAuditStatus() == 2) {
                            mTvAirnoApply.setVisibility(View.VISIBLE);
                            mLlAirnoStatus.setVisibility(View.GONE);
                            mTvAirnoApply.setText("已拒绝");
                        }
                    } else {
                        //企业认证
                        if (data.getAuditStatus() == 0) {
                            // The same three-way mapping, applied to the company row for every
                            // identityType other than 1.
                            mLlCompanyStatus.setVisibility(View.GONE);
                            mTvCompanyApply.setVisibility(View.VISIBLE);
                            mTvCompanyApply.setText("审核中");
                        } else if (data.getAuditStatus() == 1) {
                            mLlCompanyStatus.setVisibility(View.VISIBLE);
                            mTvCompanyApply.setVisibility(View.GONE);
                            mTvCompanyStatus.setText("已认证");
                        } else if (data.getAuditStatus() == 2) {
                            mLlCompanyStatus.setVisibility(View.GONE);
                            mTvCompanyApply.setVisibility(View.VISIBLE);
                            mTvCompanyApply.setText("已拒绝");
                        }
                    }

                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_center;
    }


    @OnClick({R.id.ll_airno_status, R.id.tv_airno_apply, R.id.ll_company_status,
            R.id.tv_company_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_airno_status:
            case R.id.tv_airno_apply:
                // A tap made before the first fetch returns, or after a failed fetch, also lands
                // here and opens the flight-number form.
                if (mCertStatusInfo == null || !mCertStatusInfo.isState()) {
                    startActivity(CertificationAirNoActivity.class);
                } else {
                    // identityType 2 stops the flight-number path with a message. auditStatus 0
                    // matches neither branch below, so a pending application makes the tap do
                    // nothing.
                    if (mCertStatusInfo.getIdentityType() == 2) {
                        show("您已审核或认证过机构");
                        return;
                    }
                    if (mCertStatusInfo.getAuditStatus() == 1) {
                        startActivity(CertAirNoDetailActivity.class);
                    } else if (mCertStatusInfo.getAuditStatus() == 2) {
                        // On rejection the dialog quotes getReason, and its button dismisses the
                        // dialog before opening the form again.
                        new BaseDialog.Builder(this)
                                .setTitle("温馨提示")
                                .setMessage("很遗憾,您的入驻资料未通过审核,未通过原因：" + mCertStatusInfo.getReason() + "！请重新填入入驻信息")
                                .setPositiveButton("重新申请", (dialog, which) -> {
                                    dialog.dismiss();
                                    startActivity(CertificationAirNoActivity.class);
                                })
                                .create()
                                .show();
                    }
                }

                break;

            case R.id.ll_company_status:
            case R.id.tv_company_apply:
                // Mirrors the flight-number branch with the kinds swapped: identityType 1 is
                // blocked, approval opens the company detail screen, and rejection offers the
                // reapply dialog.
                if (mCertStatusInfo == null || !mCertStatusInfo.isState()) {
                    startActivity(CertificationCompanyActivity.class);
                } else {
                    if (mCertStatusInfo.getIdentityType() == 1) {
                        show("您已审核或认证过飞行号");
                        return;
                    }
                    if (mCertStatusInfo.getAuditStatus() == 1) {
                        startActivity(CertCompanyDetailActivity.class);
                    } else if (mCertStatusInfo.getAuditStatus() == 2) {
                        new BaseDialog.Builder(this)
                                .setTitle("温馨提示")
                                .setMessage("很遗憾,您的入驻资料未通过审核,未通过原因：" + mCertStatusInfo.getReason() + "！请重新填入入驻信息")
                                .setPositiveButton("重新申请", (dialog, which) -> {
                                    dialog.dismiss();
                                    startActivity(CertificationCompanyActivity.class);
                                })
                                .create()
                                .show();
                    }
                }
                break;
        }
    }
}
