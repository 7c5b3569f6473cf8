/*
 * Shows an approved organization certification using two requests. Certification data is fetched
 * once when the view is built, while the company name and introduction come from the user
 * statistics call made on every resume. The introduction row opens the editor with the text held
 * in mTalentInfo, so the editor gets whatever the latest user-info answer stored. Both callbacks
 * only fill views and leave them unchanged on a null answer.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.content.Intent;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.UserStaticstisAsyncBean;
import com.dalverio.avicer.ui.mine.bean.CertInfo;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;

/**
 * 已通过的机构认证：显示认证资料（GetMyCertification）和公司名称（用户信息），
 * “公司介绍”进入 CertAddCompanyIntroActivity 编辑，带上当前介绍 contents。
 */
public class CertCompanyDetailActivity extends BaseNoMvpActivity {

    private TextView mTvName;
    private TextView mTvCompany;
    private TextView mTvType;
    private TextView mTvCardNo;
    private TextView mTvTel;
    private TextView mTvDesc;
    private TextView mTvIntro;
    /**
     * 当前的公司介绍（富文本），来自用户信息的 talentInfo
     */
    private String mTalentInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cert_company_detail;
    }

    /**
     * Nothing to read, because the screen takes no extras.
     */
    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        ((TopBar) findViewById(R.id.top_bar)).setTitleWithBack("机构认证");
        mTvName = findViewById(R.id.tv_name);
        mTvCompany = findViewById(R.id.tv_company);
        mTvType = findViewById(R.id.tv_type);
        mTvCardNo = findViewById(R.id.tv_card_no);
        mTvTel = findViewById(R.id.tv_tel);
        mTvDesc = findViewById(R.id.tv_desc);
        mTvIntro = findViewById(R.id.tv_intro);
        // 电话取本地保存的登录手机号，与 CertAirNoDetailActivity 相同
        mTvTel.setText(SPUtil.getString(this, "PhoneNumber"));
        // Until the first user-info answer arrives, mTalentInfo is null, so a tap before then
        // passes a null "contents" extra.
        findViewById(R.id.ll_intro).setOnClickListener(v -> {
            Intent intent = new Intent(this, CertAddCompanyIntroActivity.class);
            intent.putExtra("contents", mTalentInfo);
            startActivity(intent);
        });
        // Called only here. Returning from the editor does not refetch it, because this data does
        // not hold the introduction.
        getCertInfo();
    }

    @Override
    protected void onResume() {
        // onResume also runs when the screen is first shown, so no separate first user-info call
        // is needed.
        super.onResume();
        // 从公司介绍编辑页返回时刷新
        getUserInfo();
    }

    private void getCertInfo() {
        execute(getApi().getMyCertification(), new Callback<CertInfo>() {
            @Override
            protected void onSuccess(CertInfo certInfo) {
                if (certInfo != null) {
                    mTvName.setText(certInfo.getRealName());
                    mTvCardNo.setText(certInfo.getCertificateNo());
                    mTvDesc.setText(certInfo.getProfile());
                    // The type text needs the nested user info. Without it, the type view keeps
                    // its layout text.
                    if (certInfo.getUserInfo() != null) {
                        mTvType.setText(certInfo.getUserInfo().getCertificationNameX());
                    }
                }
            }

            // Only the base error handling runs, and the views keep their previous content.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void getUserInfo() {
        // userId comes from the base activity.
        execute(getApi().GetUserStaticstisAsync(userId), new Callback<UserStaticstisAsyncBean>() {
            @Override
            protected void onSuccess(UserStaticstisAsyncBean data) {
                // A missing level anywhere in the nested answer stops here, leaving the company,
                // the intro status and mTalentInfo as they were.
                if (data == null || data.getUserDto() == null || data.getUserDto().getAuthorInfo() == null) {
                    return;
                }
                UserStaticstisAsyncBean.UserDtoBean.AuthorInfoBean authorInfo = data.getUserDto().getAuthorInfo();
                mTvCompany.setText(authorInfo.getCompany());
                mTalentInfo = authorInfo.getTalentInfo();
                // Shows only whether an introduction exists, not its text. The text itself goes to
                // the editor instead.
                mTvIntro.setText(StringUtils.isEmpty(mTalentInfo) ? "未填写" : "已填写");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
