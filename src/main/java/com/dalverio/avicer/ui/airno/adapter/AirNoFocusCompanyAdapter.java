/*
 * Renders each UserBaseInfo as a card with avatar, nickname, identity name, service and address
 * lines, and a follow button whose look depends on isAttended. Tapping the button calls
 * attendOrCancel, which sends the user id through the hosting BaseNoMvpActivity. On success it
 * flips the local isAttended flag and rebinds the whole list, which redraws the button. Tapping
 * anywhere else on the row opens DynamicActivity for that user.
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

public class AirNoFocusCompanyAdapter extends BaseQuickAdapter<UserBaseInfo, BaseViewHolder> {


    public AirNoFocusCompanyAdapter() {
        super(R.layout.item_air_no_focus_company);
    }

    /**
     * Runs on every bind, so both click listeners are attached again each time and capture the
     * item shown now. getAuthorInfo() is read without a null check, so each item is expected to
     * carry author info.
     */
    @Override
    protected void convert(BaseViewHolder helper, UserBaseInfo item) {
        GlideUtils.load(mContext, item.getHeadimgurl(), (ImageView) helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_identityName, item.getAuthorInfo().getUserIdentityName());
        helper.setText(R.id.tv_desc, "服务：" + item.getAuthorInfo().getProfiles());
        helper.setText(R.id.tv_address, "地址：" + item.getAuthorInfo().getAddress());
        // The button has only two looks: a grey followed state and a main-colour follow state. The
        // flag is read again on each rebind, so a toggle shows up after notifyDataSetChanged.
        if (item.isAttended()) {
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

        // Rows whose user id is zero or negative ignore the tap instead of opening a profile page.
        helper.itemView.setOnClickListener(mView -> {
            if (item.getUserId() > 0) {
                Intent in = new Intent(mContext, DynamicActivity.class);
                in.putExtra("otherUserId", item.getUserId());
                mContext.startActivity(in);
            }
        });
    }

    /**
     * Assumes mContext is a BaseNoMvpActivity, or the cast throws ClassCastException. The same
     * endpoint serves both follow and unfollow, and only the id is sent.
     */
    private void attendOrCancel(UserBaseInfo itemsBean) {
        JsonObject obj = new JsonObject();
        obj.addProperty("id", itemsBean.getUserId());
        BaseNoMvpActivity mActivity = ((BaseNoMvpActivity) mContext);
        mActivity.execute(mActivity.getApi().attendOrCancel(mActivity.createParams(obj)), new Callback<Object>(mActivity) {
            @Override
            protected void onSuccess(Object result) {
                // Flips the flag only after the server reports success. On error the flag stays as
                // it was, so the button keeps its old state.
                if (itemsBean.isAttended()) {
                    itemsBean.setAttended(false);
                } else {
                    itemsBean.setAttended(true);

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
