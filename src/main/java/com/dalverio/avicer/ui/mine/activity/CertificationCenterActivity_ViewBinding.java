/*
 * Connects CertificationCenterActivity to its layout. The constructor looks up each view by id in
 * the source view, assigns it to the activity's fields, and attaches click listeners on the four
 * tappable views that forward to onViewClicked. unbind reverses this by clearing the fields and
 * removing the listeners, and it works only once.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class CertificationCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity that the bindings write into. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private CertificationCenterActivity target;

  /**
   * The four clickable views are kept here so unbind can still remove their listeners after the
   * activity fields are cleared.
   */
  private View view2131297707;

  private View view2131296884;

  private View view2131297776;

  private View view2131296922;

  public CertificationCenterActivity_ViewBinding(CertificationCenterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CertificationCenterActivity_ViewBinding(final CertificationCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from source, naming the field in the
    // message, so a layout without one of these ids fails at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    view = Utils.findRequiredView(source, R.id.tv_airno_apply, "field 'mTvAirnoApply' and method 'onViewClicked'");
    target.mTvAirnoApply = Utils.castView(view, R.id.tv_airno_apply, "field 'mTvAirnoApply'", TextView.class);
    view2131297707 = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAirnoStatus = Utils.findRequiredViewAsType(source, R.id.tv_airno_status, "field 'mTvAirnoStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_airno_status, "field 'mLlAirnoStatus' and method 'onViewClicked'");
    target.mLlAirnoStatus = Utils.castView(view, R.id.ll_airno_status, "field 'mLlAirnoStatus'", LinearLayout.class);
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_apply, "field 'mTvCompanyApply' and method 'onViewClicked'");
    target.mTvCompanyApply = Utils.castView(view, R.id.tv_company_apply, "field 'mTvCompanyApply'", TextView.class);
    view2131297776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCompanyStatus = Utils.findRequiredViewAsType(source, R.id.tv_company_status, "field 'mTvCompanyStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_company_status, "field 'mLlCompanyStatus' and method 'onViewClicked'");
    target.mLlCompanyStatus = Utils.castView(view, R.id.ll_company_status, "field 'mLlCompanyStatus'", LinearLayout.class);
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertificationCenterActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvAirnoApply = null;
    target.mTvAirnoStatus = null;
    target.mLlAirnoStatus = null;
    target.mTvCompanyApply = null;
    target.mTvCompanyStatus = null;
    target.mLlCompanyStatus = null;

    // Removing the listeners stops the views from keeping a callback into the activity after
    // unbinding.
    view2131297707.setOnClickListener(null);
    view2131297707 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131297776.setOnClickListener(null);
    view2131297776 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
  }
}
