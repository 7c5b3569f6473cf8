/*
 * Shows the image slide module of the home page as one linear row. The module arrives through
 * setData, which requests a rebind. bindViewHolder then swaps the contents of lin_view for a new
 * ImageSlideView filled by addSlideView.
 */
package com.dalverio.avicer.ui.mall.firstAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.BaseSingleDelegateAdapter;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.mall.model.RecData;
import com.dalverio.avicer.ui.mall.moduleView.ImageSlideView;

public class ImageSideViewAdapter extends BaseSingleDelegateAdapter<String, ImageSideViewAdapter.BannerViewHolder> {

    private FirstPageBean.ResultBean.ModulesBean modulesBean;


    public ImageSideViewAdapter(Context context, LayoutHelper layoutHelper) {
        // 需要传递正确的 RecData 才能正确初始化对应的 ViewHolder
        super(context, layoutHelper, new RecData(R.layout.item_mybanner, BannerViewHolder.class, 1004));

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * Keeps only the latest module; the full-data notification makes the row rebind with it.
     */
    public void setData(FirstPageBean.ResultBean.ModulesBean modulesBean) {
        this.modulesBean = modulesBean;
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(BannerViewHolder holder, String s) {

        // With no module yet, the bind is skipped and nothing in lin_view changes.
        if (modulesBean == null) {
            return;
        }
        //图片滑动
        holder.lin_view.removeAllViews();
        // Built after the container is cleared, so a reused holder ends up with exactly one slide
        // view.
        ImageSlideView imageSlideView = new ImageSlideView(getContext());
        imageSlideView.addSlideView(modulesBean);
        holder.lin_view.addView(imageSlideView);
    }


    // 在这里设置对应的 RecData.viewHolderClass 中的 ViewHolder
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lin_view;

        public BannerViewHolder(View itemView) {
            super(itemView);
            lin_view =  itemView.findViewById(R.id.lin_view);

        }
    }
}
