/*
 * Lists the user's notifications in blocks of 100, using startPage as the offset sent with each
 * request. Loading restarts from offset 0 in onResume, on pull-to-refresh and after a successful
 * mark-all-read or delete, while load-more moves forward by 100. The shared response callback
 * replaces the data at offset 0 and appends otherwise. It stops paging when a block comes back
 * short, and it steps the offset back when a later block fails. Tapping a row marks that
 * notification read on the server, then opens the audit screen or the detail screen according to
 * its entity type name.
 */
package com.dalverio.avicer.ui.mine.sysmessage;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.ReadBean;
import com.dalverio.avicer.model.UserNotifications;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.LineRecyclerView;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.TimeUtilss;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseNoMvpActivity {
    @BindView(R.id.rv_message)
    LineRecyclerView rvMessage;
    @BindView(R.id.tv_clearAll)
    TextView tvClearAll;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds only the most recently received block. The adapter holds the full accumulated list.
     */
    private List<UserNotifications.ItemsBean> itemsBeans = new ArrayList<>();
    /**
     * An item offset rather than a page number, taking the values 0, 100, 200 and so on.
     */
    private int startPage = 0;
    private MsgAdapter msgAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    /**
     * All view setup happens in initParam instead.
     */
    @Override
    public void initView() {

    }

    @Override
    protected void initParam() {
        StatusBarUtil.setLightMode(this);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new MsgAdapter();
        msgAdapter.bindToRecyclerView(rvMessage);
        msgAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, the second block is requested at offset 100.
                startPage = startPage + 100;
                GetUserNotifications();
            }
        }, rvMessage);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            startPage =0;
            GetUserNotifications();
        });
        // Asks for confirmation before marking everything read.
        tvClearAll.setOnClickListener(v -> showTipDialog("确定将全部消息标为已读吗？"));
        tvClear.setOnClickListener(v -> DeleteNotification());
    }

    @Override
    protected void onResume() {
        // Fetches on every resume, including the first show, reloading from the first block.
        super.onResume();
        startPage = 0;
        GetUserNotifications();
    }

    private void GetUserNotifications() {
        // Passes the block size of 100 and the current offset.
        execute(getApi().GetUserNotifications(100, startPage), new Callback<UserNotifications>(this) {
            @Override
            protected void onSuccess(UserNotifications s) {
                if (s != null) {
                    LogUtils.e(s);
                    itemsBeans = s.getItems();
                    if (startPage == 0) {
                        msgAdapter.setNewData(itemsBeans);
                    } else {
                        msgAdapter.addData(itemsBeans);
                    }
                    // A short block, such as 37 items at offset 200, ends paging.
                    if (itemsBeans.size() < 100) {
                        msgAdapter.loadMoreEnd(true);
                    } else {
                        msgAdapter.loadMoreComplete();
                    }
                    // The listener is set again after every successful load. It looks up the item
                    // by position in the adapter's data at the moment of the tap.
                    msgAdapter.setOnItemClickListener((adapter, view, position) -> SetNotificationAsRead(msgAdapter.getData().get(position)));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure at offset 0 leaves the offset unchanged. A failure further on rolls
                // the offset back by 100, so a retry asks for the same block.
                if (startPage > 0) {
                    startPage = startPage - 100;
                    msgAdapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Finishes the pull-to-refresh after each request, then sets the empty
                // placeholder.
                refreshLayout.finishRefresh();
                msgAdapter.setEmptyView(new EmptyView(MessageActivity.this, "暂无消息", R.drawable.bg_nomsg));
            }
        });
    }


    private void SetAllNotificationsAsRead() {
        execute(getApi().SetAllNotificationsAsRead(), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object s) {
                // After everything is marked read, the list is reloaded from the first block.
                startPage = 0;
                GetUserNotifications();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void SetNotificationAsRead(UserNotifications.ItemsBean itemsBean) {

        // The request body carries a list holding just this notification's id.
        ReadBean readBean = new ReadBean();
        List<String> readStr = new ArrayList<>();
        readStr.add(itemsBean.getId());
        readBean.setId(readStr);

        execute(getApi().SetNotificationAsRead(readBean), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object s) {

                // Audit notifications open their screen without extras. Every other type passes
                // the whole item under "msg".
                if (itemsBean.getEntityTypeName().equals("flightInfoAudit")) {
                    Intent intent = new Intent(MessageActivity.this, MessageAuditActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
                    intent.putExtra("msg", itemsBean);
                    startActivity(intent);
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void DeleteNotification() {
        JsonObject parames = new JsonObject();
        parames.addProperty("Id", 0);
        execute(getApi().DeleteNotification(createParams(parames)), new Callback<Object>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            protected void onSuccess(Object s) {
                // A successful delete reloads the list from offset 0.
                startPage = 0;
                GetUserNotifications();
            }
        });
    }

    class MsgAdapter extends BaseQuickAdapter<UserNotifications.ItemsBean, BaseViewHolder> {

        public MsgAdapter() {
            super(R.layout.item_message);
        }


        @Override
        protected void convert(BaseViewHolder helper, UserNotifications.ItemsBean item) {

            // Appends three zeros to the creation time before formatting it, so "12" becomes
            // "12000".
            helper.setText(R.id.tv_date, TimeUtilss.getFotmatTime(item.getCreationTime() + "000"));
            // Audit notifications show the data title with one icon. Every other type shows the
            // data content with the other icon.
            if (item.getEntityTypeName().equals("flightInfoAudit")) {
                helper.setText(R.id.tv_title, "审核通知");
                helper.setText(R.id.tv_content, item.getData().getTitle());
                helper.setImageResource(R.id.iv_type, R.mipmap.ic_msg_sys2);
            } else {
                helper.setText(R.id.tv_title, "系统消息");
                helper.setText(R.id.tv_content, item.getData().getContent());
                helper.setImageResource(R.id.iv_type, R.mipmap.ic_msg_sys1);

            }
        }
    }

    private void showTipDialog(String s) {
        // A cancelable dialog with its own style, centered and sized to wrap its content.
        Dialog tipdialog = new Dialog(MessageActivity.this, R.style.share_dialog);
        View mView = View.inflate(MessageActivity.this, R.layout.dialog_tip, null);
        tipdialog.setContentView(mView);
        tipdialog.setCancelable(true);
        //获取对话框所在的窗体
        Window dialogWindow = tipdialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tipdialog.getWindow().setAttributes(lp);
        tipdialog.show();
        QMUIRoundButton btnCancel = mView.findViewById(R.id.btn_cancel);
        QMUIRoundButton btnConfirm = mView.findViewById(R.id.btn_confirm);
        TextView tv_content = mView.findViewById(R.id.tv_content);

        tv_content.setText(s);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the dialog is dismissed, and the list reloads from its
                // success callback.
                SetAllNotificationsAsRead();
                tipdialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipdialog.dismiss();
            }
        });
    }
}
