/*
 * Plain RecyclerView adapter that shows a module's product list as grid cells, one cell per
 * ProductsBean taken from the module at construction. The module's switches set which parts of
 * every cell show and how its frame looks, while each product supplies text, price, image,
 * commission and click target. Login state, read at construction or set by setLogin, only decides
 * whether the share-earnings line can appear.
 */
package com.dalverio.avicer.ui.mall.firstAdapter.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.Tools;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.mall.view.TagTextView;
import com.dalverio.avicer.ui.view.qmui.QMUIRelativeLayout;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StringUtils;

import java.util.List;

public class GoodsHomeGridItemAdapter extends RecyclerView.Adapter<GoodsHomeGridItemAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The list returned by getProducts(); both getItemCount and onBindViewHolder read positions
     * from it.
     */
    private List<FirstPageBean.ResultBean.ModulesBean.ProductsBean> mDatas;
    private FirstPageBean.ResultBean.ModulesBean mModulesBean;
    private boolean isLogin;

    public GoodsHomeGridItemAdapter(Context context, FirstPageBean.ResultBean.ModulesBean datas) {
        mContext = context;
        mDatas = datas.getProducts();
        mModulesBean = datas;
        isLogin = StringUtils.isLogined();
    }

    /**
     * Updates no views itself; cells show the new state only when they are bound again.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }


    /**
     * Every position reports the same type, so all cells share one holder pool under that number.
     */
    @Override
    public int getItemViewType(int position) {
        return 702;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView attach the view itself while still using parent's
        // layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_home_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FirstPageBean.ResultBean.ModulesBean.ProductsBean productsBean = mDatas.get(position);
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

        //是否显示角标
        if (mModulesBean.isShowCornerMark()) {
            //角标类型0：文字1 2 3.
            if (mModulesBean.getCornerMarkType() == 0) {
                // Types 0 to 2 write a fixed label into mTvBadge, type 3 loads the module's corner
                // image into mIvBadge, and other values leave both views as they are.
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
        } else {
            holder.mRlBadge.setVisibility(View.GONE);
        }

        //登录且有佣金时显示分享赚
        if (productsBean.getCommissionMax() > 0 && isLogin) {
            // Needs a positive commission and a logged-in user; %.2f rounds to two decimals in the
            // default locale, e.g. 3.456 shows as 3.46 after the prefix.
            holder.mTvSharePrice.setText("分享赚¥ " + String.format("%.2f", productsBean.getCommissionMax()));
            holder.mTvSharePrice.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the line's height so cells with and without commission stay aligned.
            holder.mTvSharePrice.setVisibility(View.INVISIBLE);
        }

        //是不是需要边框或阴影
        //边框
        if (mModulesBean.getBorderRadiusType() == 0) {
            // Square corners: sizeType 1 adds a px5 shadow, 2 a px2 c_line border, 0 nothing.
            if (mModulesBean.getSizeType() == 1) {
                holder.mRlRoot.setShadowElevation((int) mContext.getResources().getDimension(R.dimen.px5));
            } else if (mModulesBean.getSizeType() == 2) {
                holder.mRlRoot.setBorderColor(mContext.getResources().getColor(R.color.c_line));
                holder.mRlRoot.setBorderWidth((int) mContext.getResources().getDimension(R.dimen.px2));
            }
        } else {
            // Rounded corners: px10 radius for sizeType 0 to 2, plus shadow for 1 or border for 2;
            // e.g. borderRadiusType 1 with sizeType 1 gives rounded corners and a shadow.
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
        holder.mTvTitle.setText(productsBean.getProductName());
        // Yuan sign and a space, then StringUtils.getWanPrice's text for the raw price.
        holder.mTvPrice.setText("¥ " + StringUtils.getWanPrice(productsBean.getPrice()));
        holder.mTvDes.setText(productsBean.getPromotionWord());
        GlideUtils.load(mContext, productsBean.getProductImage(), holder.mIvGoods);
        // Set anew on every bind so a recycled cell opens the product it now shows.
        holder.itemView.setOnClickListener(v -> Tools.openurl(mContext, productsBean));
    }

    @Override
    public int getItemCount() {
        // An empty product list shows no cells.
        return mDatas.size();
    }


    /**
     * Same nine views as the vlayout grid holder, filled by the generated binding class during
     * ButterKnife.bind.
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
            ButterKnife.bind(this, itemView);
        }
    }
}
