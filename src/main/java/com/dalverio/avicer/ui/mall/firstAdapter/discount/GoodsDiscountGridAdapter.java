/*
 * Shows a grid of discounted goods, each with a countdown to its sale's start or end, and opens
 * the goods detail screen when an item is tapped. bindViewHolder draws an item's fixed state from
 * its times and stock, using the module's display flags and button style. It also records the
 * holder under its position in sparseArray. updateTime is called repeatedly from outside: it moves
 * every item's currentTime forward and rewrites the countdown text of the recorded holders, so
 * binding and ticking share both the items and that position-to-holder map. setModulesBean must be
 * called before any bind.
 */
package com.dalverio.avicer.ui.mall.firstAdapter.discount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.acitivity.GoodsDetail2Activity;
import com.dalverio.avicer.ui.mall.BaseDelegateAdapter;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.mall.model.GoodsHomeDiscount;
import com.dalverio.avicer.ui.mall.model.RecData;
import com.dalverio.avicer.ui.mall.view.TagTextView;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.TimeUtils;

public class GoodsDiscountGridAdapter extends BaseDelegateAdapter<GoodsHomeDiscount.ItemsBean, GoodsDiscountGridAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Maps each list position to the holder last bound there. updateTime walks this map so that it
     * only updates views that are currently bound.
     */
    private SparseArray<ViewHolder> sparseArray = new SparseArray<>();
    /**
     * bindViewHolder reads this with no null check, so setModulesBean must run before the first
     * bind.
     */
    private FirstPageBean.ResultBean.ModulesBean mModulesBean;
    /**
     * Two-color pairs for the buy button. colors is used for started sales in styles 1 and 3,
     * colors1 (cyan) for sales not yet started in those styles, and colors2 (both white) for the
     * outlined styles 2 and 4.
     */
    int[] colors, colors1, colors2;

    public GoodsDiscountGridAdapter(Context context, LayoutHelper helper) {
        super(context, helper, new RecData(R.layout.layout_goods_discount_grid, ViewHolder.class, 212));
        this.mContext = context;
        colors = new int[]{ContextCompat.getColor(context, R.color.color_money), ContextCompat.getColor(context, R.color.main_color1)};
        colors1 = new int[]{ContextCompat.getColor(context, R.color.color_cyan), ContextCompat.getColor(context, R.color.color_cyan1)};
        colors2  = new int[]{ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white)};
    }

    @Override
    public void bindViewHolder(ViewHolder holder, GoodsHomeDiscount.ItemsBean itemsBean, int position) {
        // discountType 0 tags the title 折扣 with the value plus 折, and any other type uses 立减 with
        // the value plus 元. The last argument is true once currentTime is strictly past beginDate.
        if (itemsBean.getDiscountType() == 0) {
            holder.mTvTitle.setContentAndTag(itemsBean.getProductName(), "折扣", itemsBean.getDiscountValue() + "折", itemsBean.getCurrentTime() > itemsBean.getBeginDate());
        } else {
            holder.mTvTitle.setContentAndTag(itemsBean.getProductName(), "立减", itemsBean.getDiscountValue() + "元", itemsBean.getCurrentTime() > itemsBean.getBeginDate());
        }
        GlideUtils.load(mContext, itemsBean.getProductImage(), holder.mIvGoods);
        //是否显示立即购买按钮
        if (mModulesBean.isShowBuyBtn() == true) {
            holder.mBtBuy.setVisibility(View.VISIBLE);
        } else {
            holder.mBtBuy.setVisibility(View.GONE);
        }
        //是否库存数量
        if (mModulesBean.isShowStockNum() == true) {
            holder.mTvAmount.setText("库存:" + itemsBean.getStock() + "件");
            holder.mTvAmount.setVisibility(View.VISIBLE);
        } else {
            holder.mTvAmount.setVisibility(View.GONE);
        }
        //是否显示限时
        if (mModulesBean.isShowTimeLimit() == true) {
            holder.mLlTime.setVisibility(View.VISIBLE);
        } else {
            holder.mLlTime.setVisibility(View.GONE);
        }
        holder.mTvSellPrice.setText("¥" + itemsBean.getDiscountPrice());
        holder.mTvMarketPrice.setText("¥" + itemsBean.getSellPrice());
        // Adds strike-through to the paint's existing flags, keeping the others.
        holder.mTvMarketPrice.getPaint().setFlags(holder.mTvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // A sold-out item shows the loot-all badge. The started branch below decides this badge
        // again, while an item not yet started keeps it.
        if (itemsBean.getStock() == 0) {
            holder.mIvStatus.setImageResource(R.mipmap.icon_loot_all);
            holder.mIvStatus.setVisibility(View.VISIBLE);
        } else {
            holder.mIvStatus.setVisibility(View.GONE);
        }
        // Here an item counts as started from the moment currentTime equals beginDate.
        if (itemsBean.getCurrentTime() >= itemsBean.getBeginDate()) {//已开始
            holder.mTvStatus1.setText("距结束");
            // Styles 1 and 3 fill the button with colors and white text, and styles 2 and 4 use a
            // white fill with a 2-wide main_color stroke and main_color text. Styles 1 and 2 round
            // the corners with px30, and styles 3 and 4 with px4. Any other buyBtnType value keeps
            // the styling from the holder's previous bind.
            if (mModulesBean.getBuyBtnType() == 1) {//渐变
                holder.mBtBuy.setColors(colors);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px30));
                holder.mBtBuy.setStroke(0, ContextCompat.getColor(mContext, R.color.white));
            } else if (mModulesBean.getBuyBtnType() == 2) {
                holder.mBtBuy.setColors(colors2);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px30));
                holder.mBtBuy.setStroke(2, ContextCompat.getColor(mContext, R.color.main_color));
            } else if (mModulesBean.getBuyBtnType() == 3) {
                holder.mBtBuy.setColors(colors);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px4));
                holder.mBtBuy.setStroke(0, ContextCompat.getColor(mContext, R.color.white));
            } else if (mModulesBean.getBuyBtnType() == 4) {
                holder.mBtBuy.setColors(colors2);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px4));
                holder.mBtBuy.setStroke(2,ContextCompat.getColor(mContext, R.color.main_color));
            }

            holder.mTvDay.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            holder.mTvHour.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            holder.mTvMinute.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            holder.mTvSec.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            // For a running sale this shows the time strip even if isShowTimeLimit hid it above.
            // The strip is hidden again only once the sale has ended.
            holder.mLlTime.setVisibility(View.VISIBLE);
            // Example: begin 1000, end 5000 and current 6000 take this path, so the button reads
            // 去看看, the end badge shows and the strip hides.
            if (itemsBean.getCurrentTime() >= itemsBean.getEndDate()) {//已结束
                holder.mBtBuy.setText("去看看");
                holder.mIvStatus.setImageResource(R.mipmap.icon_end);
                holder.mIvStatus.setVisibility(View.VISIBLE);
                holder.mLlTime.setVisibility(View.GONE);
            } else {
                holder.mBtBuy.setText("立即抢购");
                if (itemsBean.getStock() == 0) {
                    holder.mIvStatus.setImageResource(R.mipmap.icon_loot_all);
                    holder.mIvStatus.setVisibility(View.VISIBLE);
                } else {
                    holder.mIvStatus.setVisibility(View.GONE);
                }
            }
            holder.mLlTime.setBackgroundResource(R.drawable.shape_activity_end);
            holder.mBtBuy.setBackground();
        } else {
            // Not started: the strip gets the start background and cyan digits. The button styles
            // mirror the started ones, with colors1 and color_cyan in place of colors and
            // main_color.
            holder.mTvStatus1.setText("距开始");
            holder.mLlTime.setBackgroundResource(R.drawable.shape_activity_start);
            holder.mTvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_cyan));
            holder.mTvHour.setTextColor(ContextCompat.getColor(mContext, R.color.color_cyan));
            holder.mTvMinute.setTextColor(ContextCompat.getColor(mContext, R.color.color_cyan));
            holder.mTvSec.setTextColor(ContextCompat.getColor(mContext, R.color.color_cyan));
            if (mModulesBean.getBuyBtnType() == 1) {//渐变
                holder.mBtBuy.setColors(colors1);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.mBtBuy.setStroke(0, ContextCompat.getColor(mContext, R.color.white));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px30));
            } else if (mModulesBean.getBuyBtnType() == 2) {
                holder.mBtBuy.setColors(colors2);
                holder.mBtBuy.setTextColor((ContextCompat.getColor(mContext, R.color.color_cyan)));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px30));
                holder.mBtBuy.setStroke(2,ContextCompat.getColor(mContext, R.color.color_cyan));
            } else if (mModulesBean.getBuyBtnType() == 3) {
                holder.mBtBuy.setColors(colors1);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px4));
                holder.mBtBuy.setStroke(0,ContextCompat.getColor(mContext, R.color.color_cyan));
            } else if (mModulesBean.getBuyBtnType() == 4) {
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px4));
                holder.mBtBuy.setColors(colors2);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.color_cyan));
                holder.mBtBuy.setStroke(2,ContextCompat.getColor(mContext, R.color.color_cyan));
            }
            // Before the start the button reads 即将开抢, whichever style applies.
            holder.mBtBuy.setText("即将开抢");
            holder.mBtBuy.setBackground();
        }
        // The listener is set on every bind, so a reused holder opens the item now bound to it.
        // The product id is sent as a String extra named goodsId.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, GoodsDetail2Activity.class);
            intent.putExtra("goodsId", String.valueOf(itemsBean.getProductId()));
            mContext.startActivity(intent);
        });
        // A holder rebound at a new position is removed from its old key first, so each holder
        // appears under one position only.
        int oldIndex = sparseArray.indexOfValue(holder);
        if (oldIndex >= 0) {
            sparseArray.removeAt(oldIndex);
        }
        sparseArray.put(position, holder);
    }

    /**
     * Each call advances every item's clock by exactly one second, so it must run once a
     * second for the countdown to stay true. Only holders tracked under a position still in the
     * list are refreshed.
     */
    public void updateTime() {
        // If the list is null, no clock is advanced and the refresh loop below skips every key.
        for (int j = 0; mDataList != null && j < mDataList.size(); j++) {
            mDataList.get(j).setCurrentTime(mDataList.get(j).getCurrentTime() + 1);
        }
        // Only positions recorded by bindViewHolder are touched. Keys at or beyond the current
        // list size are skipped, for example after the list shrinks.
        for (int k = 0; k < sparseArray.size(); k++) {
            int i = sparseArray.keyAt(k);
            if (mDataList == null || i >= mDataList.size()) {
                continue;
            }
            ViewHolder holder = sparseArray.valueAt(k);
            // Here only a time strictly past beginDate counts as started. At exactly beginDate the
            // start countdown runs with zero seconds left.
            if (mDataList.get(i).getCurrentTime() > mDataList.get(i).getBeginDate()) {
                if (mDataList.get(i).getCurrentTime() >= mDataList.get(i).getEndDate()) {
                    // Ended: the label becomes 已结束, with the same end badge and button text that
                    // bind uses.
                    holder.mTvStatus1.setText("已结束");
                    holder.mBtBuy.setText("去看看");
                    holder.mIvStatus.setImageResource(R.mipmap.icon_end);
                    holder.mIvStatus.setVisibility(View.VISIBLE);
                    holder.mLlTime.setVisibility(View.GONE);
                } else {
                    holder.mTvStatus1.setText("距结束:");
                    // Remaining seconds, split into fields. Example: 93784 gives 1 day, (93784 -
                    // 86400) / 3600 = 2 hours, 93784 % 3600 / 60 = 3 minutes and 93784 % 60 = 4
                    // seconds, shown as 01 02 03 04.
                    long longTime = mDataList.get(i).getEndDate() - mDataList.get(i).getCurrentTime();//秒数
                    int shengDay = (int) (longTime / (60 * 60 * 24));//天
                    int shengHour = (int) ((longTime - shengDay * 24 * 60 * 60) / (60 * 60));//时
                    int shengMinute = (int) (longTime % (60 * 60) / 60);//分
                    int shengSecond = (int) (longTime % 60);//秒
                    // Values under 10 get a leading zero, and counts of 100 days or more print
                    // every digit.
                    if (shengDay < 10) {
                        holder.mTvDay.setText("0" + shengDay);
                    } else {
                        holder.mTvDay.setText(shengDay + "");
                    }
                    if (shengHour < 10) {
                        holder.mTvHour.setText("0" + shengHour);
                    } else {
                        holder.mTvHour.setText(shengHour + "");
                    }
                    if (shengMinute < 10) {
                        holder.mTvMinute.setText("0" + shengMinute);
                    } else {
                        holder.mTvMinute.setText(shengMinute + "");
                    }
                    if (shengSecond < 10) {
                        holder.mTvSec.setText("0" + shengSecond);
                    } else {
                        holder.mTvSec.setText(shengSecond + "");
                    }
                }
            }  else {
                // The seconds left until beginDate go to TimeUtils.getCutTime1, and its result
                // follows the 距开始: label. The digit fields keep their old text.
                holder.mTvStatus1.setText("距开始:" + TimeUtils.getCutTime1(mDataList.get(i).getBeginDate() - mDataList.get(i).getCurrentTime()));
            }
        }
    }

    /**
     * The new module takes effect only on the next bind, because no rebind is requested here.
     */
    public void setModulesBean(FirstPageBean.ResultBean.ModulesBean modulesBean) {
        mModulesBean = modulesBean;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the binding class for this
     * holder, and each id must exist in the item layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods)
        ImageView mIvGoods;
        @BindView(R.id.tv_status1)
        TextView mTvStatus1;
        @BindView(R.id.tv_day)
        TextView mTvDay;
        @BindView(R.id.tv_hour)
        TextView mTvHour;
        @BindView(R.id.tv_minute)
        TextView mTvMinute;
        @BindView(R.id.tv_sec)
        TextView mTvSec;
        @BindView(R.id.ll_time)
        LinearLayout mLlTime;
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
