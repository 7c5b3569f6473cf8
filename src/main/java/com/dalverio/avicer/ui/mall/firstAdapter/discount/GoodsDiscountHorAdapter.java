/*
 * Shows one vlayout row that holds a horizontal RecyclerView of discount items, and keeps track of
 * how far that inner list was scrolled. setData stores the module settings and the item list and
 * asks for a rebind. bindViewHolder then gives the inner list a horizontal layout manager, the
 * caller's view pool and a fresh GoodsDiscountHorItemAdapter over that list. Detaching the row
 * records the first visible item and its left edge, and attaching it again scrolls back there, so
 * the position and offset fields carry state from one callback to the next.
 */
package com.dalverio.avicer.ui.mall.firstAdapter.discount;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.BaseSingleDelegateAdapter;
import com.dalverio.avicer.ui.mall.firstAdapter.SpacesItemDecoration;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.mall.model.GoodsHomeDiscount;
import com.dalverio.avicer.ui.mall.model.RecData;

import java.util.List;

public class GoodsDiscountHorAdapter extends BaseSingleDelegateAdapter<String, GoodsDiscountHorAdapter.BannerViewHolder> {
    /**
     * Passed by reference to each new item adapter at bind time; set only through setData.
     */
    private List<GoodsHomeDiscount.ItemsBean> mDatas;
    private RecyclerView.RecycledViewPool mRecycledViewPool;
    /**
     * One decoration instance, created once and added to an inner list only while it has none.
     */
    private SpacesItemDecoration spacesItemDecoration;
    private FirstPageBean.ResultBean.ModulesBean modulesBean;

    // 保存横向列表的滚动位置，重新显示时恢复
    private int xOffset;
    /**
     * Adapter position of the first visible inner item at the last detach. The adapter holds one
     * such pair, which starts at 0, so an attach before any detach scrolls to the start.
     */
    private int position;

    public GoodsDiscountHorAdapter(Context context, LayoutHelper layoutHelper, RecyclerView.RecycledViewPool
            mRecycledViewPool) {
        super(context, layoutHelper, new RecData(R.layout.layout_goods_home_hor, BannerViewHolder.class, 296));
        this.mRecycledViewPool = mRecycledViewPool;
        spacesItemDecoration = new SpacesItemDecoration(30, 1);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LayoutHelper layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    @Override
    public void bindViewHolder(BannerViewHolder baseViewHolder, String s) {
        // Nothing is bound until setData has supplied the module settings.
        if (modulesBean == null)
            return;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        baseViewHolder.mRecyclerView.setLayoutManager(linearLayoutManager);
        baseViewHolder.mRecyclerView.setRecycledViewPool(mRecycledViewPool);
        // A new item adapter is built on every bind, so a rebind after setData shows the current
        // list.
        GoodsDiscountHorItemAdapter goodsDiscountHorItemAdapter = new GoodsDiscountHorItemAdapter(context, modulesBean,
                mDatas);
        baseViewHolder.mRecyclerView.setAdapter(goodsDiscountHorItemAdapter);
        baseViewHolder.mRecyclerView.setPadding(20, 0, 20, 0);
        // With clipping off, items scroll through the 20-pixel side padding instead of being cut
        // off at it.
        baseViewHolder.mRecyclerView.setClipToPadding(false);
        // The count check keeps repeated binds of a reused holder from stacking the spacing
        // decoration.
        if (baseViewHolder.mRecyclerView.getItemDecorationCount() == 0) {
            baseViewHolder.mRecyclerView.addItemDecoration(spacesItemDecoration);
        }

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder baseViewHolder) {
        if (baseViewHolder instanceof BannerViewHolder){
            LinearLayoutManager layoutManager = (LinearLayoutManager) ((BannerViewHolder) baseViewHolder).mRecyclerView.getLayoutManager();
            // A holder without a layout manager returns here, before the super call.
            if (null == layoutManager) {
                return;
            }
            // Example: if item 3 is first visible and scrolled 50 pixels past the left edge,
            // position becomes 3 and xOffset becomes -50.
            position = layoutManager.findFirstVisibleItemPosition();
            View firstVisiableChildView = layoutManager.findViewByPosition(position);
            if (null != firstVisiableChildView){
                xOffset = firstVisiableChildView.getLeft();
            }
        }
        super.onViewDetachedFromWindow(baseViewHolder);
    }

    public void setData(FirstPageBean.ResultBean.ModulesBean modulesBean, List<GoodsHomeDiscount.ItemsBean> mDatas) {
        this.mDatas = mDatas;
        this.modulesBean = modulesBean;
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder baseViewHolder) {
        super.onViewAttachedToWindow(baseViewHolder);
        if (baseViewHolder instanceof BannerViewHolder){
            LinearLayoutManager layoutManager = (LinearLayoutManager) ((BannerViewHolder) baseViewHolder).mRecyclerView.getLayoutManager();
            if (layoutManager != null){
                // Restores the pair saved on detach; scrollToPositionWithOffset(3, -50) puts item
                // 3 back 50 pixels past the left edge.
                layoutManager.scrollToPositionWithOffset(position,xOffset);
            }
        }
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRecyclerView;
        private GoodsDiscountHorItemAdapter mGoodsDiscountHorItemAdapter;
        private ImageView mImageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.rv_goods_hor);
            mImageView = itemView.findViewById(R.id.iv_background);
        }

        public void setAdapter(FirstPageBean.ResultBean.ModulesBean modulesBean, List<GoodsHomeDiscount.ItemsBean> mDatas, Context context) {
            // Creates the item adapter only while none is held, so later calls keep the first
            // instance and ignore their arguments.
            if (mGoodsDiscountHorItemAdapter == null)
                mGoodsDiscountHorItemAdapter = new GoodsDiscountHorItemAdapter(context, modulesBean, mDatas);

        }
    }

}
