/*
 * Lists circles with name, introduction, discussion count and cover, plus a button that joins or
 * leaves the circle. Leaving asks for confirmation first, while joining goes straight through. A
 * user whose stored id is 0 is sent to login instead. After a successful request, the item's join
 * flag is flipped and the item is posted on EventBus. updateJoin copies a received circle's join
 * flag onto rows with the same id.
 */
package com.dalverio.avicer.ui.aircir.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.aircir.activity.AirCirCirListActivity;
import com.dalverio.avicer.ui.aircir.bean.AirCirTypeInfo;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

public class AirCirBbsMyAdapter extends BaseQuickAdapter<AirCirTypeInfo, BaseViewHolder> {
    public AirCirBbsMyAdapter() {
        super(R.layout.item_air_cir_bbs_my);
    }

    /**
     * A circle joined or left elsewhere (the join event): copies only its join state onto the rows
     * with its id and redraws. Nothing happens while the list is empty.
     */
    public void updateJoin(AirCirTypeInfo info) {
        if (getData().size() == 0) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId().equals(info.getId())) {
                getData().get(i).setAlreadyJoin(info.isAlreadyJoin());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AirCirTypeInfo item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_intro, item.getIntroduce());
        helper.setText(R.id.tv_dis_amount, item.getDiscussNumber() + "人正在讨论圈子");

        GlideUtils.loadRound2(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_content));

        TextView tvFocus = helper.getView(R.id.tv_focus);
        // Both branches set the text, background and colour, so a recycled row never keeps the
        // other state's styling.
        if (item.isAlreadyJoin()) {
            tvFocus.setText("已加入");
            tvFocus.setBackgroundResource(R.drawable.shape_gray1_20);
            tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_45black));
        } else {
            tvFocus.setText("加入");
            tvFocus.setBackgroundResource(R.drawable.shape_main_30);
            tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
        }

        tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The join state is read at click time from the item, not from the value it had at
                // bind time.
                if (item.isAlreadyJoin()) {
                    new BaseDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("您确定要退出当前圈子？")
                            .setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                                attendOrCancel(item);
                            })
                            .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                            .create()
                            .show();
                } else {
                    attendOrCancel(item);
                }
            }
        });

        helper.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, AirCirCirListActivity.class);
            intent.putExtra("Id", item.getId());
            mContext.startActivity(intent);
        });
    }

    /**
     * 加入或者退出
     */
    private void attendOrCancel(AirCirTypeInfo item) {
        // A stored user id of 0 counts as logged out, so the click opens login and no request is
        // sent.
        if (SPUtil.getUserId(mContext) == 0) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("circleId", item.getId());
        // The endpoint depends on the current state: the leave URL when joined, the join URL
        // otherwise. The flag flips only after the server returns code 0.
        OkUtil.postJson(item.isAlreadyJoin() ? AppConfig.URL_BBS_FORUM_CFOLLOW1 : AppConfig.URL_BBS_FORUM_FOLLOW1, jsonObject, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo data) {
                if (data.code == 0) {
                    if (item.isAlreadyJoin()) {
                        item.setAlreadyJoin(false);
                        ToastUtils.toast("已取消");
                    } else {
                        item.setAlreadyJoin(true);
                        ToastUtils.toast("已加入圈子");
                    }
                    // The event carries this same item object with its flipped flag. This adapter
                    // does not redraw here.
                    EventBus.getDefault().post(item);
                } else {
                    // A non-zero code shows the server's message and leaves the flag unchanged.
                    ToastUtils.toast(data.msg.toString());
                }
            }

            // A failed request does nothing here, so the button keeps its state and no message is
            // shown.
            @Override
            public void onFail(String msg) {

            }
        });
    }
}
