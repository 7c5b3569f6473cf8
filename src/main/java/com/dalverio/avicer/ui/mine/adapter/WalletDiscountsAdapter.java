/*
 * Binds recharge offers into item_wallet_discounts rows, highlighting the row at layout position
 * pos and showing the amount, the gift amount and the active period.
 */
package com.dalverio.avicer.ui.mine.adapter;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mine.bean.WalletRechargeInfo;
import com.dalverio.avicer.utils.TimeUtilss;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WalletDiscountsAdapter extends BaseQuickAdapter<WalletRechargeInfo.RechargeOptionsListBean, BaseViewHolder> {

   /**
    * The default -1 matches no row, so nothing is highlighted. After changing it, the caller must
    * rebind rows for their backgrounds to change.
    */
   public int pos = -1;

  public WalletDiscountsAdapter() {
    super(R.layout.item_wallet_discounts);
  }

  @Override
  protected void convert(BaseViewHolder holder, WalletRechargeInfo.RechargeOptionsListBean bean) {
          if (holder.getLayoutPosition() == pos) {
            holder.itemView.setBackgroundResource(R.mipmap.ic_wallet_charge_item);
          }else {
            holder.itemView.setBackgroundResource(R.mipmap.ic_wallet_charge_item_normal);
          }

          holder.setText(R.id.tv_title,"充值"+bean.getRechargeAmount());
          holder.setText(R.id.tv_desc,"充值"+bean.getRechargeAmount()+"送"+bean.getGiftAmount());
          // Start and end times are seconds, scaled to milliseconds for TimeUtilss.
          holder.setText(R.id.tv_time,"活动时间:"+ TimeUtilss.getFotmatTime(bean.getStartTime()*1000L)+"-"+TimeUtilss.getFotmatTime(bean.getEndTime()*1000L));
  }
}
