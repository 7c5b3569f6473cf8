/*
 * Fills SubmitExpressActivity's view fields from a source view by id. Clicks on the company label
 * go to companySelect and clicks on the submit view go to submitApp, both through debouncing
 * listeners. unbind clears the fields, removes both listeners and throws IllegalStateException if
 * it is called again.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class SubmitExpressActivity_ViewBinding implements Unbinder {
  private SubmitExpressActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View wuliuCompanyView;
  private View submitAppView;

  public SubmitExpressActivity_ViewBinding(SubmitExpressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitExpressActivity_ViewBinding(final SubmitExpressActivity target, View source) {
    this.target = target;

    View view;
    // The company label is both a field and a click target, so it is looked up once and cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.wuliu_company, "field 'wuliuCompany' and method 'companySelect'");
    target.wuliuCompany = Utils.castView(view, R.id.wuliu_company, "field 'wuliuCompany'", TextView.class);
    wuliuCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companySelect();
      }
    });
    target.editTextCompany = Utils.findRequiredViewAsType(source, R.id.wuliu_company_edit, "field 'editTextCompany'", EditText.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.wuliu_code, "field 'codeView'", EditText.class);
    target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarkView'", EditText.class);
    target.companyLayout = Utils.findRequiredViewAsType(source, R.id.edit_company_layout, "field 'companyLayout'", LinearLayout.class);
    // Submit is bound by method only, so no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.submit_application, "method 'submitApp'");
    submitAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitApp();
      }
    });
  }

  @Override
  public void unbind() {
    SubmitExpressActivity target = this.target;
    // A cleared binding cannot be unbound twice; target doubles as the "still bound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wuliuCompany = null;
    target.editTextCompany = null;
    target.codeView = null;
    target.remarkView = null;
    target.companyLayout = null;

    wuliuCompanyView.setOnClickListener(null);
    wuliuCompanyView = null;
    submitAppView.setOnClickListener(null);
    submitAppView = null;
  }
}
