/*
 * Connects a GoodsDiscountGridAdapter.ViewHolder to the views of its item layout and later
 * disconnects it. ButterKnife.bind in the holder's constructor reaches this constructor, which
 * assigns all thirteen of the holder's view fields by id. unbind nulls those same fields and drops
 * the link to the holder.
 */
package com.dalverio.avicer.ui.mall.firstAdapter.discount;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.view.TagTextView;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;

public class GoodsDiscountGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind nulls it, so a null here means the bindings were already cleared.
   */
  private GoodsDiscountGridAdapter.ViewHolder target;

  public GoodsDiscountGridAdapter$ViewHolder_ViewBinding(GoodsDiscountGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted field name is used in that error message.
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'mTvStatus1'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
    target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
    target.mTvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'mTvSec'", TextView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    // tv_title must be a TagTextView, because the adapter calls setContentAndTag on it.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TagTextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sell_price, "field 'mTvSellPrice'", TextView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvMarketPrice'", TextView.class);
    // bt_buy must be a QMUIRoundButton so the adapter can style it with setColors, setRadias and
    // setStroke.
    target.mBtBuy = Utils.findRequiredViewAsType(source, R.id.bt_buy, "field 'mBtBuy'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    GoodsDiscountGridAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding stops referring to the holder.
    this.target = null;

    target.mIvGoods = null;
    target.mTvStatus1 = null;
    target.mTvDay = null;
    target.mTvHour = null;
    target.mTvMinute = null;
    target.mTvSec = null;
    target.mLlTime = null;
    target.mIvStatus = null;
    target.mTvTitle = null;
    target.mTvAmount = null;
    target.mTvSellPrice = null;
    target.mTvMarketPrice = null;
    target.mBtBuy = null;
  }
}
