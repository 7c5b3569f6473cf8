/*
 * Shows the cube module of the home page as one row of a vlayout list, laid out linearly. The
 * caller hands the module over through setData, which triggers a rebind. bindViewHolder then
 * rebuilds a CuteView from that module inside the row's lin_view container.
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
import com.dalverio.avicer.ui.mall.moduleView.CuteView;

public class CuteViewAdapter extends BaseSingleDelegateAdapter<String, CuteViewAdapter.BannerViewHolder> {

    private FirstPageBean.ResultBean.ModulesBean modulesBean;


    public CuteViewAdapter(Context context, LayoutHelper layoutHelper) {
        // 需要传递正确的 RecData 才能正确初始化对应的 ViewHolder
        super(context, layoutHelper, new RecData(R.layout.item_mybanner, BannerViewHolder.class, 1000));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }


    /**
     * Replaces the module wholesale and asks for a full rebind; passing null makes later binds do
     * nothing.
     */
    public void setData(FirstPageBean.ResultBean.ModulesBean modulesBean) {
        this.modulesBean = modulesBean;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void bindViewHolder(BannerViewHolder holder, String s) {
        // Without a module the row is left untouched, so views from an earlier bind stay visible.
        if (modulesBean == null) {

            return;
        }
        //魔方模块
        holder.lin_view.removeAllViews();
        // Old children were removed just before because holders are recycled; without that, each
        // rebind would stack another CuteView under the last. A fresh view is built on every bind.
        CuteView cuteView = new CuteView(getContext());
        cuteView.addMainImage(modulesBean);
        holder.lin_view.addView(cuteView);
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
