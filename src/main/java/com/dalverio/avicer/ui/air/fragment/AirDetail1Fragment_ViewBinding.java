/*
 * Binds AirDetail1Fragment's WebView and RecyclerView by id into its fields; unbind nulls both
 * fields and rejects a second unbind.
 */
package com.dalverio.avicer.ui.air.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class AirDetail1Fragment_ViewBinding implements Unbinder {
  private AirDetail1Fragment target;

  public AirDetail1Fragment_ViewBinding(AirDetail1Fragment target, View source) {
    this.target = target;

    // Fails at once if the layout lacks the id or the view has another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AirDetail1Fragment target = this.target;
    // Guard so that calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mRvList = null;
  }
}
