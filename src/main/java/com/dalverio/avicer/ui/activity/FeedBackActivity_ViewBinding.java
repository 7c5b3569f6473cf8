/*
 * Binds the five view fields of FeedBackActivity and nulls them on unbind. No clicks are wired
 * here, because the activity attaches its own submit listener and text watcher in initView. Those
 * fields must therefore be bound before initView runs.
 */
package com.dalverio.avicer.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the decor view, so ids are looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view is of another type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etContent = null;
    target.tvNum = null;
    target.etPhone = null;
    target.btnSubmit = null;
  }
}
