/*
 * Renders a spacer row by placing a newly built empty View inside lin_view, sized from the module
 * height. setData stores the module and requests a rebind, and bindViewHolder does the sizing by
 * scaling the height with the px2 dimension resource.
 */
package com.dalverio.avicer.ui.mall.firstAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.BaseSingleDelegateAdapter;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.mall.model.RecData;

public class WhiteViewAdapter extends BaseSingleDelegateAdapter<String, WhiteViewAdapter.BannerViewHolder> {
    private FirstPageBean.ResultBean.ModulesBean modulesBean;

    public WhiteViewAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper, new RecData(R.layout.item_mybanner, WhiteViewAdapter.BannerViewHolder.class, 1010));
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
    public void bindViewHolder(BannerViewHolder holder, String s) {
        // With no module set yet, lin_view keeps whatever children it already has.
        if (modulesBean == null) {
            return;
        }
        // Holders are reused, so the previous spacer is removed first. Without this, each rebind
        // would stack another view and the row would grow.
        holder.lin_view.removeAllViews();
        View view = new View(getContext());
        // The width fills the parent. The height is the module height times px2 in pixels,
        // truncated to int, so a height of 20 with px2 resolving to 2.5 gives 50px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (modulesBean.getHeight() * getContext().getResources().getDimension(R.dimen.px2)));
        view.setLayoutParams(params);
        holder.lin_view.addView(view);
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lin_view;

        public BannerViewHolder(View itemView) {
            super(itemView);
            lin_view = itemView.findViewById(R.id.lin_view);
        }
    }
}
