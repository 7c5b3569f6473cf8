/*
 * Shows the detail screen for one shop order, or for a combined payment that covers several
 * orders, and runs the actions a user can take on it. initParam reads the order id, list index and
 * combined-payment flag from the launching Intent. Every onResume hides the three bottom buttons
 * and calls loadData, which turns the response into a list for parseOrderDetailsData. That method
 * builds the adapter's store sections, sums or copies the money totals into fields, fills the
 * price, address and pick-up views, and calls initStatus to label the bottom buttons from the
 * order, pay and refund states. onViewClicked then picks an action from each button's current
 * text.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.course.PayConfimActivity;
import com.dalverio.avicer.ui.goods.adapter.OrderStoreProductAdapter;
import com.dalverio.avicer.ui.goods.bean.OrderDataBus;
import com.dalverio.avicer.ui.goods.bean.OrderDetails;
import com.dalverio.avicer.ui.goods.bean.OrderProductModel;
import com.dalverio.avicer.ui.goods.bean.OrderStoreProductModel;
import com.dalverio.avicer.ui.goods.bean.ReFundBus;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.ui.view.timer.TimeCallback;
import com.dalverio.avicer.ui.view.timer.TimerTaskUtils;
import com.dalverio.avicer.utils.CodeUtils;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.dalverio.avicer.webview.WebActivity;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseNoMvpActivity {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_header)
    TextView mTvHeader;
    @BindView(R.id.iv_header)
    ImageView mIvHeaderIcon;
    @BindView(R.id.rl_group)
    RelativeLayout mRlGroup;
    @BindView(R.id.order_total_price)
    TextView mOrderTotalPrice;
    @BindView(R.id.pay_price)
    TextView mPayPrice;
    @BindView(R.id.tv_freight_price)
    TextView mOrderFreightPrice;
    @BindView(R.id.orderTime)
    TextView mOrderTime;
    /**
     * First of the three bottom action buttons. initStatus rewrites their text for each state and
     * onViewClicked reads the text back to choose an action, so any label change must be made in
     * both places.
     */
    @BindView(R.id.bt_first)
    TextView mBtFirst;
    @BindView(R.id.bt_second)
    TextView mBtSecond;
    @BindView(R.id.bt_third)
    TextView mBtThird;
    @BindView(R.id.rl_bottom)
    LinearLayout mRlBottom;
    @BindView(R.id.orderId)
    TextView mOrderId;
    /**
     * Countdown label for unpaid orders, fed by the timer that initStatus starts.
     */
    @BindView(R.id.tv_resttime)
    TextView mTvResttime;
    @BindView(R.id.tv_group_status)
    TextView mTvGroupStatus;

    @BindView(R.id.tv_connect)
    TextView mTvConnect;
    @BindView(R.id.customaddress)
    TextView mCustomaddress;
    @BindView(R.id.tv_customname)
    TextView mTvCustomNamePhone;

    @BindView(R.id.ll_contract)
    LinearLayout mLlContract;
    @BindView(R.id.ll_getMap)
    LinearLayout mLlGetMap;
    @BindView(R.id.tp_bar)
    TopBar mTpBar;
    @BindView(R.id.tv_payName)
    TextView tv_payName;
    @BindView(R.id.ll_grouping_team)
    LinearLayout mLlGroupingTeam;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.ll_integral)
    LinearLayout ll_integral;
    @BindView(R.id.ll_AliWeChat)
    LinearLayout ll_AliWeChat;
    @BindView(R.id.ll_wallet)
    LinearLayout ll_wallet;
    @BindView(R.id.coupons_price)
    TextView mCouponsPrice;
    @BindView(R.id.tv_integral_price)
    TextView tv_integral_price;
    @BindView(R.id.tv_AliWeChat_pay)
    TextView tv_AliWeChat_pay;
    @BindView(R.id.tv_wallet_pay)
    TextView tv_wallet_pay;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.ll_normalOrder)
    LinearLayout mLlNormalOrder;
    @BindView(R.id.iv_loc)
    ImageView mIvLoc;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_getGoodsCode)
    TextView mTvGetGoodsCode;
    @BindView(R.id.iv_getGoods)
    ImageView mIvGetGoods;
    @BindView(R.id.tv_isGetGoods)
    TextView mTvIsGetGoods;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.ll_virtual_tel)
    LinearLayout ll_virtual_tel;
    @BindView(R.id.ll_ziTi)
    LinearLayout mLlZiTi;
    @BindView(R.id.tv_tel)
    TextView tv_tel;

    /**
     * Product taken from the last ReFundBus event that getRefundData received.
     */
    private OrderProductModel RefundProductModel;

    /**
     * Id from the Intent. Every request in this class sends it as "id", and it is displayed as the
     * order number when index is not 0.
     */
    private String orderId;
    /**
     * Countdown for the unpaid state. It is cancelled and replaced whenever initStatus enters that
     * state, and destroyed in onDestroy.
     */
    private TimerTaskUtils mTimerTaskUtils;
    /**
     * The four totals are reset and summed on each load in combined mode, or overwritten with the
     * single order's values otherwise.
     */
    private double totalCouponsPrice = 0;//优惠券抵扣金额
    private double totalIntegralPrice = 0;//积分抵扣金额
    private double totalFreght = 0;//总运费
    private double totalOrderAmount = 0;//总订单实付金额
    /**
     * When true, the id names a combined payment and the response is a list of orders.
     */
    private boolean isPayOrder;//判断是否是支付单据的详情
    /**
     * Tab index from the Intent, 0 by default. It is echoed in OrderDataBus after delete, close
     * and confirm-receipt, and 0 selects the payment-number display.
     */
    int index;
    /**
     * Comma-joined product ids of all orders in combined mode, rebuilt on every load.
     */
    private StringBuilder stringBuffer;
    /**
     * In combined mode this is the first order of the list. All status, address, button and
     * pick-up logic reads from it.
     */
    private OrderDetails orderDetails;
    private Dialog qrDialog;

    @Override
    protected void initParam() {
        // Missing extras fall back to index 0, a null id and single-order mode.
        index = getIntent().getIntExtra("index", 0);
        orderId = getIntent().getStringExtra("orderId");
        //判断是否是合单支付的详情
        isPayOrder = getIntent().getBooleanExtra("isPayOrder", false);

    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(OrderDetailActivity.this);
        // Nested scrolling is turned off so the list does not run its own nested scroll inside the
        // screen's layout.
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Buttons are hidden before each reload because initStatus only ever makes them visible.
        // Without this step, a label from the previous state, such as "去支付" after paying, would
        // stay on screen when the user returns.
        mBtFirst.setVisibility(View.GONE);
        mBtSecond.setVisibility(View.GONE);
        mBtThird.setVisibility(View.GONE);
        loadData();
    }

    private void loadData() {

        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        // Combined mode calls queryOrderPaysDetails, which yields a list. Otherwise
        // queryOrderDetails yields one OrderDetails. The raw Flowable cast lets a single
        // Callback<Object> serve both.
        execute((io.reactivex.Flowable) (isPayOrder ? getApi().queryOrderPaysDetails(createParams(params))
                : getApi().queryOrderDetails(createParams(params))), new Callback<Object>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(Object object) {
                // An empty toString counts as failure. Otherwise a single order is wrapped in a
                // one-element list, so parseOrderDetailsData always gets a list.
                if (!TextUtils.isEmpty(object.toString())) {
                    List<OrderDetails> orderDetailsList = new ArrayList<>();
                    if (isPayOrder) {
                        orderDetailsList = (List<OrderDetails>) object;
                    } else {
                        orderDetailsList.clear();
                        orderDetailsList.add((OrderDetails) object);
                    }
                    parseOrderDetailsData(orderDetailsList);
                } else {
                    show("获取订单详情失败");
                }
            }
        });
    }

    /**
     * Combined mode makes one section per order and sums coupon, points, freight and amount with
     * StringUtils.add. For example, two orders paying 30 and 20, each with 5 freight, give
     * totalOrderAmount 50 and totalFreght 10. Single mode copies the one order's values and also
     * sets state and pay status on its section.
     */
    private void parseOrderDetailsData(List<OrderDetails> orderDetailsList) {
        ArrayList<OrderStoreProductModel> models = new ArrayList<>();
        if (isPayOrder) {
            orderDetails = orderDetailsList.get(0);
            stringBuffer = new StringBuilder();
            totalCouponsPrice = 0;
            totalIntegralPrice = 0;
            totalFreght = 0;
            totalOrderAmount = 0;
            // i is advanced inside the body, at the separator check, rather than in the loop
            // header.
            for (int i = 0, size = orderDetailsList.size(); i < size; ) {
                OrderDetails orderDetails = orderDetailsList.get(i);
                OrderStoreProductModel model = new OrderStoreProductModel();
                model.setOrderProductModels(orderDetails.getProductList());
                model.setTenantName(orderDetails.getTenantName());
                model.setLeaveMessage(this.orderDetails.getRemark());
                models.add(model);
                List<OrderProductModel> models1 = orderDetails.getProductList();


                // Products are joined with commas within an order and across orders. For example,
                // orders with products [1,2] and [3] give "1,2,3".
                for (int j = 0; j < models1.size(); j++) {
                    if (j + 1 == models1.size()) {
                        stringBuffer.append(models1.get(j).getProductId());
                    } else {
                        stringBuffer.append(models1.get(j).getProductId()).append(",");
                    }
                }

                // ++i both moves to the next order and tests whether this was the last one, so no
                // trailing comma is added.
                if (++i != size) {
                    stringBuffer.append(",");
                }
                totalCouponsPrice = StringUtils.add(totalCouponsPrice, orderDetails.getCouponAmount());//优惠券金额求和
                totalIntegralPrice = StringUtils.add(totalIntegralPrice, orderDetails.getIntegralAmount());//积分金额求和
                totalFreght = StringUtils.add(totalFreght, orderDetails.getFreight());//运费求和
                totalOrderAmount = StringUtils.add(totalOrderAmount, orderDetails.getOrderAmount());//订单总金额求和
            }

        } else {
            orderDetails = orderDetailsList.get(0);
            OrderStoreProductModel model = new OrderStoreProductModel();
            model.setOrderProductModels(orderDetails.getProductList());
            model.setTenantName(orderDetails.getTenantName());
            model.setState(orderDetails.getOrderState());
            model.setStatus(orderDetails.getPayStatus());
            model.setLeaveMessage(orderDetails.getRemark());
            models.add(model);
            totalCouponsPrice = orderDetails.getCouponAmount();
            totalIntegralPrice = orderDetails.getIntegralAmount();
            totalFreght = orderDetails.getFreight();
            totalOrderAmount = orderDetails.getOrderAmount();

        }

        // The adapter receives the state, refund flag and full record of the first or only order,
        // together with every section.
        OrderStoreProductAdapter adapter = new OrderStoreProductAdapter(models);
        adapter.orderStatus = orderDetails.getOrderState();//设置订单状态
        adapter.orderRefundType = orderDetails.isOrderRefundType();
        adapter.mOrderDetails = orderDetails;

        adapter.bindToRecyclerView(mRecycler);
        //自提的订单需要显示二维码
        if (orderDetails.getPickUpStation() != null
                && (orderDetails.getOrderState() == 10
                || orderDetails.getOrderState() == 5
                || orderDetails.getOrderState() == 15)) {//有自提点信息,需要显示二维码

            // The pick-up block appears only when a station is present and the state is 5, 10 or
            // 15.
            mLlNormalOrder.setVisibility(View.VISIBLE);
            String address = orderDetails.getPickUpStation().getProvince() + orderDetails.getPickUpStation().getCity() + orderDetails.getPickUpStation().getArea() + orderDetails.getPickUpStation().getAddress();
            mTvAddress.setText(address);
            mTvGetGoodsCode.setText("提货码：" + orderDetails.getId());
            // States 5 and 10 show as not yet redeemed and stay clickable. State 15 greys the text
            // and disables both the label and the QR image, so the pick-up dialog cannot be opened
            // from them.
            if (orderDetails.getOrderState() == 10 || orderDetails.getOrderState() == 5) {
                mTvIsGetGoods.setText("未核销 点击查看");

            } else {
                mTvIsGetGoods.setText("已核销");
                mTvIsGetGoods.setTextColor(Color.parseColor("#40000000"));
                mTvIsGetGoods.setEnabled(false);
                mIvGetGoods.setEnabled(false);
            }
            // A 200x200 QR bitmap is made from a pick-up address that ends in the order id, then
            // loaded into the image with Glide. showPickUpDialog builds the same content.
            Bitmap bitmap = CodeUtils.createImage("https://appapi.shop.example/api/services/app/PickUpStationH5/PickUp?orderId=" + orderDetails.getId(), 200, 200, null);
            Glide.with(this).load(bitmap).into(mIvGetGoods);

        }


        //设置底部状态
        initStatus();
        // Type 0 shows the delivery address row. Type 5 shows only the phone row. Type 15 hides
        // both rows but still fills the address texts. Any other type leaves the rows as the
        // layout defines them.
        if (orderDetails.getOrderType() == 0) {
            rl_address.setVisibility(View.VISIBLE);
            ll_virtual_tel.setVisibility(View.GONE);
            mCustomaddress.setText(orderDetails.getAddress());
            mTvCustomNamePhone.setText(orderDetails.getConsignee() + " " + orderDetails.getMobile());
        } else if (orderDetails.getOrderType() == 5) {
            rl_address.setVisibility(View.GONE);
            ll_virtual_tel.setVisibility(View.VISIBLE);
            tv_tel.setText(orderDetails.getMobile());
        }else if(orderDetails.getOrderType()==15){
            rl_address.setVisibility(View.GONE);
            ll_virtual_tel.setVisibility(View.GONE);
            mCustomaddress.setText(orderDetails.getAddress());
            mTvCustomNamePhone.setText(orderDetails.getConsignee() + " " + orderDetails.getMobile());
        }


        // The creation time is turned into a string before TimeUtils formats it.
        mOrderTime.setText(TimeUtils.getStrTime2(orderDetails.getCreationTime() + ""));
        //设置状态
        String orderStatus = orderDetails.getStatusName();//订单状态名称
        mTvHeader.setText(orderStatus);

        //优惠券金额
        if (totalCouponsPrice > 0) {
            // Doubles are concatenated as they are, so 5.0 displays as "-¥5.0". The row is shown
            // only for a positive amount.
            mCouponsPrice.setText("-¥" + totalCouponsPrice);
            ll_coupon.setVisibility(View.VISIBLE);
        }
        //积分金额
        if (totalIntegralPrice > 0) {
            tv_integral_price.setText("-¥" + totalIntegralPrice);
            ll_integral.setVisibility(View.VISIBLE);
        }


        //总运费
        mOrderFreightPrice.setText("¥" + totalFreght);
        //总实付
        mPayPrice.setText("¥" + StringUtils.numberSub(totalOrderAmount, orderDetails.getWalletAmount()));
        //总商品金额
        double totalGoodsAmount = StringUtils.add(totalOrderAmount, totalIntegralPrice);//商品金额=实付加积分金额
        // Goods total = amount + points + coupons − freight. For example, amount 48, points 2,
        // coupon 5 and freight 6 give 49. The paid price above is totalOrderAmount minus the
        // order's wallet amount.
        double totalGoodsAmount1 = StringUtils.add(totalGoodsAmount, totalCouponsPrice);//商品金额加优惠券金额
        mOrderTotalPrice.setText("¥" + StringUtils.showMoney(StringUtils.numberSub(totalGoodsAmount1, totalFreght)));//商品总金额

        //应付款
        if (index == 0) {
            // Index 0 always labels the amount as due, shows the payment number as the id, and
            // adds the wallet row when the wallet amount is positive.
            tv_payName.setText("需付款: ");
            if (orderDetails.getWalletAmount() > 0) {
                ll_wallet.setVisibility(View.VISIBLE);
                tv_wallet_pay.setText("¥" + orderDetails.getWalletAmount());
            }
            mOrderId.setText(orderDetails.getPaymentNo());
        } else {

            // Pay status 0 keeps the amount-due label. Otherwise the labels change to order number
            // and order payment. The online-payment row appears when amount + points + coupons −
            // wallet is positive. For example, amount 30 with wallet 10 shows 20, while wallet 30
            // hides the row.
            if (orderDetails.getPayStatus() == 0) {
                tv_payName.setText("需付款: ");
            } else {
                tv_order_type.setText("订单编号: ");
                tv_payName.setText("订单支付: ");
                if (StringUtils.add(StringUtils.add(totalOrderAmount, totalIntegralPrice), totalCouponsPrice) - orderDetails.getWalletAmount() > 0) {
                    ll_AliWeChat.setVisibility(View.VISIBLE);
                    tv_AliWeChat_pay.setText("¥" + StringUtils.numberSub(totalOrderAmount, orderDetails.getWalletAmount()));
                }
            }

            // Here the Intent's id is displayed, and the copy action copies it.
            mOrderId.setText(orderId);
            if (orderDetails.getWalletAmount() > 0) {
                ll_wallet.setVisibility(View.VISIBLE);
                tv_wallet_pay.setText("¥" + orderDetails.getWalletAmount());
            }
        }

    }

    //根据订单状态设置底部按钮状态
    private void initStatus() {

        // States are matched as combinations. 0/0 with no refund is unpaid. 5/5 awaits shipping.
        // 3/5 hides the bottom bar. 10/5 is shipped. 15/5 branches on the status name, and 20 is
        // handled only when closed. Any other combination leaves every button hidden from
        // onResume.
        int OrderState = orderDetails.getOrderState();//订单状态
        int payStatus = orderDetails.getPayStatus();//付款状态
        int refundState = orderDetails.getRefundState();//退款状态
        String statusName = orderDetails.getStatusName();//状态名称

        if (OrderState == 0//待付款
                && payStatus == 0//未支付
                && refundState == 0) {//未退款
            mTvResttime.setVisibility(View.VISIBLE);

            mBtFirst.setBackgroundResource(R.drawable.button_gradient_color);
            mBtFirst.setText("去支付");
            mBtFirst.setTextColor(ContextCompat.getColor(this, R.color.main_color));
            mBtFirst.setVisibility(View.VISIBLE);
            mBtSecond.setBackgroundResource(R.drawable.shape_black_round);
            mBtSecond.setText("取消订单");
            mBtSecond.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mBtSecond.setVisibility(View.VISIBLE);

            mIvHeaderIcon.setImageResource(R.mipmap.order_wait);

            // onResume reloads each time the screen returns, so an older countdown is cancelled
            // first. Otherwise two timers would write to the same label.
            if (mTimerTaskUtils != null) {
                mTimerTaskUtils.cancelTask();
                mTimerTaskUtils = null;
            }
            mTvResttime.setVisibility(View.VISIBLE);
            //自动取消支付毫秒
            mTimerTaskUtils = new TimerTaskUtils((int) orderDetails.getAutoCloseTime() / 1000, new TimeCallback() {
                @Override
                public void progress(int progress) {
                    mTvResttime.setText("剩" + StringUtils.getTime(progress) + "自动关闭");
                }

                @Override
                public void error() {
                }
            });
            mTimerTaskUtils.startTask();


        } else if (OrderState == 5//待发货
                && payStatus == 5//已支付
        ) {
            mBtFirst.setVisibility(View.VISIBLE);
            mBtFirst.setBackgroundResource(R.drawable.shape_black_round);
            mBtFirst.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            // The refund state name replaces the refund label. onViewClicked acts on it only if
            // the name starts with "退款".
            if (refundState != 0) {//有退款
                mBtFirst.setText(orderDetails.getRefundStateName());//退款状态名称
            } else {
                mBtFirst.setText("整单退款");
            }

            mIvHeaderIcon.setImageResource(R.mipmap.order_wait);

        } else if (OrderState == 3
                && payStatus == 5//已支付
        ) {
            // The whole bottom bar is hidden and no button is labelled.
            mRlBottom.setVisibility(View.GONE);
            mIvHeaderIcon.setImageResource(R.mipmap.order_wait);
        } else if (OrderState == 10//已发货
                && payStatus == 5//已支付
        ) {
            mBtFirst.setVisibility(View.VISIBLE);
            mBtFirst.setBackgroundResource(R.drawable.button_gradient_color);
            mBtFirst.setText("确认收货");
            mBtFirst.setTextColor(ContextCompat.getColor(this, R.color.main_color));


            mBtThird.setVisibility(View.VISIBLE);
            mBtThird.setBackgroundResource(R.drawable.shape_black_round);
            mBtThird.setText("查看物流");
            mBtThird.setTextColor(ContextCompat.getColor(this, R.color.color_333333));

            // Whole-order refund is offered when there is no refund or the refund is partial.
            // Otherwise the button shows the refund state name.
            if (refundState == 0 || !orderDetails.isWholeRefund()) {//无整单退款
                mBtSecond.setVisibility(View.VISIBLE);
                mBtSecond.setBackgroundResource(R.drawable.shape_black_round);
                mBtSecond.setText("整单退款");
                mBtSecond.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            } else {//有退款
                mBtSecond.setVisibility(View.VISIBLE);
                mBtSecond.setBackgroundResource(R.drawable.shape_black_round);
                mBtSecond.setText(orderDetails.getRefundStateName());//退款状态名称
                mBtSecond.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            }


            mIvHeaderIcon.setImageResource(R.mipmap.order_wait);

        } else if (OrderState == 15
                && payStatus == 5//已支付
        ) {

            // This branch depends on the exact status-name string from the server. Names other
            // than these three leave every button hidden.
            if ("已关闭".equals(statusName)) {
                mIvHeaderIcon.setImageResource(R.mipmap.icon_refund_close);
                mBtFirst.setVisibility(View.VISIBLE);
                mBtFirst.setBackgroundResource(R.drawable.shape_black_round);
                mBtFirst.setText("删除订单");
                mBtFirst.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            } else if ("已收货".equals(statusName)) {

                mBtFirst.setVisibility(View.VISIBLE);
                mBtFirst.setBackgroundResource(R.drawable.shape_black_round);
                mBtFirst.setText("查看物流");
                mBtFirst.setTextColor(ContextCompat.getColor(this, R.color.color_333333));

                mBtSecond.setVisibility(View.VISIBLE);
                mBtSecond.setBackgroundResource(R.drawable.shape_black_round);
                mBtSecond.setText("删除订单");
                mBtSecond.setTextColor(ContextCompat.getColor(this, R.color.color_333333));


            } else if ("已完成".equals(statusName)) {
                mIvHeaderIcon.setImageResource(R.mipmap.icon_refund_success);
                mBtFirst.setVisibility(View.VISIBLE);
                mBtFirst.setBackgroundResource(R.drawable.shape_black_round);
                mBtFirst.setText("删除订单");
                mBtFirst.setTextColor(ContextCompat.getColor(this, R.color.color_333333));

                // The logistics button appears only when an express code is present.
                if (!TextUtils.isEmpty(orderDetails.getExpressCode())) {
                    mBtSecond.setVisibility(View.VISIBLE);
                    mBtSecond.setBackgroundResource(R.drawable.shape_black_round);
                    mBtSecond.setText("查看物流");
                    mBtSecond.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                }

                // A whole-order refund replaces the delete label on the first button with the
                // refund state name.
                if (refundState != 0 && orderDetails.isWholeRefund()) {//有退款
                    mBtFirst.setVisibility(View.VISIBLE);
                    mBtFirst.setBackgroundResource(R.drawable.shape_black_round);
                    mBtFirst.setText(orderDetails.getRefundStateName());//退款状态名称
                    mBtFirst.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                }
            }


        } else if (OrderState == 20 && "已关闭".equals(statusName)) {
            // State 20 gets buttons only when its status name is the closed name.
            mIvHeaderIcon.setImageResource(R.mipmap.icon_refund_close);
            mBtFirst.setVisibility(View.VISIBLE);
            mBtFirst.setBackgroundResource(R.drawable.shape_black_round);
            mBtFirst.setText("删除订单");
            mBtFirst.setTextColor(ContextCompat.getColor(this, R.color.color_333333));


            if (refundState != 0 && orderDetails.isWholeRefund()) {//有退款
                mBtFirst.setVisibility(View.VISIBLE);
                mBtFirst.setBackgroundResource(R.drawable.shape_black_round);
                mBtFirst.setText(orderDetails.getRefundStateName());//退款状态名称
                mBtFirst.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            }


        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown started in initStatus when the screen is destroyed.
        if (mTimerTaskUtils != null) {
            mTimerTaskUtils.destroyTask();
        }
    }

    //删除订单
    private void deleteOrder() {
        // The dialog is dismissed before the request. On success, OrderDataBus carries the index
        // out and the screen finishes.
        new BaseDialog.Builder(OrderDetailActivity.this)
                .setMessage("删除订单将无法恢复，请确认是否删除订单？")
                .setPositiveButton("确定", (dialog1, which) -> {
                    dialog1.dismiss();
                    Map<String, String> params = new HashMap<>();
                    params.put("id", orderId);
                    execute(getApi().orderDelete(createParams(params)), new Callback<Object>() {
                        @Override
                        protected void onSuccess(Object object) {
                            EventBus.getDefault().post(new OrderDataBus(index));
                            show("订单删除成功");
                            finish();
                        }
                    });

                }).setNegativeButton("取消", (dialog1, which) -> {
            dialog1.dismiss();
        })
                .create()
                .show();
    }

    //确认收货
    private void completeOrder() {
        new BaseDialog.Builder(OrderDetailActivity.this)
                .setMessage("请确认您是否已经收到货了？")
                .setPositiveButton("确定", (dialog1, which) -> {

                    // Unlike delete, the dialog stays open until the request succeeds, so after a
                    // failed request the user is still in it.
                    Map<String, String> params = new HashMap<>();
                    params.put("id", orderId);
                    execute(getApi().orderComplete(createParams(params)), new Callback<Object>() {

                        @Override
                        protected void onSuccess(Object object) {
                            show("收货成功");
                            dialog1.dismiss();
                            EventBus.getDefault().post(new OrderDataBus(index));
                            finish();

                        }
                    });
                })
                .setNegativeButton("取消", (dialog1, which) -> {
                    dialog1.dismiss();
                })
                .create()
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefundData(ReFundBus bus) {
        // The event is delivered on the main thread, and only the product reference is kept in a
        // field.
        RefundProductModel = bus.getOrderProductModel();
        List<OrderProductModel> ProductModels = new ArrayList<>();
        ProductModels.add(RefundProductModel);
    }

    //申请退款订单
    private void applyRefund() {
        // For a pick-up order with a nonzero station id, the order is fetched again so its current
        // state is checked. The order may have been redeemed after the screen loaded. States 15
        // and 20 are refused with a message; otherwise the fresh record goes to the refund screen.
        // Other orders pass the cached record.
        if (orderDetails.getPickUpStation() != null && orderDetails.getPickUpStation().getId() != 0) {
            //有自提点 需要先查询订单状态
            Map<String, String> params = new HashMap<>();
            params.put("id", orderId);
            execute(getApi().queryOrderDetails(createParams(params)), new Callback<OrderDetails>(this, Callback.Type.LOADING_NO) {
                @Override
                protected void onSuccess(OrderDetails o) {
                    if (o != null) {
                        if (o.getOrderState() != 20 && o.getOrderState() != 15) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("mOrderDetails", o);
                            startActivity(OrderApplyRefundActivity.class, bundle);
                        } else {
                            show("已核销的自提订单暂不支持退款");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("mOrderDetails", orderDetails);
            startActivity(OrderApplyRefundActivity.class, bundle);
        }

    }

    @OnClick({R.id.bt_first, R.id.bt_second, R.id.bt_third, R.id.tv_connect, R.id.ll_contract, R.id.ll_getMap, R.id.ll_ziTi, R.id.tv_copy, R.id.tv_isGetGoods, R.id.iv_getGoods})
    public void onViewClicked(View view) {
        // The bottom buttons share one case and are told apart by their text. Labels match
        // exactly, refund-state labels match by prefix, and any other text does nothing.
        switch (view.getId()) {
            case R.id.bt_first:
            case R.id.bt_second:
            case R.id.bt_third:
                String buttonName = ((TextView) view).getText().toString();
                if (buttonName.equals("整单退款")) {
                    applyRefund();
                } else if (buttonName.equals("去支付")) {
                    Intent intent = new Intent(OrderDetailActivity.this, PayConfimActivity.class);
                    intent.putExtra("payId", orderId);
                    // The price sent on is this order's amount minus the wallet amount. For
                    // example, 50 with 20 from the wallet sends 30, together with the direct-pay
                    // flag.
                    double price = StringUtils.numberSub(orderDetails.getOrderAmount(), orderDetails.getWalletAmount());
                    intent.putExtra("price", price);
                    intent.putExtra("isDirectPay", true);
                    startActivity(intent);
                } else if (buttonName.equals("取消订单")) {
                    new BaseDialog.Builder(OrderDetailActivity.this)
                            .setMessage("取消后不能撤回，是否取消订单？")
                            .setPositiveButton("确定", (dialog1, which) -> {
                                dialog1.dismiss();
                                Map<String, String> params = new HashMap<>();
                                params.put("id", orderId);
                                execute(getApi().orderClose(createParams(params)), new Callback<Object>(this) {
                                    @Override
                                    protected void onSuccess(Object object) {
                                        EventBus.getDefault().post(new OrderDataBus(index));
                                        show("订单关闭成功");
                                        finish();
                                    }
                                });

                            })
                            .setNegativeButton("取消", (dialog1, which) -> {
                                dialog1.dismiss();
                            })
                            .create()
                            .show();

                } else if (buttonName.equals("查看物流")) {

                    Intent intent = new Intent(OrderDetailActivity.this, WebActivity.class);
                    // Logistics opens in a web page keyed by the order id.
                    intent.putExtra("url", "https://h5.shop.example/mall/pages/express?id=" + orderDetails.getId());
                    startActivity(intent);

                } else if (buttonName.equals("删除订单")) {

                    deleteOrder();
                } else if (buttonName.equals("确认收货")) {

                    completeOrder();
                } else if (buttonName.startsWith("退款")) {
                    Bundle bundle = new Bundle();
                    // The refund detail screen receives the refund order id, not the order id.
                    bundle.putString("orderId", orderDetails.getRefundOrderId());//退款订单ID
                    startActivity(OrderRefundDetailActivity.class, bundle);
                }
                break;
            case R.id.ll_contract:
                //联系客服

                Intent intent1 = new Intent(OrderDetailActivity.this, WebActivity.class);
                // The customer-service address comes from the order and opens in the web screen.
                intent1.putExtra("url", orderDetails.getKefu());
                startActivity(intent1);
                break;
            case R.id.ll_ziTi:
                //电话自提点
                showPickUpTelDialog();

                break;
            case R.id.tv_copy:
                // Copies whatever mOrderId shows: the payment number when index is 0, the order id
                // otherwise.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", mOrderId.getText().toString());
                cm.setPrimaryClip(clipData);
                show("复制成功");
                break;
            case R.id.iv_getGoods:
            case R.id.tv_isGetGoods:
                showPickUpDialog();
                break;
        }
    }

    /**
     * Requires a pick-up station. The area code is put before the contact number only when it is
     * non-empty. ACTION_DIAL opens the dialer with the number filled in and does not place the
     * call.
     */
    private void showPickUpTelDialog() {
        String tel;
        String telUri;
        if (StringUtils.isNotEmpty(orderDetails.getPickUpStation().getAreaCode())) {
            tel = orderDetails.getPickUpStation().getAreaCode() + orderDetails.getPickUpStation().getContactInfo();
            telUri = "tel:" + orderDetails.getPickUpStation().getAreaCode() + orderDetails.getPickUpStation().getContactInfo();
        } else {
            tel = orderDetails.getPickUpStation().getContactInfo();
            telUri = "tel:" + orderDetails.getPickUpStation().getContactInfo();
        }
        new BaseDialog.Builder(OrderDetailActivity.this)
                .setMessage(tel)
                .setPositiveButton("呼叫", (dialog1, which) -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse(telUri);
                    intent.setData(data);
                    startActivity(intent);
                    dialog1.dismiss();
                })
                .setNegativeButton("取消", (dialog1, which) -> {
                    dialog1.dismiss();
                })
                .create()
                .show();
    }

    private void showPickUpDialog() {
        // A new dialog is built on each call. It is centred, sized to wrap its content, and uses
        // the share animation style.
        qrDialog = new Dialog(OrderDetailActivity.this, R.style.share_dialog);
        getWindowManager();

        View view = View.inflate(OrderDetailActivity.this, R.layout.qrcodedialog, null);
        qrDialog.setContentView(view);

        Window dialogWindow = qrDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.share_dialogstyle);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;

        qrDialog.getWindow().setAttributes(lp);
        qrDialog.show();
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_getGoodsCode = view.findViewById(R.id.getGoodsCode);
        ImageView ivShowQr = view.findViewById(R.id.ic_showQr);
        TextView tvGetGoodsAdr = view.findViewById(R.id.tv_getGoodsAdr);
        TextView tvGoodsMsg = view.findViewById(R.id.tv_goodsMsg);
        TextView tvGoodsPay = view.findViewById(R.id.tv_goodsPay);
        iv_close.setOnClickListener(v -> {
            qrDialog.dismiss();
        });

        // Encodes the same pick-up address as the inline QR image, so both codes match.
        Bitmap bitmap = CodeUtils.createImage("https://appapi.shop.example/api/services/app/PickUpStationH5/PickUp?orderId=" + orderDetails.getId(), 200, 200, null);
        Glide.with(OrderDetailActivity.this).load(bitmap).into(ivShowQr);
        tv_getGoodsCode.setText("提货码：" + orderDetails.getId());
        tvGetGoodsAdr.setText("提货地址：" + orderDetails.getPickUpStation().getProvince() + orderDetails.getPickUpStation().getCity() + orderDetails.getPickUpStation().getArea() + orderDetails.getPickUpStation().getAddress());
        // Needs a non-empty product list. It names the first product and the total count, such as
        // the first name followed by "等3件商品".
        tvGoodsMsg.setText("商品信息：" + orderDetails.getProductList().get(0).getProductName() + "等" + orderDetails.getProductList().size() + "件商品");
        // The amount is rounded half-up to two places and converted back to a double, so 12.5
        // displays as "12.5元", not "12.50元".
        tvGoodsPay.setText("实付金额：" + new BigDecimal(orderDetails.getOrderAmount()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "元");
    }
}
