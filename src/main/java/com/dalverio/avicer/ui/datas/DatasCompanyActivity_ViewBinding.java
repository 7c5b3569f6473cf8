/*
 * Wires the four views of DatasCompanyActivity to its fields by id, and clears them again in
 * unbind. Binding must happen before initView touches the views, and unbind may run only once.
 */
package com.dalverio.avicer.ui.datas;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DatasCompanyActivity_ViewBinding implements Unbinder {
  private DatasCompanyActivity target;

  /**
   * Looks views up under the window's decor view, so the layout must already be set.
   */
  public DatasCompanyActivity_ViewBinding(DatasCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DatasCompanyActivity_ViewBinding(DatasCompanyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", MagicIndicator.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DatasCompanyActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mBanner = null;
    target.mTbLayout = null;
    target.mRvList = null;
  }
}
