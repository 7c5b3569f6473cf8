/*
 * Binds a module's products into vertical goods items on a vlayout page, with placement supplied
 * through BaseDelegateAdapter. The base class receives the layout, the holder class and the number
 * 1103, and bindViewHolder gets each holder together with its product. bindViewHolder reads every
 * display option from the module given to setModulesBean, so that setter must be called before the
 * first bind. It shows or hides the price, title, promotion word and corner badge, styles the
 * root's corners, shadow and border, and adds a share-earnings line for logged-in users.
 */
package com.dalverio.avicer.ui.mall.firstAdapter.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.BaseDelegateAdapter;
import com.dalverio.avicer.ui.mall.Tools;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.mall.model.RecData;
import com.dalverio.avicer.ui.view.qmui.QMUIRelativeLayout;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StringUtils;

public class GoodsHomeVet1Adapter extends BaseDelegateAdapter<FirstPageBean.ResultBean.ModulesBean.ProductsBean, GoodsHomeVet1Adapter.ViewHolder> {
    private Context mContext;
    private FirstPageBean.ResultBean.ModulesBean mModulesBean;
    /**
     * Read once in the constructor. This adapter has no setter for it, so a later login does not
     * change what it shows.
     */
    private boolean isLogin;

    public GoodsHomeVet1Adapter(Context context, LayoutHelper helper) {
        super(context, helper, new RecData(R.layout.layout_goods_home_vet, ViewHolder.class, 1103));
        mContext = context;
        isLogin = StringUtils.isLogined();
    }

    /**
     * Stored by reference and read on every bind. Nothing here checks it for null.
     */
    public void setModulesBean(FirstPageBean.ResultBean.ModulesBean modulesBean) {
        mModulesBean = modulesBean;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, FirstPageBean.ResultBean.ModulesBean.ProductsBean item, int position) {
        if (mModulesBean.isShowPrice()) {
            holder.mTvPrice.setVisibility(View.VISIBLE);
        } else {
            holder.mTvPrice.setVisibility(View.GONE);
        }
        if (mModulesBean.isShowProductName()) {
            holder.mTvTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTitle.setVisibility(View.GONE);
        }
        if (mModulesBean.isShowPromotionWord()) {
            holder.mTvDes.setVisibility(View.VISIBLE);
        } else {
            holder.mTvDes.setVisibility(View.GONE);
        }
        if (mModulesBean.isShowCornerMark()) {
            // Both badge views are hidden first, so only the one chosen by cornerMarkType shows. A
            // type outside 0 to 3 leaves the container visible but empty.
            holder.mRlBadge.setVisibility(View.VISIBLE);
            holder.mTvBadge.setVisibility(View.GONE);
            holder.mIvBadge.setVisibility(View.GONE);
            if (mModulesBean.getCornerMarkType() == 0) {
                holder.mTvBadge.setText("新品");
                holder.mTvBadge.setVisibility(View.VISIBLE);
            } else if (mModulesBean.getCornerMarkType() == 1) {
                holder.mTvBadge.setVisibility(View.VISIBLE);
                holder.mTvBadge.setText("热卖");
            } else if (mModulesBean.getCornerMarkType() == 2) {
                holder.mTvBadge.setVisibility(View.VISIBLE);
                holder.mTvBadge.setText("折扣");
            } else if (mModulesBean.getCornerMarkType() == 3) {
                // Type 3 loads the module's own corner image instead of a text label.
                holder.mIvBadge.setVisibility(View.VISIBLE);
                GlideUtils.load(mContext, mModulesBean.getCornerMarkImage(), holder.mIvBadge);
            }
        } else {
            holder.mRlBadge.setVisibility(View.GONE);
        }
        // Radius type 0 keeps the layout's corners, while any other radius type sets px10. Size
        // type 1 adds a px5 shadow, and size type 2 adds a px2 border in c_line. Radius type 0
        // with size type 0 changes nothing, and no branch clears a shadow, border or radius set by
        // an earlier bind. Each dimension is truncated to int for these setters.
        if (mModulesBean.getBorderRadiusType() == 0) {
            if (mModulesBean.getSizeType() == 1) {
                holder.mRlRoot.setShadowElevation((int) mContext.getResources().getDimension(R.dimen.px5));
            } else if (mModulesBean.getSizeType() == 2) {
                holder.mRlRoot.setBorderColor(mContext.getResources().getColor(R.color.c_line));
                holder.mRlRoot.setBorderWidth((int) mContext.getResources().getDimension(R.dimen.px2));
            }
        } else {
            if (mModulesBean.getSizeType() == 0) {
                holder.mRlRoot.setRadius((int) mContext.getResources().getDimension(R.dimen.px10));
            } else if (mModulesBean.getSizeType() == 1) {
                holder.mRlRoot.setRadius((int) mContext.getResources().getDimension(R.dimen.px10));
                holder.mRlRoot.setShadowElevation((int) mContext.getResources().getDimension(R.dimen.px5));
            } else if (mModulesBean.getSizeType() == 2) {
                holder.mRlRoot.setRadius((int) mContext.getResources().getDimension(R.dimen.px10));
                holder.mRlRoot.setBorderColor(mContext.getResources().getColor(R.color.c_line));
                holder.mRlRoot.setBorderWidth((int) mContext.getResources().getDimension(R.dimen.px2));
            }
        }

        // Shown only when the item's commission is positive and the login flag from construction
        // is true. Example: a commissionMax of 3.456 gives "分享赚¥3.46". String.format uses the
        // default locale, so the decimal separator can differ.
        if (item.getCommissionMax() > 0 && isLogin) {
            holder.mTvSharePrice.setVisibility(View.VISIBLE);
            holder.mTvSharePrice.setText("分享赚" + "¥" + String.format("%.2f", item.getCommissionMax()));
        } else {
            holder.mTvSharePrice.setVisibility(View.GONE);
        }
        holder.mTvTitle.setText(item.getProductName());
        // Uses the same prefix as the horizontal adapter, the yen sign and a space, ahead of
        // getWanPrice's text.
        holder.mTvPrice.setText("¥ " + StringUtils.getWanPrice(item.getPrice()));
        holder.mTvDes.setText(item.getPromotionWord());
        GlideUtils.load(mContext, item.getProductImage(), holder.mIvGoods);
        // Each bind replaces the previous listener with one bound to this item.
        holder.itemView.setOnClickListener(v -> {
            Tools.openurl(mContext, item);
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_badge)
        ImageView mIvBadge;
        @BindView(R.id.tv_badge)
        TextView mTvBadge;
        @BindView(R.id.rl_badge)
        RelativeLayout mRlBadge;
        @BindView(R.id.iv_goods)
        ImageView mIvGoods;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_des)
        TextView mTvDes;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_share_price)
        TextView mTvSharePrice;
        @BindView(R.id.rl_root)
        QMUIRelativeLayout mRlRoot;

        /**
         * ButterKnife.bind fills every field from itemView, and bindViewHolder needs all of them
         * to be non-null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
