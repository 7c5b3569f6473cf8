/*
 * Binds one store group in an order detail: store name, buyer message, delivery method label, and
 * a nested vertical list of its products through OrderLineProductAdapter. The owner assigns
 * orderStatus, orderRefundType and mOrderDetails before binding, and they are copied onto each
 * child adapter. mOrderDetails must be non-null, because the delivery label reads it on every
 * bind.
 */
package com.dalverio.avicer.ui.goods.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.bean.OrderDetails;
import com.dalverio.avicer.ui.goods.bean.OrderStoreProductModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderStoreProductAdapter extends BaseQuickAdapter<OrderStoreProductModel, BaseViewHolder> {

    public int orderStatus;
    public boolean orderRefundType;
    public OrderDetails mOrderDetails;
    public OrderStoreProductAdapter(List<OrderStoreProductModel> data) {
        super(R.layout.item_order_store_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderStoreProductModel item) {

        helper.setText(R.id.tv_shop_name, item.getTenantName());
        helper.setText(R.id.tv_leave_message, item.getLeaveMessage());

        RecyclerView rv_data = (RecyclerView) helper.getView(R.id.rv_data);
        rv_data.setLayoutManager(new LinearLayoutManager(mContext));
        rv_data.setNestedScrollingEnabled(false);

        // A fresh child adapter is created on each bind with isRefund false, so its buttons follow
        // the order status; the fields are assigned before setAdapter so they are in place when
        // the child binds its rows.
        OrderLineProductAdapter orderLineProductAdapter = new OrderLineProductAdapter(false, item.getOrderProductModels());
        orderLineProductAdapter.orderStatus = orderStatus;
        orderLineProductAdapter.orderRefundType =  orderRefundType;
        orderLineProductAdapter.mOrderDetails = mOrderDetails;
        rv_data.setAdapter(orderLineProductAdapter);

        //0:普通快递 5：短信接收 15：自提
        if (mOrderDetails.getOrderType()==5){
            helper.setText(R.id.tv_express, "短信接收");
        }else if (mOrderDetails.getOrderType()==15){
            helper.setText(R.id.tv_express, "自提");
        }else {
            helper.setText(R.id.tv_express, "普通快递");
        }
    }


}
