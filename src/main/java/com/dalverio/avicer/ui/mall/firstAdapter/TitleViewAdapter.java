/*
 * Renders the title module of the home page as one item_tieleview row: a title, an optional
 * subtitle and a "more" link on a background. setData stores the module and requests a rebind.
 * bindViewHolder then applies alignment, visibility, colours and texts from the module, and wires
 * the link to Tools.openurl with the first sub module.
 */
package com.dalverio.avicer.ui.mall.firstAdapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.BaseSingleDelegateAdapter;
import com.dalverio.avicer.ui.mall.Tools;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.mall.model.RecData;
import com.dalverio.avicer.utils.StringUtils;

/*
* 标题组件*/
public class TitleViewAdapter extends BaseSingleDelegateAdapter<String, TitleViewAdapter.BannerViewHolder> {
    private FirstPageBean.ResultBean.ModulesBean modulesBean;

    public TitleViewAdapter(Context context, LayoutHelper layoutHelper) {
        // 需要传递正确的 RecData 才能正确初始化对应的 ViewHolder
        super(context, layoutHelper, new RecData(R.layout.item_tieleview, BannerViewHolder.class, 1008));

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
        // With no module, the row keeps its layout defaults or the values from its earlier bind.
        if (modulesBean == null) {
            return;
        }
        //显示文字位置
        if (modulesBean.getShowMethod() == 0) {
            holder.tv_title.setGravity(Gravity.START);
            holder.tv_content.setGravity(Gravity.START);
        } else if (modulesBean.getShowMethod() == 1) {
            holder.tv_title.setGravity(Gravity.CENTER);
            holder.tv_content.setGravity(Gravity.CENTER);
        } else if (modulesBean.getShowMethod() == 2) {
            holder.tv_title.setGravity(Gravity.END);
            holder.tv_content.setGravity(Gravity.END);
        }
        // An empty subtitle removes tv_content from the layout with GONE. The else branch restores
        // it, because a recycled holder may have been hidden by an earlier bind.
        if (StringUtils.isEmpty(modulesBean.getSubTitle())) {
            holder.tv_content.setVisibility(View.GONE);
        } else {
            holder.tv_content.setVisibility(View.VISIBLE);
        }
        // Color.parseColor takes strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on text it cannot read; an empty string keeps whatever
        // background the row already had.
        if (!modulesBean.getBackgroundColor().isEmpty()) {
            holder.lin_title.setBackgroundColor(Color.parseColor(modulesBean.getBackgroundColor()));
        }
        holder.tv_title.setText(modulesBean.getTitle());
        // The title colour is applied only when a colour string is present, following the same
        // parsing rule.
        if (StringUtils.isNotEmpty(modulesBean.getColor())) {
            holder.tv_title.setTextColor(Color.parseColor(modulesBean.getColor()));
        }
        holder.tv_content.setText(modulesBean.getSubTitle());
        // The first sub module supplies the "more" label and its target. With none, tv_more is
        // cleared and has no listener.
        if (modulesBean.getSubModules() != null && modulesBean.getSubModules().size() > 0) {
            holder.tv_more.setText(modulesBean.getSubModules().get(0).getTitle());
            holder.tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is read again at click time, so the link follows whichever module
                    // was set last.
                    Tools.openurl(getContext(), modulesBean.getSubModules().get(0));
                }
            });
        } else {
            holder.tv_more.setText("");
            holder.tv_more.setOnClickListener(null);
        }


    }


    // 在这里设置对应的 RecData.viewHolderClass 中的 ViewHolder
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * View references are looked up once per inflated row, so binding makes no findViewById
         * calls.
         */
        private LinearLayout lin_title;
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_more;

        public BannerViewHolder(View itemView) {
            super(itemView);
            lin_title = itemView.findViewById(R.id.lin_title);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_more = itemView.findViewById(R.id.tv_more);
        }
    }
}
