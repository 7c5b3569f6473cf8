/*
 * Attaches DatasReportDetailActivity's seven view fields by id, within either the activity's decor
 * view or a supplied root view. unbind nulls all of them, so the activity no longer holds its
 * views after unbinding.
 */
package com.dalverio.avicer.ui.datas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class DatasReportDetailActivity_ViewBinding implements Unbinder {
  private DatasReportDetailActivity target;

  @UiThread
  public DatasReportDetailActivity_ViewBinding(DatasReportDetailActivity target) {
    // The one-argument form binds against the decor view of the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatasReportDetailActivity_ViewBinding(DatasReportDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view's type differs from the
    // field's. A layout change that drops one of these ids therefore fails at bind time rather
    // than later.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mRvDownload = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'mRvDownload'", RecyclerView.class);
    target.mTvDownloadAmount = Utils.findRequiredViewAsType(source, R.id.tv_download_amount, "field 'mTvDownloadAmount'", TextView.class);
    target.mLlDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'mLlDownload'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatasReportDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTopBar = null;
    target.mTvTitle = null;
    target.mTvAuthor = null;
    target.mRvDownload = null;
    target.mTvDownloadAmount = null;
    target.mLlDownload = null;
  }
}
