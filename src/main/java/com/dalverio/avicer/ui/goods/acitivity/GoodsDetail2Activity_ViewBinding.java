/*
 * Looks up the goods-detail activity's views inside a source view, stores them in the activity's
 * fields, and attaches click handlers that all forward to the activity's single onClick method.
 * The constructor does every lookup at once, and unbind later reverses it: it nulls the activity's
 * view fields, removes each click listener and drops the references this object kept. The binding
 * holds the activity until unbind runs. Unbind can run once, after which the object cannot be
 * reused.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.view.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsDetail2Activity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks that unbinding has already happened.
   */
  private GoodsDetail2Activity target;

  /**
   * Kept only for views that received a click listener, so unbind can detach each listener; views
   * bound without a listener are not kept here.
   */
  private View groupBuyHomeView;
  private View civBackView;
  private View civBack1View;
  private View ivShareView;
  private View ivShare1View;
  private View addShoppingcarView;
  private View buyNowView;
  private View customServiceView;
  private View shoppingView;

  public GoodsDetail2Activity_ViewBinding(GoodsDetail2Activity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set, otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetail2Activity_ViewBinding(final GoodsDetail2Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is absent
    // or the view has the wrong type, so a layout missing any of these ids fails here instead of
    // leaving a null field to fail later.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ScrollableViewPager.class);
    // Looking the view up as a plain View first lets one reference serve both the typed field and
    // the click listener; the description string names both uses so a missing view reports them
    // together.
    view = Utils.findRequiredView(source, R.id.ll_group_buy_home, "field 'mLlGroupBuyHome' and method 'onClick'");
    target.mLlGroupBuyHome = Utils.castView(view, R.id.ll_group_buy_home, "field 'mLlGroupBuyHome'", LinearLayout.class);
    groupBuyHomeView = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled on the main thread, so a quick double tap triggers onClick once; the handler
    // passes on the clicked view, so onClick must tell the sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_back, "field 'mCivBack' and method 'onClick'");
    target.mCivBack = Utils.castView(view, R.id.civ_back, "field 'mCivBack'", ImageView.class);
    civBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_back1, "field 'mCivBack1' and method 'onClick'");
    target.mCivBack1 = Utils.castView(view, R.id.civ_back1, "field 'mCivBack1'", ImageView.class);
    civBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share1, "field 'mIvShare1' and method 'onClick'");
    target.mIvShare1 = Utils.castView(view, R.id.iv_share1, "field 'mIvShare1'", ImageView.class);
    ivShare1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views get fields but no listener, so nothing is kept for them to release in
    // unbind.
    target.mTvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'mTvGoodsDetail'", TextView.class);
    target.mTlTitle = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTlTitle'", MagicIndicator.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mRlTitle1 = Utils.findRequiredViewAsType(source, R.id.rl_title1, "field 'mRlTitle1'", RelativeLayout.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_shoppingcar, "field 'mTvAddShoppingcar' and method 'onClick'");
    target.mTvAddShoppingcar = Utils.castView(view, R.id.tv_add_shoppingcar, "field 'mTvAddShoppingcar'", TextView.class);
    addShoppingcarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'mTvBuyNow' and method 'onClick'");
    target.mTvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'mTvBuyNow'", TextView.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_default = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'll_default'", LinearLayout.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    // The custom service and shopping entries are bound only for clicks and get no activity field;
    // the stored reference is all unbind has to detach them.
    view = Utils.findRequiredView(source, R.id.ll_custom_service, "method 'onClick'");
    customServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopping, "method 'onClick'");
    shoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetail2Activity target = this.target;
    // A second unbind call fails here instead of running on a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity release its view tree; code in the activity that reads
    // these fields after unbind sees null.
    target.mViewPager = null;
    target.mLlGroupBuyHome = null;
    target.mCivBack = null;
    target.mCivBack1 = null;
    target.mIvShare = null;
    target.mIvShare1 = null;
    target.mTvGoodsDetail = null;
    target.mTlTitle = null;
    target.mRlTitle = null;
    target.mRlTitle1 = null;
    target.mTvStatus = null;
    target.mTvAddShoppingcar = null;
    target.mTvBuyNow = null;
    target.ll_default = null;
    target.iv_content = null;
    target.rl_bottom = null;

    // Listeners are removed so the views no longer hold the anonymous handlers, which reference
    // the activity; the order of these pairs does not matter.
    groupBuyHomeView.setOnClickListener(null);
    groupBuyHomeView = null;
    civBackView.setOnClickListener(null);
    civBackView = null;
    civBack1View.setOnClickListener(null);
    civBack1View = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivShare1View.setOnClickListener(null);
    ivShare1View = null;
    addShoppingcarView.setOnClickListener(null);
    addShoppingcarView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    customServiceView.setOnClickListener(null);
    customServiceView = null;
    shoppingView.setOnClickListener(null);
    shoppingView = null;
  }
}
