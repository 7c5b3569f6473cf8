/*
 * Shows the hot area module of the home page as one linear row. The row holds one HotAreasView per
 * sub module, stacked in list order inside lin_view. setData stores the module and requests a
 * rebind.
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
import com.dalverio.avicer.ui.mall.moduleView.HotAreasView;

public class HotAreasAdapter extends BaseSingleDelegateAdapter<String, HotAreasAdapter.BannerViewHolder> {
    private FirstPageBean.ResultBean.ModulesBean modulesBean;

    public HotAreasAdapter(Context context, LayoutHelper layoutHelper) {
        // 需要传递正确的 RecData 才能正确初始化对应的 ViewHolder
        super(context, layoutHelper, new RecData(R.layout.item_mybanner, BannerViewHolder.class, 1002));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }


    /**
     * Replaces the module and triggers a full rebind through notifyDataSetChanged.
     */
    public void setData(FirstPageBean.ResultBean.ModulesBean modulesBean) {
        this.modulesBean = modulesBean;
        notifyDataSetChanged();
    }


    @Override
    public void bindViewHolder(BannerViewHolder holder, String s) {
        // Clearing before the null check means a missing module leaves the row empty rather than
        // showing views from an earlier bind.
        holder.lin_view.removeAllViews();
        if (modulesBean == null) {

            return;
        }
        //热区
        holder.lin_view.removeAllViews();
        // Each sub module gets its own new view, so three sub modules give three views from top to
        // bottom in list order; an empty list leaves the row blank.
        for (int i = 0; i < modulesBean.getSubModules().size(); i++) {
            FirstPageBean.ResultBean.ModulesBean.SubModulesBean subModulesBean = modulesBean.getSubModules().get(i);
            HotAreasView hotAreasView = new HotAreasView(getContext());
            hotAreasView.addMainImage(subModulesBean);
            holder.lin_view.addView(hotAreasView);
        }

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
