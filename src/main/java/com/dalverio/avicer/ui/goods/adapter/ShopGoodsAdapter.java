/*
 * Binds a shop's product tiles from TenantRoughModel.ProductListBean: the image is loaded through
 * GlideUtils into iv_content, the price is prefixed with "¥" exactly as getPrice returns it with
 * no formatting, and the name follows. The list is supplied at construction.
 */
package com.dalverio.avicer.ui.goods.adapter;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.bean.TenantRoughModel;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopGoodsAdapter extends BaseQuickAdapter<TenantRoughModel.ProductListBean, BaseViewHolder> {

    public ShopGoodsAdapter(List<TenantRoughModel.ProductListBean> data) {
        super(R.layout.item_shop_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TenantRoughModel.ProductListBean item) {
        GlideUtils.load(mContext, item.getProductImage(),((ImageView) helper.getView(R.id.iv_content)));
        helper.setText(R.id.tv_goods_price, "¥"+item.getPrice());
        helper.setText(R.id.tv_goods_name, item.getProductName());
    }
}
