/*
 * Lists the user's coupons for one status tab in a pull-to-refresh list. The tab index passed to
 * newInstance is multiplied by 5 to give the status sent to getCoupons. Resume, pull-to-refresh
 * and a CouponsRefreshBus event of type 1 each refetch the first 40 coupons for that status. A
 * non-empty result replaces the adapter data, and an empty one shows the placeholder. The inner
 * adapter styles every row from the same status value, and the status-0 tab reports its count once
 * through a CouponBus event.
 */
package com.dalverio.avicer.ui.mine.fragment;

import android.content.Intent;
import android.graphics.Color;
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
import com.dalverio.avicer.model.CouponData;
import com.dalverio.avicer.model.event.CouponsRefreshBus;
import com.dalverio.avicer.ui.goods.bean.CouponModel;
import com.dalverio.avicer.ui.goods.bean.bus.CouponBus;
import com.dalverio.avicer.ui.mine.activity.CouponDetailsActivity;
import com.dalverio.avicer.ui.view.CustomRefreshHeader;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCouponFragment extends BaseNoMvpFragment {
    @BindView(R.id.rycleview)
    RecyclerView mrycleview;
    @BindView(R.id.ll_couponNull)
    LinearLayout ll_couponNull;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private BaseAdapter       baseAdapter;
    /**
     * Status code equal to the tab index times 5: tab 0 gives 0, tab 1 gives 5 and tab 2 gives 10.
     * convert greys rows out for 5 and 10, and treats any other value as usable.
     */
    private int               index;
    /**
     * Stays true until the status-0 tab has posted its count. After that it stays false, so later
     * reloads do not post again.
     */
    private boolean           isrefresh=true;

    public static MyCouponFragment newInstance(int index) {
        MyCouponFragment fragment = new MyCouponFragment();
        Bundle args = new Bundle();
        args.putInt("index",index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initParam() {
        // For example, tab index 2 becomes status 10.
        index=getInt("index")*5;
    }

    @Override
    protected void initView() {
        mrycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        baseAdapter = new BaseAdapter(R.layout.item_coupon_fragment);
        baseAdapter.bindToRecyclerView(mrycleview);

        mRefreshLayout.isEnableLoadmore();
        // finishRefresh(1000) hides the header after one second, whether or not the request has
        // finished.
        mRefreshLayout.setOnRefreshListener( (RefreshLayout refreshlayout) -> {
            mRefreshLayout.finishRefresh(1000);
            getCouponData();
        });
        mRefreshLayout.setEnableLoadmore(false);// 禁止加载更多
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity()));


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first display after initView, so the list is
        // reloaded each time the fragment comes back.
        getCouponData();
    }

    private void getCouponData() {
        Map<String,String> map=new HashMap<>();
        // Only the first page of up to 40 coupons is ever requested, so any coupons beyond 40 are
        // not shown.
        map.put("pageNumber","1");
        map.put("pageSize","40");
        map.put("status",index+"");
        execute( getApi().getCoupons(createParams(map)), new Callback<CouponData>(this) {
            @Override
            protected void onSuccess(CouponData bean ) {
                // A null bean leaves the list as it was. getItems must not return null, or size()
                // throws.
                if(bean!=null){
                    if(bean.getItems().size()>0){
                        baseAdapter.setNewData(bean.getItems());
                        mrycleview.setVisibility(View.VISIBLE);
                        ll_couponNull.setVisibility(View.GONE);
                        // Only the status-0 tab posts the label, and only on its first non-empty
                        // load. For example, 3 coupons produce "未使用(3)".
                        if(index == 0&&isrefresh==true)
                        {
                            EventBus.getDefault().post(new CouponBus(0,"未使用(" + bean.getItems().size() + ")"));
                            isrefresh=false;
                        }
                    }else {
                        //没有优惠券
                        mrycleview.setVisibility(View.GONE);
                        // The adapter data is not cleared here. Earlier rows stay in the adapter
                        // while the list is hidden.
                        ll_couponNull.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        } );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_coupon;
    }
    /**
     * An inner, non-static class, so each row reads the fragment's index and can start activities
     * through it.
     */
    public class BaseAdapter extends BaseQuickAdapter<CouponModel, BaseViewHolder> {
        public BaseAdapter(int layoutResId ) {
            super( layoutResId );

        }

        @Override
        protected void convert(BaseViewHolder helper, final CouponModel item) {
            ImageView image_statu = helper.getView(R.id.image_statu);
            // tv_couponTypeValue is set here and then rewritten below for coupon types 0 and 5.
            // Other types keep this plain value.
            helper.setText( R.id.couponName, item.getName())
                    .setText(R.id.tv_couponTypeValue, String.valueOf(item.getCouponTypeValue()));
            // A limit of 0 means there is no minimum spend. Otherwise, for example, 100 shows
            // "满100元可用".
            if (item.getLimitValue() == 0) {
                helper.setText(R.id.tv_limitValue, "不限制使用");
            } else {
                helper.setText(R.id.tv_limitValue, "满" + item.getLimitValue() + "元可用");
            }
            String temp = "全平台通用";
            TextView tv_couponPla = helper.getView(R.id.tv_couponPla);
            // Limit types 0, 1 and 2 have their own text. Any other value falls through to the
            // brand text.
            if (item.getLimitType() == 0) {
                temp = "全平台通用";
            } else if (item.getLimitType() == 1) {
                temp = "部分商品可用";
            } else if (item.getLimitType() == 2) {
                temp = "部分品类可用";
            } else {
                temp = "部分品牌可用";
            }
            tv_couponPla.setText(item.isOriginalPrice()?(temp + "(活动商品除外)"):temp);
            TextView tv_yuan = helper.getView(R.id.tv_yuan);
            // Type 0 shows the face value with the yuan unit visible. Type 5 appends "折", so 8
            // shows "8折", and hides the unit. Other types leave tv_yuan as the recycled row had
            // it.
            if (item.getCouponType() == 0) {
                //面额
                helper.setText(R.id.tv_couponTypeValue, String.valueOf(item.getCouponTypeValue()));
                tv_yuan.setVisibility(View.VISIBLE);
            } else if (item.getCouponType() == 5) {
                //折扣
                helper.setText(R.id.tv_couponTypeValue, item.getCouponTypeValue() + "折");
                tv_yuan.setVisibility(View.GONE);
            }
            LinearLayout ll_coupon = helper.getView(R.id.ll_coupon);
            // Status 5 shows the used stamp and status 10 the over stamp. Both hide the button and
            // grey out the texts and background. Because index is fixed per fragment, every row in
            // a list takes the same branch.
            if (index==5){
                helper.getView(R.id.bt_get_coupon).setVisibility(View.GONE);
                image_statu.setVisibility(View.VISIBLE);
                image_statu.setImageResource(R.mipmap.icon_coupon_used);
                ll_coupon.setBackgroundResource(R.mipmap.bg_coupongray);
                helper.setTextColor(R.id.couponName, Color.parseColor("#D9D9D9"));
                helper.setTextColor(R.id.tv_couponPla, Color.parseColor("#D9D9D9"));
                helper.setTextColor(R.id.time, Color.parseColor("#D9D9D9"));
            }else if(index==10){
                helper.getView(R.id.bt_get_coupon).setVisibility(View.GONE);
                image_statu.setVisibility(View.VISIBLE);
                image_statu.setImageResource(R.mipmap.icon_coupon_over);
                ll_coupon.setBackgroundResource(R.mipmap.bg_coupongray);
                helper.setTextColor(R.id.couponName, Color.parseColor("#D9D9D9"));
                helper.setTextColor(R.id.tv_couponPla, Color.parseColor("#D9D9D9"));
                helper.setTextColor(R.id.time, Color.parseColor("#D9D9D9"));
            }else{
                ll_coupon.setBackgroundResource(R.mipmap.bg_coupon);
                // Usable coupons open CouponDetailsActivity with the coupon model passed as an
                // extra.
                helper.getView(R.id.bt_get_coupon).setOnClickListener( v -> {
                    Intent intent = new Intent( getActivity(), CouponDetailsActivity.class );
                    intent.putExtra( "coupon", item );
                    startActivity( intent );
                } );
            }
            // The expiring badge shows only for 1 to 3 remaining days. Both 0 and 4 or more hide
            // it.
            if ((item.getResidueDays() > 0) && (item.getResidueDays() < 4)) {
                //剩余天数不超过3天时显示即将过期
                helper.setVisible(R.id.iv_expired, true);
            } else {
                helper.setVisible(R.id.iv_expired, false);
            }
            // If date formatting throws, the time text keeps whatever the row last displayed.
            try {
                helper.setText(R.id.time, TimeUtils.getStrDayTime1( item.getBeginTime() ) +
                        " - " + TimeUtils.getStrDayTime1( item.getEndTime() ));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Delivered on the main thread. Only events of type 1 trigger a reload, and any other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshs(CouponsRefreshBus couponsRefreshBus) {
        if(couponsRefreshBus.getType()==1){
            getCouponData();
        }
    }


}
