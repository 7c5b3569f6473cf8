/*
 * Shows a module's products as fixed-width cards in a RecyclerView and styles every card from the
 * module's display flags. The constructor keeps the product list and module settings. It scales
 * the module's margins from a 375-unit design width to the screen and derives one card width from
 * them. Because holders are recycled, onBindViewHolder resets each holder's width, its price,
 * title and badge visibility, and its card style. It then fills the text and image and wires the
 * click to Tools.openurl. All rows use one layout and one view type, 701.
 */
package com.dalverio.avicer.ui.mall.firstAdapter.product;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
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
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StringUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

public class GoodsHomeHorItemAdapter extends RecyclerView.Adapter<GoodsHomeHorItemAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Product list taken from the module in the constructor. Adapter positions index into it
     * directly.
     */
    private List<FirstPageBean.ResultBean.ModulesBean.ProductsBean> mDatas;
    private int pageMargin;
    private int productMargin;
    /**
     * Card width in pixels. It is computed once in the constructor and is not recomputed on bind.
     */
    private int itemWidth;
    private FirstPageBean.ResultBean.ModulesBean mModulesBean;
    private boolean isLogin;

    public GoodsHomeHorItemAdapter(Context context, FirstPageBean.ResultBean.ModulesBean modulesBean) {
        this.mContext = context;
        this.mDatas = modulesBean.getProducts();
        this.mModulesBean = modulesBean;
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        // Scale factor in screen pixels per design unit. Example: on a 1080-pixel screen, dp is
        // 1080 / 375 = 2.88. A page margin of 10 then becomes (int) 28.8 = 28, and a product
        // margin of 5 becomes (int) 14.4 = 14, truncated toward zero.
        float dp = (float) (screenWidth / 375.0);
        //界面左右边距 和item之间的间距
        pageMargin = (int) (modulesBean.getPageMargin() * dp);
        productMargin = (int) (modulesBean.getProductMargin() * dp);
        // Takes 30% of the screen minus one page margin, then removes one product margin. Int
        // arithmetic truncates only after the multiply. With the numbers above: (1080 - 28) * 3 =
        // 3156, divided by 10 gives 315, and minus 14 gives 301 pixels.
        itemWidth = (screenWidth - (pageMargin)) * 3 / 10 - productMargin;
        isLogin = StringUtils.isLogined();
    }

    /**
     * Only replaces the stored flag; it does not notify the adapter or rebind any row.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type, including the 701 that getItemViewType returns, inflates the same row
        // layout. attachToRoot is false because RecyclerView adds the view itself.
        switch (viewType) {
            case 701:
            default:
                return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_home_hor, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The card's existing LayoutParams are edited and reassigned on every bind. This makes a
        // recycled card re-measure at itemWidth, with a height that follows its content.
        ViewGroup.LayoutParams params = holder.mCardView.getLayoutParams();
        params.width = itemWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.mCardView.setLayoutParams(params);
        FirstPageBean.ResultBean.ModulesBean.ProductsBean item = mDatas.get(position);
        // Each flag sets both VISIBLE and GONE, so a recycled holder never keeps the previous
        // item's visibility.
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
        // Only the badge container is toggled here. This adapter never sets the badge text or
        // image.
        if (mModulesBean.isShowCornerMark()) {
            holder.mRlBadge.setVisibility(View.VISIBLE);
        } else {
            holder.mRlBadge.setVisibility(View.GONE);
        }
        // Border type 0 keeps the layout's radius, and other border types add a px10 radius. Size
        // type 0 is flat, 1 adds elevation, and 2 draws a stroke background with 3 px padding.
        // Holders are shared between modules, so a style that sets no padding, background or
        // radius puts back the layout's. Any other size type leaves the card as it was last
        // styled.
        if (mModulesBean.getBorderRadiusType() == 0) {
            if (mModulesBean.getSizeType() == 0) {
                holder.mCardView.setContentPadding(0, 0, 0, 0);
                holder.mCardView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                holder.mCardView.setCardElevation(mContext.getResources().getDimension(R.dimen.px0));
            } else if (mModulesBean.getSizeType() == 1) {
                holder.mCardView.setContentPadding(0, 0, 0, 0);
                holder.mCardView.setBackground(holder.mCardBackground);
                holder.mCardView.setRadius(mContext.getResources().getDimension(R.dimen.cardview_default_radius));
                holder.mCardView.setCardElevation(mContext.getResources().getDimension(R.dimen.px5));
            } else if (mModulesBean.getSizeType() == 2) {
                holder.mCardView.setContentPadding(3, 3, 3, 3);
                holder.mCardView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bstroke_wcorner));
                holder.mCardView.setCardElevation(mContext.getResources().getDimension(R.dimen.px0));
            }
        } else {
            if (mModulesBean.getSizeType() == 0) {
                holder.mCardView.setContentPadding(0, 0, 0, 0);
                holder.mCardView.setBackground(holder.mCardBackground);
                holder.mCardView.setCardElevation(mContext.getResources().getDimension(R.dimen.px0));
                holder.mCardView.setRadius(mContext.getResources().getDimension(R.dimen.px10));
            } else if (mModulesBean.getSizeType() == 1) {
                holder.mCardView.setContentPadding(0, 0, 0, 0);
                holder.mCardView.setBackground(holder.mCardBackground);
                holder.mCardView.setCardElevation(mContext.getResources().getDimension(R.dimen.px5));
                holder.mCardView.setRadius(mContext.getResources().getDimension(R.dimen.px10));
            } else if (mModulesBean.getSizeType() == 2) {
                holder.mCardView.setBackgroundResource(R.drawable.shape_bstroke_wcorner_5);
                holder.mCardView.setContentPadding(3, 3, 3, 3);
                holder.mCardView.setCardElevation(mContext.getResources().getDimension(R.dimen.px0));
            }
        }

        // Title and price are filled whether or not their views are visible. The price is the yen
        // sign and a space, followed by getWanPrice's text.
        holder.mTvTitle.setText(item.getProductName());
        holder.mTvPrice.setText("¥ " + StringUtils.getWanPrice(item.getPrice()));
        GlideUtils.load(mContext, item.getProductImage(), holder.mIvGoods);
        // The listener captures this position's item and replaces any listener left by an earlier
        // bind of the same holder.
        holder.itemView.setOnClickListener(v -> {
            Tools.openurl(mContext, item);
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list stored in the constructor.
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One type for every position, matching the case in onCreateViewHolder.
        return 701;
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
        TagTextView mTvPrice;
        @BindView(R.id.cv_goods)
        CardView mCardView;
        /**
         * The card's own rounded background from the layout, kept for the styles that set none.
         */
        Drawable mCardBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must run after ButterKnife.bind, because mCardView is null until the binding fills
            // it.
            mCardBackground = mCardView.getBackground();
        }
    }
}
