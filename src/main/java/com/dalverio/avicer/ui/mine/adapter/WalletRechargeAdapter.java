/*
 * Binds recharge amounts into item_wallet_recharge rows, giving the row at layout position pos the
 * pressed background and every other row the normal one.
 */
package com.dalverio.avicer.ui.mine.adapter;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mine.bean.WalletRechargeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WalletRechargeAdapter extends BaseQuickAdapter<WalletRechargeInfo.RechargeOptionsListBean, BaseViewHolder> {

  /**
   * The default -1 highlights no row. The selection changes on screen only after the rows are
   * bound again.
   */
  public int pos = -1;

  public WalletRechargeAdapter() {
    super(R.layout.item_wallet_recharge);
  }

  @Override
  protected void convert(BaseViewHolder holder, WalletRechargeInfo.RechargeOptionsListBean bean) {
          if (holder.getLayoutPosition() == pos) {
            holder.itemView.setBackgroundResource(R.drawable.shape_wallet_press);
          }else {
            holder.itemView.setBackgroundResource(R.drawable.shape_wallet_normal);
          }

      holder.setText(R.id.tv_money,"¥"+bean.getRechargeAmount());
      holder.setText(R.id.tv_desc,"价值"+bean.getRechargeAmount()+"元");

  }


}
