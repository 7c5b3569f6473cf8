/*
 * Binds each ProductNewInfo into the item_product_list row (name, promotion word, formatted price
 * and image) and makes the whole row open a goods detail screen. The public isSearch flag decides
 * which of two detail activities that click starts.
 */
package com.dalverio.avicer.ui.mall.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.acitivity.GoodsDetail2Activity;
import com.dalverio.avicer.ui.mall.activity.GoodsDetailActivity;
import com.dalverio.avicer.ui.mall.model.ProductNewInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/*可搜查商品布局*/
public class ProductListAdapter extends BaseQuickAdapter<ProductNewInfo, BaseViewHolder> {
    /**
     * Read when a row is clicked, not when it is bound, so changing it also affects rows already
     * on screen at their next click.
     */
    public boolean isSearch = false;

    public ProductListAdapter() {
        super(R.layout.item_product_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductNewInfo item) {
        holder.setText(R.id.tv_title, item.getProductName());
        holder.setText(R.id.tv_type, item.getPromotionWord());
        // Concatenating with an empty string turns whatever getWanYPrice returns into text for
        // setText.
        holder.setText(R.id.tv_price, "" + StringUtils.getWanYPrice(item.getPrice()));
        GlideUtils.load(mContext,item.getProductImage(), (ImageView) holder.getView(R.id.iv_content));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The search branch sends goodsId as a String built from the id, while the other
                // sends the id with its own type, so each detail screen must read the extra with
                // the matching type.
                if(isSearch){
                    Intent intent = new Intent(mContext, GoodsDetail2Activity.class);
                    intent.putExtra("goodsId", item.getId() + "");
                    mContext.startActivity(intent);

                }else{
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", item.getId());
                    mContext.startActivity(intent);
                }

            }
        });
    }
}
