/*
 * Shows the child categories of one report type as image-and-title rows, fed by
 * DatasReport1Fragment with the children of its ListBean. A tap opens DatasReportListActivity
 * carrying the child's id, parentId and name, plus a type of 1.
 */
package com.dalverio.avicer.ui.datas.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.datas.DatasTypeInfo;
import com.dalverio.avicer.ui.datas.DatasReportListActivity;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DatasReport1Adapter extends BaseQuickAdapter<DatasTypeInfo.ListBean.ChildrenBean, BaseViewHolder> {


    public DatasReport1Adapter() {
        super(R.layout.item_datas_report1);
    }

    @Override
    protected void convert(BaseViewHolder helper, DatasTypeInfo.ListBean.ChildrenBean  item) {

        GlideUtils.load(mContext, item.getBackgroundStyle(),((ImageView) helper.getView(R.id.iv_content)));
        helper.setText(R.id.tv_title, item.getName());

        // Rebinding replaces the listener, so the captured item always matches the row's current
        // data.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DatasReportListActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("parentId", item.getParentId());
                intent.putExtra("name", item.getName());
                // Every row from this adapter sends the constant 1 as type, next to the child's
                // own fields.
                intent.putExtra("type",1);
                mContext.startActivity(intent);
            }
        });
    }
}
