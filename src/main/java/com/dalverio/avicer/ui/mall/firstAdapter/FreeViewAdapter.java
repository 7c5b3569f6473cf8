/*
 * Shows the free-form module of the home page as one linear row whose height is sized to the
 * screen. setData stores the module and requests a rebind. bindViewHolder clears the row's
 * container, fills a new FreeView from the module, and scales the module's height by the screen
 * width over a 375-unit design width.
 */
package com.dalverio.avicer.ui.mall.firstAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.BaseSingleDelegateAdapter;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.mall.model.RecData;
import com.dalverio.avicer.ui.mall.moduleView.FreeView;
import com.luck.picture.lib.tools.ScreenUtils;

public class FreeViewAdapter extends BaseSingleDelegateAdapter<String, FreeViewAdapter.BannerViewHolder> {

    private FirstPageBean.ResultBean.ModulesBean modulesBean;
    public FreeViewAdapter(Context context, LayoutHelper layoutHelper) {
        // 需要传递正确的 RecData 才能正确初始化对应的 ViewHolder
        super(context, layoutHelper, new RecData(R.layout.item_mybanner, BannerViewHolder.class, 1001));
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

        // With a null module nothing is cleared or rebuilt.
        if (modulesBean == null) {
            return;
        }
        //自由模块
        holder.lin_view.removeAllViews();
        FreeView freeView = new FreeView(getContext());
        // Scale factor from the 375-wide design to this screen: a 750-pixel-wide screen gives 2.0,
        // so a module height of 150 becomes 300.
        double screenWith = ScreenUtils.getScreenWidth(context);
        double display = screenWith  / 375.0  ;
        freeView.addFreeImage(modulesBean);
        holder.lin_view.addView(freeView);
        //根据宽度 调整高度
        ViewGroup.LayoutParams params = freeView.getLayoutParams();
        // The layout params are read only after addView, which supplies them if the view had none;
        // the product is cast to int, so any fraction is dropped.
        params.height = (int) (modulesBean.getHeight() * display);
        freeView.setLayoutParams(params);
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
