/*
 * Binds UserBaseInfo rows as user cards showing avatar, nickname, identity name, fan count, an
 * optional description and an optional tag row. The public isMine flag decides whether the
 * description is visible. Follow state comes from isFollowing; the button calls attendOrCancel
 * through the hosting BaseNoMvpActivity, and a successful call flips the flag and rebinds every
 * row. Tapping the row opens DynamicActivity for users with a positive id.
 */
package com.dalverio.avicer.ui.airno.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.UserBaseInfo;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;

public class AirNoFocusUserAdapter extends BaseQuickAdapter<UserBaseInfo, BaseViewHolder> {

    /**
     * Set by the owner before binding. When true the description line is hidden, and when false it
     * is shown. A change only shows once rows are bound again.
     */
    public boolean isMine;

    public AirNoFocusUserAdapter() {
        super(R.layout.item_air_no_focus_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBaseInfo item) {
        GlideUtils.load(mContext, item.getHeadimgurl(), (ImageView) helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_userIdentityName, item.getAuthorInfo().getUserIdentityName());
        helper.setText(R.id.tv_fans_amount, "粉丝：" + item.getFansCount());
        // setGone(id, true) makes the view visible and false makes it gone. So isMine == true
        // hides tv_desc, for example on the user's own list.
        if (isMine) {
            helper.setGone(R.id.tv_desc, false);
        } else {
            helper.setGone(R.id.tv_desc, true);
        }

        // An identityType of 1 or more shows the tag row. A value of 0 or below removes it from
        // the layout.
        if (item.getAuthorInfo().getIdentityType() > 0) {//showVisible
            helper.setGone(R.id.ll_user_tags, true);
        } else {
            helper.setGone(R.id.ll_user_tags, false);
        }
        helper.setText(R.id.tv_desc, "简介：" + item.getAuthorInfo().getProfiles());
        // The label, colour and background all follow isFollowing, so the three setters must stay
        // in step for each state.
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
                Intent in = new Intent(mContext,DynamicActivity.class);
                in.putExtra("otherUserId",item.getUserId());
                mContext.startActivity(in);
            }
        });
    }

    /**
     * Needs mContext to be a BaseNoMvpActivity. Only the user id is sent, and the follow direction
     * is decided locally from the current flag when the reply arrives.
     */
    private void attendOrCancel(UserBaseInfo itemsBean) {
        JsonObject object = new JsonObject();
        object.addProperty("id",itemsBean.getUserId());
        BaseNoMvpActivity mActivity = ((BaseNoMvpActivity) mContext);
        mActivity.execute(mActivity.getApi().attendOrCancel(mActivity.createParams(object)), new Callback<Object>(mActivity) {
            @Override
            protected void onSuccess(Object result) {
                // Toggles after success, then notifyDataSetChanged rebinds every row rather than
                // just this one. On error nothing changes locally.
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
