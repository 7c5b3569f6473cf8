/*
 * Shows one tab of coupons for an order. The arguments give the tab, a preselected row and a JSON
 * list of OrderCouponRequest, and initView fetches either the usable or the unusable coupons for
 * that list. A non-empty result fills the list through initDatas, which makes rows single-choice
 * on the usable tab. The first such result also posts a CouponBus with the tab's caption and
 * count. The confirm button reports the choice and a DismissDialogBus over EventBus, and an empty
 * or null result shows the tips view instead of the list.
 */
package com.dalverio.avicer.ui.goods.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.goods.bean.CouponModel;
import com.dalverio.avicer.ui.goods.bean.OrderCouponRequest;
import com.dalverio.avicer.ui.goods.bean.bus.CouponBus;
import com.dalverio.avicer.ui.goods.bean.bus.CouponSelectBus;
import com.dalverio.avicer.ui.goods.bean.bus.CouponsOrderBus;
import com.dalverio.avicer.ui.goods.bean.bus.DismissDialogBus;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TabCouponFragment extends BaseNoMvpFragment {

    @BindView(R.id.rycleview)
    RecyclerView rycleview;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.bt_turnCoupon)
    TextView bt_turnCoupon;

    /**
     * Backing list shared with the adapter; initDatas refills it in place rather than swapping the
     * reference.
     */
    private List<CouponModel> mList = new ArrayList<>();
    private int index; //0可用，5不可用
    /**
     * Selected row on the usable tab, or -1 for none; starts from the selectPos argument.
     */
    private int mposition = 0;
    /**
     * True until the first non-empty response has posted its count caption.
     */
    private boolean isrefresh = true;
    private List<OrderCouponRequest> list = new ArrayList<>();

    public static TabCouponFragment newInstance(int index, int selectPos, String product) {
        TabCouponFragment fragment = new TabCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("selectPos", selectPos);
        bundle.putString("product", product);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mList.size() > 0) {
            mList.clear();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_recyclerview;
    }

    @Override
    protected void initParam() {
        // Tab arguments 0 and 1 become 0 and 5, the two values that getUserCoupons and the adapter
        // test for; any other argument matches neither, and no request is sent.
        index = getInt("index") * 5;
        mposition = getInt("selectPos");
        String product = getString("product");
        list = JsonUtil.toList(product,OrderCouponRequest.class);
    }

    @Override
    protected void initView() {
        getUserCoupons();
        rycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void getUserCoupons() {
        if (index == 0) {
            execute(getApi().queryOrderCoupon(list), new Callback<List<CouponModel>>() {
                @Override
                protected void onSuccess(List<CouponModel> response) {
                    if (response != null && response.size() > 0) {
                        initDatas(response);
                        // isrefresh lets the CouponBus with the count (tab 0 here, tab 1 for the
                        // unusable query) go out only on the first non-empty response of this
                        // fragment instance.
                        if (isrefresh) {
                            EventBus.getDefault().post(new CouponBus(0, "可用优惠券(" + response.size() + ")"));
                            isrefresh = false;
                        }
                    } else {
                        // Null or empty result: hide the list and confirm button and show the tips
                        // view; initDatas reverses this when data arrives.
                        rycleview.setVisibility(View.GONE);
                        bt_turnCoupon.setVisibility(View.GONE);
                        ll_tips.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if (index == 5) {
            execute(getApi().queryUnOrderCoupon(list), new Callback<List<CouponModel>>() {
                @Override
                protected void onSuccess(List<CouponModel> response) {
                    if (response != null && response.size() > 0) {
                        initDatas(response);
                        if (isrefresh) {
                            EventBus.getDefault().post(new CouponBus(1, "不可用优惠券(" + response.size() + ")"));
                            isrefresh = false;
                        }
                    } else {
                        rycleview.setVisibility(View.GONE);
                        bt_turnCoupon.setVisibility(View.GONE);
                        ll_tips.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

    private void initDatas(List<CouponModel> body) {
        rycleview.setVisibility(View.VISIBLE);
        bt_turnCoupon.setVisibility(View.VISIBLE);
        ll_tips.setVisibility(View.GONE);
        if (body.size() > 0) {
            mList.clear();
            mList.addAll(body);

            // The selectPos argument pre-checks that row on the usable tab only; -1 leaves all
            // rows unchecked.
            if (index == 0 && mposition >= 0) {
                mList.get(mposition).setIscheck(true);
            }

            // Each call to initDatas creates and binds a new adapter, replacing any previous one
            // on rycleview.
            BaseAdapter adapter = new BaseAdapter(R.layout.item_coupon_list, mList);
            adapter.bindToRecyclerView(rycleview);
            adapter.setOnItemClickListener(((adapter1, view, position) -> {

                // Single-choice toggle, usable tab only. With mposition 2, tapping row 2 unchecks
                // it and sets -1. Tapping row 4 instead unchecks row 2, checks row 4 and sets 4.
                // The whole list is then redrawn to refresh both icons.
                if (index == 0) {
                    if (position == mposition) {
                        mList.get(position).setIscheck(false);
                        mposition = -1;
                    } else {
                        if (mposition >= 0) {
                            mList.get(mposition).setIscheck(false);
                        }
                        mList.get(position).setIscheck(true);
                        mposition = position;
                    }
                    adapter.notifyDataSetChanged();
                }

            }));

            bt_turnCoupon.setOnClickListener(v->{
                if (index == 0) {
                    // CouponSelectBus carries mposition even when it is -1, so listeners learn
                    // that no coupon is chosen. CouponsOrderBus with the chosen coupon follows
                    // only when a row is selected, and the dismiss event is posted last.
                    EventBus.getDefault().post(new CouponSelectBus(mposition));
                    if (mposition >= 0) {
                        EventBus.getDefault().post(new CouponsOrderBus(1, mList.get(mposition)));
                    }
                    EventBus.getDefault().post(new DismissDialogBus(1));

                } else {
                    // The unusable tab has no choice to report, so confirming only posts the
                    // dismiss event.
                    EventBus.getDefault().post(new DismissDialogBus(1));
                }
            });

        }


    }

    /**
     * Renders one coupon row and reads the enclosing fragment's index to tell the two tabs apart.
     */
    public class BaseAdapter extends BaseQuickAdapter<CouponModel, BaseViewHolder> {

        public BaseAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponModel item) {
            TextView amount = (TextView) helper.getView(R.id.amount);
            TextView mane = (TextView) helper.getView(R.id.mane);


            // couponType 0 shows the value as a currency amount; any other type shows it with the
            // discount suffix.
            if (item.getCouponType() == 0) {
                amount.setText("¥" + item.getCouponTypeValue());
            } else {
                amount.setText(item.getCouponTypeValue() + "折");

            }
            ImageView imageView = helper.getView(R.id.iv_choose);
            if (item.isIscheck()) {
                imageView.setBackgroundResource(R.mipmap.icon_checked);
            } else {
                imageView.setBackgroundResource(R.mipmap.icon_normal);
            }
            // The check icon is hidden on the unusable tab, where rows cannot be selected.
            if (index == 5) {
                imageView.setVisibility(View.GONE);

            }
            helper.setText(R.id.couponName, item.getName());

            String limit = "";
            // limitType 0, 1 and 2 each pick a specific scope text; any other value falls through
            // to the brand text.
            if (item.getLimitType() == 0) {
                limit = "全平台通用";

            } else if (item.getLimitType() == 1) {
                limit = "部分商品可用";

            } else if (item.getLimitType() == 2) {
                limit = "部分品类可用";

            } else {
                limit = "部分品牌可用";
            }
            // isOriginalPrice appends a note excluding promotional items to the scope text.
            if (item.isOriginalPrice()) {
                limit = limit + "(活动商品除外)";
            }
            helper.setText(R.id.tv_couponPla, limit);

            // The time row is hidden, yet its text is still filled in below, so showing it needs
            // only a visibility change.
            helper.getView(R.id.time).setVisibility(View.GONE);
            mane.setText("满" + item.getLimitValue() + "可用");
            ((TextView) helper.getView(R.id.time)).setText(item.getBeginTime() + " - " + item.getEndTime());
            // Hidden first and shown only for non-empty instructions, because a recycled row would
            // otherwise keep the previous coupon's visibility.
            helper.getView(R.id.chae).setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(item.getInstructions())) {
                helper.setText(R.id.chae, item.getInstructions());
                helper.getView(R.id.chae).setVisibility(View.VISIBLE);
            }
        }
    }
}
