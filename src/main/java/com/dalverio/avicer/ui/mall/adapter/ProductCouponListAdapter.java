/*
 * Renders ProductCouponInfo search results as rows with image, product name and market price;
 * tapping a row opens GoodsDetail2Activity for that product.
 */
package com.dalverio.avicer.ui.mall.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.acitivity.GoodsDetail2Activity;
import com.dalverio.avicer.ui.mall.model.ProductCouponInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProductCouponListAdapter extends BaseQuickAdapter<ProductCouponInfo,BaseViewHolder> {
    public boolean isSearch;
    public ProductCouponListAdapter() {
        super(R.layout.item_search_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCouponInfo item) {

        // 图片
        GlideUtils.load(mContext,item.getProductImage(),helper.getView(R.id.image_src));

        //title
        helper.setText(R.id.tv_good_name,item.getProductName());
        // The market price is prefixed with a currency sign and printed as returned, without
        // formatting.
        helper.setText(R.id.tv_good_price,"¥"+item.getMarketPrice());


        TextView title = helper.getView(R.id.tv_good_name);


        // item点击
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetail2Activity.class);
                // Concatenation turns the product id into a String extra, so GoodsDetail2Activity
                // has to read goodsId as a String.
                intent.putExtra("goodsId",""+item.getProductId());
                mContext.startActivity(intent);
            }
        });

    }
}
