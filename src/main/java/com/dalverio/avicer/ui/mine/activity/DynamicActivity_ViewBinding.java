/*
 * Connects DynamicActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id from a root view and assigns it into the activity's fields.
 * For each clickable id it installs a listener that forwards to onViewClicked, and it keeps those
 * clickable views in its own fields. Later, unbind uses them to remove the listeners and then
 * drops every reference, releasing the activity's views.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DynamicActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which makes a second unbind call throw.
   */
  private DynamicActivity target;

  /**
   * Kept only so unbind can detach its click listener; the same holds for the view fields that
   * follow.
   */
  private View llFansView;

  private View llLikesView;

  private View llAttentionView;

  private View tvFocusView;

  private View ivBackView;

  private View ivShareView;

  public DynamicActivity_ViewBinding(DynamicActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout; this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicActivity_ViewBinding(final DynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change that drops or retypes a view fails here at bind time.
    target.ivHeadicon = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'ivHeadicon'", CircleImageView.class);
    target.tvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    target.llDynamic = Utils.findRequiredViewAsType(source, R.id.ll_dynamic, "field 'llDynamic'", LinearLayout.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast, and the
    // error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    llFansView = view;
    // Every listener passes the tapped view to onViewClicked, which dispatches on its id;
    // DebouncingOnClickListener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_likes, "field 'llLikes' and method 'onViewClicked'");
    target.llLikes = Utils.castView(view, R.id.ll_likes, "field 'llLikes'", LinearLayout.class);
    llLikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_attention, "field 'llAttention' and method 'onViewClicked'");
    target.llAttention = Utils.castView(view, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    llAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'onViewClicked'");
    target.tv_focus = Utils.castView(view, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    tvFocusView = view;
    // Debouncing here means a rapid double tap on the follow button sends one toggle request, not
    // two that would cancel each other out.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_user_type = Utils.findRequiredViewAsType(source, R.id.iv_user_type, "field 'iv_user_type'", ImageView.class);
    target.tv_user_tags = Utils.findRequiredViewAsType(source, R.id.tv_user_tags, "field 'tv_user_tags'", TextView.class);
    target.ll_user_tags = Utils.findRequiredViewAsType(source, R.id.ll_user_tags, "field 'll_user_tags'", LinearLayout.class);
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mAppbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppbarlayout'", AppBarLayout.class);
    target.mCoolayout = Utils.findRequiredViewAsType(source, R.id.coolayout, "field 'mCoolayout'", CoordinatorLayout.class);
    // iv_back and iv_share are not fields of the activity, so only their listeners are set and the
    // views are kept here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the lines below can still null the
    // activity's views.
    DynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets its views be released; any activity code that touches
    // them after unbind sees null.
    target.ivHeadicon = null;
    target.tvDynamic = null;
    target.llDynamic = null;
    target.tvFans = null;
    target.llFans = null;
    target.tvLikes = null;
    target.llLikes = null;
    target.tvAttention = null;
    target.llAttention = null;
    target.tv_focus = null;
    target.tv_name = null;
    target.iv_user_type = null;
    target.tv_user_tags = null;
    target.ll_user_tags = null;
    target.tbLayout = null;
    target.viewPager = null;
    target.mAppbarlayout = null;
    target.mCoolayout = null;

    // Removing each listener stops late clicks from reaching onViewClicked on an activity whose
    // fields are already null.
    llFansView.setOnClickListener(null);
    llFansView = null;
    llLikesView.setOnClickListener(null);
    llLikesView = null;
    llAttentionView.setOnClickListener(null);
    llAttentionView = null;
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
