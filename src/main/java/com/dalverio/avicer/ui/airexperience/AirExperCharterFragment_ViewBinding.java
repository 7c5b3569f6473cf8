/*
 * Connects AirExperCharterFragment's annotated fields and its onViewClicked handler to the views
 * of the fragment layout with ButterKnife helpers. The constructor searches the given source view
 * for each id and casts the view to the field type. For the five clickable ids, it also attaches a
 * listener that forwards to onViewClicked and keeps the view in a private field. unbind clears the
 * fragment's fields and those listeners, and it may be called only once.
 */
package com.dalverio.avicer.ui.airexperience;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class AirExperCharterFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is null after unbind, which is how a repeated unbind is detected.
   */
  private AirExperCharterFragment target;

  private View view7f0906e5;

  private View view7f0906e4;

  private View view7f090653;

  private View view7f090441;

  private View view7f090440;

  /**
   * source is the root view to search; every id looked up here must exist under it with a matching
   * type, or the required lookup throws an exception that names the field.
   */
  public AirExperCharterFragment_ViewBinding(final AirExperCharterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_place_start, "field 'mTvPlaceStart' and method 'onViewClicked'");
    target.mTvPlaceStart = Utils.castView(view, R.id.tv_place_start, "field 'mTvPlaceStart'", TextView.class);
    view7f0906e5 = view;
    // Each forwarding listener ignores quickly repeated clicks, so one tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // mIvPlaceExchange is bound without a forwarding listener; the fragment's initView sets its
    // swap listener directly.
    target.mIvPlaceExchange = Utils.findRequiredViewAsType(source, R.id.iv_place_exchange, "field 'mIvPlaceExchange'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_place_end, "field 'mTvPlaceEnd' and method 'onViewClicked'");
    target.mTvPlaceEnd = Utils.castView(view, R.id.tv_place_end, "field 'mTvPlaceEnd'", TextView.class);
    view7f0906e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_plane, "field 'mTvGoPlane' and method 'onViewClicked'");
    target.mTvGoPlane = Utils.castView(view, R.id.tv_go_plane, "field 'mTvGoPlane'", TextView.class);
    view7f090653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvGoPlaneSeats = Utils.findRequiredViewAsType(source, R.id.tv_go_plane_seats, "field 'mTvGoPlaneSeats'", TextView.class);
    target.mTvGoTime = Utils.findRequiredViewAsType(source, R.id.tv_go_time, "field 'mTvGoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_go_time, "field 'mRlGoTime' and method 'onViewClicked'");
    target.mRlGoTime = Utils.castView(view, R.id.rl_go_time, "field 'mRlGoTime'", RelativeLayout.class);
    view7f090441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvGoAmount = Utils.findRequiredViewAsType(source, R.id.tv_go_amount, "field 'mTvGoAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_go_amount, "field 'mRlGoAmount' and method 'onViewClicked'");
    target.mRlGoAmount = Utils.castView(view, R.id.rl_go_amount, "field 'mRlGoAmount'", RelativeLayout.class);
    view7f090440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The web view is bound last; initView configures it, so binding must be complete before
    // initView runs.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    AirExperCharterFragment target = this.target;
    // A second unbind fails here rather than reaching the already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPlaceStart = null;
    target.mIvPlaceExchange = null;
    target.mTvPlaceEnd = null;
    target.mTvGoPlane = null;
    target.mTvGoPlaneSeats = null;
    target.mTvGoTime = null;
    target.mRlGoTime = null;
    target.mTvGoAmount = null;
    target.mRlGoAmount = null;
    target.mWebView = null;

    // Clearing each listener drops the anonymous forwarder that holds the fragment, and then the
    // view reference itself is released.
    view7f0906e5.setOnClickListener(null);
    view7f0906e5 = null;
    view7f0906e4.setOnClickListener(null);
    view7f0906e4 = null;
    view7f090653.setOnClickListener(null);
    view7f090653 = null;
    view7f090441.setOnClickListener(null);
    view7f090441 = null;
    view7f090440.setOnClickListener(null);
    view7f090440 = null;
  }
}
