/*
 * Renders a user's live-stream applications, one row per application, driven by each row's integer
 * status. The status picks the labels, colours and visible buttons, and decides what the start and
 * cancel buttons do when tapped. A tap may confirm and then request camera and microphone
 * permission before launching PushActivity with the row's id. Other taps show the push URL for
 * copying, or post a cancellation and drop the row on success. convert records each bound holder
 * by position, and updateTime walks those holders to refresh the countdown and the start button's
 * background.
 */
package com.dalverio.avicer.ui.live.adapter;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.SparseArray;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.airno.publish.PublishLiveActivity;
import com.dalverio.avicer.ui.live.PushActivity;
import com.dalverio.avicer.ui.live.bean.LiveApplyListInfo;
import com.dalverio.avicer.ui.view.dialog.ApplyIngDialog;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.dalverio.avicer.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Date;

public class LiveApplyAdapter extends BaseQuickAdapter<LiveApplyListInfo.ListBean, BaseViewHolder> {

    private RxPermissions mRxPermissions;
    /**
     * Maps an adapter position to the holder last bound there, for updateTime; rebinding
     * overwrites entries, but nothing removes them.
     */
    private SparseArray<BaseViewHolder> sparseArray;

    public LiveApplyAdapter(Context context) {
        super(R.layout.item_live_apply);
        sparseArray = new SparseArray<>();
        // The context must be a BaseNoMvpActivity, or this cast throws ClassCastException.
        mRxPermissions = new RxPermissions((BaseNoMvpActivity) context);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveApplyListInfo.ListBean bean) {
        GlideUtils.load(mContext, bean.getCover(), helper.getView(R.id.iv_content));
        helper.setText(R.id.tv_title, bean.getTitle());
        helper.setText(R.id.tv_live_type, bean.getTypeName());
        helper.setText(R.id.tv_live_start_time, TimeUtils.getStrTime1(bean.getBeginTime()) + "开始");
        helper.setText(R.id.tv_live_time, "直播时长：" + bean.getDuration() + "分钟");
        // Status 2 gets a fixed zero countdown and its own labels and grey styling; every other
        // status gets a live countdown from getBeginTime, adjusted further below.
        if (bean.getStatus() == 2) {
            helper.setText(R.id.tv_rest_time, "剩余0小时0分钟0秒");
            helper.setText(R.id.tv_cancel, "重新申请");
            helper.setText(R.id.tv_start_live, "查看原因");
            helper.setGone(R.id.tv_start_live, true);
            helper.setBackgroundRes(R.id.tv_start_live, R.drawable.shape_stroke_gray_36);
            helper.setText(R.id.tv_status, "审核失败");
            helper.setImageResource(R.id.iv_status, R.mipmap.ic_live_fail);
            helper.setBackgroundColor(R.id.ll_status, Color.parseColor("#FF4137"));
            helper.setTextColor(R.id.tv_start_live, Color.parseColor("#676E7F"));
        } else {
            helper.setText(R.id.tv_rest_time, TimeUtils.dateDiff(bean.getBeginTime()));
            helper.setText(R.id.tv_cancel, "取消直播");
            helper.setText(R.id.tv_start_live, "开始直播");
            helper.setBackgroundRes(R.id.tv_start_live, R.drawable.shape_main_press_48);
            helper.setTextColor(R.id.tv_start_live, Color.WHITE);
            helper.setGone(R.id.tv_start_live, true);
            if (bean.getStatus() == 0) {
                helper.setText(R.id.tv_status, "审核中");
                helper.setImageResource(R.id.iv_status, R.mipmap.ic_live_waiting);
                helper.setBackgroundColor(R.id.ll_status, Color.parseColor("#FF672B"));
            } else if (bean.getStatus() == 1) {
                helper.setText(R.id.tv_status, "审核成功");
                helper.setImageResource(R.id.iv_status, R.mipmap.ic_live_pass);
                helper.setBackgroundColor(R.id.ll_status, Color.parseColor("#517EFF"));
            } else {
                // Any status outside 0, 1 and 2 hides the start button, and the cancel label then
                // shows the final state chosen below.
                helper.setGone(R.id.tv_start_live, false);
                if (bean.getStatus() == 6) {
                    helper.setText(R.id.tv_status, "直播过期");
                    helper.setText(R.id.tv_cancel, "已过期");
                } else if (bean.getStatus() == 5) {
                    helper.setText(R.id.tv_status, "直播取消");
                    helper.setText(R.id.tv_cancel, "已取消");
                } else if (bean.getStatus() == -1) {
                    helper.setText(R.id.tv_status, "直播停用");
                    helper.setText(R.id.tv_cancel, "已停用");
                } else {
                    helper.setText(R.id.tv_status, "直播完成");
                    helper.setText(R.id.tv_cancel, "已完成");
                }
                helper.setImageResource(R.id.iv_status, R.mipmap.ic_live_pass);
                helper.setBackgroundColor(R.id.ll_status, Color.parseColor("#517EFF"));
            }
        }

        // Only status 1 shows the push URL link; its dialog can copy the URL to the clipboard as
        // plain text.
        if (bean.getStatus() == 1) {
            helper.setGone(R.id.tv_push_url, true);
            helper.setOnClickListener(R.id.tv_push_url, v -> new BaseDialog.Builder(mContext)
                    .setTitle("推流链接")
                    .setMessage(bean.getPushUrl())
                    .setPositiveButton("复制", (di, i) -> {
                        di.dismiss();
                        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("pushUrl", bean.getPushUrl()));
                        ToastUtils.toast("已复制");
                    })
                    .setNegativeButton("取消", (di, i) -> di.dismiss())
                    .create().show());
        } else {
            helper.setGone(R.id.tv_push_url, false);
        }

        // The action depends on the status at tap time: 1 may open the stream, 2 shows
        // getAuditFailReason, 0 shows ApplyIngDialog, and any other status does nothing.
        helper.setOnClickListener(R.id.tv_start_live, v -> {
            if (bean.getStatus() == 1) {
                // Entry opens 20 minutes (1,200,000 ms) before the begin time, which must parse as
                // epoch milliseconds or parseLong throws. For example, with now at 10,000,000 and
                // begin at 11,000,000, 11,200,000 > 11,000,000, so the confirm dialog opens. With
                // begin at 12,000,000, the remaining-time dialog shows instead.
                if (new Date().getTime() + (20 * 60 * 1000) > Long.parseLong(bean.getBeginTime())) {
                    new BaseDialog.Builder(mContext).setTitle("确定开启本场直播?").setMessage(bean.getTitle() + "\n\n时长：" + bean.getDuration() + "分钟")
                            .setPositiveButton("确认", (di, i) -> {
                                di.dismiss();
                                // PushActivity starts only if camera and audio are both granted; a
                                // denial leaves this screen as it was, with no message.
                                mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        Intent intent = new Intent(mContext,PushActivity.class);
                                        intent.putExtra("id",bean.getId());
                                        mContext.startActivity(intent);
                                    }
                                });
                            })
                            .setNegativeButton("取消", (di, i) -> di.dismiss())
                            .create().show();
                } else {
                    new BaseDialog.Builder(mContext).setTitle("审核通过").setMessage("距离直播开始\n\n" + TimeUtils.dateDiff(bean.getBeginTime()) + "\n\n可提前20分钟进入直播间准备")
                            .setPositiveButton("确认", (di, i) -> di.dismiss())
                            .create().show();
                }
            } else if (bean.getStatus() == 2) {
                new BaseDialog.Builder(mContext)
                        .setTitle("失败原因")
                        .setMessage(bean.getAuditFailReason())
                        .setPositiveButton("确认", (di, i) -> di.dismiss())
                        .setNegativeButton("取消", (di, i) -> di.dismiss())
                        .create().show();
            } else if (bean.getStatus() == 0) {
                new ApplyIngDialog(mContext).show();
            }
        });

        helper.setOnClickListener(R.id.tv_cancel, v -> {
            // Statuses above 3 ignore the tap. Status 2 opens PublishLiveActivity and -1 shows
            // getStopReason. Status 0, 1 or 3 asks for confirmation before calling cancelLive.
            if (bean.getStatus() > 3) return;
            if (bean.getStatus() == 2) {
                Intent intent = new Intent(mContext, PublishLiveActivity.class);
                mContext.startActivity(intent);
            } else if (bean.getStatus() == -1) {
                //直播停用
                new BaseDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage(bean.getStopReason())
                        .setPositiveButton("确定", (di, i) -> di.dismiss())
                        .create().show();
            } else {
                new BaseDialog.Builder(mContext)
                        .setTitle("确认取消本场直播")
                        .setMessage(bean.getTitle() + "\n直播时长：" + bean.getDuration() + "分钟")
                        .setPositiveButton("确定", (di, i) -> {
                            di.dismiss();
                            cancelLive(bean);
                        })
                        .setNegativeButton("再想想", (di, i) -> di.dismiss())
                        .create().show();
            }
        });
        // Keyed by the adapter position at bind time, so updateTime can reach bound holders
        // without a full rebind.
        sparseArray.put(helper.getAdapterPosition(), helper);
    }

    private void cancelLive(LiveApplyListInfo.ListBean listBean) {
        JsonObject object = new JsonObject();
        object.addProperty("id", listBean.getId());

        // A zero code removes this bean from mData and redraws the whole list; any other code, or
        // a failure, only shows a toast.
        OkUtil.postJson(AppConfig.URL_LIVE_CANCEL, object, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    ToastUtils.toast("取消成功");
                    LiveApplyAdapter.this.mData.remove(listBean);
                    LiveApplyAdapter.this.notifyDataSetChanged();
                } else {
                    ToastUtils.toast(info.msg.toString());
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    public void updateTime() {
        // Rows whose begin time is later than this limit are still more than 20 minutes away.
        long limitTime = new Date().getTime() + (20 * 60 * 1000);
        for (int i = 0; i < sparseArray.size(); i++) {
            int position = sparseArray.keyAt(i);
            BaseViewHolder viewHolder = sparseArray.valueAt(i);
            // SparseArray keeps its keys in ascending order, so once one position is past the end
            // of mData, all later keys are too, and the loop stops.
            if (position < mData.size() && mData.size() > 0) {
                LiveApplyListInfo.ListBean item = mData.get(position);
                // Status 2 rows keep the fixed countdown text set in convert.
                if (item.getStatus() == 2) continue;
                viewHolder.setText(R.id.tv_rest_time, TimeUtils.dateDiff(item.getBeginTime()));
                if (item.getStatus() == 1) {
                    // For example, now at 5,000,000 gives a limit of 6,200,000. A begin time of
                    // 7,000,000 keeps shape_main_press_48, and 6,000,000 switches to
                    // shape_main_48.
                    if (limitTime < Long.parseLong(item.getBeginTime())) {
                        viewHolder.setBackgroundRes(R.id.tv_start_live, R.drawable.shape_main_press_48);
                    } else {
                        viewHolder.setBackgroundRes(R.id.tv_start_live, R.drawable.shape_main_48);
                    }
                }
            } else {
                break;
            }
        }
    }
}
