/*
 * Draws one product line of the order-confirmation list: image, name, SKU text, quantity and
 * price, plus a status badge for an item whose stock is zero.
 */
package com.dalverio.avicer.ui.goods.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.bean.CartProductModel;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AffirmOrderGoodsAdapter extends BaseQuickAdapter<CartProductModel, BaseViewHolder> {

    public AffirmOrderGoodsAdapter(@Nullable List<CartProductModel> data) {
        super(R.layout.item_affirm_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CartProductModel item) {
        ImageView imageView = helper.getView(R.id.image);
        GlideUtils.load(mContext, item.getProductImage(), imageView);
        // The badge shows only when getStock() is exactly 0. Both branches set visibility, so a
        // recycled row never keeps another product's badge.
        if (item.getStock() == 0) {
            helper.setGone(R.id.iv_status, true);
        } else {
            helper.setGone(R.id.iv_status, false);
        }

        helper.setText(R.id.tv_name, item.getProductName());
        // Quantity 2 gives "×2"; the price gets a "¥" prefix in the same way.
        helper.setText(R.id.tv_num, "×" + item.getQuantity());
        helper.setText(R.id.tv_size, item.getSkus());
        helper.setText(R.id.tv_price, "¥" + item.getPrice());

    }
}
