/*
 * Shows the user's certification details. initView fills the phone field from local preferences,
 * then requests the certification record and copies its fields into the text views when it
 * arrives.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.mine.bean.CertInfo;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.SPUtil;

public class CertAirNoDetailActivity extends BaseNoMvpActivity {

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_tel)
    TextView mEtTel;
    @BindView(R.id.et_address)
    TextView mEtAddress;
    @BindView(R.id.et_job)
    TextView mEtJob;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    /**
     * Keeps the last record received; nothing here reads it back.
     */
    private CertInfo mCertInfo;

    @Override
    public void initView() {
        // Reads the phone number stored locally under "PhoneNumber", not from the certification
        // response.
        String phoneNumber = SPUtil.getString(this, "PhoneNumber");
        mEtTel.setText(phoneNumber);
        // Runs asynchronously; the other fields stay empty until onSuccess runs.
        getCertInfo();
    }
    
    private void getCertInfo() {
        execute(getApi().getMyCertification(), new Callback<CertInfo>() {
            @Override
            protected void onSuccess(CertInfo certInfo) {
                // A null response leaves every field but the phone empty.
                if (certInfo != null) {
                    mCertInfo = certInfo;
                    mTvName.setText(certInfo.getRealName());
                    mEtJob.setText(certInfo.getUserInfo().getCertificationNameX());
                    // The address view shows the certificate number.
                    mEtAddress.setText(certInfo.getCertificateNo());
                    mTvDesc.setText(certInfo.getProfile());

                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the base error handling runs; the fields stay as they were.
                super.onError(e);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cert_airno_detail;
    }

    @Override
    protected void initParam() {


    }
}
