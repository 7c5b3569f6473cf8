/*
 * Fills the three-column grid inside a right-pane row of the category browser with the
 * grandchildren of a top-level category, each shown as an image and a name. Tapping one opens
 * ProductListActivity for that category.
 */
package com.dalverio.avicer.ui.mall.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.activity.ProductListActivity;
import com.dalverio.avicer.ui.mall.model.MallTypeAllInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MallTypeGridAdapter extends BaseQuickAdapter<MallTypeAllInfo.ItemsBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {


    public MallTypeGridAdapter(List<MallTypeAllInfo.ItemsBean.ChildrenBeanX.ChildrenBean> data) {
        super(R.layout.item_mall_type_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallTypeAllInfo.ItemsBean.ChildrenBeanX.ChildrenBean item) {
        GlideUtils.load(
                mContext,
                item.getPictureUrl(),
                (ImageView) helper.getView(R.id.iv_gridItem),R.mipmap.ic_place_64_64
        );

        helper.setText(R.id.tv_itemName,item.getCategoryName());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, ProductListActivity.class);
                // productTypeId and productTypeName are the keys ProductListActivity reads in
                // initParam. If either side renames them, the list falls back to category id 0.
                intent.putExtra("productTypeId",item.getId());
                intent.putExtra("productTypeName",item.getCategoryName());
                mContext.startActivity(intent);
            }
        });


    }
}
