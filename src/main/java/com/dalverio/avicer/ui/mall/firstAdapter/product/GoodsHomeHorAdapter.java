/*
 * Renders a module as one full-width vlayout row holding a horizontally scrolling RecyclerView of
 * products. setData stores the module, scales its margins from a 375-unit design width to the
 * screen and builds the spacing decoration; bindViewHolder then applies margins, padding,
 * background, layout manager and a fresh GoodsHomeHorItemAdapter. The position and xOffset fields
 * save the inner list's scroll on detach and restore it on attach, so the row comes back where it
 * was.
 */
package com.dalverio.avicer.ui.mall.firstAdapter.product;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.BaseSingleDelegateAdapter;
import com.dalverio.avicer.ui.mall.firstAdapter.SpacesItemDecoration;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.mall.model.RecData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.tools.ScreenUtils;

public class GoodsHomeHorAdapter extends BaseSingleDelegateAdapter<String, GoodsHomeHorAdapter.ViewHolder> {

    /**
     * Pool handed to every inner RecyclerView, so its item views can be reused by any list given
     * the same pool.
     */
    private RecyclerView.RecycledViewPool mRecycledViewPool;
    /**
     * First visible inner item and its left offset, written on detach and read on attach.
     */
    private int position;
    private int xOffset;
    private SpacesItemDecoration spacesItemDecoration;
    private int pageMargin;
    private int productMargin;
    private FirstPageBean.ResultBean.ModulesBean modulesBean;


    public GoodsHomeHorAdapter(Context context, LayoutHelper layoutHelper, RecyclerView.RecycledViewPool recycledViewPool) {
        super(context, layoutHelper, new RecData(R.layout.layout_goods_home_hor, GoodsHomeHorAdapter.ViewHolder.class, 1102));
        mRecycledViewPool = recycledViewPool;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void setData(FirstPageBean.ResultBean.ModulesBean modulesBean) {
        this.modulesBean = modulesBean;
        // E.g. a 1080 px wide screen gives f = 2.88, so a page margin of 10 becomes 28 px and a
        // product margin of 10 becomes (int) 28.8 = 28, halved to 14.
        float f = (float) (ScreenUtils.getScreenWidth(context) / 375d);
        pageMargin = 0;
        productMargin = 0;
        pageMargin = (int) (modulesBean.getPageMargin() * f);
        productMargin = (int) (modulesBean.getProductMargin() * f) / 2;
        spacesItemDecoration = new SpacesItemDecoration(productMargin, 1);
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(GoodsHomeHorAdapter.ViewHolder holder, String bannerBean) {
        // Nothing is set up until setData has supplied a module.
        if (modulesBean == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mRecyclerView.getLayoutParams();
        params.topMargin = productMargin;
        params.bottomMargin = productMargin;
        holder.mRecyclerView.setLayoutParams(params);
        // With setClipToPadding(false) below, items scroll into this padding instead of being cut
        // at it.
        holder.mRecyclerView.setPadding(pageMargin, 0, pageMargin, 0);//设置第一个Item和最后一个Item里面的间距。
        // Loaded asynchronously; the row's background changes only when Glide delivers the
        // drawable.
        Glide.with(context).asDrawable().load(modulesBean.getBackgroundImage()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                holder.itemView.setBackground(resource);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRecyclerView.setLayoutManager(manager);
        holder.mRecyclerView.setRecycledViewPool(mRecycledViewPool);
        // A new item adapter is built on every bind, so the inner list reflects the current
        // module.
        holder.mRecyclerView.setAdapter(new GoodsHomeHorItemAdapter(context, modulesBean));
        holder.mRecyclerView.setClipToPadding(false);
        // Guard so rebinding the same holder does not stack another decoration and widen the gaps.
        if (holder.mRecyclerView.getItemDecorationCount() == 0) {
            holder.mRecyclerView.addItemDecoration(spacesItemDecoration);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_goods_hor);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ViewHolder) {
            RecyclerView mRecyclerView = ((ViewHolder) holder).mRecyclerView;
            // Null when the holder was never bound with a module, since bindViewHolder then
            // returns early.
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(position, xOffset);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewHolder) {
            RecyclerView mRecyclerView = ((ViewHolder) holder).mRecyclerView;
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            // scrollToPositionWithOffset measures from the padded edge, so the padding is
            // subtracted: a child left of 10 with padding 28 saves -18. If no view is found,
            // xOffset keeps its earlier value.
            position = layoutManager.findFirstVisibleItemPosition();
            View firstVisiableChildView = layoutManager.findViewByPosition(position);
            if (firstVisiableChildView != null) {
                xOffset = firstVisiableChildView.getLeft() - mRecyclerView.getPaddingLeft();
            }
        }
        super.onViewDetachedFromWindow(holder);
    }
}
