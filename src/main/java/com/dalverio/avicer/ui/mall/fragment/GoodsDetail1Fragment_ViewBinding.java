/*
 * Binds the fragment's WebView field from the inflated layout and clears it again on unbind.
 */
package com.dalverio.avicer.ui.mall.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class GoodsDetail1Fragment_ViewBinding implements Unbinder {
  private GoodsDetail1Fragment target;

  public GoodsDetail1Fragment_ViewBinding(GoodsDetail1Fragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with id webView or that view is not a WebView, so a layout
    // change fails at bind time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    GoodsDetail1Fragment target = this.target;
    // Because target is nulled below, a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
