/*
 * Binds a circle to a row showing its name, introduction, rounded cover and discussion count with
 * a fixed Chinese suffix. The follow button in this layout is always hidden with setGone(...,
 * false), so these rows never offer following.
 */
package com.dalverio.avicer.ui.aircir.adapter;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.aircir.bean.AirCirTypeInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirCircleSearchMyAdapter  extends BaseQuickAdapter<AirCirTypeInfo,BaseViewHolder> {

    public AirCircleSearchMyAdapter() {
        super(R.layout.item_air_cir_bbs_my);
    }
    @Override
    protected void convert(BaseViewHolder helper, AirCirTypeInfo item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_intro, item.getIntroduce());
        helper.setGone(R.id.tv_focus, false);
        helper.setText(R.id.tv_dis_amount, item.getDiscussNumber() + "人正在讨论圈子");
        GlideUtils.loadRound2(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_content));

    }
}
