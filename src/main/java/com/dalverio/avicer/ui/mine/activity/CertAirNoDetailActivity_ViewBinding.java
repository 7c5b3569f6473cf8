// Generated code from Butter Knife. Do not modify!
package com.dalverio.avicer.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up six views of a CertAirNoDetailActivity by id and stores them in its fields, and unbind
 * sets those fields back to null. The binding keeps a reference to the activity until it is
 * unbound.
 */
public class CertAirNoDetailActivity_ViewBinding implements Unbinder {
  private CertAirNoDetailActivity target;

  @UiThread
  public CertAirNoDetailActivity_ViewBinding(CertAirNoDetailActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertAirNoDetailActivity_ViewBinding(CertAirNoDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given type. The quoted field name goes
    // into that message.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", TextView.class);
    target.mEtJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'mEtJob'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertAirNoDetailActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity once unbind returns.
    this.target = null;

    target.mTopbar = null;
    target.mTvName = null;
    target.mEtTel = null;
    target.mEtAddress = null;
    target.mEtJob = null;
    target.mTvDesc = null;
  }
}
