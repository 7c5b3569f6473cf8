/*
 * Renders FirstPageBean products as rows with name, image, promotion word and price. The call
 * button opens a CallTelDialog, and tapping elsewhere on the row opens GoodsDetailActivity with
 * the product id.
 */
package com.dalverio.avicer.ui.mall.adapter;

import android.content.Intent;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.activity.GoodsDetailActivity;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.view.dialog.CallTelDialog;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirRentAdapter extends BaseQuickAdapter<FirstPageBean.ResultBean.ModulesBean.ProductsBean, BaseViewHolder> {
    public AirRentAdapter() {
        super(R.layout.item_air_rent);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstPageBean.ResultBean.ModulesBean.ProductsBean item) {

        helper.setText(R.id.tv_title,item.getProductName());
        GlideUtils.load(mContext,item.getProductImage(),helper.getView(R.id.iv_content));


        helper.setText(R.id.tv_type,item.getPromotionWord());
        // The raw price is printed with a fixed unit suffix appended; no scaling or rounding is
        // done here.
        helper.setText(R.id.tv_price,item.getPrice()+"万元");

        helper.setOnClickListener(R.id.tv_call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets only the context, with no number or product data.
                CallTelDialog dialog = new CallTelDialog(mContext);
                dialog.show();
            }
        });

        // Set again on every bind, so a recycled row opens the product it currently shows. Taps on
        // tv_call are handled by that view's own listener instead.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsId",item.getId());
                mContext.startActivity(intent);
            }
        });

    }
}
