/*
 * Fills one product cell of a vlayout home-page grid. The module-level switches decide which parts
 * show and how the frame looks for every cell, while the ProductsBean supplies only the title,
 * price, promotion text, image and click target. setModulesBean must be called before the base
 * adapter binds any item, because bindViewHolder reads mModulesBean on every call without a null
 * check.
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
import com.dalverio.avicer.ui.mall.view.TagTextView;
import com.dalverio.avicer.ui.view.qmui.QMUIRelativeLayout;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StringUtils;

public class GoodsHomeGrid1Adapter extends
        BaseDelegateAdapter<FirstPageBean.ResultBean.ModulesBean.ProductsBean, GoodsHomeGrid1Adapter.ViewHolder> {

    private Context mContext;
    /**
     * Module settings shared by every cell; replaced as a whole by setModulesBean.
     */
    private FirstPageBean.ResultBean.ModulesBean mModulesBean;
    /**
     * Captured once when the adapter is built, so a later login does not change it.
     */
    private boolean isLogin;


    public GoodsHomeGrid1Adapter(Context context, LayoutHelper layoutHelper) {
        // RecData bundles the cell layout, the holder class and the view type number handed to the
        // base adapter.
        super(context, layoutHelper, new RecData(R.layout.layout_goods_group_grid, GoodsHomeGrid1Adapter.ViewHolder.class, 1101));
        mContext = context;
        isLogin = StringUtils.isLogined();
    }


    public void setModulesBean(FirstPageBean.ResultBean.ModulesBean data) {
        mModulesBean = data;
    }

    /**
     * Price, title and promotion visibility are set on both branches, so a recycled holder does
     * not keep a previous module's state for those views.
     */
    @Override
    public void bindViewHolder(GoodsHomeGrid1Adapter.ViewHolder holder, FirstPageBean.ResultBean.ModulesBean.ProductsBean bannerBean, int position) {
        //是否显示价格
        if (mModulesBean.isShowPrice()) {
            holder.mTvPrice.setVisibility(View.VISIBLE);
        } else {
            holder.mTvPrice.setVisibility(View.GONE);
        }

        //是否显示商品名称
        if (mModulesBean.isShowProductName()) {
            holder.mTvTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTitle.setVisibility(View.GONE);
        }

        //是否显示广告语
        if (mModulesBean.isShowPromotionWord()) {
            holder.mTvDes.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the promotion line's height, so cells with and
            // without it stay the same size.
            holder.mTvDes.setVisibility(View.INVISIBLE);
        }

        //是否显示角标
        if (mModulesBean.isShowCornerMark()) {
            //角标类型0：文字1 2 3.
            if (mModulesBean.getCornerMarkType() == 0) {
                // Types 0 to 2 each write a fixed text label into mTvBadge; type 3 loads the
                // module's corner image into mIvBadge; any other value changes neither view.
                holder.mTvBadge.setText("新品");
                holder.mTvBadge.setVisibility(View.VISIBLE);
            } else if (mModulesBean.getCornerMarkType() == 1) {
                holder.mTvBadge.setVisibility(View.VISIBLE);
                holder.mTvBadge.setText("热卖");
            } else if (mModulesBean.getCornerMarkType() == 2) {
                holder.mTvBadge.setVisibility(View.VISIBLE);
                holder.mTvBadge.setText("折扣");
            } else if (mModulesBean.getCornerMarkType() == 3) {    //图片
                holder.mIvBadge.setVisibility(View.VISIBLE);
                GlideUtils.load(mContext, mModulesBean.getCornerMarkImage(), holder.mIvBadge);
            }
            // The container is shown after its content is chosen, whatever the type.
            holder.mRlBadge.setVisibility(View.VISIBLE);
        } else {
            holder.mRlBadge.setVisibility(View.GONE);
        }

        // This grid never shows the share-earnings line but keeps its space.
        holder.mTvSharePrice.setVisibility(View.INVISIBLE);

        //是不是需要边框或阴影
        //边框
        if (mModulesBean.getBorderRadiusType() == 0) {
            // Square corners when borderRadiusType is 0: sizeType 1 adds a px5 shadow, 2 a px2
            // border in c_line colour, and 0 leaves the frame plain.
            if (mModulesBean.getSizeType() == 1) {
                holder.mRlRoot.setShadowElevation((int) mContext.getResources().getDimension(R.dimen.px5));
            } else if (mModulesBean.getSizeType() == 2) {
                holder.mRlRoot.setBorderColor(mContext.getResources().getColor(R.color.c_line));
                holder.mRlRoot.setBorderWidth((int) mContext.getResources().getDimension(R.dimen.px2));
            }
        } else {
            // Any non-zero borderRadiusType rounds corners by px10 for sizeType 0 to 2, adding the
            // same shadow or border as above; e.g. borderRadiusType 1 with sizeType 2 gives
            // rounded corners plus a border.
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
        holder.mTvTitle.setText(bannerBean.getProductName());
        // The yuan sign is prepended with no space to StringUtils.getWanPrice's text for the raw
        // price.
        holder.mTvPrice.setText("¥" + StringUtils.getWanPrice(bannerBean.getPrice()));
        holder.mTvDes.setText(bannerBean.getPromotionWord());
        GlideUtils.load(mContext, bannerBean.getProductImage(), holder.mIvGoods);
        // A new listener is set on each bind, so a recycled cell opens the product it now shows.
        holder.itemView.setOnClickListener(v -> Tools.openurl(mContext, bannerBean));
    }

    /**
     * Fields are package-private so the generated binding class can assign them when
     * ButterKnife.bind runs in the constructor.
     */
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
        TagTextView mTvPrice;
        @BindView(R.id.tv_share)
        TextView mTvSharePrice;
        @BindView(R.id.rl_root)
        QMUIRelativeLayout mRlRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

}
