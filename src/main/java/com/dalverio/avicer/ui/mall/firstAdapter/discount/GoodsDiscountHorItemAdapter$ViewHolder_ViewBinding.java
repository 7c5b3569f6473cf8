/*
 * Fills the seven view fields of a GoodsDiscountHorItemAdapter.ViewHolder from its item view and
 * clears them again on unbind. The constructor looks up each field by its resource id and checks
 * the view's type. The description string names the field in the error raised when a view is
 * missing or has the wrong type.
 */
package com.dalverio.avicer.ui.mall.firstAdapter.discount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.view.TagTextView;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;

public class GoodsDiscountHorItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsDiscountHorItemAdapter.ViewHolder target;

  public GoodsDiscountHorItemAdapter$ViewHolder_ViewBinding(GoodsDiscountHorItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TagTextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sell_price, "field 'mTvSellPrice'", TextView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvMarketPrice'", TextView.class);
    target.mBtBuy = Utils.findRequiredViewAsType(source, R.id.bt_buy, "field 'mBtBuy'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    GoodsDiscountHorItemAdapter.ViewHolder target = this.target;
    // Unbind works once: target is cleared first, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder from referencing the views after unbind.
    target.mIvGoods = null;
    target.mIvStatus = null;
    target.mTvTitle = null;
    target.mTvAmount = null;
    target.mTvSellPrice = null;
    target.mTvMarketPrice = null;
    target.mBtBuy = null;
  }
}
