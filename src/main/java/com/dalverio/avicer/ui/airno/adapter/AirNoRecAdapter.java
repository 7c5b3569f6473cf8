/*
 * Binds UserBaseInfo rows as recommendation tiles with avatar, nickname and the author's follow
 * count followed by a fixed suffix. Tapping a tile opens DynamicActivity for that user.
 */
package com.dalverio.avicer.ui.airno.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.UserBaseInfo;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirNoRecAdapter extends BaseQuickAdapter<UserBaseInfo, BaseViewHolder> {
    public AirNoRecAdapter() {
        super(R.layout.item_air_circle_rec);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBaseInfo itemsBean) {
        GlideUtils.load(mContext, itemsBean.getHeadimgurl(), (ImageView) helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_name, itemsBean.getNickName());
        helper.setText(R.id.tv_watchs, itemsBean.getAuthorInfo().getFollowCount() + "关注");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a positive user id opens the profile, and the id is passed as the
                // otherUserId extra.
                if (itemsBean.getUserId() > 0) {
                    Intent in = new Intent(mContext,DynamicActivity.class);
                    in.putExtra("otherUserId",itemsBean.getUserId());
                    mContext.startActivity(in);
                }
            }
        });
    }
}
