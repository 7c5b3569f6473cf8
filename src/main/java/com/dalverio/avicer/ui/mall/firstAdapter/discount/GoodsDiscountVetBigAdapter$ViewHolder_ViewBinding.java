/*
 * Attaches a row view's children to the fields of the adapter's ViewHolder and detaches them
 * again. The constructor looks up eighteen children of the row by resource id and expected type,
 * and writes each one straight into the holder's package-visible fields. ButterKnife's required
 * lookup fails if a view is missing or has the wrong class, so the row layout must contain every
 * one of these ids. unbind() forgets the holder and nulls the same eighteen fields, after which a
 * second call is rejected.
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

public class GoodsDiscountVetBigAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in; it is null once unbind() has run, and that null marks
   * the binding as cleared.
   */
  private GoodsDiscountVetBigAdapter.ViewHolder target;

  public GoodsDiscountVetBigAdapter$ViewHolder_ViewBinding(GoodsDiscountVetBigAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The string passed with each lookup names the field in the error raised when the view cannot
    // be found or cast.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'mTvStatus1'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
    target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
    target.mTvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'mTvSec'", TextView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TagTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mLlAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'mLlAmount'", LinearLayout.class);
    target.mTvSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sell_price, "field 'mTvSellPrice'", TextView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvMarketPrice'", TextView.class);
    target.mBtBuy = Utils.findRequiredViewAsType(source, R.id.bt_buy, "field 'mBtBuy'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local and the field is cleared first, so each field below is
    // nulled exactly once. A later call then reaches the null check and throws instead of silently
    // repeating.
    GoodsDiscountVetBigAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatus = null;
    target.mTvStatus1 = null;
    target.mTvDay = null;
    target.mTvHour = null;
    target.mTvMinute = null;
    target.mTvSec = null;
    target.mLlTime = null;
    target.mIvGoods = null;
    target.mIvStatus = null;
    target.mTvTitle = null;
    target.mProgressBar = null;
    target.mTvProgress = null;
    target.mTvAmount = null;
    target.mTvTag = null;
    target.mLlAmount = null;
    target.mTvSellPrice = null;
    target.mTvMarketPrice = null;
    target.mBtBuy = null;
  }
}
