/*
 * Binds refund detail lines into the same row layout as order product lines, filling in image,
 * quantity, name, price and spec. OrderListAdapter uses it for cards whose product count is zero
 * or below.
 */
package com.dalverio.avicer.ui.goods.adapter;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.bean.RefundOrderDModel;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RefundProductAdapter extends BaseQuickAdapter<RefundOrderDModel, BaseViewHolder> {

    public RefundProductAdapter(List<RefundOrderDModel> data) {
        super(R.layout.item_order_product_line, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundOrderDModel item) {
        // A null item resets nothing, so the recycled row keeps whatever its previous binding set.
        if (item != null) {
            GlideUtils.load(mContext, item.getProductImg(), ((ImageView) helper.getView(R.id.product_img)));
            helper.setText(R.id.count, "X" + item.getQuantity());
            helper.setText(R.id.tv_goods_name, item.getProductName());
            helper.setText(R.id.product_price, "¥" + item.getProductPrice());
            helper.setText(R.id.sku, item.getModels());
        }
    }


}
