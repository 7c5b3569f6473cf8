/*
 * Shows one refund request and lets the user act on it. initParam reads the refund id from the
 * launch parameters. Each onResume hides all status panels and the action bar, then
 * getRefundDetail fetches the refund and passes it to parseRefundOrder, which fills the shared
 * fields and reveals only the panel for the numeric status. One countdown in taskUtils is shared
 * across redraws; it is cancelled before each redraw and in onDestroy. The user can cancel the
 * request, ask the platform to step in, or open SubmitExpressActivity, and a successful platform
 * request triggers a fresh fetch.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.goods.adapter.RefundProductAdapter;
import com.dalverio.avicer.ui.goods.bean.RefundModel;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.ui.view.timer.TimeCallback;
import com.dalverio.avicer.ui.view.timer.TimerTaskUtils;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 退款详情
 */
public class OrderRefundDetailActivity extends BaseNoMvpActivity {
    @BindView(R.id.tp_bar)
    TopBar mTpBar;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tyjl_layout)
    LinearLayout mTyjlLayout;
    @BindView(R.id.goods_refund_list)
    RecyclerView mGoodsRefundList;
    @BindView(R.id.tkyy_app)
    TextView mTkyyApp;
    @BindView(R.id.tyje_app)
    TextView mTyjeApp;
    @BindView(R.id.sqsj_app)
    TextView mSqsjApp;
    @BindView(R.id.tkbh_app)
    TextView mTkbhApp;
    @BindView(R.id.tv_refund_status)
    TextView mTvFefundStatus;
    @BindView(R.id.tv_rest_time)
    TextView mTvRestTime;
    @BindView(R.id.qxsq_app)
    Button mQxsqApp;
    @BindView(R.id.txthwl_app)
    Button mTxthwlApp;
    /**
     * Action bar made visible only by the status 7 and 8 branches, and hidden again on every
     * reset.
     */
    @BindView(R.id.ll_refund_op)
    LinearLayout mLlRefundOp;


    /**
     * Status panels: each branch of parseRefundOrder makes exactly one of these six visible, and
     * the rest stay hidden from the reset in onResume or refundOrderByPlatform.
     */
    @BindView(R.id.layout_order_refund_applying)//申请中
            LinearLayout layout_order_refund_applying;
    @BindView(R.id.layout_order_refund_base)
            LinearLayout layout_order_refund_base;
    @BindView(R.id.layout_order_refund_refused)//被拒绝
            LinearLayout layout_order_refund_refused;
    @BindView(R.id.layout_order_refund_agree)//同意退货
            LinearLayout layout_order_refund_agree;
    @BindView(R.id.layout_order_refund_waiting)//待退款
            LinearLayout layout_order_refund_waiting;
    @BindView(R.id.layout_order_refund_success)//已退款
            LinearLayout layout_order_refund_success;
    /**
     * Refund id sent as the "id" parameter by every request here and passed on to
     * SubmitExpressActivity; set once in initParam.
     */
    private String orderId;
    private RefundModel refundModel;

    @Override
    protected void initParam() {
        orderId = getString("orderId");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_refund_detail;
    }


    /**
     * Runs on first show and on every return to this screen, for example after
     * SubmitExpressActivity, so the refund is fetched again. Every panel is hidden before the
     * fetch; otherwise a panel left from an earlier status would stay visible next to the new one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mLlRefundOp.setVisibility(View.GONE);
        layout_order_refund_applying.setVisibility(View.GONE);
        layout_order_refund_base.setVisibility(View.GONE);
        layout_order_refund_refused.setVisibility(View.GONE);
        layout_order_refund_agree.setVisibility(View.GONE);
        layout_order_refund_waiting.setVisibility(View.GONE);
        layout_order_refund_success.setVisibility(View.GONE);
        getRefundDetail();
    }

    /**
     * Posts the id to queryRefundOrderDetails. A null body is ignored, which leaves every panel
     * hidden, and errors get only the base Callback handling.
     */
    private void getRefundDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        execute(getApi().queryRefundOrderDetails(createParams(map)), new Callback<RefundModel>(this) {
            @Override
            protected void onSuccess(RefundModel refundModel) {
                if (null != refundModel) {
                    parseRefundOrder(refundModel);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    /**
     * Holds the last countdown started, for status 5, 7 or 30; null until one of those statuses
     * has been shown.
     */
    private TimerTaskUtils taskUtils;
    /**
     * Fills the fields shared by all statuses, then picks one branch by status. Any earlier
     * countdown is cancelled first so that a redraw cannot leave two tasks writing to the screen.
     * A status matched by no branch still gets the shared fields, but no panel, no icon change and
     * no action bar.
     */
    private void parseRefundOrder(RefundModel refundModel) {
        this.refundModel = refundModel;
        if (taskUtils != null)
            taskUtils.cancelTask();
        int status = refundModel.getStatus();
        mTkyyApp.setText(refundModel.getRemark());
        // The amount is appended exactly as the model returns it; nothing is rounded or formatted
        // here.
        mTyjeApp.setText("¥" + refundModel.getRefundAmount());
        mTkbhApp.setText(refundModel.getOrderCode() + "");
        // creationTime is concatenated into a String, because that is the form
        // TimeUtils.getStrTime2 is called with.
        mSqsjApp.setText(TimeUtils.getStrTime2(refundModel.getCreationTime() + ""));

        // The layout manager and adapter are rebuilt on every fetch. Nested scrolling is disabled,
        // so the list takes no part in a parent's nested scroll.
        mGoodsRefundList.setLayoutManager(new LinearLayoutManager(this));
        mGoodsRefundList.setNestedScrollingEnabled(false);
        RefundProductAdapter refundProductAdapter = new RefundProductAdapter(refundModel.getRefundOrderDtl());
        mGoodsRefundList.setAdapter(refundProductAdapter);
        mTvFefundStatus.setText(refundModel.getStatusName());
        // The countdown starts from getAutoRefundTime. The value i of each tick goes through
        // StringUtils.getTime and into mTvRestTime.
        if (status == 5) {//申请中
            mIvStatus.setImageResource(R.mipmap.icon_refund_waiting);
            layout_order_refund_applying.setVisibility(View.VISIBLE);
            mTvRestTime.setVisibility(View.VISIBLE);
            mIvStatus.setImageResource(R.mipmap.icon_refund_waiting);
            layout_order_refund_applying.setVisibility(View.VISIBLE);
            taskUtils = new TimerTaskUtils(refundModel.getAutoRefundTime(), new TimeCallback() {
                @Override
                public void progress(int i) {
                    mTvRestTime.setText("剩余时间:" + StringUtils.getTime(i));
                }

                @Override
                public void error() {

                }
            });
            taskUtils.startTask();
        } else if (status == 7) {//商家同意-用户未上传物流
            mIvStatus.setImageResource(R.mipmap.icon_refund_waiting);
            layout_order_refund_agree.setVisibility(View.VISIBLE);
            TextView tv_time = (TextView) layout_order_refund_agree.findViewById(R.id.tv_time);
            TextView tv_name_tel = (TextView) layout_order_refund_agree.findViewById(R.id.tv_name_tel);
            TextView tv_address = (TextView) layout_order_refund_agree.findViewById(R.id.tv_address);
            TextView tv_remark = (TextView) layout_order_refund_agree.findViewById(R.id.tv_remark);
            tv_name_tel.setText(refundModel.getReturnGoodsConsignee() + "-" + refundModel.getReturnGoodsMoblie());
            tv_address.setText(refundModel.getReturnGoodsAddress());
            tv_remark.setText(refundModel.getSupplierRemark());
            mLlRefundOp.setVisibility(View.VISIBLE);
            taskUtils = new TimerTaskUtils(refundModel.getAutoCloseTime(), new TimeCallback() {
                @Override
                public void progress(int i) {
                    // Only the countdown text sits inside the font tag, so Html.fromHtml colours
                    // just that part and the rest of the sentence keeps the default style.
                    String sb = "<font color = \"#fd5f56\">" +
                            "还剩：" +
                            StringUtils.getTime(i) +
                            "</font>" +
                            " 逾期未退货并填写退货，将自动关闭";
                    tv_time.setText(Html.fromHtml(sb));
                }

                @Override
                public void error() {

                }
            });
            taskUtils.startTask();
        } else if (status == 8) {//商家同意-用户上传物流
            mIvStatus.setImageResource(R.mipmap.icon_refund_waiting);
            layout_order_refund_waiting.setVisibility(View.VISIBLE);
            mTvRestTime.setVisibility(View.VISIBLE);
            mTvRestTime.setText(TimeUtils.getStrTime2(refundModel.getConfirmTime() + ""));
            mLlRefundOp.setVisibility(View.VISIBLE);
            mTxthwlApp.setVisibility(View.GONE);
            TextView tv_tel = (TextView) layout_order_refund_waiting.findViewById(R.id.tv_tel);
            TextView tv_address = (TextView) layout_order_refund_waiting.findViewById(R.id.tv_address);
            tv_tel.setText(refundModel.getReturnGoodsConsignee() + "-" + refundModel.getReturnGoodsMoblie());
            tv_address.setText(refundModel.getReturnGoodsAddress());
        } else if (status == 20 || status == 15) {//退款成功
            mIvStatus.setImageResource(R.mipmap.icon_refund_success);
            mTvRestTime.setVisibility(View.VISIBLE);
            mTvRestTime.setText(TimeUtils.getStrTime2(refundModel.getConfirmTime() + ""));
            layout_order_refund_success.setVisibility(View.VISIBLE);
            TextView tv_money = (TextView) layout_order_refund_success.findViewById(R.id.tv_money);
            tv_money.setText("¥" + refundModel.getRefundAmount());
        } else if (status == 30) {//拒绝退款
            mIvStatus.setImageResource(R.mipmap.icon_refund_waiting);
            mTvRestTime.setVisibility(View.VISIBLE);
            mTvRestTime.setText(TimeUtils.getStrTime2(refundModel.getConfirmTime() + ""));
            layout_order_refund_refused.setVisibility(View.VISIBLE);
            TextView tv_time = (TextView) layout_order_refund_refused.findViewById(R.id.tv_time);
            TextView tv_reason = (TextView) layout_order_refund_refused.findViewById(R.id.tv_reason);
            TextView tv_service = (TextView) layout_order_refund_refused.findViewById(R.id.tv_service);
            tv_reason.setText(refundModel.getSupplierRemark());
            taskUtils = new TimerTaskUtils(refundModel.getAutoCloseTime(), new TimeCallback() {
                @Override
                public void progress(int i) {
                    String s3 = "<font color = \"#fd5f56\">" + "还剩：" + StringUtils.getTime(i) + "</font>" + " 超时未申请客服介入，退款将关闭";
                    tv_time.setText(Html.fromHtml(s3));
                }

                @Override
                public void error() {

                }
            });
            taskUtils.startTask();

            // The listener is set again on every status 30 redraw. setOnClickListener replaces the
            // previous listener, so repeated fetches do not stack calls.
            tv_service.setOnClickListener(v -> {
                refundOrderByPlatform();
            });
        } else if (status == 90) {//退款关闭
            mIvStatus.setImageResource(R.mipmap.icon_refund_close);
            mTvRestTime.setVisibility(View.VISIBLE);
            mTvRestTime.setText(TimeUtils.getStrTime2(refundModel.getConfirmTime() + ""));
            layout_order_refund_base.setVisibility(View.VISIBLE);
            TextView tv_tips = (TextView) layout_order_refund_base.findViewById(R.id.tv_tips);
            tv_tips.setText("退款申请已关闭");
        } else if (status == 40) {//客服拒绝退款
            mIvStatus.setImageResource(R.mipmap.icon_refund_close);
            mTvRestTime.setVisibility(View.VISIBLE);
            mTvRestTime.setText(TimeUtils.getStrTime2(refundModel.getConfirmTime() + ""));
            layout_order_refund_refused.setVisibility(View.VISIBLE);
            LinearLayout ll_time = (LinearLayout) layout_order_refund_refused.findViewById(R.id.ll_time);
            TextView tv_reason = (TextView) layout_order_refund_refused.findViewById(R.id.tv_reason);
            TextView tv_service = (TextView) layout_order_refund_refused.findViewById(R.id.tv_service);
            TextView tv_status = (TextView) layout_order_refund_refused.findViewById(R.id.tv_status);
            tv_reason.setText(refundModel.getPlatformRemark());
            ll_time.setVisibility(View.GONE);
            tv_service.setVisibility(View.GONE);
            tv_status.setText("客服已拒绝了您的退款申请");
        } else if (status == 35) {//客服介入
            mIvStatus.setImageResource(R.mipmap.icon_refund_waiting);
            mTvRestTime.setVisibility(View.VISIBLE);
            mTvRestTime.setText(TimeUtils.getStrTime2(refundModel.getConfirmTime() + ""));
            layout_order_refund_base.setVisibility(View.VISIBLE);
            TextView tv_tips = (TextView) layout_order_refund_base.findViewById(R.id.tv_tips);
            tv_tips.setText("客服会在第一时间与您和商家联系，与双方达成一致后将由客服更改订单状态");
        }
    }

    /**
     * Cancels the countdown so it stops updating views once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (taskUtils != null)
            taskUtils.cancelTask();
    }

    /**
     * Receives taps on the three ids wired in OrderRefundDetailActivity_ViewBinding; the tkbh_app
     * case does nothing.
     */
    @OnClick({R.id.tkbh_app, R.id.qxsq_app, R.id.txthwl_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tkbh_app:
                break;
            case R.id.qxsq_app:
                // Cancelling needs confirmation. Only the positive button calls refundOrderCancel,
                // and both buttons dismiss the dialog.
                new BaseDialog.Builder(this)
                        .setMessage("确定取消申请退款？")
                        .setPositiveButton("确定", (di, i) -> {
                            di.dismiss();
                            refundOrderCancel();
                        })
                        .setNegativeButton("取消", (di, i) -> {
                            di.dismiss();
                        })
                        .create()
                        .show();
                break;
            case R.id.txthwl_app:
                // Passes the refund id under the key "orderId". When the user comes back, onResume
                // fetches again, so the new status is shown.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                startActivity(SubmitExpressActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * A true result closes this screen. False shows a toast and leaves the page unchanged, and
     * errors go to the base Callback.
     */
    private void refundOrderCancel() {
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        execute(getApi().orderRefundCancel(createParams(map)), new Callback<Boolean>(this) {
            @Override
            protected void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    finish();
                } else {
                    show("请求失败！");
                }
            }
        });
    }

    /**
     * On success, hides the panels the same way onResume does and fetches the detail again, so the
     * status after the platform steps in is drawn from fresh data. False shows a toast and changes
     * nothing.
     */
    private void refundOrderByPlatform() {
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        execute(getApi().orderRefundByPlatform(createParams(map)), new Callback<Boolean>(this) {
            @Override
            protected void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    mLlRefundOp.setVisibility(View.GONE);
                    layout_order_refund_applying.setVisibility(View.GONE);
                    layout_order_refund_base.setVisibility(View.GONE);
                    layout_order_refund_refused.setVisibility(View.GONE);
                    layout_order_refund_agree.setVisibility(View.GONE);
                    layout_order_refund_waiting.setVisibility(View.GONE);
                    layout_order_refund_success.setVisibility(View.GONE);
                    getRefundDetail();
                } else {
                    show("平台介入请求失败！");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }
}
