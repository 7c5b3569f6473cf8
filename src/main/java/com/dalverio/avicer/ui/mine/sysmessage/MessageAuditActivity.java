/*
 * Shows the user's notifications in pages of 100 and, on a tap, marks one as read and then opens
 * the matching detail screen. Loading starts on every resume and on pull-to-refresh. Both reset
 * the offset in startPage to 0, so the adapter's data is replaced. The adapter's load-more
 * callback moves the offset forward by 100 and appends the new rows instead, and a failed
 * load-more moves it back. A confirm dialog can mark all notifications read and then reload at the
 * current offset.
 */
package com.dalverio.avicer.ui.mine.sysmessage;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;
import com.dalverio.avicer.utils.PageHandler;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.TimeUtilss;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageAuditActivity extends BaseNoMvpActivity {


    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    private MsgAuditAdapter msgAdapter;
    @BindView(R.id.top_bar)
    TopBar topBar;

    /**
     * Holds only the most recent page returned by the server and is replaced on each success; the
     * adapter keeps the full list shown on screen.
     */
    private List<UserNotifications.ItemsBean> itemsBeans = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * This is a row offset, not a page index: it moves in steps of 100 to match the size sent with
     * each request.
     */
    private int startPage = 0;

    @Override
    protected void initParam() {
        StatusBarUtil.setLightMode(this);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new MsgAuditAdapter();
        // Binding attaches the adapter to the RecyclerView; the load-more listener below is given
        // the same RecyclerView.
        msgAdapter.bindToRecyclerView(rvMessage);
        //上拉加载
        msgAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after the first page the offset is 0; scrolling to the end asks for
                // rows from 100; the next time asks for rows from 200.
                startPage = startPage + 100;
                GetUserNotifications();
            }
        }, rvMessage);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 0 makes onSuccess replace the list rather than append to it.
            startPage = 0;
            GetUserNotifications();
        });
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back from a detail screen reloads from offset
        // 0 and drops any pages that were appended.
        startPage = 0;
        GetUserNotifications();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_notify;
    }

    /**
     * Get user notification list
     */
    private void GetUserNotifications() {
        // The page size 100 must match the step used in the load-more listener and the short-page
        // test below.
        execute(getApi().GetUserNotifications(100, startPage), new Callback<UserNotifications>(this) {
            @Override
            protected void onSuccess(UserNotifications info) {
                if (info != null) {
                    LogUtils.e(info);
                    itemsBeans = info.getItems();
                    topBar.setTitleRightText("");
                    // Offset 0 means a first load or a refresh, so the rows replace what is shown;
                    // any other offset appends them.
                    if (startPage == 0) {
                        msgAdapter.setNewData(itemsBeans);
                    } else {
                        msgAdapter.addData(itemsBeans);
                    }
                    // A page with fewer than 100 rows is treated as the last page, so paging
                    // stops. A full page leaves load-more open, and one more request may then
                    // return an empty page.
                    if (itemsBeans.size() < 100) {
                        msgAdapter.loadMoreEnd(true);
                    } else {
                        msgAdapter.loadMoreComplete();
                    }

                    // The handler reads from the adapter's current data at click time, so index i
                    // matches the row on screen even after pages are appended.
                    msgAdapter.setOnItemClickListener((adapter, view, i) -> {
                        SetNotificationAsRead(msgAdapter.getData().get(i));
                    });
                }

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Only a load-more failure rolls the offset back by one step and marks the footer
                // as failed, so the same page is asked for again. A failed refresh at offset 0 is
                // left unchanged.
                if (startPage > 0) {
                    startPage = startPage - 100;
                    msgAdapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                refreshLayout.finishRefresh();
                // The adapter shows this view only while it has no rows. It is set after each
                // request ends, so it cannot appear before the first response.
                msgAdapter.setEmptyView(new EmptyView(MessageAuditActivity.this, "暂无消息", R.drawable.bg_nomsg));
            }
        });
    }

    /**
     * Set all notifications as read
     */
    private void SetAllNotificationsAsRead() {
        execute(getApi().SetAllNotificationsAsRead(), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object info) {
                // Reloads with the offset as it stands, not from 0.
                GetUserNotifications();

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    /**
     * Set a notification as read, then open its target page.
     */
    private void SetNotificationAsRead(UserNotifications.ItemsBean itemsBean) {
        ReadBean readBean = new ReadBean();
        List<String> strings = new ArrayList<>();
        // The server call takes a list of ids, so the single id is wrapped in a one-element list.
        strings.add(itemsBean.getId());
        readBean.setId(strings);
        execute(getApi().SetNotificationAsRead(readBean), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object info) {
                //跳转
                //当data info不为空时，用PageHandler跳转
                if (itemsBean.getData().getInfo() != null) {
                    // Navigation happens only after the server accepts the read mark. When the
                    // data carries info, its own type and id win over the entity type. Entity
                    // types other than issue, article, video and feedback are marked read but open
                    // nothing.
                    PageHandler.startDetail(MessageAuditActivity.this, itemsBean.getData().getInfo().getType(), itemsBean.getData().getInfo().getId() + "");
                } else if (itemsBean.getEntityTypeName().equals("issue")) {
                    PageHandler.startDetail(MessageAuditActivity.this, PageHandler.Issue, itemsBean.getEntityId() + "");
                } else if (itemsBean.getEntityTypeName().equals("article")) {
                    PageHandler.startDetail(MessageAuditActivity.this, PageHandler.Article, itemsBean.getEntityId() + "");
                } else if (itemsBean.getEntityTypeName().equals("video")) {
                    PageHandler.startDetail(MessageAuditActivity.this, PageHandler.Video, itemsBean.getEntityId() + "");
                } else if (itemsBean.getEntityTypeName().equals("feedback")) {
                    // MessageDetailActivity shows these three extras when no "msg" extra is given.
                    Intent intent = new Intent(MessageAuditActivity.this, MessageDetailActivity.class);
                    intent.putExtra("title", itemsBean.getData().getReplyContent());
                    intent.putExtra("content", itemsBean.getData().getContent());
                    intent.putExtra("time", itemsBean.getData().getReplyDateTime());
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    private void DeleteNotification() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", 0);
        execute(getApi().DeleteNotification(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object info) {

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    /**
     * 提示框，确认后全部设为已读
     *
     * @param msg 提示内容
     */
    private void showTipDialog(String msg) {
        Dialog tipdialog = new Dialog(this, R.style.share_dialog);
        View contentView = View.inflate(this, R.layout.dialog_tip, null);
        tipdialog.setContentView(contentView);
        tipdialog.setCancelable(true);
        Window window = tipdialog.getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Wrap-content sizing lets the dialog take the size of its layout, centred by the gravity
        // set above.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        tipdialog.getWindow().setAttributes(lp);
        tipdialog.show();
        QMUIRoundButton btnCancel = contentView.findViewById(R.id.btn_cancel);
        QMUIRoundButton btnConfirm = contentView.findViewById(R.id.btn_confirm);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        tvContent.setText(msg);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks all notifications read, which reloads the list on success, and closes the
                // dialog at once without waiting for the response.
                SetAllNotificationsAsRead();
                tipdialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipdialog.dismiss();
            }
        });

    }

    class MsgAuditAdapter extends BaseQuickAdapter<UserNotifications.ItemsBean, BaseViewHolder> {

        public MsgAuditAdapter() {
            super(R.layout.item_message_audit);

        }

        @Override
        protected void convert(BaseViewHolder helper, UserNotifications.ItemsBean item) {

            // Appending "000" to the decimal string multiplies the value by 1000; for example, 5
            // becomes "5000".
            helper.setText(R.id.tv_date, TimeUtilss.getFotmatTime(item.getCreationTime() + "000"));
            helper.setText(R.id.tv_content, item.getData().getContent());
            // For flight info audits, the plain content set just above is replaced by the title
            // followed by the info content in quotes.
            if (item.getEntityTypeName().equals("flightInfoAudit")) {
                helper.setText(R.id.tv_content, item.getData().getTitle()+"“"+item.getData().getInfo().getContent()+"”");
            }


        }
    }
}
