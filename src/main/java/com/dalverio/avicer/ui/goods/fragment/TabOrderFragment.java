/*
 * Shows one tab of an order list, picked by the integer index passed through newInstance, by
 * loading pages of 20 orders from the server into an OrderListAdapter. Pull-to-refresh, the tab
 * becoming visible, a matching OrderDataBus event and a confirmed receipt on tab 1 all reset
 * paging to page 1 and call getOrderData. Load-more either raises pageNum and calls getOrderData,
 * or, on tab 1, moves to a second list fetched by getAllOrderData with its own page counter.
 * getOrderData picks an endpoint by index and hands the reply to setData, which replaces the rows
 * on page 1 and appends them on later pages. Item buttons open detail, payment, logistics or
 * evaluation screens, or ask in a dialog before deleting an order or confirming receipt.
 */
package com.dalverio.avicer.ui.goods.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.course.PayConfimActivity;
import com.dalverio.avicer.ui.goods.acitivity.MyEvaluationActivity;
import com.dalverio.avicer.ui.goods.acitivity.OrderDetailActivity;
import com.dalverio.avicer.ui.goods.acitivity.OrderRefundDetailActivity;
import com.dalverio.avicer.ui.goods.adapter.OrderListAdapter;
import com.dalverio.avicer.ui.goods.bean.OrderDataBus;
import com.dalverio.avicer.ui.goods.bean.OrderList;
import com.dalverio.avicer.ui.goods.bean.OrderModel;
import com.dalverio.avicer.ui.view.CustomRefreshHeader;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.EmptyView2;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.webview.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabOrderFragment extends BaseNoMvpFragment {

    /**
     * Tab number read back from the arguments; it picks the endpoint, the status parameter, the
     * detail screen and the tab 15 row filter.
     */
    private int index;

    /**
     * The index goes into the arguments Bundle rather than a field because Android restores
     * arguments when it recreates a fragment; initParam reads it back.
     */
    public static TabOrderFragment newInstance(int  index) {
        TabOrderFragment fragment = new TabOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);// 把对象保存为“键-值对”
        return fragment;
    }

    @Override
    protected void initParam() {
        // Assumes the fragment was made through newInstance, since getArguments() is null when no
        // arguments were set.
        index = getArguments().getInt("index");
    }

    @BindView(R.id.rycleview)
    RecyclerView rycleview;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    OrderListAdapter orderAdapter;

    /**
     * 1-based page of the main list, reset to 1 on every refresh and stepped back by refreshFail
     * when a later page fails, so the next load-more asks for the same page again.
     */
    private int pageNum = 1;

    /**
     * Page counter for the second list that tab 1 moves on to; it is only used by getAllOrderData.
     */
    private int allPageNum = 1;

    /**
     * True while tab 1 is still paging its first list; setData clears it when that list returns a
     * short page, and from then on load-more calls getAllOrderData.
     */
    private boolean isHasPay = true;

    /**
     * Set only at the end of initView, so setUserVisibleHint does not start a reload before the
     * adapter and views exist.
     */
    private boolean isInitView = false;

    @Override
    protected void initView() {
        rycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter = new OrderListAdapter(index);
        orderAdapter.bindToRecyclerView(rycleview);

        // For tab 1 the rows are cleared at once, because the reload may span both lists and the
        // first reply alone does not cover the old rows.
        refreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            pageNum = 1;
            if( index == 1) {
                allPageNum = 1;
                isHasPay = true;
                orderAdapter.getData();
                orderAdapter.getData().clear();
                orderAdapter.notifyDataSetChanged();
            }
            getOrderData();
        });

        // Turns off the refresh layout's own load-more, so paging comes only from the adapter's
        // load-more listener below.
        refreshLayout.setEnableLoadmore(false);
        // On tab 1, after the first list ended with a short page, setData already asked for
        // second-list page 1, so the next scroll raises allPageNum to 2.
        orderAdapter.setOnLoadMoreListener(() ->{
            if( index == 1 && !isHasPay) {
               ++allPageNum;
               getAllOrderData();
            } else {
                ++pageNum;
                getOrderData();
            }
        }, rycleview);


        // i is the row's position in the adapter data; the captured OrderModel is the object later
        // removed on delete or on receipt.
        orderAdapter.setOnItemChildClickListener((adapter, view, i) ->{
            OrderModel orderModel =   (OrderModel) adapter.getData().get(i);
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.bt_details:
                case R.id.ll_root:
                    // Tab 20 opens the refund detail with the id inside a Bundle under "data";
                    // other tabs pass the id and index as plain extras, and isPayOrder is true
                    // only when the status name equals "待支付".
                    if( index == 20) {
                        bundle.putString("orderId", orderModel.getId());
                        Intent intent = new Intent(getActivity(), OrderRefundDetailActivity.class);
                        intent.putExtra("data", bundle);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        if( orderModel.getStatusName().equals("待支付")) {
                            intent.putExtra("isPayOrder", true);
                        }else {
                            intent.putExtra("isPayOrder", false);
                        }
                        intent.putExtra("orderId", orderModel.getId()) ;
                        intent.putExtra("index", index);
                        startActivity(intent);
                    }
                    break;
                // Opens payment for this order directly, passing its id and amount.
                case R.id.bt_commit:
                    Intent intent = new Intent(getActivity(), PayConfimActivity.class);
                    intent.putExtra("payId", orderModel.getId()) ;
                    intent.putExtra("price", orderModel.getOrderAmount());
                    intent.putExtra("isDirectPay",true);
                    startActivity(intent);
                    break;

                // The server is called only after the user confirms; on success the row is removed
                // locally with no reload.
                case R.id.bt_delete:
                    new BaseDialog.Builder(getActivity())
                            .setMessage("删除订单将无法恢复，请确认是否删除订单？")//设置内容
                            .setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                                Map<String, String> map = new HashMap();
                                map.put("id",orderModel.getId());
                                execute(getApi().orderDelete(createParams(map)), new Callback<Object>(this) {
                                    @Override
                                    protected void onSuccess(Object data) {
                                        show("订单删除成功");
                                        orderAdapter.getData().remove(orderModel);
                                        orderAdapter.notifyDataSetChanged();
                                    }
                                });
                            })//设置确定按钮
                            .setNegativeButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                            })//设置取消按钮
                            .create()
                            .show();
                    break;

                case R.id.bt_wuliu:
                    Intent intent1 = new Intent(getActivity(), WebActivity.class);
                    // The logistics page is a web page whose query string ends with the order id.
                    intent1.putExtra("url", "https://h5.shop.example/mall/pages/express?id="+orderModel.getId());
                    startActivity(intent1);
                    break;
                case R.id.bt_orderListAppraise:
                    startActivity(MyEvaluationActivity.class);
                    break;
                // The receipt prompt changes when the refund state name equals "退款中"; receipt goes
                // through complteOrder only after the user confirms.
                case R.id.bt_package:
                    String message = "请确认您是否已经收到货了？";
                    if(orderModel.getRefundStateName().equals("退款中")) {
                        message = "订单中存在退款商品，确认收货将关闭退款";
                    }
                    new BaseDialog.Builder(getActivity())
                            .setMessage(message)//设置内容
                            .setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                                complteOrder(orderModel);
                            })//设置确定按钮
                            .setNegativeButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                            })//设置取消按钮
                            .create()
                            .show();

                    break;
                default:
                    break;
            }
        });

        // autoRefresh starts the first load by running the refresh listener above.
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        refreshLayout.autoRefresh();
        isInitView = true;
    }

    /**
     * Called by the host as tabs switch; each time this tab becomes visible after initView it
     * reloads from page 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if( isVisibleToUser && isInitView) {
            refreshData();
        }
    }

    /**
     * Tab 1 reloads everything, since its rows may come from two lists; other tabs just drop the
     * confirmed order from the adapter.
     */
    private void complteOrder(OrderModel orderModel ){
        Map<String, String> map = new HashMap();
        map.put("id", orderModel.getId());
        execute(getApi().orderComplete(createParams(map)), new Callback<Object>() {
            @Override
            protected void onSuccess(Object data) {
                show("收货成功");
                if( index == 1 ) {
                    refreshData();
                }else {
                    orderAdapter.getData().remove(orderModel);
                    orderAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Runs the same reset as pull-to-refresh after 200 ms, without the refresh animation; new
     * Handler() posts to the looper of the calling thread.
     */
    private void refreshData() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            public void run() {
                pageNum = 1;
                if( index == 1) {
                    allPageNum = 1;
                    isHasPay = true;
                    orderAdapter.getData().clear();
                    orderAdapter.notifyDataSetChanged();
                }
                getOrderData();
            }
        }, 200);
    }

    /**
     * Fetches the second list for tab 1 with status "255" and page allPageNum, 20 rows per page.
     */
    private  void getAllOrderData(){
        Map<String, String> map = new HashMap();
         map.put("pageNumber", allPageNum+"");
         map.put("pageSize", "20");
        map.put("status", "255");
        execute(getApi().queryOrderList(createParams(map)), new Callback<OrderList>(this) {
            @Override
            protected void onSuccess(OrderList data) {
               // A null or empty page appends nothing and ends paging.
               if( data != null && data.getItems().size() > 0 ){
                   setAllData(data);
               } else {
                   orderAdapter.loadMoreEnd();
               }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Steps the page back so that a retried load-more asks for the same page.
                --allPageNum;
                orderAdapter.loadMoreFail();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Sets the empty view after every finished request, whether it succeeded or
                // failed.
                orderAdapter.setEmptyView(new EmptyView2(getActivity(), "还没有相关订单哦～", R.mipmap.bg_emptyorder));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    /**
     * Runs on the main thread; only the tab whose index equals the event's index reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  refreshData(OrderDataBus orderDataBus){
        if( index == orderDataBus.getIndex()) {
            refreshData();
        }
    }

    /**
     * Tabs 0 and 1 use queryOrderPaysList, tab 20 uses queryOrderAfterSaleList and sends no
     * status, and every other tab uses queryOrderList with status set to its index.
     */
    private void getOrderData() {
        Map<String, String> map = new HashMap();
        map.put("pageNumber", pageNum+"");
        map.put("pageSize", "20");
        if( index != 20) {
            map.put("status", index+"");
        }
        if (index == 0 || index == 1) {
            execute(getApi().queryOrderPaysList(createParams(map)), new Callback<OrderList>(this) {
                @Override
                protected void onSuccess(OrderList data) {
                    setData(data);
                }
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    refreshFail();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    orderAdapter.setEmptyView(new EmptyView(getActivity(), "还没有相关订单哦～", R.mipmap.bg_emptyorder));
                }
            });
        } else if( index == 20) {
            execute(getApi().queryOrderAfterSaleList(createParams(map)), new Callback<OrderList>(this) {
                @Override
                protected void onSuccess(OrderList data) {
                    setData(data);
                }
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    refreshFail();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    orderAdapter.setEmptyView(new EmptyView(getActivity(), "还没有售后的商品哦～", R.mipmap.bg_emptyorder));
                }
            });

        } else {
            execute(getApi().queryOrderList(createParams(map)), new Callback<OrderList>(this) {
                @Override
                protected void onSuccess(OrderList data) {
                    setData(data);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    refreshFail();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // Unlike the other branches, this one keeps an empty view that is already set.
                    if(orderAdapter.getEmptyView() == null){
                        orderAdapter.setEmptyView(new EmptyView(getActivity(), "还没有相关订单哦～", R.mipmap.bg_emptyorder));
                    }
                }
            });
        }
    }

    /**
     * A page with fewer than 20 rows ends paging, except on tab 1 while isHasPay is true, where it
     * switches to the second list; for example, if tab 1 page 1 returns 7 rows, isHasPay turns
     * false and getAllOrderData appends second-list page 1 below those 7.
     */
    private void setData(OrderList orderList) {
         if( pageNum == 1 ) {
            // Only page 1 came from a refresh, so only it stops the refresh animation.
            refreshLayout.finishRefresh();

            // Tab 15 keeps only rows with order state 15 and refund state 0 or 30. The end check
            // counts the rows the server returned, so dropped rows do not stop paging.
            if( index == 15) {
                List<OrderModel>  orderModels = new ArrayList<>();
                for ( int i=0; i< orderList.getItems().size(); ++i) {
                    OrderModel orderModel = orderList.getItems().get(i);
                    if(orderModel.getRefundState() == 0 || orderModel.getRefundState() == 30){
                        if(orderModel.getOrderState() == 15) {
                            orderModels.add(orderModel);
                        }

                    }
                }

                orderAdapter.setNewData(orderModels);
                if (orderList.getItems().size() < 20) {
                    orderAdapter.loadMoreEnd();
                }
            }else {

                orderAdapter.setNewData(orderList.getItems());
                if (orderList.getItems().size() < 20) {
                    if( index == 1 && isHasPay) {
                        isHasPay = false;
                        allPageNum = 1;
                        getAllOrderData();
                    } else{
                        orderAdapter.loadMoreEnd();
                    }

                }
            }

        } else {

                // Later pages of tab 15 use the same filter but append, and a full page of 20
                // server rows keeps load-more open.
                if( index == 15) {

                    List<OrderModel>  orderModels = new ArrayList<>();
                    for ( int i=0; i< orderList.getItems().size(); ++i) {
                        OrderModel orderModel = orderList.getItems().get(i);
                        if(orderModel.getRefundState() == 0 || orderModel.getRefundState() == 30){
                            if(orderModel.getOrderState() == 15) {
                                orderModels.add(orderModel);
                            }
                        }
                    }

                    orderAdapter.addData(orderModels);
                    if (orderList.getItems().size() < 20) {
                        orderAdapter.loadMoreEnd();
                    } else {
                        orderAdapter.loadMoreComplete();
                    }

                } else {

                // On a later page, a short first list on tab 1 also hands over to the second list
                // instead of ending paging.
                orderAdapter.addData(orderList.getItems());
                if (orderList.getItems().size() < 20) {
                    if( index == 1 && isHasPay) {
                        isHasPay = false;
                        allPageNum = 1;
                        getAllOrderData();
                    } else{
                        orderAdapter.loadMoreEnd();
                    }
                } else {
                 orderAdapter.loadMoreComplete();
                 }
            }
        }
    }

    /**
     * Appends a page of the second list; fewer than 20 rows ends paging and a full page keeps
     * load-more open.
     */
    private void setAllData(OrderList orderList) {
        orderAdapter.addData(orderList.getItems());
        if (orderList.getItems().size() < 20) {
            orderAdapter.loadMoreEnd();
        } else {
            orderAdapter.loadMoreComplete();
        }
    }

    /**
     * A failed page 1 only stops the refresh animation, while a failed later page steps pageNum
     * back and marks the load as failed in the adapter.
     */
    private void refreshFail( ) {
        if( pageNum == 1) {
            refreshLayout.finishRefresh();
        }else  {
            --pageNum;
            orderAdapter.loadMoreFail();
        }
    }
}
