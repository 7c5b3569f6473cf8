/*
 * Lets the user pick one wallet recharge option from two lists and opens the confirmation screen
 * with that choice. initView sets up a vertical discount list and a three-column grid, then
 * getRechargeHint fills them from the server. The two adapters' pos fields together hold a single
 * selection: picking in one list resets the other to -1. The pay button reads that selection to
 * build the Intent for WalletRechargeConfimActivity.
 */
package com.dalverio.avicer.ui.mine.wallet;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.mine.adapter.WalletDiscountsAdapter;
import com.dalverio.avicer.ui.mine.adapter.WalletRechargeAdapter;
import com.dalverio.avicer.ui.mine.bean.WalletRechargeInfo;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * 钱包--充值
 */

public class WalletRechargeActivity extends BaseNoMvpActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.rv_discounts)
    RecyclerView mRvDiscounts;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_act_money)
    TextView mTvActMoney;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.card_discount_recharge)
    CardView card_discount_recharge;

    /**
     * Adapter for the vertical discount list; its pos field is the selected row, or -1 after a
     * grid pick.
     */
    private WalletDiscountsAdapter mBaseAdapter;
    private WalletRechargeAdapter mRechargeAdapter;

    private int mSkipCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_recharge;
    }

    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);

        //初始化-折扣充值
        mBaseAdapter = new WalletDiscountsAdapter();
        mRvDiscounts.setLayoutManager(new LinearLayoutManager(this));
        mBaseAdapter.bindToRecyclerView(mRvDiscounts);
        mBaseAdapter.setEnableLoadMore(false);
        // Selecting a discount row clears any grid selection, so at most one option stays chosen.
        // It then shows the amount to pay and the credited total; for example, amount 100 with
        // gift 20 shows 120 as the actual recharge.
        mBaseAdapter.setOnItemClickListener((adapter, view, position) -> {
            WalletRechargeInfo.RechargeOptionsListBean rechargeOptionsListBean = mBaseAdapter.getData().get(position);
            mBaseAdapter.pos = position;
            mBaseAdapter.notifyDataSetChanged();

            mRechargeAdapter.pos=-1;
            mRechargeAdapter.notifyDataSetChanged();

            mTvMoney.setText("¥" + rechargeOptionsListBean.getRechargeAmount());
            mTvActMoney.setText("实际充值" + (rechargeOptionsListBean.getRechargeAmount() + rechargeOptionsListBean.getGiftAmount()) + "元");
        });

        //初始化-充值
        mRechargeAdapter = new WalletRechargeAdapter();
        // Three options per row for the plain recharge amounts.
        mRvList.setLayoutManager(new GridLayoutManager(this, 3));
        mRechargeAdapter.bindToRecyclerView(mRvList);
        mRechargeAdapter.setEnableLoadMore(false);
        // Mirror of the discount handler: choosing a grid cell clears the discount selection and
        // shows the same two totals for this option.
        mRechargeAdapter.setOnItemClickListener((adapter, view, position) -> {
            WalletRechargeInfo.RechargeOptionsListBean rechargeOptionsListBean = mRechargeAdapter.getData().get(position);
            mRechargeAdapter.pos = position;
            mRechargeAdapter.notifyDataSetChanged();

            mBaseAdapter.pos=-1;
            mBaseAdapter.notifyDataSetChanged();

            mTvMoney.setText("¥" + rechargeOptionsListBean.getRechargeAmount());
            mTvActMoney.setText("实际充值" + (rechargeOptionsListBean.getRechargeAmount() + rechargeOptionsListBean.getGiftAmount()) + "元");
        });

        // Called only after both adapters exist, because the response may fill either of them.
        getRechargeHint();

        mTvPay.setOnClickListener(v -> {

            // Both pos fields at -1 means nothing is chosen, so only a prompt is shown and no
            // screen opens.
            if (mRechargeAdapter.pos==-1&&mBaseAdapter.pos == -1) {
                show("请选择充值金额");
                return;
            }
            Intent intent = new Intent(WalletRechargeActivity.this, WalletRechargeConfimActivity.class);
            // The discount list is checked first; when it has no selection, the guard above
            // guarantees the grid's pos is set.
            if(mBaseAdapter.pos >-1){
                // The option id and its recharge amount travel as the extras the confirmation
                // screen reads in initParam.
                intent.putExtra("walletConfigId", mBaseAdapter.getData().get(mBaseAdapter.pos).getId());
                intent.putExtra("price", mBaseAdapter.getData().get(mBaseAdapter.pos).getRechargeAmount());
            }else {
                intent.putExtra("walletConfigId", mRechargeAdapter.getData().get(mRechargeAdapter.pos).getId());
                intent.putExtra("price", mRechargeAdapter.getData().get(mRechargeAdapter.pos).getRechargeAmount());
            }


            startActivity(intent);
        });

        //支付明细
        mTopBar.setRightTextClick(view -> {
            startActivity(MyWalletActivity.class);
        });
    }



    /**
     * Fetches the recharge option groups and routes each group by its type: type 1 fills the grid,
     * and any other type fills the discount list.
     */
    private void getRechargeHint() {

        execute(getApi().getRechargeOptions(), new Callback<ArrayList<WalletRechargeInfo>>(this) {
            @Override
            protected void onSuccess(ArrayList<WalletRechargeInfo> walletRechargeInfo) {
                if(walletRechargeInfo != null && walletRechargeInfo.size() > 0) {
                    if(walletRechargeInfo.get(0).getType() == 1) {
                        mRechargeAdapter.setNewData(walletRechargeInfo.get(0).getRechargeOptionsList());
                    }else {
                        mBaseAdapter.setNewData(walletRechargeInfo.get(0).getRechargeOptionsList());
                    }

                    // A second group is read only when exactly two groups arrive, and only then is
                    // the discount card made visible. If both groups share a type, the second
                    // replaces the first in that adapter.
                    if(walletRechargeInfo.size() == 2) {
                        if(walletRechargeInfo.get(1).getType() == 1) {
                            mRechargeAdapter.setNewData(walletRechargeInfo.get(1).getRechargeOptionsList());
                        }else {
                            mBaseAdapter.setNewData(walletRechargeInfo.get(1).getRechargeOptionsList());
                        }
                        card_discount_recharge.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Defers to the base Callback's error handling.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


}
