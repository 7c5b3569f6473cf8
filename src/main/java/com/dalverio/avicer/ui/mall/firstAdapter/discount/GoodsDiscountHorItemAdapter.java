/*
 * Binds discount goods into cards for the horizontal list: product image, a title tagged with the
 * discount, optional stock, discounted and struck-through prices, a status icon and a buy button.
 * The module settings decide whether stock is shown and which of four button shapes is used. Each
 * item's currentTime compared with its beginDate picks between the started colours and a cyan
 * style with its own pre-sale label. Tapping a card opens GoodsDetail2Activity with the product
 * id, as a string, under the goodsId extra.
 */
package com.dalverio.avicer.ui.mall.firstAdapter.discount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.acitivity.GoodsDetail2Activity;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.mall.model.GoodsHomeDiscount;
import com.dalverio.avicer.ui.mall.view.TagTextView;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;
import com.dalverio.avicer.utils.GlideUtils;

import java.util.List;

public class GoodsDiscountHorItemAdapter extends RecyclerView.Adapter<GoodsDiscountHorItemAdapter.ViewHolder> {
    /**
     * The caller's list, read by index on bind and for the item count.
     */
    private List<GoodsHomeDiscount.ItemsBean> mDatas;
    private Context mContext;
    int[] colors;
    int[] colors1;
    int[] colors2;
    private FirstPageBean.ResultBean.ModulesBean mModulesBean;

    public GoodsDiscountHorItemAdapter(Context context, FirstPageBean.ResultBean.ModulesBean modulesBean, List<GoodsHomeDiscount.ItemsBean> datas) {
        mModulesBean = modulesBean;
        mDatas = datas;
        mContext = context;
        // The pairs are resolved once here so binding need not look them up. colors fills types 1
        // and 3 after the start, colors1 fills them before it, and colors2 holds white twice,
        // giving the white fill of types 2 and 4.
        colors = new int[]{ContextCompat.getColor(context, R.color.color_money), ContextCompat.getColor(context, R.color.main_color1)
        };
        colors1 = new int[]{ContextCompat.getColor(context, R.color.color_cyan), ContextCompat.getColor(context, R.color.color_cyan1)
        };
        colors2 = new int[]{ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white)
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_goods_discount_hor, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GoodsHomeDiscount.ItemsBean itemsBean = mDatas.get(position);
        // Type 0 tags the title with 折扣 and the value plus 折, so 8 gives 8折. Any other type uses
        // 立减 and the value plus 元, so 20 gives 20元. The last argument is true only when
        // currentTime is strictly after beginDate.
        if (itemsBean.getDiscountType() == 0) {
            holder.mTvTitle.setContentAndTag(itemsBean.getProductName(), "折扣", itemsBean.getDiscountValue() + "折", itemsBean.getCurrentTime() > itemsBean.getBeginDate());
        } else {
            holder.mTvTitle.setContentAndTag(itemsBean.getProductName(), "立减", itemsBean.getDiscountValue() + "元", itemsBean.getCurrentTime() > itemsBean.getBeginDate());
        }

        GlideUtils.load(mContext, itemsBean.getProductImage(), holder.mIvGoods);
        // Stock is hidden with GONE, not INVISIBLE, so its space is freed when the module turns
        // stock off.
        if (mModulesBean.isShowStockNum()) {
            holder.mTvAmount.setText("库存:" + itemsBean.getStock() + "件");
            holder.mTvAmount.setVisibility(View.VISIBLE);
        } else holder.mTvAmount.setVisibility(View.GONE);
        holder.mTvTitle.setText(itemsBean.getProductName());

        // Here equality counts as started: with currentTime equal to beginDate, the button takes
        // the started style while the title tag above received false.
        if (itemsBean.getCurrentTime() >= itemsBean.getBeginDate()) {
            // Types 1 and 3 are filled, with white text and stroke width 0; types 2 and 4 are
            // white, with main_color text and a main_color stroke of width 2. Types 1 and 2 use
            // the px30 corner radius, types 3 and 4 use px4. Any other type leaves the button
            // styled as the recycled holder had it.
            if (mModulesBean.getBuyBtnType() == 1) {
                holder.mBtBuy.setColors(colors);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.mBtBuy.setRadias((int) (mContext.getResources().getDimension(R.dimen.px30)));
                holder.mBtBuy.setStroke(0, ContextCompat.getColor(mContext, R.color.white));
            } else if (mModulesBean.getBuyBtnType() == 2) {
                holder.mBtBuy.setColors(colors2);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                holder.mBtBuy.setRadias((int) (mContext.getResources().getDimension(R.dimen.px30)));
                holder.mBtBuy.setStroke(2, ContextCompat.getColor(mContext, R.color.main_color));
            } else if (mModulesBean.getBuyBtnType() == 3) {
                holder.mBtBuy.setColors(colors);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.mBtBuy.setRadias((int) (mContext.getResources().getDimension(R.dimen.px4)));
                holder.mBtBuy.setStroke(0, ContextCompat.getColor(mContext, R.color.white));
            } else if (mModulesBean.getBuyBtnType() == 4) {
                holder.mBtBuy.setColors(colors2);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                holder.mBtBuy.setRadias((int) (mContext.getResources().getDimension(R.dimen.px4)));
                holder.mBtBuy.setStroke(2, ContextCompat.getColor(mContext, R.color.main_color));
            }

            if (itemsBean.getCurrentTime() >= itemsBean.getEndDate()) {
                holder.mIvStatus.setImageResource(R.mipmap.icon_end);
                holder.mIvStatus.setVisibility(View.VISIBLE);
            }
            // The layout gives the button no text, so a reused holder drops the pre-sale label.
            holder.mBtBuy.setText("");
            holder.mBtBuy.setBackground();
        } else {
            // The same four shapes as above, but filled with colors1 or outlined in color_cyan
            // with cyan text.
            if (mModulesBean.getBuyBtnType() == 1) {
                holder.mBtBuy.setColors(colors1);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                holder.mBtBuy.setStroke(0, ContextCompat.getColor(mContext, R.color.white));
                holder.mBtBuy.setRadias((int) (mContext.getResources().getDimension(R.dimen.px30)));

            } else if (mModulesBean.getBuyBtnType() == 2) {
                holder.mBtBuy.setColors(colors2);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.color_cyan));
                holder.mBtBuy.setRadias((int) (mContext.getResources().getDimension(R.dimen.px30)));
                holder.mBtBuy.setStroke(2, ContextCompat.getColor(mContext, R.color.color_cyan));
            } else if (mModulesBean.getBuyBtnType() == 3) {
                holder.mBtBuy.setColors(colors1);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.mBtBuy.setRadias((int) (mContext.getResources().getDimension(R.dimen.px4)));
                holder.mBtBuy.setStroke(0, ContextCompat.getColor(mContext, R.color.color_cyan));
            } else if (mModulesBean.getBuyBtnType() == 4) {
                holder.mBtBuy.setRadias((int) (mContext.getResources().getDimension(R.dimen.px4)));
                holder.mBtBuy.setColors(colors2);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.color_cyan));
                holder.mBtBuy.setStroke(2, ContextCompat.getColor(mContext, R.color.color_cyan));
            }
            holder.mBtBuy.setText("即将开抢");
        }

        // The end icon shows only when the current time is strictly after both beginDate and
        // endDate. Otherwise a sold-out item shows the sold-out icon, and the icon is hidden in
        // every other case.
        if (itemsBean.getCurrentTime() > itemsBean.getBeginDate() && itemsBean.getCurrentTime() > itemsBean.getEndDate()) {
            holder.mIvStatus.setImageResource(R.mipmap.icon_end);
            holder.mIvStatus.setVisibility(View.VISIBLE);
        } else if (itemsBean.getStock() == 0) {
            holder.mIvStatus.setImageResource(R.mipmap.icon_loot_all);
            holder.mIvStatus.setVisibility(View.VISIBLE);
        } else holder.mIvStatus.setVisibility(View.GONE);

        // The item's discountPrice appears as the selling price, and its sellPrice appears as the
        // crossed-out market price.
        holder.mTvSellPrice.setText("¥" + itemsBean.getDiscountPrice());
        holder.mTvMarketPrice.setText("¥" + itemsBean.getSellPrice());
        // Adds strike-through to the paint's existing flags, keeping the others.
        holder.mTvMarketPrice.getPaint().setFlags(holder.mTvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The listener is replaced on every bind and captures this position's item, so a recycled
        // card opens the product it currently shows.
        holder.itemView.setOnClickListener(v->{
            Intent intent = new Intent(mContext, GoodsDetail2Activity.class);
            intent.putExtra("goodsId",String.valueOf(itemsBean.getProductId()));
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, 700, so any card holder can be reused for any
        // item.
        return 700;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods)
        ImageView mIvGoods;
        @BindView(R.id.iv_status)
        ImageView mIvStatus;
        @BindView(R.id.tv_title)
        TagTextView mTvTitle;
        @BindView(R.id.tv_amount)
        TextView mTvAmount;
        @BindView(R.id.tv_sell_price)
        TextView mTvSellPrice;
        @BindView(R.id.tv_market_price)
        TextView mTvMarketPrice;
        @BindView(R.id.bt_buy)
        QMUIRoundButton mBtBuy;

        public ViewHolder(View inflate) {
            super(inflate);
            // ButterKnife.bind finds the matching ViewHolder_ViewBinding class and runs it to fill
            // the annotated fields; the views are null before this call.
            ButterKnife.bind(this, inflate);
        }
    }
}
