/*
 * Connects each view field of GoodsDiscountVetAdapter.ViewHolder to its view in an inflated item
 * layout, and later detaches them. The constructor looks up every field by id under `source`,
 * checking the view's type as it goes. `unbind` nulls those same fields and the stored target, so
 * calling it a second time throws instead of passing silently.
 */
package com.dalverio.avicer.ui.mall.firstAdapter.discount;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.view.TagTextView;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;

public class GoodsDiscountVetAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until `unbind`; null means the bindings were already cleared.
   */
  private GoodsDiscountVetAdapter.ViewHolder target;

  /**
   * Runs through ButterKnife.bind in the ViewHolder constructor, so each field is set before the
   * holder is first used.
   */
  public GoodsDiscountVetAdapter$ViewHolder_ViewBinding(GoodsDiscountVetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the exception thrown when the id is absent from `source` or
    // the view is not of the requested class.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'mTvStatus1'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
    target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
    target.mTvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'mTvSec'", TextView.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    // The title view is cast to the custom TagTextView, so the layout must use that class for this
    // id.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TagTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mLlAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'mLlAmount'", LinearLayout.class);
    target.mTvSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sell_price, "field 'mTvSellPrice'", TextView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvMarketPrice'", TextView.class);
    target.mBtBuy = Utils.findRequiredViewAsType(source, R.id.bt_buy, "field 'mBtBuy'", QMUIRoundButton.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and the field is cleared first, so the null check catches
    // any repeated call.
    GoodsDiscountVetAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the layout's views.
    target.mTvStatus = null;
    target.mTvStatus1 = null;
    target.mTvDay = null;
    target.mTvHour = null;
    target.mTvMinute = null;
    target.mTvSec = null;
    target.mIvGoods = null;
    target.mIvStatus = null;
    target.mTvTitle = null;
    target.mProgressBar = null;
    target.mTvProgress = null;
    target.mTvAmount = null;
    target.mLlAmount = null;
    target.mTvSellPrice = null;
    target.mTvMarketPrice = null;
    target.mBtBuy = null;
    target.mLlTime = null;
  }
}
