/*
 * Shows each child category of the selected top-level category as a titled section holding a
 * three-column grid of its own children, delegated to MallTypeGridAdapter.
 */
package com.dalverio.avicer.ui.mall.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.model.MallTypeAllInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MallTypeRightAdapter extends BaseQuickAdapter<MallTypeAllInfo.ItemsBean.ChildrenBeanX, BaseViewHolder> {

    public MallTypeRightAdapter( List  data) {
        super(R.layout.item_mall_type_right, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallTypeAllInfo.ItemsBean.ChildrenBeanX item) {

        helper.setText(R.id.item_main_right_title,item.getCategoryName());

        RecyclerView grid = helper.getView(R.id.rv_grid);

        // A fresh layout manager and grid adapter are made on every bind, since the recycled row
        // may now show a different category's children.
        grid.setLayoutManager(new GridLayoutManager(mContext,3));

        MallTypeGridAdapter adapter = new MallTypeGridAdapter(item.getChildren());
        grid.setAdapter(adapter);
    }
}
