/*
 * Puts the image navigation module of the home page into one linear row. setData hands over the
 * module and forces a rebind. On each bind, the row's lin_view container is emptied and an
 * ImageNavigationView, built from the module through addSlideView, is placed in it.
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
import com.dalverio.avicer.ui.mall.moduleView.ImageNavigationView;

public class ImageNavigationViewAdapter extends BaseSingleDelegateAdapter<String, ImageNavigationViewAdapter.BannerViewHolder> {

    private FirstPageBean.ResultBean.ModulesBean modulesBean;

    public ImageNavigationViewAdapter(Context context, LayoutHelper layoutHelper) {
        // 需要传递正确的 RecData 才能正确初始化对应的 ViewHolder
        super(context, layoutHelper, new RecData(R.layout.item_mybanner, BannerViewHolder.class, 1003));

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * Stores the module and calls notifyDataSetChanged so the row is bound again with it.
     */
    public void setData(FirstPageBean.ResultBean.ModulesBean modulesBean) {
        this.modulesBean = modulesBean;
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(BannerViewHolder holder, String s) {
        // While no module is set, binding returns at once and the container keeps its current
        // children.
        if (modulesBean == null) {

            return;
        }
        //图片导航
        holder.lin_view.removeAllViews();
        // Emptying the container first stops a recycled holder from showing the old navigation
        // view above the new one; a new view is created on every bind instead of being reused.
        ImageNavigationView imageNavigationView = new ImageNavigationView(getContext());
        imageNavigationView.addSlideView(modulesBean);
        holder.lin_view.addView(imageNavigationView);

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
