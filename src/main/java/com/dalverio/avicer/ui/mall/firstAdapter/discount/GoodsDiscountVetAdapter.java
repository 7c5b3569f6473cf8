/*
 * Renders discounted flash-sale goods as rows in a vlayout list and keeps each row's countdown
 * ticking. bindViewHolder fills a row from one item plus the module settings passed to
 * setModulesBean. It chooses the row's state by comparing the item's currentTime with its
 * beginDate and endDate, and files the holder under its position in sparseArray. updateTime
 * advances every item's currentTime by one and rewrites the countdown text of the holders it finds
 * in sparseArray; its arithmetic reads the time differences as seconds. setModulesBean must run
 * before any bind, because bindViewHolder reads mModulesBean without a null check.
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
import android.widget.ProgressBar;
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

public class GoodsDiscountVetAdapter extends BaseDelegateAdapter<GoodsHomeDiscount.ItemsBean, GoodsDiscountVetAdapter.ViewHolder> {
    /**
     * Used for colors and dimensions, for image loading and for starting the detail screen.
     */
    private Context mContext;
    /**
     * Maps an adapter position to the holder last bound there; updateTime reads it to reach rows
     * that are on screen.
     */
    private SparseArray<ViewHolder> sparseArray = new SparseArray<>();
    /**
     * Module display settings; they decide which of the buy button, timer, progress and stock
     * views show, and the buy button's style.
     */
    private FirstPageBean.ResultBean.ModulesBean mModulesBean;
    /**
     * Color pairs passed to the button's setColors: `colors` fills the solid styles once a sale
     * has started, `colors1` fills the solid styles before the start, and `colors2` (both white)
     * backs the hollow styles.
     */
    int[] colors;
    int[] colors2;
    int[] colors1;

    public GoodsDiscountVetAdapter(Context context, LayoutHelper helper) {
        // Hands the row layout and holder class to the base adapter through RecData.
        super(context, helper, new RecData(R.layout.layout_goods_discount_vet, ViewHolder.class, 221));

        mContext = context;

        colors = new int[]{ContextCompat.getColor(context, R.color.color_money), ContextCompat.getColor(context, R.color.main_color1)};
        colors1 = new int[]{ContextCompat.getColor(context, R.color.color_cyan), ContextCompat.getColor(context, R.color.color_cyan1)};
        colors2 = new int[]{ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white)};

    }


    /**
     * Sets every view of the row on each bind, because holders are recycled and would otherwise
     * keep state from an earlier item.
     */
    @Override
    public void bindViewHolder(ViewHolder holder, final GoodsHomeDiscount.ItemsBean item, int position) {


        // A discountType of 0 tags the title with a percentage-style value; any other value tags
        // it with an amount off. The last argument is true only once currentTime is strictly past
        // beginDate.
        if (item.getDiscountType() == 0) {
            //打折
            holder.mTvTitle.setContentAndTag(item.getProductName(), "折扣", item.getDiscountValue() + "折", item.getCurrentTime() > item.getBeginDate());

        } else {
            //立减
            holder.mTvTitle.setContentAndTag(item.getProductName(), "立减", item.getDiscountValue() + "元", item.getCurrentTime() > item.getBeginDate());

        }

        GlideUtils.load(mContext, item.getProductImage(), holder.mIvGoods);
        if (mModulesBean.isShowBuyBtn()) {
            holder.mBtBuy.setVisibility(View.VISIBLE);
        } else {
            holder.mBtBuy.setVisibility(View.GONE);
        }
        if (mModulesBean.isShowTimeLimit()) {
            holder.mLlTime.setVisibility(View.VISIBLE);
        } else {
            holder.mLlTime.setVisibility(View.GONE);
        }
        if (mModulesBean.isShowProgressBar()) {
            holder.mTvProgress.setVisibility(View.VISIBLE);

            //进度条更新
            int total = item.getStock() + item.getSales();

            // With no stock and no sales, the row shows 0% instead of dividing by zero.
            if (total == 0) {
                holder.mTvProgress.setText("已抢0%");
                holder.mProgressBar.setProgress(0);

            } else {
                holder.mProgressBar.setProgress((int) (item.getSales() * 100.0 / total));

                holder.mTvProgress.setText("已抢" + String.format("%.2f", item.getSales() * 100.0 / total) + "%");

            }
            // The stock count shows only when the module enables it.
            if (mModulesBean.isShowStockNum()) {
                holder.mTvAmount.setText(item.getStock() + "");
                holder.mLlAmount.setVisibility(View.VISIBLE);

            } else {
                holder.mLlAmount.setVisibility(View.GONE);
            }

            // Before the start time, the progress views are hidden whatever the settings above
            // chose.
            if (item.getCurrentTime() < item.getBeginDate()) {
                holder.mProgressBar.setVisibility(View.GONE);
                holder.mLlAmount.setVisibility(View.GONE);
                holder.mTvProgress.setVisibility(View.GONE);

            } else {
                holder.mProgressBar.setVisibility(View.VISIBLE);
                if (mModulesBean.isShowStockNum()){
                    holder.mLlAmount.setVisibility(View.VISIBLE);
                }else {
                    holder.mLlAmount.setVisibility(View.GONE);
                }
                holder.mTvProgress.setVisibility(View.VISIBLE);

            }
        } else {
            holder.mProgressBar.setVisibility(View.GONE);
            holder.mTvAmount.setVisibility(View.GONE);
            holder.mTvProgress.setVisibility(View.GONE);

        }

        // The sell price turns the main color only when currentTime is strictly after beginDate;
        // otherwise it uses cyan.
        if (item.getCurrentTime() > item.getBeginDate()) {
            holder.mTvSellPrice.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        } else {
            holder.mTvSellPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_cyan));

        }

        holder.mTvSellPrice.setText("¥" + item.getDiscountPrice());
        holder.mTvMarketPrice.setText("¥" + item.getSellPrice());
        // ORs in the strike-through flag, so the market price is crossed out and the paint's other
        // flags are kept.
        holder.mTvMarketPrice.getPaint().setFlags(holder.mTvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Sale has started (currentTime at or past beginDate). buyBtnType 1 to 4 picks fill, text
        // color, corner radius and stroke; any other value leaves the button as it was last
        // styled.
        if (item.getCurrentTime() >= item.getBeginDate()) {
            holder.mTvStatus.setText("抢购进行中");
            if (mModulesBean.getBuyBtnType() == 1) {
                //实心橙色
                holder.mBtBuy.setColors(colors);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px30));
                holder.mBtBuy.setStroke(0, ContextCompat.getColor(mContext, R.color.white));

            } else if (mModulesBean.getBuyBtnType() == 2) {
                //空心橙色
                holder.mBtBuy.setColors(colors2);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px30));
                holder.mBtBuy.setStroke(2, ContextCompat.getColor(mContext, R.color.main_color));

            } else if (mModulesBean.getBuyBtnType() == 3) {
                //实心橙色 方 颜色一样
                holder.mBtBuy.setColors(colors);
                // 白色
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px4));
                holder.mBtBuy.setStroke(0, ContextCompat.getColor(mContext, R.color.white));

            } else if (mModulesBean.getBuyBtnType() == 4) {
                //空心橙色 方
                holder.mBtBuy.setColors(colors2);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px4));
                holder.mBtBuy.setStroke(2, ContextCompat.getColor(mContext, R.color.main_color));


            }
            // Once endDate is reached, the button reads "去看看" and the end icon is shown.
            if (item.getCurrentTime() >= item.getEndDate()) {
                holder.mBtBuy.setText("去看看");
                holder.mIvStatus.setImageResource(R.mipmap.icon_end);
                holder.mIvStatus.setVisibility(View.VISIBLE);
            } else {
                holder.mBtBuy.setText("立即抢购");
            }

            holder.mBtBuy.setBackground();
        } else {
            // Not yet started: the same four button types are drawn with the cyan palette, and the
            // label is always "即将开抢".
            holder.mTvStatus.setText("活动即将开始");

            if (mModulesBean.getBuyBtnType() == 1) {
                holder.mBtBuy.setColors(colors1);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.mBtBuy.setStroke(0, ContextCompat.getColor(mContext, R.color.white));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px30));

            } else if (mModulesBean.getBuyBtnType() == 2) {
                //空心蓝色
                holder.mBtBuy.setColors(colors2);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.color_cyan));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px30));
                holder.mBtBuy.setStroke(2, ContextCompat.getColor(mContext, R.color.color_cyan));
            } else if (mModulesBean.getBuyBtnType() == 3) {
                // 白色
                holder.mBtBuy.setColors(colors1);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px4));
                holder.mBtBuy.setStroke(0, ContextCompat.getColor(mContext, R.color.color_cyan));


            } else if (mModulesBean.getBuyBtnType() == 4) {
                //空心蓝色 方
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px4));
                holder.mBtBuy.setColors(colors2);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.color_cyan));
                holder.mBtBuy.setStroke(2, ContextCompat.getColor(mContext, R.color.color_cyan));
            }
            holder.mBtBuy.setText("即将开抢");
        }

        if (item.getStock() == 0) {
            holder.mTvStatus.setText("商品已抢光");
            holder.mLlTime.setVisibility(View.GONE);
            holder.mIvStatus.setImageResource(R.mipmap.icon_loot_all);
            holder.mIvStatus.setVisibility(View.VISIBLE);

        } else if (item.getCurrentTime() < item.getEndDate()) {
            holder.mIvStatus.setVisibility(View.GONE);
        }

        // Opens the goods detail screen, passing the product id as a string extra named "goodsId".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetail2Activity.class);
                intent.putExtra("goodsId", String.valueOf(item.getProductId()));
                mContext.startActivity(intent);

            }
        });

        // Keyed by position, so rebinding a position replaces the older holder there. A holder
        // rebound at a new position is removed from its old key first.
        int oldIndex = sparseArray.indexOfValue(holder);
        if (oldIndex >= 0) {
            sparseArray.removeAt(oldIndex);
        }
        sparseArray.put(position, holder);


    }

    /**
     * Advances every item by one time unit and refreshes the countdowns; it touches views, so it
     * must run on the main thread, typically once per second.
     */
    public void updateTime() {
        // Index i is used both for mDataList and as a sparseArray key. Positions with no bound
        // holder only advance their clock.
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setCurrentTime(mDataList.get(i).getCurrentTime() + 1);
            ViewHolder holder = sparseArray.get(i);
            if (holder == null) {
                continue;
            }

            // Strictly after beginDate, the row counts down to endDate; otherwise it counts down
            // to beginDate.
            if (mDataList.get(i).getCurrentTime() > mDataList.get(i).getBeginDate()) {
                //时间修改
                if (mDataList.get(i).getCurrentTime() >= mDataList.get(i).getEndDate()) {
                    holder.mTvStatus1.setText("已结束");
                    holder.mBtBuy.setText("去看看");
                    // Sold-out rows keep their sold-out icon instead of switching to the end icon.
                    if (mDataList.get(i).getStock() != 0) {
                        holder.mIvStatus.setImageResource(R.mipmap.icon_end);
                        holder.mIvStatus.setVisibility(View.VISIBLE);
                    }

                } else {
                    holder.mTvStatus1.setText("距结束:");
                    // Splits the remaining seconds into day, hour, minute and second. For example,
                    // 90061 gives day 1, then hour (90061 − 86400) / 3600 = 1, minute (90061 %
                    // 3600) / 60 = 1 and second 1, shown as 01 01 01 01.
                    long sub = mDataList.get(i).getEndDate() - mDataList.get(i).getCurrentTime();
                    int day = (int) (sub / (24 * 60 * 60));
                    int hour = (int) ((sub - day * 24 * 60 * 60) / 3600);
                    int minute = (int) ((sub % 3600) / 60);
                    int sec = (int) (sub % 60);
                    // Each part is padded to two digits; days of 100 or more print all their
                    // digits.
                    if (day < 10) {
                        holder.mTvDay.setText("0" + day);
                    } else {
                        holder.mTvDay.setText("" + day);
                    }
                    if (hour < 10) {
                        holder.mTvHour.setText("0" + hour);
                    } else {
                        holder.mTvHour.setText("" + hour);
                    }
                    if (minute < 10) {
                        holder.mTvMinute.setText("0" + minute);
                    } else {
                        holder.mTvMinute.setText("" + minute);
                    }
                    if (sec < 10) {
                        holder.mTvSec.setText("0" + sec);
                    } else {
                        holder.mTvSec.setText("" + sec);
                    }

                }

            } else {
                // The start countdown is formatted by TimeUtils.getCutTime1 from the seconds left
                // before beginDate.
                holder.mTvStatus1.setText("距开始:" + TimeUtils.getCutTime1(mDataList.get(i).getBeginDate() - mDataList.get(i).getCurrentTime()));

            }
        }

    }

    /**
     * Keeps a reference rather than a copy; later changes to the bean show on the next bind.
     */
    public void setModulesBean(FirstPageBean.ResultBean.ModulesBean modulesBean) {
        mModulesBean = modulesBean;
    }


    /**
     * Fields are package-private so that the generated binding class can assign them; ButterKnife
     * fills them in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_status)
        TextView mTvStatus;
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
        @BindView(R.id.iv_goods)
        ImageView mIvGoods;
        @BindView(R.id.iv_status)
        ImageView mIvStatus;
        @BindView(R.id.tv_title)
        TagTextView mTvTitle;
        @BindView(R.id.progressBar)
        ProgressBar mProgressBar;
        @BindView(R.id.tv_progress)
        TextView mTvProgress;
        @BindView(R.id.tv_amount)
        TextView mTvAmount;
        @BindView(R.id.ll_amount)
        LinearLayout mLlAmount;
        @BindView(R.id.tv_sell_price)
        TextView mTvSellPrice;
        @BindView(R.id.tv_market_price)
        TextView mTvMarketPrice;
        @BindView(R.id.bt_buy)
        QMUIRoundButton mBtBuy;
        @BindView(R.id.ll_time)
        LinearLayout mLlTime;

        public ViewHolder(View view) {

            super(view);

            ButterKnife.bind(this, view);
        }
    }

}
