/*
 * Connects EditAddressActivity's annotated view fields to the views in a given layout root and
 * clears them again. The one-argument constructor uses the window's decor view as that root. Each
 * lookup requires the id to exist and the view to have the stated class, and the quoted field name
 * labels that lookup.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class EditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. Null afterwards marks the bindings as cleared.
   */
  private EditAddressActivity target;

  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
    this.target = target;

    // Each line looks up one view by id and casts it to the field's type before assigning it.
    target.selected_contact = Utils.findRequiredViewAsType(source, R.id.tv_selected_contact, "field 'selected_contact'", TextView.class);
    target.tVphone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'tVphone'", EditText.class);
    target.tVname = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'tVname'", EditText.class);
    target.tVcreateAddress = Utils.findRequiredViewAsType(source, R.id.tv_createAddress, "field 'tVcreateAddress'", TextView.class);
    target.tVaddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tVaddressDetail'", EditText.class);
    target.tVaddress = Utils.findRequiredViewAsType(source, R.id.tv_address_c, "field 'tVaddress'", TextView.class);
    target.ll_showAdd = Utils.findRequiredViewAsType(source, R.id.ll_showAdd, "field 'll_showAdd'", LinearLayout.class);
    target.sw_default = Utils.findRequiredViewAsType(source, R.id.sw_default, "field 'sw_default'", Switch.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity no longer refers to the old views.
    target.selected_contact = null;
    target.tVphone = null;
    target.tVname = null;
    target.tVcreateAddress = null;
    target.tVaddressDetail = null;
    target.tVaddress = null;
    target.ll_showAdd = null;
    target.sw_default = null;
    target.topBar = null;
  }
}
