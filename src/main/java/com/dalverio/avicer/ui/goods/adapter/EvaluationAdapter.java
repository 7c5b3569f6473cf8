/*
 * Draws a product row in an evaluation list. The status given to the constructor decides which
 * action buttons appear, and every action reaches the host as a child click.
 */
package com.dalverio.avicer.ui.goods.adapter;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.bean.MyEvaluationModel;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EvaluationAdapter extends BaseQuickAdapter<MyEvaluationModel.ItemsBean, BaseViewHolder> {

    private int status;

    public EvaluationAdapter(int status) {
        super(R.layout.item_evaluation);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyEvaluationModel.ItemsBean item) {

        ImageView imageView = helper.getView(R.id.iv_content);
        GlideUtils.load(mContext, item.getProductImg(), imageView);
        helper.setText(R.id.tv_goods_name, item.getProductName());

        // Status 0 shows only R.id.tv_comment. Any other status hides it, shows
        // R.id.tv_look_comment, and shows R.id.tv_add_comment unless getIsHasAppend() is 1.
        if (status == 0) {
            helper.setGone(R.id.tv_add_comment, false);
            helper.setGone(R.id.tv_look_comment, false);
            helper.setGone(R.id.tv_comment, true);
        } else {
            if (item.getIsHasAppend() == 1) {
                helper.setGone(R.id.tv_add_comment, false);
            } else {
                helper.setGone(R.id.tv_add_comment, true);
            }

            helper.setGone(R.id.tv_look_comment, true);
            helper.setGone(R.id.tv_comment, false);

        }
        // All three ids are registered on every bind; GONE views take no taps, so only the visible
        // actions reach the host's listener.
        helper.addOnClickListener(R.id.tv_add_comment);
        helper.addOnClickListener(R.id.tv_look_comment);
        helper.addOnClickListener(R.id.tv_comment);


    }
}
