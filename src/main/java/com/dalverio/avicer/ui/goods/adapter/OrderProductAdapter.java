/*
 * Binds a compact product row for an order list card: image, price, name, count, refund status
 * name and spec. OrderListAdapter uses it when an order has a single product.
 */
package com.dalverio.avicer.ui.goods.adapter;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.bean.OrderProductModel;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderProductAdapter extends BaseQuickAdapter<OrderProductModel, BaseViewHolder> {

    private int orderType;

    public OrderProductAdapter(int orderType, List<OrderProductModel> data) {
        super(R.layout.item_order_product, data);
        this.orderType = orderType;
    }

    /**
     * Unlike OrderLineProductAdapter, there is no null check on item and no action buttons; the
     * refund status appears only as plain text.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderProductModel item) {

        GlideUtils.load(mContext, item.getProductImg(), ((ImageView) helper.getView(R.id.product_img)));
        helper.setText(R.id.product_price, "¥" + item.getProductPrice());
        helper.setText(R.id.tv_goods_name, item.getProductName());
        helper.setText(R.id.count, "X" + item.getProductCount());
        helper.setText(R.id.tv_refundName,item.getRefundStatusName());
        helper.setText(R.id.tv_sku,item.getModels());
    }
}
