/*
 * Places the carousel module of the home page in one linear row. The caller feeds the module
 * through setData, which triggers a rebind. bindViewHolder then empties lin_view and adds a new
 * MyBannerView set up by addBannerView with that module.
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
import com.dalverio.avicer.ui.mall.moduleView.MyBannerView;

public class MyBannerAdapter extends BaseSingleDelegateAdapter<String, MyBannerAdapter.BannerViewHolder> {

    private FirstPageBean.ResultBean.ModulesBean modulesBean;
    public MyBannerAdapter(Context context, LayoutHelper layoutHelper) {
        // 需要传递正确的 RecData 才能正确初始化对应的 ViewHolder
        super(context, layoutHelper, new RecData(R.layout.item_mybanner, BannerViewHolder.class, 1006));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }


    /**
     * Swaps in the module and notifies the adapter so the row is rebound.
     */
    public void setData(FirstPageBean.ResultBean.ModulesBean modulesBean) {
        this.modulesBean = modulesBean;
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(BannerViewHolder holder , String s) {
        // Without a module the bind ends early and the row keeps any earlier banner.
        if (modulesBean == null) {
            return;
        }
        //轮播图
        holder.lin_view.removeAllViews();
        // A new banner view is created on every bind; clearing the container first keeps one
        // banner per row even when holders are reused.
        MyBannerView myBannerView = new MyBannerView(getContext());
        myBannerView.addBannerView(modulesBean);
        holder.lin_view.addView(myBannerView);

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
