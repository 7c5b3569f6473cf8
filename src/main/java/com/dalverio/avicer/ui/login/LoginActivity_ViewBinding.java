/*
 * Connects LoginActivity's fields and click handling to the views in a root view. The nine
 * clickable views forward their taps to onViewClicked, which branches on the view id. Each
 * clickable view is also kept in a field of this class. That lets unbind remove every listener
 * after it clears the activity's fields, and a second unbind throws IllegalStateException.
 */
package com.dalverio.avicer.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.ClearEditText;
import com.dalverio.avicer.ui.view.TopBar;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here means the bindings were already released.
     */
    private LoginActivity target;

    /**
     * Each of these nine fields keeps one clickable view so that unbind can detach its listener
     * later.
     */
    private View view2131296825;
    private View view2131298035;
    private View view2131296418;
    private View view2131297103;
    private View view2131298100;
    private View view2131297033;
    private View view2131297102;
    private View view2131298088;
    private View view2131298089;

    /**
     * Uses the window's decor view as the root to search.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", ClearEditText.class);
        // findRequiredView fails with the quoted description when the id is absent from the root.
        // castView then checks the found view against the field's type before assigning it.
        view2131296825 = Utils.findRequiredView(source, R.id.iv_watch, "field 'mIvWatch' and method 'onViewClicked'");
        target.mIvWatch = Utils.castView(view2131296825, R.id.iv_watch, "field 'mIvWatch'", ImageView.class);
        // ButterKnife's debouncing listener ignores a second tap that arrives before the first one
        // is released, and every such listener forwards the view to onViewClicked.
        view2131296825.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131298035 = Utils.findRequiredView(source, R.id.tv_pwd_forget, "field 'mTvPwdForget' and method 'onViewClicked'");
        target.mTvPwdForget = Utils.castView(view2131298035, R.id.tv_pwd_forget, "field 'mTvPwdForget'", TextView.class);
        view2131298035.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296418 = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onViewClicked'");
        target.mBtLogin = Utils.castView(view2131296418, R.id.bt_login, "field 'mBtLogin'", Button.class);
        view2131296418.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views take no clicks, so they are looked up and typed in one step.
        target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
        target.mLinMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'mLinMain'", LinearLayout.class);
        view2131297103 = Utils.findRequiredView(source, R.id.ll_wx, "field 'mLlWx' and method 'onViewClicked'");
        target.mLlWx = Utils.castView(view2131297103, R.id.ll_wx, "field 'mLlWx'", LinearLayout.class);
        view2131297103.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        // These five views only carry a click handler; the activity has no field for them, so only
        // this class keeps them.
        view2131298100 = Utils.findRequiredView(source, R.id.tv_sms, "method 'onViewClicked'");
        view2131298100.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297033 = Utils.findRequiredView(source, R.id.ll_qq, "method 'onViewClicked'");
        view2131297033.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297102 = Utils.findRequiredView(source, R.id.ll_weibo, "method 'onViewClicked'");
        view2131297102.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131298088 = Utils.findRequiredView(source, R.id.tv_shift, "method 'onViewClicked'");
        view2131298088.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131298089 = Utils.findRequiredView(source, R.id.tv_shift1, "method 'onViewClicked'");
        view2131298089.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and then nulled first, so a later unbind finds null and throws
        // instead of clearing twice.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field set in the constructor, so the activity no longer holds views
        // after unbinding.
        target.mEtPhone = null;
        target.mEtPwd = null;
        target.mIvWatch = null;
        target.mTvPwdForget = null;
        target.mBtLogin = null;
        target.cb_agree = null;
        target.mLinMain = null;
        target.mLlWx = null;
        target.mTopBar = null;

        // Removing each listener breaks the link from the view back to the activity, and then the
        // stored view itself is dropped.
        view2131296825.setOnClickListener(null);
        view2131296825 = null;
        view2131298035.setOnClickListener(null);
        view2131298035 = null;
        view2131296418.setOnClickListener(null);
        view2131296418 = null;
        view2131297103.setOnClickListener(null);
        view2131297103 = null;
        view2131298100.setOnClickListener(null);
        view2131298100 = null;
        view2131297033.setOnClickListener(null);
        view2131297033 = null;
        view2131297102.setOnClickListener(null);
        view2131297102 = null;
        view2131298088.setOnClickListener(null);
        view2131298088 = null;
        view2131298089.setOnClickListener(null);
        view2131298089 = null;
    }
}
