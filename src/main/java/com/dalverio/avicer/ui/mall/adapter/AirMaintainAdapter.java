/*
 * Renders FirstPageBean product entries as rows with name, image and promotion word; tapping a row
 * opens GoodsDetailActivity with the product id.
 */
package com.dalverio.avicer.ui.mall.adapter;

import android.content.Intent;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.activity.GoodsDetailActivity;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirMaintainAdapter extends BaseQuickAdapter<FirstPageBean.ResultBean.ModulesBean.ProductsBean, BaseViewHolder> {

    public int selectPos = -1;

    public AirMaintainAdapter() {
        super(R.layout.item_air_maintain);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstPageBean.ResultBean.ModulesBean.ProductsBean item) {
        helper.setText(R.id.tv_title,item.getProductName());

        GlideUtils.load(mContext,item.getProductImage(),helper.getView(R.id.iv_content));


        helper.setText(R.id.tv_type,item.getPromotionWord());

        // A new listener is set on each bind because the row view is recycled, and it must open
        // the item now bound to it rather than an earlier one.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            intent.putExtra("goodsId",item.getId());
            mContext.startActivity(intent);
        });


    }
}
