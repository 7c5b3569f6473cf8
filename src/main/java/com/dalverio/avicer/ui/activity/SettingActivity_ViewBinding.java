/*
 * Binds SettingActivity's views from a root view and connects seven clickable entries to its
 * OnClick handler. Four views are stored in activity fields. The address, policy, share and
 * account entries are only listened to and never stored in the activity. Every clicked view is
 * kept here so unbind() can remove its listener, and unbind() may run only once.
 */
package com.dalverio.avicer.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), which treats null as already unbound.
   */
  private SettingActivity target;

  /**
   * One reference per listened view, including the four entries that have no activity field.
   */
  private View loginOutClickView;
  private View settingClickView;
  private View aboutClickView;
  private View addressClickView;
  private View prolicyClickView;
  private View shareClickView;
  private View accountClickView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window by starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_login_out, "field 'll_login_out' and method 'OnClick'");
    target.ll_login_out = Utils.castView(view, R.id.ll_login_out, "field 'll_login_out'", LinearLayout.class);
    loginOutClickView = view;
    // Every listener forwards to the same OnClick, which chooses the action by the clicked view's
    // id; debouncing drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'll_setting' and method 'OnClick'");
    target.ll_setting = Utils.castView(view, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'll_about' and method 'OnClick'");
    target.ll_about = Utils.castView(view, R.id.ll_about, "field 'll_about'", LinearLayout.class);
    aboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Bound as a field only: it shows the cache size and takes no clicks.
    target.tv_glideSize = Utils.findRequiredViewAsType(source, R.id.tv_glideSize, "field 'tv_glideSize'", TextView.class);
    // This entry and the next three have no activity field, so the view is used only for its
    // listener and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'OnClick'");
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_prolice, "method 'OnClick'");
    prolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'OnClick'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'OnClick'");
    accountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these four views were stored in activity fields, so only they are cleared.
    target.ll_login_out = null;
    target.ll_setting = null;
    target.ll_about = null;
    target.tv_glideSize = null;

    // All seven listeners are removed, including those on entries without fields, because each one
    // holds the activity as target.
    loginOutClickView.setOnClickListener(null);
    loginOutClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    aboutClickView.setOnClickListener(null);
    aboutClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    prolicyClickView.setOnClickListener(null);
    prolicyClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    accountClickView.setOnClickListener(null);
    accountClickView = null;
  }
}
