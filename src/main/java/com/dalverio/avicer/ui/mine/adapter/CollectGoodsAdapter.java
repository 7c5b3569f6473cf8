/*
 * Lists the user's collected goods with name, price and image, and opens the goods detail screen
 * for the product when its row is tapped.
 */
package com.dalverio.avicer.ui.mine.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.acitivity.GoodsDetail2Activity;
import com.dalverio.avicer.ui.mine.bean.CollectGoddsAllInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CollectGoodsAdapter extends BaseQuickAdapter<CollectGoddsAllInfo.ItemsBean, BaseViewHolder> {

    public CollectGoodsAdapter() {
        super(R.layout.item_my_collect_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectGoddsAllInfo.ItemsBean item) {
        helper.setText(R.id.tv_collect_goods, item.getProductName());
        // The price follows a currency sign and a space, so a price of 12.5 renders as "¥ 12.5".
        helper.setText(R.id.tv_price, "¥ " + item.getProductPrice());
        GlideUtils.load(mContext, item.getProductImage(), (ImageView) helper.getView(R.id.iv_my_collect));
        //设置点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goodsDetail = new Intent(mContext, GoodsDetail2Activity.class);
                // The product id is appended to an empty string, so the extra is stored as a
                // String rather than a number.
                goodsDetail.putExtra("goodsId", item.getProductId() + "");
                mContext.startActivity(goodsDetail);
            }
        });

        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Returning false leaves the long press unconsumed, so nothing happens beyond the
                // default handling.
                return false;
            }
        });
    }
}
