/*
 * Binds plane listings with an image, a name, a price range and a seat/brand/type line. Tapping
 * the row opens AirDetailActivity with the plane id, and the call button opens a CallTelDialog for
 * the plane's inquiry number.
 */
package com.dalverio.avicer.ui.air.adapter1;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.air.AirDetailActivity;
import com.dalverio.avicer.ui.air.bean.AirListInfo;
import com.dalverio.avicer.ui.view.dialog.CallTelDialog;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirListAdapter extends BaseQuickAdapter<AirListInfo.ListBean, BaseViewHolder> {
    public AirListAdapter() {
        super(R.layout.item_air_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirListInfo.ListBean item) {
        GlideUtils.load(mContext, item.getImage(), (ImageView) helper.getView(R.id.iv_content));
        TextView textView= (TextView) helper.getView(R.id.tv_price);
        helper.setText(R.id.tv_title,item.getName());
        // The two prices are joined with a dash and suffixed with 万, so min 120 and max 300 give
        // "120-300万".
        helper.setText(R.id.tv_price,item.getMinReferencePrice() + "-" +(item.getMaxReferencePrice())+"万");
        // For example, 6 seats, brand B and type T give "6人/B/T".
        helper.setText(R.id.tv_type, item.getSeat() + "人/" + item.getPlaneBrandName() + "/" + item.getPlaneTypeName());
        helper.setOnClickListener(R.id.tv_call,view->{
            CallTelDialog dialog=new CallTelDialog(mContext);
            // tel is assigned before show(), so the dialog already holds the number when it is
            // displayed.
            dialog.tel = item.getInquiryTelephone();
            dialog.show();
        });
        helper.itemView.setOnClickListener(view->{
            Intent intent=new Intent(mContext, AirDetailActivity.class);
            intent.putExtra("planeId",item.getId());
            mContext.startActivity(intent);
        });
    }
}
