/*
 * Shows the wallet screen: the available balance, a recharge promotion hint and a paged list of
 * wallet records. initView wires the list's load-more (offset plus 10) and pull-to-refresh (offset
 * back to 0) to getList, then sends the balance, record-list and recharge-option requests, none of
 * which waits for another. mSkipCount is shared state between the two listeners and the reply
 * callbacks of getList. Each reply is checked against the offset it was requested for, so late
 * replies cannot mix pages, and a failed load-more puts the offset back so the same page is asked
 * for again.
 */
package com.dalverio.avicer.ui.mine.wallet;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.mine.adapter.MyWalletRecordAdapter;
import com.dalverio.avicer.ui.mine.bean.WalletInfo;
import com.dalverio.avicer.ui.mine.bean.WalletRechargeInfo;
import com.dalverio.avicer.ui.mine.bean.WalletRecordInfo;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 我的钱包
 */

public class MyWalletActivity extends BaseNoMvpActivity {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_recharge_hint)
    TextView tv_recharge_hint;
    @BindView(R.id.tv_go_pay)
    TextView mTvGoPay;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private MyWalletRecordAdapter mBaseAdapter;
    /**
     * Offset of the page most recently requested. Load-more adds 10, refresh sets it to 0, and a
     * failed load-more subtracts 10 again, so its value is always a multiple of 10.
     */
    private int mSkipCount = 0;

    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        mBaseAdapter = new MyWalletRecordAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is bound to the list before the load-more listener is set, and the same
        // RecyclerView is passed with the listener.
        mBaseAdapter.bindToRecyclerView(mRvList);
        mBaseAdapter.setOnLoadMoreListener(() -> {
            // Example: after the first page (offset 0), reaching the end of the list requests
            // offset 10, then offset 20.
            mSkipCount = mSkipCount + 10;
            getList();
        } , mRvList);
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // Resetting to 0 makes getList replace the adapter's data instead of appending to it.
            mSkipCount = 0;
            getList();
        });
        getDetail();
        getList();
        getRechargeHint();
        mTvGoPay.setOnClickListener(v -> startActivity(WalletRechargeActivity.class));
        mTopBar.setRightTextClick(v -> startActivity(WalletRuleActivity.class));
    }

    private void getDetail() {
        execute(getApi().getCanAvailableMoney(), new Callback<WalletInfo>(this) {
            @Override
            protected void onSuccess(WalletInfo info) {
                if (info != null) {
                    // The amount is shown as returned, followed by the currency unit.
                    mTvMoney.setText(info.getAvailableMoney() + "元");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }


    private void getRechargeHint() {
        execute(getApi().getRechargeOptions(), new Callback<ArrayList<WalletRechargeInfo>>(this) {
            @Override
            protected void onSuccess(ArrayList<WalletRechargeInfo> info) {
                // At least two options are required because index 1 is read; with zero or one
                // entry the hint keeps its layout text.
                if (info != null && info.size() > 1) {
                    WalletRechargeInfo.RechargeOptionsListBean bean = null;
                    try {
                        if (info.get(1).getType() == 2) {
                            bean = info.get(1).getRechargeOptionsList().get(0);
                        }
                        // Entry 0 is checked after entry 1, so when both have type 2 the first
                        // option of entry 0 is the one shown.
                        if(info.get(0).getType() == 2){
                            bean = info.get(0).getRechargeOptionsList().get(0);
                        }
                        // A null or empty options list makes the lookups above throw; the catch
                        // swallows it and the hint stays unchanged.
                        if(bean != null){
                            tv_recharge_hint.setText("充值限时优惠   充" + bean.getRechargeAmount() + "送" + bean.getGiftAmount());
                        }
                    }catch (Exception e){

                    }

                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    /**
     * Requests one page of 10 records at the current offset; the reply either replaces or extends
     * the list and tells the adapter whether more pages exist.
     */
    private void getList() {
        // Offset this request was made for; a reply whose offset no longer matches is stale.
        final int skipCount = mSkipCount;
        JsonObject params = new JsonObject();
        params.addProperty("skipCount", skipCount);
        params.addProperty("maxResultCount", 10);
        execute(getApi().getWalletRecod(createParams(params)), new Callback<WalletRecordInfo>(this) {
            @Override
            protected void onSuccess(WalletRecordInfo info) {
                // Stale replies are dropped. Example: a load-more at offset 10 is still pending
                // when the user refreshes (offset now 0); its reply has 10 != 0 and is ignored, so
                // old records are not appended to the new first page.
                if (info != null && skipCount == mSkipCount) {
                    if (mSkipCount == 0) {
                        mBaseAdapter.setNewData(info.getItems());
                    } else {
                        mBaseAdapter.addData(info.getItems());
                    }
                    // Fewer than 10 items marks the last page and stops load-more. Exactly 10
                    // keeps it enabled, so a further request may return an empty page and only
                    // then end.
                    if (info.getItems().size() < 10) {
                        mBaseAdapter.loadMoreEnd();
                    } else {
                        mBaseAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Only a current load-more is rolled back. Example: offset 20 fails, mSkipCount
                // returns to 10, and the next load-more asks for 20 again. A failed refresh at
                // offset 0 changes nothing here.
                if (skipCount > 0 && skipCount == mSkipCount) {
                    mSkipCount = skipCount - 10;
                    mBaseAdapter.loadMoreFail();
                }
                // The refresh indicator is stopped on error as well as in onComplete, so a failed
                // request does not leave it spinning.
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }
}
