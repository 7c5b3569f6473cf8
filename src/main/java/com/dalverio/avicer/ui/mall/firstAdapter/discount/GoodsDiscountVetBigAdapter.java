/*
 * Renders flash-sale discount products as rows of a vlayout delegate list and keeps their
 * countdowns running. bindViewHolder reads the item and the module settings in mModulesBean to
 * style each row for the before-start, running or ended state. It also records which holder
 * currently shows which position. updateTime, driven from outside, moves every item's current time
 * on by one second and rewrites the countdown views of the recorded holders. setModulesBean must
 * run before the first bind, because binding reads the module flags without a null check.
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


public class GoodsDiscountVetBigAdapter extends BaseDelegateAdapter<GoodsHomeDiscount.ItemsBean, GoodsDiscountVetBigAdapter.ViewHolder> {
    /**
     * Maps the position passed to bindViewHolder to the holder last bound there, so updateTime can
     * reach visible rows. Each holder appears under at most one key.
     */
    private SparseArray<GoodsDiscountVetBigAdapter.ViewHolder> sparseArray;
    private FirstPageBean.ResultBean.ModulesBean mModulesBean;
    /**
     * Two-colour fills for the buy button: colors is the gradient while the sale runs, colors1
     * before it starts, and colors2 is a plain white fill used by the outlined styles.
     */
    int[] colors, colors1, colors2;
    private Context mContext;

    public GoodsDiscountVetBigAdapter(Context context, LayoutHelper layoutHelper) {
        // The RecData ties this adapter to the row layout and to ViewHolder, which the base class
        // presumably uses to inflate rows.
        super(context, layoutHelper, new RecData(R.layout.layout_goods_discount_vet1, ViewHolder.class, 211));
        this.sparseArray = new SparseArray<>();
        this.mContext = context;
        colors = new int[]{
                ContextCompat.getColor(context, R.color.color_money),
                ContextCompat.getColor(context, R.color.main_color1),
        };
        colors1 = new int[]{
                ContextCompat.getColor(context, R.color.color_cyan),
                ContextCompat.getColor(context, R.color.color_cyan1),

        };
        colors2 = new int[]{
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.white),

        };
    }


    @Override
    public void bindViewHolder(ViewHolder holder, GoodsHomeDiscount.ItemsBean item, int position) {
        // A discount type of 0 is tagged as a percentage discount; any other value is shown as a
        // fixed amount off. The last argument tells the title whether the sale has begun.
        if (item.getDiscountType() == 0) {
            holder.mTvTitle.setContentAndTag(item.getProductName(), "折扣", item.getDiscountValue() + "折", item.getCurrentTime() > item.getBeginDate());

        } else {
            holder.mTvTitle.setContentAndTag(item.getProductName(), "立减", item.getDiscountValue() + "元", item.getCurrentTime() > item.getBeginDate());
        }
        GlideUtils.load(mContext, item.getProductImage(), holder.mIvGoods);

        //立即抢购
        if (mModulesBean.isShowBuyBtn()) {
            holder.mBtBuy.setVisibility(View.VISIBLE);
        } else {
            holder.mBtBuy.setVisibility(View.GONE);
        }
//库存
        if (mModulesBean.isShowStockNum()) {
            holder.mTvAmount.setText("" + item.getStock());
            holder.mLlAmount.setVisibility(View.VISIBLE);
        } else {
            holder.mLlAmount.setVisibility(View.GONE);
        }
//显示进度条
        if (mModulesBean.isShowProgressBar()) {
            // Progress is sales out of stock plus sales. For example, sales 30 and stock 70 give
            // allNum 100, a bar at 30 and the text "已抢30.00%". A zero total is handled separately
            // to avoid dividing by zero.
            int allNum = item.getStock() + item.getSales();
            if (allNum == 0) {
                holder.mTvProgress.setText("已抢0%");
                holder.mProgressBar.setProgress(0);

            } else {
                // The bar gets the percentage truncated to an int, while the label keeps two
                // decimals.
                holder.mProgressBar.setProgress((int) ((item.getSales() * 1.0 * 100) / allNum));
                holder.mTvProgress.setText("已抢" + String.format("%.2f", (item.getSales() * 1.0 * 100) / allNum) + "%");
            }
            // Before the start time, the progress and stock views are hidden even when the module
            // enables them. Once started, stock visibility again follows its own flag.
            if (item.getCurrentTime() < item.getBeginDate()) {
                holder.mProgressBar.setVisibility(View.GONE);
                holder.mLlAmount.setVisibility(View.GONE);
                holder.mTvProgress.setVisibility(View.GONE);
            } else {
                holder.mProgressBar.setVisibility(View.VISIBLE);
                if (mModulesBean.isShowStockNum()) {
                    holder.mLlAmount.setVisibility(View.VISIBLE);
                } else {
                    holder.mLlAmount.setVisibility(View.GONE);
                }
                holder.mTvProgress.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mProgressBar.setVisibility(View.GONE);
            holder.mTvAmount.setVisibility(View.VISIBLE);
            holder.mTvProgress.setVisibility(View.GONE);
        }
//显示倒计时
        if (mModulesBean.isShowTimeLimit()) {
            holder.mLlTime.setVisibility(View.VISIBLE);

        } else {
            holder.mLlTime.setVisibility(View.GONE);
        }
//售罄
        if (item.getStock() == 0) {
            holder.mIvStatus.setImageResource(R.mipmap.icon_loot_all);
            holder.mIvStatus.setVisibility(View.VISIBLE);

        } else {
            holder.mIvStatus.setVisibility(View.GONE);
        }

//标签
        if (item.getTags().isEmpty()) {
            holder.mTvTag.setText("限时折扣");

        } else {
            holder.mTvTag.setText(item.getTags());
        }

        holder.mTvSellPrice.setText("¥" + item.getDiscountPrice());
        holder.mTvMarketPrice.setText("¥" + item.getSellPrice());//原价
        // The strike-through flag is added to the paint's existing flags.
        holder.mTvMarketPrice.setPaintFlags(holder.mTvMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //进行中
        if (item.getCurrentTime() >= item.getBeginDate()) {
//按钮样式
            if (mModulesBean.getBuyBtnType() == 1) {//渐变
                holder.mBtBuy.setColors(colors);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px30));
                holder.mBtBuy.setStroke(0, ContextCompat.getColor(mContext, R.color.white));

            } else if (mModulesBean.getBuyBtnType() == 2) {//描边

                holder.mBtBuy.setColors(colors2);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px30));
                holder.mBtBuy.setStroke(2, ContextCompat.getColor(mContext, R.color.main_color));

            } else if (mModulesBean.getBuyBtnType() == 3) {//渐变角
                holder.mBtBuy.setColors(colors);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px4));
                holder.mBtBuy.setStroke(0, ContextCompat.getColor(mContext, R.color.white));

            } else if (mModulesBean.getBuyBtnType() == 4) {//描边角

                holder.mBtBuy.setColors(colors2);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px4));
                holder.mBtBuy.setStroke(2, ContextCompat.getColor(mContext, R.color.main_color));

            }
//按钮文字

            if (item.getCurrentTime() >= item.getEndDate()) {
                holder.mBtBuy.setText("去看看");//已结束 去看看
                holder.mIvStatus.setImageResource(R.mipmap.icon_end);
                holder.mIvStatus.setVisibility(View.VISIBLE);
            } else {
                holder.mBtBuy.setText("立即抢购");//立即抢购

            }
            holder.mTvSellPrice.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));//折扣价
            holder.mBtBuy.setBackground();
        }
// 即将开抢
        else {

//按钮样式
            if (mModulesBean.getBuyBtnType() == 1) {
                holder.mBtBuy.setColors(colors1);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.mBtBuy.setStroke(0, ContextCompat.getColor(mContext, R.color.white));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px30));

            } else if (mModulesBean.getBuyBtnType() == 2) {
                holder.mBtBuy.setColors(colors2);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.color_cyan));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px30));

                holder.mBtBuy.setStroke(2, ContextCompat.getColor(mContext, R.color.color_cyan));

            } else if (mModulesBean.getBuyBtnType() == 3) {
                holder.mBtBuy.setColors(colors1);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px4));

                holder.mBtBuy.setStroke(0, ContextCompat.getColor(mContext, R.color.color_cyan));

            } else if (mModulesBean.getBuyBtnType() == 4) {
                holder.mBtBuy.setRadias((int) mContext.getResources().getDimension(R.dimen.px4));

                holder.mBtBuy.setColors(colors2);
                holder.mBtBuy.setTextColor(ContextCompat.getColor(mContext, R.color.color_cyan));

                holder.mBtBuy.setStroke(2, ContextCompat.getColor(mContext, R.color.color_cyan));

            }
            holder.mBtBuy.setText("即将开抢");//即将开抢
        }

        // A new listener is set on every bind, so a recycled row always opens the detail page of
        // its current item; the product id travels as a string extra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetail2Activity.class);
                intent.putExtra("goodsId", String.valueOf(item.getProductId()));
                mContext.startActivity(intent);
            }
        });

        // A recycled holder may still be recorded under its old position. That entry is removed
        // first, walking backwards so that removeAt does not shift indices not yet checked.
        for (int k = sparseArray.size() - 1; k >= 0; k--) {
            if (sparseArray.valueAt(k) == holder) {
                sparseArray.removeAt(k);
            }
        }
        sparseArray.put(position, holder);
    }


    /**
     * Advances every item by one time unit and redraws the countdown of each tracked row. The arithmetic below
     * treats the unit as seconds, so this is meant to run once per second.
     */
    public void updateTime( ) {
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setCurrentTime(mDataList.get(i).getCurrentTime() + 1l);
            ViewHolder holder = sparseArray.get(i);
            if (holder == null) {
                continue;
            }

            // Here the sale counts as started only when the current time is strictly past the
            // begin date, whereas bindViewHolder uses >=. At exact equality this method still
            // shows a zero start countdown.
            if (mDataList.get(i).getCurrentTime() > mDataList.get(i).getBeginDate()) {
                if (mDataList.get(i).getCurrentTime() >= mDataList.get(i).getEndDate()) {
                    holder.mTvStatus1.setText("已结束");
                    holder.mBtBuy.setText("去看看");
                    holder.mIvStatus.setImageResource(R.mipmap.icon_end);
                    holder.mIvStatus.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvStatus1.setText("距结束:");
                    // Seconds left are split into days, hours, minutes and seconds. For example,
                    // 90061 gives day 1, hour (90061-86400)/3600 = 1, min 61/60 = 1 and sec 1,
                    // shown as 01 01 01 01.
                    long second = mDataList.get(i).getEndDate() - mDataList.get(i).getCurrentTime();

                    int day = (int) (second / (3600 * 24));
                    int hour = (int) ((second - day * 3600 * 24) / 3600);
                    int min = (int) (second % 3600 / 60);
                    int sec = (int) (second % 60);
                    // Each part below 10 gets a leading zero; days of 100 or more are shown with
                    // all their digits.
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
                    if (min < 10) {
                        holder.mTvMinute.setText("0" + min);

                    } else {
                        holder.mTvMinute.setText("" + min);
                    }
                    if (sec < 10) {
                        holder.mTvSec.setText("0" + sec);

                    } else {
                        holder.mTvSec.setText("" + sec);
                    }

                }

            } else {
                // Before the start, only the status line changes, showing the seconds left until
                // start as formatted by TimeUtils.
                holder.mTvStatus1.setText("距开始:" + TimeUtils.getCutTime1(mDataList.get(i).getBeginDate() - mDataList.get(i).getCurrentTime()));

            }
        }
    }


    /**
     * Fields are package-visible so that the generated binding class can assign them directly.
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
        @BindView(R.id.ll_time)
        LinearLayout mLlTime;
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
        @BindView(R.id.tv_tag)
        TextView mTvTag;
        @BindView(R.id.ll_amount)
        LinearLayout mLlAmount;
        @BindView(R.id.tv_sell_price)
        TextView mTvSellPrice;
        @BindView(R.id.tv_market_price)
        TextView mTvMarketPrice;
        @BindView(R.id.bt_buy)
        QMUIRoundButton mBtBuy;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view; the returned unbinder is not kept, so
            // the fields stay bound for the holder's lifetime.
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Holds the module flags that bindViewHolder reads for button, stock, progress and countdown
     * visibility and for button style. New values only reach rows bound afterwards.
     */
    public void setModulesBean(FirstPageBean.ResultBean.ModulesBean modulesBean) {
        mModulesBean = modulesBean;
    }
}
