/*
 * Butter Knife binding for DynCompanyFragment. The constructor looks up the required WebView by id
 * in the inflated view and assigns it to the fragment. unbind clears both the field and the
 * target, and throws if it is called a second time.
 */
package com.dalverio.avicer.ui.mine.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class DynCompanyFragment_ViewBinding implements Unbinder {
  private DynCompanyFragment target;

  public DynCompanyFragment_ViewBinding(DynCompanyFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    DynCompanyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
