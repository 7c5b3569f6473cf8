/*
 * Binds ExpertsInfo records to expert rows: avatar, nickname, title, specialty and a stats line,
 * plus a badge chosen from the author's identity code. Taps on tv_question_experts go to the
 * adapter's child-click listener.
 */
package com.dalverio.avicer.ui.air.adapter;

import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.question.ExpertsInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyExpertsAdapter extends BaseQuickAdapter<ExpertsInfo, BaseViewHolder> {

    public MyExpertsAdapter() {
        super(R.layout.item_my_experts);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertsInfo item) {
        GlideUtils.loadHead(mContext, item.getHeadimgurl(), (ImageView) helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_nickname, item.getNickName());
        // With 12 replies and a rate of 80, the line reads "回答数：12  回复率：80%"; the percent sign is
        // added here.
        helper.setText(R.id.tv_reply_amount, "回答数：" + item.getReplyCount() + "  回复率：" + item.getReplyRate() + "%");
        helper.setText(R.id.tv_head, item.getTitleName());
        helper.setText(R.id.tv_skills, item.getSpecialAreaName());
        helper.addOnClickListener(R.id.tv_question_experts);

        ImageView iv_v = helper.getView(R.id.iv_v);
        // The badge is made visible first, because a recycled row may have hidden it for an
        // earlier item with no matching code.
        iv_v.setVisibility(View.VISIBLE);
        // Codes 1 to 8 map to drawables: 2 and 8 share v3, 6 and 7 share v2, and any other code
        // hides the badge. getAuthorInfo is used without a check, so it must be non-null.
        if (item.getAuthorInfo().getUserIdentity() == 1) {
            iv_v.setBackgroundResource(R.drawable.v1);

        } else if (item.getAuthorInfo().getUserIdentity() == 2) {
            iv_v.setBackgroundResource(R.drawable.v3);

        } else if (item.getAuthorInfo().getUserIdentity() == 3) {
            iv_v.setBackgroundResource(R.drawable.v6);

        } else if (item.getAuthorInfo().getUserIdentity() == 4) {
            iv_v.setBackgroundResource(R.drawable.v4);

        } else if (item.getAuthorInfo().getUserIdentity() == 5) {
            iv_v.setBackgroundResource(R.drawable.v5);

        } else if (item.getAuthorInfo().getUserIdentity() == 6) {
            iv_v.setBackgroundResource(R.drawable.v2);

        } else if (item.getAuthorInfo().getUserIdentity() == 7) {
            iv_v.setBackgroundResource(R.drawable.v2);

        } else if (item.getAuthorInfo().getUserIdentity() == 8) {
            iv_v.setBackgroundResource(R.drawable.v3);

        } else {
            iv_v.setVisibility(View.GONE);
        }
    }
}
