/*
 * Lists the live sessions of one group with cover, host avatar, title, nickname, start time and a
 * reminder label. Tapping a row opens LiveRemindDialog for that item. The dialog's listener copies
 * the returned subscribe state into the bound item and redraws the list, so the label follows the
 * user's choice.
 */
package com.dalverio.avicer.ui.live.adapter;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.live.bean.LiveListAllInfo;
import com.dalverio.avicer.ui.live.dialog.LiveRemindDialog;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class LiveBeforeDetailAdapter extends BaseQuickAdapter<LiveListAllInfo.ListBean, BaseViewHolder> {
    public LiveBeforeDetailAdapter(ArrayList<LiveListAllInfo.ListBean> liveListAllInfos) {
        super(R.layout.item_live_before_detail, liveListAllInfos);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveListAllInfo.ListBean item) {
        GlideUtils.load(mContext,item.getCover(), holder.getView(R.id.iv_content));
        GlideUtils.load(mContext,item.getCreatorHeadPicture(), holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_title,item.getTitle());
        holder.setText(R.id.tv_nickname,item.getCreatorNickname());
        holder.setText(R.id.tv_time,TimeUtils.getStrHorTime(Long.valueOf(item.getBeginTime())));
        // An isSubscribe of 0 shows "提醒" (remind); any other value shows "已提醒" (reminded).
        if (item.getIsSubscribe()==0) {
            holder.setText(R.id.tv_subscribe,"提醒");
        } else {
            holder.setText(R.id.tv_subscribe,"已提醒");
        }

        // The listener is replaced on every bind, so a recycled view always opens the dialog for
        // the item it currently shows.
        holder.itemView.setOnClickListener(v -> {
            LiveRemindDialog dialog = new LiveRemindDialog(mContext,item);
            dialog.setListener(listBean -> {
                // Only isSubscribe is copied back; notifyDataSetChanged then rebinds every row,
                // which re-runs the label choice above.
                item.setIsSubscribe(listBean.getIsSubscribe());
                notifyDataSetChanged();
            });
            dialog.show();

        });
    }
}
