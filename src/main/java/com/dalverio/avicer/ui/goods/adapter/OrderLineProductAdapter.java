/*
 * Binds one product line of an order detail screen: image, name, price, count and spec, plus an
 * evaluate button and a refund button whose visibility and labels depend on the order status, the
 * item's comment and refund status, and fields the parent assigns. OrderStoreProductAdapter
 * creates one per store and sets orderStatus, orderRefundType and mOrderDetails directly before
 * attaching it. mOrderDetails must be non-null before rows bind when isRefund is false and
 * orderStatus is 15, and again whenever the refund button is tapped. Tapping the row opens the
 * product detail screen; the refund button opens either the refund application or the refund
 * detail screen.
 */
package com.dalverio.avicer.ui.goods.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.acitivity.GoodsDetail2Activity;
import com.dalverio.avicer.ui.goods.acitivity.MyEvaluationActivity;
import com.dalverio.avicer.ui.goods.acitivity.OrderApplyRefundActivity;
import com.dalverio.avicer.ui.goods.acitivity.OrderRefundDetailActivity;
import com.dalverio.avicer.ui.goods.bean.OrderDetails;
import com.dalverio.avicer.ui.goods.bean.OrderProductModel;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderLineProductAdapter extends BaseQuickAdapter<OrderProductModel, BaseViewHolder> {

    /**
     * Fixed at construction; when true, both the refund and the evaluate buttons are hidden
     * whatever the order status.
     */
    private boolean isRefund;

    /**
     * Public fields assigned by the owning adapter after construction. orderStatus 15 is the only
     * value that shows either button; orderState is read only to pick the "追加评价" label.
     */
    public int orderStatus;
    public int orderState;
    public boolean orderRefundType;
    public OrderDetails mOrderDetails;

    public OrderLineProductAdapter(boolean isRefund, List<OrderProductModel> data) {
        super(R.layout.item_order_product_line, data);
        this.isRefund = isRefund;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderProductModel item) {

        if (item == null) {
            return;
        }

        GlideUtils.load(mContext, item.getProductImg(), ((ImageView) holder.getView(R.id.product_img)));
        holder.setText(R.id.tv_goods_name, item.getProductName());
        holder.setText(R.id.product_price, "¥" + item.getProductPrice());
        holder.setText(R.id.count, "X" + item.getProductCount());
        holder.setText(R.id.sku, item.getModels());

        // Case selection: commentStatus >= 2 or orderStatus other than 15 takes the first branch,
        // and only status 15 with commentStatus below 2 takes the second. Example: status 15 with
        // commentStatus 2 gives "查看评价"; commentStatus 1 gives "追加评价"; commentStatus 0 with
        // orderState 20 also gives "追加评价"; commentStatus 0 with any other orderState gives "评价"
        // and shows ll_op.
        if (item.getCommentStatus() >= 2 || orderStatus != 15) {

            if (orderStatus == 15) {
                holder.setGone(R.id.btOrderDetailApprise, true);
                holder.setText(R.id.btOrderDetailApprise, "查看评价");
                holder.setOnClickListener(R.id.btOrderDetailApprise, v -> {
                    mContext.startActivity(new Intent(mContext, MyEvaluationActivity.class));
                });
            } else {
                holder.setGone(R.id.btOrderDetailApprise, false);
            }

        } else {
            holder.setGone(R.id.btOrderDetailApprise, true);
            if (item.getCommentStatus() != 0 || orderState == 20) {
                holder.setText(R.id.btOrderDetailApprise, "追加评价");
                holder.setOnClickListener(R.id.btOrderDetailApprise, v -> {
                    mContext.startActivity(new Intent(mContext, MyEvaluationActivity.class));
                });
            } else {
                holder.setGone(R.id.ll_op, true);
                holder.setText(R.id.btOrderDetailApprise, "评价");
                holder.setOnClickListener(R.id.btOrderDetailApprise, v -> {
                    mContext.startActivity(new Intent(mContext, MyEvaluationActivity.class));
                });
            }
        }

        // Runs after the evaluate block, so in refund mode its hiding overrides whatever
        // visibility that block chose.
        if (isRefund) {
            holder.setGone(R.id.btOrderDetailRefund, false);
            holder.setGone(R.id.btOrderDetailApprise, false);
        } else {

            if (orderStatus == 15) {
                // && binds tighter than ||, so the button hides when orderRefundType is false, or
                // when the whole order is refunded and this item already has a non-zero refund
                // status.
                if (mOrderDetails.isWholeRefund() && item.getRefundStatus() != 0 || !orderRefundType) { //退款单和订单本身不能申请退款
                    holder.setGone(R.id.btOrderDetailRefund, false);
                } else {

                    // Status 0 gets the apply label, and the click handler below uses the same
                    // test to open the application screen; any other status shows the
                    // server-provided status name and opens the refund detail screen.
                    if (item.getRefundStatus() == 0) {
                        holder.setText(R.id.btOrderDetailRefund, "申请退款");
                    } else {
                        holder.setText(R.id.btOrderDetailRefund, item.getRefundStatusName());
                    }

                    holder.setGone(R.id.btOrderDetailRefund, true);
                    holder.setGone(R.id.ll_op, true);
                }
            } else {
                holder.setGone(R.id.btOrderDetailRefund, false);
            }
        }

        // Attached on every bind, including rows where the button is hidden.
        holder.setOnClickListener(R.id.btOrderDetailRefund, v -> {

            if (item.getRefundStatus() == 0) { //申请退款
                Intent _intent = new Intent(mContext, OrderApplyRefundActivity.class);
                Bundle _bundle = new Bundle();
                ArrayList<OrderProductModel> _list = new ArrayList<>();
                _list.add(item);
                // Replaces the product list on the shared mOrderDetails with a one-item list
                // holding only this product before serializing it, so the refund screen receives
                // just this item; the parent adapter holds the same object.
                mOrderDetails.setProductList(_list);
                _bundle.putSerializable("mOrderDetails", mOrderDetails);
                _intent.putExtra("data", _bundle);
                mContext.startActivity(_intent);
            } else {

                Intent _intent = new Intent(mContext, OrderRefundDetailActivity.class);
                Bundle _bundle = new Bundle();

                // The refund detail screen is keyed by the order id, not by the product.
                _bundle.putString("orderId", mOrderDetails.getId());

                _intent.putExtra("data", _bundle);
                mContext.startActivity(_intent);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            Intent _intent = new Intent(mContext, GoodsDetail2Activity.class);
            // The numeric product id becomes a string by concatenation with an empty string.
            _intent.putExtra("goodsId", item.getProductId() + "");
            mContext.startActivity(_intent);
        });
    }
}
