/*
 * Binds AirNoUserAllInfo.ItemsBean rows with avatar, nickname and a follow button whose look comes
 * from isFollowing. The button calls attendOrCancel through the hosting BaseNoMvpActivity, and a
 * successful call flips the flag and rebinds all rows. Tapping the row opens DynamicActivity for
 * users with a positive id.
 */
package com.dalverio.avicer.ui.airno.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.airno.bean.AirNoUserAllInfo;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;

public class AirNoUserAdapter extends BaseQuickAdapter<AirNoUserAllInfo.ItemsBean, BaseViewHolder> {
    public AirNoUserAdapter() {
        super(R.layout.item_air_circle_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirNoUserAllInfo.ItemsBean item) {
        GlideUtils.load(mContext, item.getHeadimgurl(), (ImageView) helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_name, item.getNickName());
        // Both branches set text, colour and background, so a recycled view always shows this
        // item's state.
        if (item.isFollowing()) {
            helper.setText(R.id.tv_focus, "已关注");
            helper.setTextColor(R.id.tv_focus, mContext.getResources().getColor(R.color.color_45black));
            helper.setBackgroundRes(R.id.tv_focus, R.drawable.shape_gray1_20);
        } else {
            helper.setText(R.id.tv_focus, "关注");
            helper.setTextColor(R.id.tv_focus, mContext.getResources().getColor(R.color.color_FFFFFF));
            helper.setBackgroundRes(R.id.tv_focus, R.drawable.shape_main_30);
        }

        helper.setOnClickListener(R.id.tv_focus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                attendOrCancel(item);
            }
        });

        helper.itemView.setOnClickListener(mView -> {
            if (item.getUserId() > 0) {
                Intent in = new Intent(mContext, DynamicActivity.class);
                in.putExtra("otherUserId", item.getUserId());
                mContext.startActivity(in);
            }
        });
    }

    /**
     * Requires mContext to be a BaseNoMvpActivity. Only the user id is posted, and follow or
     * unfollow is inferred from the local flag.
     */
    private void attendOrCancel(AirNoUserAllInfo.ItemsBean itemsBean) {
        JsonObject object = new JsonObject();
        object.addProperty("id",itemsBean.getUserId());
        BaseNoMvpActivity mActivity = ((BaseNoMvpActivity) mContext);
        mActivity.execute(mActivity.getApi().attendOrCancel(mActivity.createParams(object)), new Callback<Object>(mActivity) {
            @Override
            protected void onSuccess(Object result) {
                // The flag changes only on success. notifyDataSetChanged then redraws every row,
                // which updates this button.
                if (itemsBean.isFollowing()){
                    itemsBean.setFollowing(false);
                }else {
                    itemsBean.setFollowing(true);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
