/*
 * Shows the settings screen and acts on its entries. On setup it hides logout when no token is
 * stored and shows the image-cache size. A single click handler switches on view id: it can clear
 * the image cache after confirmation, open web pages or other screens, fetch and share an
 * invitation link, or log out. Logout clears stored preferences but keeps the first-launch flag,
 * then posts a LoginInfo with user id 0. The activity finishes when it receives a login event with
 * id 0.
 */
package com.dalverio.avicer.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.ShareFriendBean;
import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.ui.mine.activity.MyAddressActivity;
import com.dalverio.avicer.ui.share.ShareBean;
import com.dalverio.avicer.ui.share.ShareUtil;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.utils.GlideCacheUtil;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.webview.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseNoMvpActivity {
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    @BindView(R.id.ll_about)
    LinearLayout ll_about;
    @BindView(R.id.ll_login_out)
    LinearLayout ll_login_out;
    @BindView(R.id.tv_glideSize)
    TextView tv_glideSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
        initVisible();
    }

    private void initVisible() {
        StatusBarUtil.setLightMode(this);
        // With no stored token there is no session to end, so the logout entry is hidden.
        if (StringUtils.isEmpty(SPUtil.getToken(this))) {
            ll_login_out.setVisibility(View.GONE);
        }
        // An empty cache is reported as the exact text "0.0Byte", which is shown as "0.00M"; any
        // other value is shown as returned. The size is computed a second time for display.
        if (GlideCacheUtil.getInstance().getCacheSize(this).equals("0.0Byte")) {
            tv_glideSize.setText("0.00M");
        } else {
            tv_glideSize.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        }
    }

    /**
     * All seven ids route here; the binding class attaches a listener for each one.
     */
    @OnClick({R.id.ll_setting, R.id.ll_about, R.id.ll_login_out, R.id.ll_prolice, R.id.ll_share, R.id.ll_address, R.id.ll_account})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_setting:
                new BaseDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("你确定要清除缓存内容？")
                        .setPositiveButton("确定", (di, i) -> {
                            di.dismiss();
                            // The label is set to "0.00M" directly after clearing rather than by
                            // measuring the cache again.
                            GlideCacheUtil.getInstance().clearImageDiskCache(this);
                            show("清除缓存成功");
                            tv_glideSize.setText("0.00M");
                        })
                        .setNegativeButton("取消", (di, i) -> {
                            di.dismiss();
                        })
                        .create().show();
                break;
            case R.id.ll_about:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "https://h5.company.example/protocol/about.html");
                startActivity(intent);
                break;
            case R.id.ll_prolice:
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("url", "https://h5.company.example/protocol/navPrivacy.html");
                startActivity(intent1);
                break;
            case R.id.ll_share:
                getShareData();
                break;
            case R.id.ll_account:
                startActivity(AccountSafeActivity.class);
                break;
            case R.id.ll_address:
                startActivity(MyAddressActivity.class);
                break;
            case R.id.ll_login_out:
                new BaseDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("是否要退出当前账号？")
                        .setPositiveButton("确定", (di, i) -> {
                            di.dismiss();
                            // The first-launch flag, defaulting to true when absent, is read
                            // before clear() and written back afterwards, so logging out does not
                            // bring back the first-launch consent dialog.
                            boolean b=(boolean)SPUtil.get(this,"isFirst",true);
                            SPUtil.clear(this);
                            SPUtil.put(this,"isFirst",b);
                            // User id 0 marks a logout for subscribers, this activity's
                            // onLoginSuccess included.
                            EventBus.getDefault().post(new LoginInfo(0));
                        })
                        .setNegativeButton("取消", (di, i) -> {
                            di.dismiss();
                        })
                        .create().show();
                break;
        }
    }


    /**
     * Runs on the main thread, so finish() is called there; a non-zero id leaves the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onLoginSuccess(LoginInfo info) {
        userId = info.getUserId();
        if (userId == 0) {
            finish();
        }

    }

    /*
      获取邀请地址的url并分享
     */
    private void getShareData() {
        // On success the returned title, description, link and image URL are passed to the share
        // dialog; on error only the base callback's handling runs.
        execute(getApi().getInvitationUrl(), new Callback<ShareFriendBean>() {
            @Override
            protected void onSuccess(ShareFriendBean bean) {
                ShareUtil shareUtil = new ShareUtil(SettingActivity.this, false);

                shareUtil.show(new ShareBean(bean.getTitle(), bean.getDesc(), bean.getLink(), bean.getImgUrl()), true);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
