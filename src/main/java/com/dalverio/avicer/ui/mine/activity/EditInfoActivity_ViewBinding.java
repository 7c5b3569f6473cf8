/*
 * Connects EditInfoActivity's annotated view fields to the views under a layout root and clears
 * them on unbind. The one-argument constructor binds against the window's decor view. Every lookup
 * requires the id to exist and the view to match the field's declared class, so a layout without
 * any one of them fails at bind time.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.ClearEditText;
import com.dalverio.avicer.ui.view.TopBar;

public class EditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That state is what makes a repeated unbind throw.
   */
  private EditInfoActivity target;

  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditInfoActivity_ViewBinding(EditInfoActivity target, View source) {
    this.target = target;

    // Each assignment looks up one view by id and checks its type. The quoted text names the field
    // for that lookup.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.et_nick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'et_nick'", EditText.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.mLlNick = Utils.findRequiredViewAsType(source, R.id.ll_nick, "field 'mLlNick'", LinearLayout.class);
    target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    target.rl_man = Utils.findRequiredViewAsType(source, R.id.rl_man, "field 'rl_man'", RelativeLayout.class);
    target.rl_woman = Utils.findRequiredViewAsType(source, R.id.rl_woman, "field 'rl_woman'", RelativeLayout.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", ClearEditText.class);
    target.mRlDesc = Utils.findRequiredViewAsType(source, R.id.rl_desc, "field 'mRlDesc'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    // Calling unbind twice throws rather than nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity stops pointing at the old views.
    target.topbar = null;
    target.et_nick = null;
    target.tv_ok = null;
    target.mLlNick = null;
    target.ll_sex = null;
    target.rl_man = null;
    target.rl_woman = null;
    target.mEtDesc = null;
    target.mRlDesc = null;
  }
}
