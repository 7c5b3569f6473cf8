/*
 * Connects RegisterActivity's annotated fields and click handler to the views in its layout. The
 * constructor finds each required view in source, casts it and stores it in the activity's field.
 * For the six clickable ids it installs a DebouncingOnClickListener that forwards to
 * onViewClicked, and it keeps those six views so unbind can detach the listeners later. unbind
 * clears every field and listener once and throws if it is called again.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View mGetCodeView;

  private View mWatchView;

  private View mLoginView;

  private View mRegisterView;

  private View mShiftView;

  private View mShift1View;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the source, so every id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted text in each lookup names the field or method and appears in the exception Butter
   * Knife raises when an id is missing or has the wrong type.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhones = Utils.findRequiredViewAsType(source, R.id.et_phones, "field 'mEtPhones'", ClearEditText.class);
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_smsCode, "field 'mEtSmsCode'", ClearEditText.class);
    // Fetched once as a plain View, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    mGetCodeView = view;
    // The debouncing listener drops a second click that arrives before it resets, so a rapid
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSetPwd = Utils.findRequiredViewAsType(source, R.id.et_setPwd, "field 'mEtSetPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_watch, "field 'mIvWatch' and method 'onViewClicked'");
    target.mIvWatch = Utils.castView(view, R.id.iv_watch, "field 'mIvWatch'", ImageView.class);
    mWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'mLlLogin' and method 'onViewClicked'");
    target.mLlLogin = Utils.castView(view, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    mLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'mBtRegister' and method 'onViewClicked'");
    target.mBtRegister = Utils.castView(view, R.id.bt_register, "field 'mBtRegister'", Button.class);
    mRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shift, "field 'mTvShift' and method 'onViewClicked'");
    target.mTvShift = Utils.castView(view, R.id.tv_shift, "field 'mTvShift'", TextView.class);
    mShiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'mLinMain'", LinearLayout.class);
    target.mTpBar = Utils.findRequiredViewAsType(source, R.id.tp_bar, "field 'mTpBar'", TopBar.class);
    target.mLlShift = Utils.findRequiredViewAsType(source, R.id.ll_shift, "field 'mLlShift'", LinearLayout.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    // tv_shift1 is bound only for clicks, with no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_shift1, "method 'onViewClicked'");
    mShift1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhones = null;
    target.mEtSmsCode = null;
    target.mTvGetCode = null;
    target.mEtSetPwd = null;
    target.mIvWatch = null;
    target.mLlLogin = null;
    target.mBtRegister = null;
    target.mTvShift = null;
    target.mLinMain = null;
    target.mTpBar = null;
    target.mLlShift = null;
    target.cb_agree = null;

    // Removing the listeners stops these views from holding anonymous classes that still reference
    // the activity.
    mGetCodeView.setOnClickListener(null);
    mGetCodeView = null;
    mWatchView.setOnClickListener(null);
    mWatchView = null;
    mLoginView.setOnClickListener(null);
    mLoginView = null;
    mRegisterView.setOnClickListener(null);
    mRegisterView = null;
    mShiftView.setOnClickListener(null);
    mShiftView = null;
    mShift1View.setOnClickListener(null);
    mShift1View = null;
  }
}
