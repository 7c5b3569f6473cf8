/*
 * Binds wallet transaction records into item_my_wallet_record rows: a title from the transaction
 * type, the balance, a description, a formatted time, and a signed amount.
 */
package com.dalverio.avicer.ui.mine.adapter;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mine.bean.WalletRecordInfo;
import com.dalverio.avicer.utils.TimeUtilss;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyWalletRecordAdapter extends BaseQuickAdapter<WalletRecordInfo.ItemsBean, BaseViewHolder> {


  public MyWalletRecordAdapter() {
    super(R.layout.item_my_wallet_record);
  }

  @Override
  protected void convert(BaseViewHolder holder, WalletRecordInfo.ItemsBean bean) {
         // Only types 1, 2, 5 and 6 have a title; for any other type, tv_title is cleared so a
         // recycled row shows none.
         if (bean.getTransType() == 1) {
           holder.setText(R.id.tv_title,"充值");
         }else if (bean.getTransType() == 2) {
           holder.setText(R.id.tv_title,"消费-商城购物");
         } else if (bean.getTransType() == 5) {
           holder.setText(R.id.tv_title,"退款-消费退款");
         } else if (bean.getTransType() == 6) {
           holder.setText(R.id.tv_title,"退款-取消订单");
         } else {
           holder.setText(R.id.tv_title,"");
         }
         holder.setText(R.id.tv_yu_money,"余额:"+bean.getAccountAmount());
         holder.setText(R.id.tv_desc,bean.getTransTypeDecsr());
         // creationTime holds seconds and is scaled to milliseconds before formatting.
         holder.setText(R.id.tv_time, TimeUtilss.getFotmatTime2(bean.getCreationTime()*1000L));

          // Direction 0 gets a minus sign and every other value gets a plus. For example, a
          // transAmount of 12.5 with direction 0 shows "-12.5", and with direction 1 it shows
          // "+12.5".
          if (bean.getDirectionType() == 0) {
            holder.setText(R.id.tv_money,"-"+bean.getTransAmount());
          }else {
            holder.setText(R.id.tv_money,"+"+bean.getTransAmount());
          }
  }
}
