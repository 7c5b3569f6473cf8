/*
 * Renders FirstPageBean products as rows with name, promotion word, formatted price and image;
 * tapping a row opens GoodsDetailActivity with the product id.
 */
package com.dalverio.avicer.ui.mall.adapter;

import android.content.Intent;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.activity.GoodsDetailActivity;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProductList1Adapter extends BaseQuickAdapter<FirstPageBean.ResultBean.ModulesBean.ProductsBean, BaseViewHolder> {
    public ProductList1Adapter() {
        super(R.layout.item_product_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstPageBean.ResultBean.ModulesBean.ProductsBean item) {
        helper.setText(R.id.tv_title,item.getProductName());
        helper.setText(R.id.tv_type,item.getPromotionWord());
        // StringUtils.getWanYPrice formats the raw price, and the empty-string prefix turns its
        // result into a String for setText.
        helper.setText(R.id.tv_price,""+ StringUtils.getWanYPrice(item.getPrice()));
        GlideUtils.load(mContext,item.getProductImage(),helper.getView(R.id.iv_content));

        // Set anew on each bind, so a recycled row opens the product now bound to it.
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
