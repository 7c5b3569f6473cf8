/*
 * Binds an order or refund summary card in an order list: status text and colour, merchant, date,
 * total and item count, action buttons chosen by order state, and a nested list of the order's
 * products. The indexType given at construction switches between order mode and refund mode (20),
 * which changes the price, the count source and where a product tap leads. Action buttons and the
 * root are registered as child clicks, so the owning screen handles them through the adapter's
 * child click listener; only product taps are handled here, through startOrderDetail or straight
 * to the refund detail screen.
 */
package com.dalverio.avicer.ui.goods.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.acitivity.OrderDetailActivity;
import com.dalverio.avicer.ui.goods.acitivity.OrderRefundDetailActivity;
import com.dalverio.avicer.ui.goods.bean.OrderModel;
import com.dalverio.avicer.ui.goods.bean.OrderProductModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 订单列表Adapter
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {
    /**
     * Tab value given at construction; 20 selects refund mode both in convert and in
     * startOrderDetail.
     */
    private int indexType; // 订单状态值

    public OrderListAdapter(int type) {
        super(R.layout.item_order_list);
        this.indexType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderModel item) {
        helper.setText(R.id.tv_status, item.getStatusName());
        helper.setText(R.id.merchant_name, item.getTenantName());
        helper.setText(R.id.date, item.getCompletedTime());
        int orderState = item.getOrderState();
        int refundState = item.getRefundState();
        // Rows are recycled, so every action button is hidden first and each state then shows only
        // its own; otherwise a button from a previous card could stay visible.
        setAllBtnGone(helper);

        // States 0, 5 and 10 colour the status red; 0 shows bt_commit, 10 shows bt_wuliu and
        // bt_package, and 14 or an unlisted state leaves every button hidden.
        switch (orderState) {
            case 0:
                helper.setVisible(R.id.bt_commit, true);
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FD5F56"));
                break;
            case 5:
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FD5F56"));
                break;
            case 10:
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FD5F56"));
                helper.setVisible(R.id.bt_wuliu, true);
                helper.setVisible(R.id.bt_package, true);
                break;
            case 14:
                break;
            case 15:
                // Refund states 5, 10 and 15 also show bt_wuliu; bt_delete is shown for state 15
                // in every case.
                if (refundState == 5 || refundState == 10 || refundState == 15) {
                    helper.setVisible(R.id.bt_wuliu, true);
                    helper.setVisible(R.id.bt_delete, true);
                }
                // 判断是否有评价未评
                helper.setVisible(R.id.bt_delete, true);
                // Only the first product's comment status decides: 0 or below shows the appraise
                // button, and 1 or more hides it, as does an empty product list.
                if (item.getProductList().size() > 0) {
                    int commentStatus = item.getProductList().get(0).getCommentStatus();
                    if (commentStatus < 1) {
                        helper.setVisible(R.id.bt_orderListAppraise, true);
                    } else {
                        helper.setGone(R.id.bt_orderListAppraise, false);
                    }
                } else {
                    helper.setGone(R.id.bt_orderListAppraise, false);
                }
                break;
            case 20:
                helper.setVisible(R.id.bt_delete, true);
                break;
            default:
                break;
        }

        // Refund mode overrides the order values: refund amount as the price, the refund detail
        // list size as the count, bt_commit hidden even if state 0 showed it, and bt_details
        // shown. The status turns grey (#73000000, black with alpha 0x73) only when the name
        // equals "退款成功".
        if (indexType == 20) {
            helper.setText(R.id.tv_price, "¥" + item.getrefundAmount());
            helper.setGone(R.id.bt_commit, false);
            helper.setText(R.id.tv_num, "共" + item.getRefundOrderDtl().size() + "件商品  合计:  ");
            helper.setVisible(R.id.bt_details, true);
            if (item.getStatusName().equals("退款成功")) {
                helper.setTextColor(R.id.tv_status, Color.parseColor("#73000000"));
            } else {
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FD5F56"));
            }
        } else {
            helper.setText(R.id.tv_price, "¥" + item.getOrderAmount());
            helper.setText(R.id.tv_num, "共" + item.getProductCount() + "件商品  合计:  ");
        }
        List<OrderProductModel> productList = item.getProductList();
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        // Touches on the nested list go to the card's item view; when it consumes them, the inner
        // list does not handle them, so taps over the products act on the whole card.
        recyclerView.setOnTouchListener((view, motionEvent) -> {
            View itemView = helper.itemView;
            return itemView.onTouchEvent(motionEvent);
        });
        // A positive product count with more than one product uses the horizontal grid adapter,
        // and one product uses the vertical OrderProductAdapter. A count of 0 or below shows the
        // refund detail lines instead. A new inner adapter is built on every bind.
        if (item.getProductCount() > 0) {
            if (productList.size() > 1) {

                OrderGridProductAdapter orderGridProductAdapter = new OrderGridProductAdapter(item.getProductList());
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(orderGridProductAdapter);
                orderGridProductAdapter.setOnItemClickListener((adapter, view, position) -> startOrderDetail(item));

            } else {

                OrderProductAdapter orderProductAdapter = new OrderProductAdapter(item.getOrderType(), item.getProductList());
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(orderProductAdapter);
                orderProductAdapter.setOnItemClickListener((adapter, view, position) -> startOrderDetail(item));
            }
        } else {
            RefundProductAdapter refundProductAdapter = new RefundProductAdapter(item.getRefundOrderDtl());
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(refundProductAdapter);
            refundProductAdapter.setOnItemClickListener((adapter, view, position) -> {
                // 退款详情
                Bundle mBundle = new Bundle();
                mBundle.putString("orderId", item.getId());
                Intent intent = new Intent(mContext, OrderRefundDetailActivity.class);
                intent.putExtra("data", mBundle);
                mContext.startActivity(intent);
            });
        }

        helper.addOnClickListener(R.id.bt_commit);
        helper.addOnClickListener(R.id.bt_wuliu);
        helper.addOnClickListener(R.id.bt_details);
        helper.addOnClickListener(R.id.bt_delete);
        helper.addOnClickListener(R.id.bt_orderListAppraise);
        helper.addOnClickListener(R.id.bt_package);
        helper.addOnClickListener(R.id.ll_root);
    }

    /**
     * In refund mode this opens the refund detail screen with orderId inside a Bundle under
     * "data". Otherwise it opens OrderDetailActivity with orderId and index as plain extras, and
     * isPayOrder is true only when the status name is exactly "待支付".
     */
    private void startOrderDetail(OrderModel item) {

        Bundle mBundle = new Bundle();
        if (indexType == 20) {
            mBundle.putString("orderId", item.getId());
            Intent intent = new Intent(mContext, OrderRefundDetailActivity.class);
            intent.putExtra("data", mBundle);
            mContext.startActivity(intent);
        } else {
            Intent mIntent = new Intent(mContext, OrderDetailActivity.class);
            if (item.getStatusName().equals("待支付")) { //待支付标识
                mIntent.putExtra("isPayOrder", true);
            } else {
                mIntent.putExtra("isPayOrder", false);
            }

            mIntent.putExtra("orderId", item.getId());
            mIntent.putExtra("index", indexType);
            mContext.startActivity(mIntent);
        }
    }

    /**
     * Uses GONE, so hidden buttons take no space; tv_status and ll_root are left untouched.
     */
    private void setAllBtnGone(BaseViewHolder helper) {
        helper.setGone(R.id.bt_orderListAppraise, false);
        helper.setGone(R.id.bt_delete, false);
        helper.setGone(R.id.bt_details, false);
        helper.setGone(R.id.bt_wuliu, false);
        helper.setGone(R.id.bt_package, false);
        helper.setGone(R.id.bt_commit, false);
    }
}
