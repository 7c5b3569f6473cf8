// Generated code from Butter Knife. Do not modify!
package com.dalverio.avicer.ui.aircir.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalverio.avicer.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Wires the activity's layout into its fields and sends clicks on three views to onViewClicked;
 * unbind undoes both, and it may be called only once.
 */
public class AirCirCirListActivity_ViewBinding implements Unbinder {
  private AirCirCirListActivity target;

  /**
   * Holds the tv_focus view so that unbind can remove its click listener; the next two fields do
   * the same for iv_back and ic_air_cir_bbs_publish.
   */
  private View view2131296489;

  private View view2131296482;

  private View view2131296486;

  @UiThread
  public AirCirCirListActivity_ViewBinding(AirCirCirListActivity target) {
    // Views are looked up under the window's decor view, so the activity's content view must be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirCirCirListActivity_ViewBinding(final AirCirCirListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type, and the quoted text names the field in that error.
    target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    // tv_focus is both a field and a click source, so it is found once, cast for the field, and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'onViewClicked'");
    target.tv_focus = Utils.castView(view, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    view2131296489 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field, only a click. All three listeners call the same onViewClicked, which
    // has to tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_air_cir_bbs_publish, "method 'onViewClicked'");
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AirCirCirListActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use these fields, because they are null until the activity
    // binds again.
    target.mTbLayout = null;
    target.mViewPager = null;
    target.iv_content = null;
    target.tv_name = null;
    target.tv_amount = null;
    target.tv_intro = null;
    target.tv_focus = null;

    // Removing the listeners stops the views from referring back to the activity through them.
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
  }
}
