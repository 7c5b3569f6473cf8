/*
 * Renders one blank spacer row whose height comes from the module data. The constructor fixes a
 * width-based scale factor, setData stores the module and requests a rebind, and bindViewHolder
 * multiplies the module height by that factor and writes it into view_white's layout params.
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
import com.luck.picture.lib.tools.ScreenUtils;

public class WhiteAdapter extends BaseSingleDelegateAdapter<String, WhiteAdapter.BannerViewHolder> {
    private FirstPageBean.ResultBean.ModulesBean modulesBean;
    /**
     * Pixels per unit of module height: the screen width divided by 375, so a 1080px-wide screen
     * gives 2.88.
     */
    private float stepWidth;

    public WhiteAdapter(Context mContext, LayoutHelper layoutHelper) {
        super(mContext, layoutHelper, new RecData(R.layout.item_first_white, WhiteAdapter.BannerViewHolder.class, 1009));
        stepWidth = (float) (((double) ScreenUtils.getScreenWidth(mContext)) / 375.0);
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
        // Until setData supplies a module, the row keeps whatever height the layout or a previous
        // bind gave it.
        if (modulesBean == null) {
            return;
        }
        // The cast requires view_white's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.view_white.getLayoutParams();
        // On that 1080px screen a module height of 50 becomes (int)(50 * 2.88) = 144px, and the
        // cast drops any fraction.
        params.height = (int) (modulesBean.getHeight() * stepWidth);
        holder.view_white.setLayoutParams(params);
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        private View view_white;

        public BannerViewHolder(View itemView) {
            super(itemView);
            view_white = itemView.findViewById(R.id.view_white);
        }
    }
}
