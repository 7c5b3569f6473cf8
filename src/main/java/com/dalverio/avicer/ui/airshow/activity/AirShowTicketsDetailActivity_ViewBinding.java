/*
 * Connects AirShowTicketsDetailActivity to its layout and later undoes that connection. The
 * constructor looks up each id in the source view, assigns the activity's fields, and gives
 * tv_call, iv_back and rl_know click listeners that all forward to onViewClicked. Those three
 * views are kept so unbind can remove the listeners after nulling the fields; unbind works once,
 * and a second call throws.
 */
package com.dalverio.avicer.ui.airshow.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class AirShowTicketsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a repeated unbind is detected.
   */
  private AirShowTicketsDetailActivity target;

  /**
   * Click views are kept only so unbind can clear their listeners.
   */
  private View tvCallView;

  private View ivBackView;

  private View rlKnowView;

  public AirShowTicketsDetailActivity_ViewBinding(AirShowTicketsDetailActivity target) {
    // The window's decor view is the search root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AirShowTicketsDetailActivity_ViewBinding(final AirShowTicketsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    // tv_call is both a field and a click target, so it is found once, cast for the field, stored,
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'onViewClicked'");
    target.mTvCall = Utils.castView(view, R.id.tv_call, "field 'mTvCall'", TextView.class);
    tvCallView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.tvCan = Utils.findRequiredViewAsType(source, R.id.tvCan, "field 'tvCan'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    // rl_know has no field in the activity; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.rl_know, "method 'onViewClicked'");
    rlKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AirShowTicketsDetailActivity target = this.target;
    // Clearing twice is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.mTvCall = null;
    target.mIvBack = null;
    target.mRlHead = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvAddress = null;
    target.mTvPrice = null;
    target.mTvAmount = null;
    target.tvCan = null;
    target.ll_main = null;
    target.mWebView = null;

    // Removing the listeners drops the anonymous classes, which hold the activity.
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlKnowView.setOnClickListener(null);
    rlKnowView = null;
  }
}
