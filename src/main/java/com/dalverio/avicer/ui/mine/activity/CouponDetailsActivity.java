/*
 * Shows a coupon passed in the launching intent and lets the user jump to where it can be used.
 * initParam reads the CouponModel from the "coupon" extra, and initView fills the labels from it,
 * picking the scope text, the value format and which optional blocks are visible. startCouponUse
 * is reached from the scope label and the use button, and opens either the mall screen or a
 * coupon-specific list depending on the limit type. If no coupon was passed, the labels keep their
 * layout text and startCouponUse does nothing.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.ui.goods.bean.CouponModel;
import com.dalverio.avicer.ui.mall.FirstActivity;
import com.dalverio.avicer.ui.mall.activity.CouponListActivity;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.utils.TimeUtils;

public class CouponDetailsActivity extends BaseNoMvpActivity {

    @BindView(R.id.tv_coupon_name)
    TextView mTvCouponName;
    @BindView(R.id.tv_coupon_des)
    TextView mTvCouponDes;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.tv_linmit_price)
    TextView mTvLinmitPrice;
    @BindView(R.id.tv_coupon_date)
    TextView mTvCouponDate;

    @BindView(R.id.tv_coupon_ponson)
    TextView mTvCouponPonson;
    @BindView(R.id.tv_price)
    TextView tvprice;
    @BindView(R.id.tv_coupon_des2)
    TextView tvcoupondes2;
    @BindView(R.id.tv_sign)
    TextView mtvsign;

    @BindView(R.id.tv_kefu)
    TextView tv_kefu;

    @BindView(R.id.tv_partGoods)
    TextView tv_partGoods;
    @BindView(R.id.btn_coupon_share)
    Button mBtnCouponShare;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;

    @BindView(R.id.tv_coupon_code)
    TextView tv_coupon_code;


    @BindView(R.id.ll_useDes)
    RelativeLayout ll_useDes;

    /**
     * Coupon read from the intent; null when the "coupon" extra is absent.
     */
    private CouponModel couponModel;
    /**
     * Value text built in initView, with a 折 or 元 suffix depending on the coupon type.
     */
    private String shareContent;

    @Override
    protected void initParam() {
        // The cast assumes the extra is a CouponModel; any other Serializable throws a
        // ClassCastException here.
        couponModel = (CouponModel) getIntent().getSerializableExtra("coupon");

    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        if (couponModel != null) {
            // Limit type 0 labels the coupon as valid for all goods, and any other value as valid
            // for part of the goods; startCouponUse branches on the same rule.
            if (couponModel.getLimitType() == 0) {
                tv_partGoods.setText("全部商品");
            } else {
                tv_partGoods.setText("部分商品");
            }
            mTvCouponName.setText(couponModel.getName());
            mTvLinmitPrice.setText("商品满 " + couponModel.getLimitValue() + " 元可用");
            // Both ends of the validity range are formatted with TimeUtils.getStrDayTime1 and
            // joined with " - ".
            mTvCouponDate.setText("有效期: " + TimeUtils.getStrDayTime1(couponModel.getBeginTime()) + " - " + TimeUtils.getStrDayTime1(couponModel.getEndTime()));
            // The instructions block is shown only when the text is non-empty and is hidden
            // otherwise, so no empty box remains.
            if (StringUtils.isNotEmpty(couponModel.getInstructions())) {
                tvcoupondes2.setText(couponModel.getInstructions());
                ll_useDes.setVisibility(View.VISIBLE);
            }else {
                ll_useDes.setVisibility(View.GONE);
            }

            // Type 5 shows the value with a 折 suffix and hides the sign label; every other type
            // shows the plain number beside the sign, e.g. a value of 20 displays "20" and stores
            // "20元".
            if (couponModel.getCouponType() == 5) {
                mtvsign.setVisibility(View.GONE);

                tvprice.setText(couponModel.getCouponTypeValue() + "折");
                shareContent = couponModel.getCouponTypeValue() + "折";
            } else {
                tvprice.setText(String.valueOf(couponModel.getCouponTypeValue()));
                shareContent = couponModel.getCouponTypeValue() + "元";

            }
            // Only card type 2 fills the code label; for other types it keeps its layout text.
            if (couponModel.getCouponCardType() == 2) {
                tv_coupon_code.setText("优惠码" + couponModel.getCouponCode());
            }

            // The description label is visible only when isOriginalPrice() is true.
            if (couponModel.isOriginalPrice()) {
                mTvCouponDes.setVisibility(View.VISIBLE);
            } else {
                mTvCouponDes.setVisibility(View.GONE);

            }
        }

        // Tapping the tv_coupon_ponson label closes the screen.
        mTvCouponPonson.setOnClickListener(view -> {
            finish();
        });

        tv_kefu.setOnClickListener(view -> {
        });

        // The scope label leads to the same place as the use button.
        tv_partGoods.setOnClickListener(view -> {
            startCouponUse();
        });

    }

    /**
     * Branches on limit type: 0 opens FirstActivity with a fixed title and linkId 46, and anything
     * else opens CouponListActivity, passing the coupon's id and name as couId and title.
     */
    private void startCouponUse() {
        // Returns silently when no coupon was passed in.
        if (couponModel == null) {
            return;
        }
        if (couponModel.getLimitType() == 0) {
            Intent intent = new Intent(mContext, FirstActivity.class);
            intent.putExtra("title", "商城");
            intent.putExtra("linkId", 46);
            startActivity(intent);
        } else {
            //去使用
            Intent intent = new Intent(mContext, CouponListActivity.class);
            intent.putExtra("couId", couponModel.getId());
            intent.putExtra("title", couponModel.getName());
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupons_details;
    }


    @OnClick({R.id.btn_coupon_touse, R.id.btn_coupon_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_coupon_touse:
                startCouponUse();
                break;
        }
    }

}
