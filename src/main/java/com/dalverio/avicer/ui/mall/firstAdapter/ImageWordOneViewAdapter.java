/*
 * Presents the single-column image-and-text module of the home page as one linear row. setData
 * saves the module and calls notifyDataSetChanged. Each bind then clears lin_view and adds a new
 * ImageWordOneView, which reads the module through addImageData.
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
import com.dalverio.avicer.ui.mall.moduleView.ImageWordOneView;

/*图文单列*/
public class ImageWordOneViewAdapter extends BaseSingleDelegateAdapter<String, ImageWordOneViewAdapter.BannerViewHolder> {

    /**
     * Null until setData is first called; bindViewHolder reads it on every bind.
     */
    private FirstPageBean.ResultBean.ModulesBean modulesBean;
    public ImageWordOneViewAdapter(Context context, LayoutHelper layoutHelper) {
        // 需要传递正确的 RecData 才能正确初始化对应的 ViewHolder
        super(context, layoutHelper, new RecData(R.layout.item_mybanner, BannerViewHolder.class, 1005));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }


    public void setData(FirstPageBean.ResultBean.ModulesBean modulesBean) {
        this.modulesBean = modulesBean;
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(BannerViewHolder holder , String s) {
        // A bind before any data arrives does nothing and leaves the row's container untouched.
        if (modulesBean == null) {
            return;
        }
        //图文单列
        holder.lin_view.removeAllViews();
        // Old children were removed just before, so rebinding a recycled holder replaces the view
        // instead of stacking a second one beside it.
        ImageWordOneView imageWordOneView = new ImageWordOneView(getContext());
        imageWordOneView.addImageData(modulesBean);
        holder.lin_view.addView(imageWordOneView);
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
