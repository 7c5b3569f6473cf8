/*
 * Binds MainActivity's views from a root view and wires its five tab containers to the activity's
 * click handler, then reverses all of it on unbind. The constructor looks up each required view by
 * id, stores it in the activity's field, and keeps the five clickable containers in this object's
 * own fields. Each of those containers gets a debouncing listener that forwards the clicked view
 * to target.onViewClicked. unbind() may run only once: it clears the activity's fields, then
 * detaches each listener.
 */
package com.dalverio.avicer.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to reject a second call.
   */
  private MainActivity target;

  /**
   * The clickable containers are kept here only so unbind() can remove their listeners after the
   * activity's own fields have been cleared.
   */
  private View homeClickView;
  private View videoClickView;
  private View questionClickView;
  private View shoppingClickView;
  private View myClickView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NoScrollViewPager.class);
    target.mIvHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mIvHome'", ImageView.class);
    target.mTvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mTvHome'", TextView.class);
    // This container is both a field and a click source, so it is looked up once as a plain View
    // and then cast for the field, while the uncast reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'mLlHome' and method 'onViewClicked'");
    target.mLlHome = Utils.castView(view, R.id.ll_home, "field 'mLlHome'", LinearLayout.class);
    homeClickView = view;
    // Every tab container forwards to the same onViewClicked, so the activity must tell tabs apart
    // by the clicked view's id; the debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'mTvVideo'", TextView.class);
    // The video, question, shopping and my tabs repeat the home pattern: icon and label fields,
    // then a clickable container with its own saved reference and listener.
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'mLlVideo' and method 'onViewClicked'");
    target.mLlVideo = Utils.castView(view, R.id.ll_video, "field 'mLlVideo'", LinearLayout.class);
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'mIvQuestion'", ImageView.class);
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_question, "field 'mLlQuestion' and method 'onViewClicked'");
    target.mLlQuestion = Utils.castView(view, R.id.ll_question, "field 'mLlQuestion'", LinearLayout.class);
    questionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvShopping = Utils.findRequiredViewAsType(source, R.id.iv_shopping, "field 'mIvShopping'", ImageView.class);
    target.mTvShopping = Utils.findRequiredViewAsType(source, R.id.tv_shopping, "field 'mTvShopping'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shopping, "field 'mLlShopping' and method 'onViewClicked'");
    target.mLlShopping = Utils.castView(view, R.id.ll_shopping, "field 'mLlShopping'", LinearLayout.class);
    shoppingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'mIvMy'", ImageView.class);
    target.mTvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'mTvMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my, "field 'mLlMy' and method 'onViewClicked'");
    target.mLlMy = Utils.castView(view, R.id.ll_my, "field 'mLlMy'", LinearLayout.class);
    myClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These ad views and the time label are only bound as fields; no listener is attached to them
    // here.
    target.ll_ad = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'll_ad'", LinearLayout.class);
    target.iv_ad_image = Utils.findRequiredViewAsType(source, R.id.iv_ad_image, "field 'iv_ad_image'", ImageView.class);
    target.iv_ad_close = Utils.findRequiredViewAsType(source, R.id.iv_ad_close, "field 'iv_ad_close'", ImageView.class);
    target.rl_ad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rl_ad'", RelativeLayout.class);
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before any other work, so a second unbind() fails
    // at the check instead of clearing things twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree once bindings are
    // released.
    target.mVpContent = null;
    target.mIvHome = null;
    target.mTvHome = null;
    target.mLlHome = null;
    target.mIvVideo = null;
    target.mTvVideo = null;
    target.mLlVideo = null;
    target.mIvQuestion = null;
    target.mTvQuestion = null;
    target.mLlQuestion = null;
    target.mIvShopping = null;
    target.mTvShopping = null;
    target.mLlShopping = null;
    target.mIvMy = null;
    target.mTvMy = null;
    target.mLlMy = null;
    target.ll_ad = null;
    target.iv_ad_image = null;
    target.iv_ad_close = null;
    target.rl_ad = null;
    target.iv_ad = null;
    target.tv_time = null;

    // Removing the listeners breaks the link from each view back to the activity, which every
    // anonymous listener captured as target.
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    questionClickView.setOnClickListener(null);
    questionClickView = null;
    shoppingClickView.setOnClickListener(null);
    shoppingClickView = null;
    myClickView.setOnClickListener(null);
    myClickView = null;
  }
}
