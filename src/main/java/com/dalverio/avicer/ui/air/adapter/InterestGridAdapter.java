/*
 * Shows interest labels as round buttons and colours each one by its isIsSelect flag, so selected
 * and unselected labels differ in both background and text colour.
 */
package com.dalverio.avicer.ui.air.adapter;

import android.graphics.Color;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.NewInterestBean;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InterestGridAdapter extends BaseQuickAdapter<NewInterestBean.InterestExtAppBean.InterestSubsBean, BaseViewHolder> {


    public InterestGridAdapter(List<NewInterestBean.InterestExtAppBean.InterestSubsBean> data) {
        super(R.layout.item_interest_grid, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, NewInterestBean.InterestExtAppBean.InterestSubsBean item) {
        helper.setText(R.id.btn_interest, item.getLableName());

        QMUIRoundButton btnInterest = helper.getView(R.id.btn_interest);

        // Both colours are set in each branch because a recycled button keeps the colours of the
        // item it showed before.
        if (item.isIsSelect()) {

            btnInterest.setColor(Color.parseColor("#17AC17"));
            btnInterest.setTextColor(Color.parseColor("#FFFFFF"));
        } else {

            btnInterest.setColor(Color.parseColor("#FAFAFA"));
            btnInterest.setTextColor(Color.parseColor("#73000000"));
        }

    }
}
