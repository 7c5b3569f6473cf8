/*
 * Binds topBar and btn_confirm on CertificationsuccessrActivity from the source view and nulls
 * them again on unbind; no click handlers are wired here.
 */
package com.dalverio.avicer.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;

public class CertificationsuccessrActivity_ViewBinding implements Unbinder {
  private CertificationsuccessrActivity target;

  public CertificationsuccessrActivity_ViewBinding(CertificationsuccessrActivity target) {
    // The decor view makes the whole activity layout the search root.
    this(target, target.getWindow().getDecorView());
  }

  public CertificationsuccessrActivity_ViewBinding(CertificationsuccessrActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    CertificationsuccessrActivity target = this.target;
    // unbind works once; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.btn_confirm = null;
  }
}
