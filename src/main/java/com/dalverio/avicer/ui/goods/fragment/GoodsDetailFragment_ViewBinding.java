/*
 * Connects a goods-detail fragment to its inflated layout using the ButterKnife library's Unbinder
 * contract. The constructor looks up each view by resource id in the supplied root, checks its
 * type, and stores it in a matching field on the fragment. Fourteen of those views also get a
 * click listener that forwards to the fragment's single onViewClicked handler, and this object
 * keeps those views so the listeners can be removed later. unbind reverses everything: it nulls
 * the fragment's view fields and detaches every listener, and it may run only once per binding.
 */
package com.dalverio.avicer.ui.goods.fragment;

import android.support.design.internal.FlowLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.page.Page;
import com.dalverio.avicer.ui.goods.page.PageContainer;
import com.dalverio.avicer.ui.goods.view.RatView;
import com.youth.banner.Banner;

/**
 * One instance exists per bind of one fragment to one view tree; call unbind when that tree is
 * torn down so the fragment stops holding views that belong to it.
 */
public class GoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second call
   * and reject it.
   */
  private GoodsDetailFragment target;

  /**
   * Each of these fourteen fields holds a clickable view exactly as found, with no cast, only so
   * that unbind can clear its listener; they are never read anywhere else.
   */
  private View mLlCollectView;

  private View mLlCouponView;

  private View mLlSelectAddressView;

  private View mLlGroupRuleView;

  private View mTvGroupMoreView;

  private View mIvGroupMoreView;

  private View mRlCommentView;

  private View mTvLookCommentView;

  private View mRlShopView;

  private View mRbAllView;

  private View mRbGoodView;

  private View mRbMiddleView;

  private View mRbBadView;

  private View mRbImageView;

  /**
   * Every lookup is required: if an id is absent from source, or the view found there is not of
   * the expected class, ButterKnife throws and names the field from the description string, so the
   * layout and the fragment's field types must match. The lookups run in a fixed order, so a
   * missing view leaves the fields bound before it already assigned.
   */
  public GoodsDetailFragment_ViewBinding(final GoodsDetailFragment target, View source) {
    this.target = target;

    // A single local variable is reused for each clickable view, holding it between the lookup,
    // the cast, the stored reference and the listener registration.
    View view;
    // Lookup goes by id rather than by field name, so this banner field is filled from
    // R.id.viewPager; renaming either side alone leaves the binding intact, but changing the id in
    // the layout does not.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mBanner'", Banner.class);
    target.mIvOut = Utils.findRequiredViewAsType(source, R.id.iv_out, "field 'mIvOut'", ImageView.class);
    target.mTvSpecialGoods = Utils.findRequiredViewAsType(source, R.id.tv_special_goods, "field 'mTvSpecialGoods'", TextView.class);
    target.mTvDiscountType = Utils.findRequiredViewAsType(source, R.id.tv_discount_type, "field 'mTvDiscountType'", TextView.class);
    target.mTvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'mTvSec'", TextView.class);
    target.mTvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'mTvMin'", TextView.class);
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mRlSpecial = Utils.findRequiredViewAsType(source, R.id.rl_special, "field 'mRlSpecial'", RelativeLayout.class);
    target.mTvSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sell_price, "field 'mTvSellPrice'", TextView.class);
    target.mIvTagVip = Utils.findRequiredViewAsType(source, R.id.iv_tag_vip, "field 'mIvTagVip'", ImageView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvMarketPrice'", TextView.class);
    target.mTvSharePrice = Utils.findRequiredViewAsType(source, R.id.tv_share_price, "field 'mTvSharePrice'", TextView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    // Clickable views take two steps: findRequiredView fetches a plain View whose error text
    // mentions both the field and the method, and castView then checks the type separately, so the
    // same object serves as the typed fragment field and as the listener target.
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'mLlCollect' and method 'onViewClicked'");
    target.mLlCollect = Utils.castView(view, R.id.ll_collect, "field 'mLlCollect'", LinearLayout.class);
    // Keeping the uncast reference here is what allows unbind to detach the listener after the
    // fragment's own field has been set to null.
    mLlCollectView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before its shared re-enable
    // step has run on the main thread, so a quick double tap on any of the bound views reaches the
    // fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view sends itself to this one handler, which therefore has to tell the
        // sources apart by the view it receives, for example by its id.
        target.onViewClicked(v);
      }
    });
    target.mTvGroupCaptain = Utils.findRequiredViewAsType(source, R.id.tv_group_captain, "field 'mTvGroupCaptain'", TextView.class);
    target.mTvGroupJoinAmount = Utils.findRequiredViewAsType(source, R.id.tv_group_join_amount, "field 'mTvGroupJoinAmount'", TextView.class);
    target.mTvHasGroupAmount = Utils.findRequiredViewAsType(source, R.id.tv_has_group_amount, "field 'mTvHasGroupAmount'", TextView.class);
    target.mTvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'mTvGoodTitle'", TextView.class);
    target.mTvGoodDesc = Utils.findRequiredViewAsType(source, R.id.tv_good_desc, "field 'mTvGoodDesc'", TextView.class);
    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    target.mTvExpressType = Utils.findRequiredViewAsType(source, R.id.tv_express_type, "field 'mTvExpressType'", TextView.class);
    // The coupon flow layout comes from the Android design support library's internal package
    // rather than from a public widget class.
    target.mFlCoupon = Utils.findRequiredViewAsType(source, R.id.fl_coupon, "field 'mFlCoupon'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon' and method 'onViewClicked'");
    target.mLlCoupon = Utils.castView(view, R.id.ll_coupon, "field 'mLlCoupon'", LinearLayout.class);
    mLlCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_address, "field 'mLlSelectAddress' and method 'onViewClicked'");
    target.mLlSelectAddress = Utils.castView(view, R.id.ll_select_address, "field 'mLlSelectAddress'", LinearLayout.class);
    mLlSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_rule, "field 'mLlGroupRule' and method 'onViewClicked'");
    // The cast type here is RelativeLayout, not LinearLayout, so the fragment's field must be
    // declared with a compatible type or the assignment will not compile.
    target.mLlGroupRule = Utils.castView(view, R.id.ll_group_rule, "field 'mLlGroupRule'", RelativeLayout.class);
    mLlGroupRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvGroupAmount = Utils.findRequiredViewAsType(source, R.id.tv_group_amount, "field 'mTvGroupAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_group_more, "field 'mTvGroupMore' and method 'onViewClicked'");
    target.mTvGroupMore = Utils.castView(view, R.id.tv_group_more, "field 'mTvGroupMore'", TextView.class);
    mTvGroupMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_group_more, "field 'mIvGroupMore' and method 'onViewClicked'");
    target.mIvGroupMore = Utils.castView(view, R.id.iv_group_more, "field 'mIvGroupMore'", ImageView.class);
    mIvGroupMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This group-amount container is bound only as a field with no listener; its clickable
    // neighbours are the text and image beside it, both routed to the same handler.
    target.mLlGroupAmount = Utils.findRequiredViewAsType(source, R.id.ll_group_amount, "field 'mLlGroupAmount'", LinearLayout.class);
    target.mRvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'mRvGroup'", RecyclerView.class);
    target.mIvCommentBack = Utils.findRequiredViewAsType(source, R.id.iv_comment_back, "field 'mIvCommentBack'", ImageView.class);
    target.mTvCommentAmount = Utils.findRequiredViewAsType(source, R.id.tv_comment_amount, "field 'mTvCommentAmount'", TextView.class);
    target.mTvGoodComment = Utils.findRequiredViewAsType(source, R.id.tv_good_comment, "field 'mTvGoodComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'mRlComment' and method 'onViewClicked'");
    target.mRlComment = Utils.castView(view, R.id.rl_comment, "field 'mRlComment'", RelativeLayout.class);
    mRlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three RecyclerViews for group, comment and shop goods are bound as plain fields only;
    // their adapters and layout managers have to be set by the fragment after binding.
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_comment, "field 'mTvLookComment' and method 'onViewClicked'");
    target.mTvLookComment = Utils.castView(view, R.id.tv_look_comment, "field 'mTvLookComment'", TextView.class);
    mTvLookCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlLookComment = Utils.findRequiredViewAsType(source, R.id.rl_look_comment, "field 'mRlLookComment'", RelativeLayout.class);
    target.mIvShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'mIvShop'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvShopGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_shop_goods_amount, "field 'mTvShopGoodsAmount'", TextView.class);
    // RatView is an app-defined view; the check only confirms that the view in the layout is an
    // instance of that class.
    target.mRatShop = Utils.findRequiredViewAsType(source, R.id.rat_shop, "field 'mRatShop'", RatView.class);
    target.mTvShopGo = Utils.findRequiredViewAsType(source, R.id.tv_shop_go, "field 'mTvShopGo'", TextView.class);
    target.mRvShopGoods = Utils.findRequiredViewAsType(source, R.id.rv_shop_goods, "field 'mRvShopGoods'", RecyclerView.class);
    // The whole shop row is clickable, so a tap anywhere inside it that child views do not consume
    // reaches onViewClicked with this row as the argument.
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'mRlShop' and method 'onViewClicked'");
    target.mRlShop = Utils.castView(view, R.id.rl_shop, "field 'mRlShop'", RelativeLayout.class);
    mRlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvImageDetail = Utils.findRequiredViewAsType(source, R.id.tv_image_detail, "field 'mTvImageDetail'", TextView.class);
    // Page and PageContainer are app-defined view types, and the page is found under R.id.pageOne,
    // an id that does not match its field name.
    target.page = Utils.findRequiredViewAsType(source, R.id.pageOne, "field 'page'", Page.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", PageContainer.class);
    target.mTvGroupOld = Utils.findRequiredViewAsType(source, R.id.tv_group_old, "field 'mTvGroupOld'", TextView.class);
    target.mTvSpecialTag = Utils.findRequiredViewAsType(source, R.id.tv_special_tag, "field 'mTvSpecialTag'", TextView.class);
    // Despite its name, this field is checked as a LinearLayout, so the layout element with this
    // id has to be one.
    target.mRlGroupTag = Utils.findRequiredViewAsType(source, R.id.rl_group_tag, "field 'mRlGroupTag'", LinearLayout.class);
    // The five comment filter buttons are cast to TextView; any subclass of TextView, such as a
    // button, passes this check.
    view = Utils.findRequiredView(source, R.id.rb_all, "field 'mRbAll' and method 'onViewClicked'");
    target.mRbAll = Utils.castView(view, R.id.rb_all, "field 'mRbAll'", TextView.class);
    mRbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_good, "field 'mRbGood' and method 'onViewClicked'");
    target.mRbGood = Utils.castView(view, R.id.rb_good, "field 'mRbGood'", TextView.class);
    mRbGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_middle, "field 'mRbMiddle' and method 'onViewClicked'");
    target.mRbMiddle = Utils.castView(view, R.id.rb_middle, "field 'mRbMiddle'", TextView.class);
    mRbMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_bad, "field 'mRbBad' and method 'onViewClicked'");
    target.mRbBad = Utils.castView(view, R.id.rb_bad, "field 'mRbBad'", TextView.class);
    mRbBadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_image, "field 'mRbImage' and method 'onViewClicked'");
    target.mRbImage = Utils.castView(view, R.id.rb_image, "field 'mRbImage'", TextView.class);
    mRbImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound last, so a missing comment container is reported only after every other field and
    // listener has already been set up.
    target.mLlAllComment = Utils.findRequiredViewAsType(source, R.id.ll_all_comment, "field 'mLlAllComment'", LinearLayout.class);
  }

  /**
   * After this returns, every fragment field bound here is null, so fragment code that runs later
   * must not touch those views without a new binding.
   */
  @Override
  public void unbind() {
    GoodsDetailFragment target = this.target;
    // A second call fails fast instead of clearing the fragment again or dereferencing click views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before any other work, so even if a later step throws, a repeat
    // call still takes the guard above.
    this.target = null;

    // Sixty fields are nulled here, one for each assignment made in the constructor; a field added
    // there must be added here too, or the fragment keeps a stale view after unbind.
    target.mBanner = null;
    target.mIvOut = null;
    target.mTvSpecialGoods = null;
    target.mTvDiscountType = null;
    target.mTvSec = null;
    target.mTvMin = null;
    target.mTvHour = null;
    target.mTvDay = null;
    target.mRlSpecial = null;
    target.mTvSellPrice = null;
    target.mIvTagVip = null;
    target.mTvMarketPrice = null;
    target.mTvSharePrice = null;
    target.mIvCollect = null;
    target.mTvCollect = null;
    target.mLlCollect = null;
    target.mTvGroupCaptain = null;
    target.mTvGroupJoinAmount = null;
    target.mTvHasGroupAmount = null;
    target.mTvGoodTitle = null;
    target.mTvGoodDesc = null;
    target.mTvStock = null;
    target.mTvExpressType = null;
    target.mFlCoupon = null;
    target.mLlCoupon = null;
    target.mTvAddress = null;
    target.mLlSelectAddress = null;
    target.mLlGroupRule = null;
    target.mTvGroupAmount = null;
    target.mTvGroupMore = null;
    target.mIvGroupMore = null;
    target.mLlGroupAmount = null;
    target.mRvGroup = null;
    target.mIvCommentBack = null;
    target.mTvCommentAmount = null;
    target.mTvGoodComment = null;
    target.mRlComment = null;
    target.mRvComment = null;
    target.mTvLookComment = null;
    target.mRlLookComment = null;
    target.mIvShop = null;
    target.mTvShopName = null;
    target.mTvShopGoodsAmount = null;
    target.mRatShop = null;
    target.mTvShopGo = null;
    target.mRvShopGoods = null;
    target.mRlShop = null;
    target.mTvImageDetail = null;
    target.page = null;
    target.mWebview = null;
    target.mContainer = null;
    target.mTvGroupOld = null;
    target.mTvSpecialTag = null;
    target.mRlGroupTag = null;
    target.mRbAll = null;
    target.mRbGood = null;
    target.mRbMiddle = null;
    target.mRbBad = null;
    target.mRbImage = null;
    target.mLlAllComment = null;

    // Clearing each listener breaks the path from a view back to the anonymous listener and its
    // captured fragment; each stored view is then nulled so this binding holds nothing from the
    // view tree.
    mLlCollectView.setOnClickListener(null);
    mLlCollectView = null;
    mLlCouponView.setOnClickListener(null);
    mLlCouponView = null;
    mLlSelectAddressView.setOnClickListener(null);
    mLlSelectAddressView = null;
    mLlGroupRuleView.setOnClickListener(null);
    mLlGroupRuleView = null;
    mTvGroupMoreView.setOnClickListener(null);
    mTvGroupMoreView = null;
    mIvGroupMoreView.setOnClickListener(null);
    mIvGroupMoreView = null;
    mRlCommentView.setOnClickListener(null);
    mRlCommentView = null;
    mTvLookCommentView.setOnClickListener(null);
    mTvLookCommentView = null;
    mRlShopView.setOnClickListener(null);
    mRlShopView = null;
    mRbAllView.setOnClickListener(null);
    mRbAllView = null;
    mRbGoodView.setOnClickListener(null);
    mRbGoodView = null;
    mRbMiddleView.setOnClickListener(null);
    mRbMiddleView = null;
    mRbBadView.setOnClickListener(null);
    mRbBadView = null;
    // Detaching happens in the order the views were bound, and because every one of the fourteen
    // fields was assigned in the constructor, none of these calls meets a null on a first unbind.
    mRbImageView.setOnClickListener(null);
    mRbImageView = null;
  }
}
