/*
 * Shows the home feed's forum article cards, each with a rounded cover, title and view count, and
 * opens the matching detail screen on tap. Type 0 opens the article screen and any other type
 * opens the video screen; both receive the article id under "Id".
 */
package com.dalverio.avicer.ui.aircir.adapter;

import android.content.Intent;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.aircir.activity.AirBbsDetailActivity;
import com.dalverio.avicer.ui.aircir.activity.AirBbsVideoDetailActivity;
import com.dalverio.avicer.ui.aircir.bean.AirCirHomeBbsInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AirCirBbsHomeAdapter extends BaseQuickAdapter<AirCirHomeBbsInfo.ListBean.BbsArticleResponseListBean, BaseViewHolder> {
    public AirCirBbsHomeAdapter(List<AirCirHomeBbsInfo.ListBean.BbsArticleResponseListBean> data) {
        // The initial list is given through the constructor rather than set later.
        super(R.layout.item_air_cir_bbs_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirCirHomeBbsInfo.ListBean.BbsArticleResponseListBean item) {
        ImageView imageView = helper.getView(R.id.iv_content);
        GlideUtils.loadRound2(mContext, item.getCover(), imageView);
        helper.setText(R.id.tv_title, item.getTitle());
        // The view count is concatenated with a suffix so setText receives a string rather than a
        // number.
        helper.setText(R.id.tv_views, item.getTotalViews() + "浏览");

        helper.itemView.setOnClickListener(view -> {
            // The id is passed the same way in both branches; only the target screen differs.
            if (item.getType() == 0) {
                Intent intent = new Intent(mContext, AirBbsDetailActivity.class);
                intent.putExtra("Id", item.getId());
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, AirBbsVideoDetailActivity.class);
                intent.putExtra("Id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
