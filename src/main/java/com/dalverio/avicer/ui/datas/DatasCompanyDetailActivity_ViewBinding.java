/*
 * Attaches the sixteen views of DatasCompanyDetailActivity to its fields by id, and releases them
 * in unbind. The one-argument constructor looks them up under the activity's decor view, and the
 * two-argument one under any given root. Every lookup is required: a missing id or a wrong view
 * type stops binding with an error that names the field. Binding must finish before initView
 * configures the list, the WebView and the click listener. Unbinding clears every field and drops
 * the target, and it is allowed only once.
 */
package com.dalverio.avicer.ui.datas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.youth.banner.Banner;

public class DatasCompanyDetailActivity_ViewBinding implements Unbinder {
  private DatasCompanyDetailActivity target;

  /**
   * Uses the window's decor view, so the content view must already be set.
   */
  public DatasCompanyDetailActivity_ViewBinding(DatasCompanyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DatasCompanyDetailActivity_ViewBinding(DatasCompanyDetailActivity target, View source) {
    // The target is kept so that unbind can later clear the same fields.
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvCompanyDoing = Utils.findRequiredViewAsType(source, R.id.tv_company_doing, "field 'mTvCompanyDoing'", TextView.class);
    target.mTvCompanyTel = Utils.findRequiredViewAsType(source, R.id.tv_company_tel, "field 'mTvCompanyTel'", TextView.class);
    target.mTvCompanyTime = Utils.findRequiredViewAsType(source, R.id.tv_company_time, "field 'mTvCompanyTime'", TextView.class);
    target.mTvCompanyUser = Utils.findRequiredViewAsType(source, R.id.tv_company_user, "field 'mTvCompanyUser'", TextView.class);
    target.mTvCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'mTvCompanyType'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvMorePlane = Utils.findRequiredViewAsType(source, R.id.tv_more_plane, "field 'mTvMorePlane'", TextView.class);
    target.mLlPlaneList = Utils.findRequiredViewAsType(source, R.id.ll_plane_list, "field 'mLlPlaneList'", LinearLayout.class);
    target.mTvCustomName = Utils.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'mTvCustomName'", TextView.class);
    target.mTvCustomValue = Utils.findRequiredViewAsType(source, R.id.tv_custom_value, "field 'mTvCustomValue'", TextView.class);
    target.mLlCustom = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'mLlCustom'", LinearLayout.class);
    // The WebView is bound like the other views; initView applies its settings afterwards.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    DatasCompanyDetailActivity target = this.target;
    // Unbinding twice throws, since the first call dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the views, including the
    // WebView and the banner.
    target.mTopBar = null;
    target.mBanner = null;
    target.mTvCompanyName = null;
    target.mTvCompanyDoing = null;
    target.mTvCompanyTel = null;
    target.mTvCompanyTime = null;
    target.mTvCompanyUser = null;
    target.mTvCompanyType = null;
    target.mTvAddress = null;
    target.mRvList = null;
    target.mTvMorePlane = null;
    target.mLlPlaneList = null;
    target.mTvCustomName = null;
    target.mTvCustomValue = null;
    target.mLlCustom = null;
    target.mWebView = null;
  }
}
