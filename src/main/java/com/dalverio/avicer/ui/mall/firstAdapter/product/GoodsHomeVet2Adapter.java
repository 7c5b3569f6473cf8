/*
 * Binds a module's products into items of the item_air_rent layout on a vlayout page, through
 * BaseDelegateAdapter. The base class receives that layout, the holder class and the number 1106.
 * Each bind fills the name, price, promotion word and image, and a click opens the product through
 * Tools.openurl. Unlike in GoodsHomeVet1Adapter, binding uses only the product itself.
 */
package com.dalverio.avicer.ui.mall.firstAdapter.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.BaseDelegateAdapter;
import com.dalverio.avicer.ui.mall.Tools;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.mall.model.RecData;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StringUtils;

public class GoodsHomeVet2Adapter extends BaseDelegateAdapter<FirstPageBean.ResultBean.ModulesBean.ProductsBean, GoodsHomeVet2Adapter.ViewHolder> {
    private Context mContext;
    private FirstPageBean.ResultBean.ModulesBean mModulesBean;
    private boolean isLogin;

    public GoodsHomeVet2Adapter(Context context, LayoutHelper helper) {
        super(context, helper, new RecData(R.layout.item_air_rent, ViewHolder.class, 1106));
        mContext = context;
        isLogin = StringUtils.isLogined();
    }

    public void setModulesBean(FirstPageBean.ResultBean.ModulesBean modulesBean) {
        mModulesBean = modulesBean;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, FirstPageBean.ResultBean.ModulesBean.ProductsBean item, int position) {
        // All four views are overwritten on every bind, so a recycled holder keeps nothing from
        // its earlier item.
        holder.mTvTitle.setText(item.getProductName());
        // The price goes through Double.valueOf before StringUtils.money formats it, unlike the
        // getWanPrice text of the other adapters.
        holder.mTvPrice.setText(StringUtils.money(Double.valueOf(item.getPrice())));
        // In this layout, the promotion word fills the tv_type view.
        holder.mTvType.setText(item.getPromotionWord());
        GlideUtils.loadFitXy(mContext, item.getProductImage(), holder.mIvContent);
        // The listener captures this item and replaces any earlier one on the reused view.
        holder.itemView.setOnClickListener(v -> {
            Tools.openurl(mContext, item);
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_content)
        ImageView mIvContent;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_price)
        TextView mTvPrice;

        /**
         * ButterKnife.bind fills all four fields from itemView before bindViewHolder uses them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
