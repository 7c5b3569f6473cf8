/*
 * Shows only the product image of each order item, loaded from getProductImg() into a grid cell.
 */
package com.dalverio.avicer.ui.goods.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.bean.OrderProductModel;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderGridProductAdapter extends BaseQuickAdapter<OrderProductModel, BaseViewHolder> {

    public OrderGridProductAdapter(@Nullable List<OrderProductModel> data) {
        super(R.layout.item_order_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderProductModel item) {
        ImageView imageView = helper.getView(R.id.product_img);
        // No text or child clicks are bound here; a tap on a cell goes only to an item click
        // listener, if the host sets one.
        GlideUtils.load(mContext, item.getProductImg(), imageView);

    }
}
