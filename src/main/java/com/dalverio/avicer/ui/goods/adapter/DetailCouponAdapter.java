/*
 * Draws a coupon card with its name, spending threshold, scope label and value, and a claim
 * button. One of two unit views sits beside the value. The button's text, colours and enabled
 * state depend on how many coupons have been handed out and whether the user can still receive
 * one. Only the receivable state registers R.id.bt_get_coupon as a child click, which is how the
 * host learns of a claim. The validity dates are formatted, but the view that holds them stays
 * invisible.
 */
package com.dalverio.avicer.ui.goods.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.bean.GoodsDetailCouponBean;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DetailCouponAdapter extends BaseQuickAdapter<GoodsDetailCouponBean, BaseViewHolder> {


    public DetailCouponAdapter(@Nullable List<GoodsDetailCouponBean> data) {
        super(R.layout.item_coupon_fragment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailCouponBean item) {
        helper.setText(R.id.couponName, item.getName());

        // A limit value of 0 shows the no-restriction label; any other value is put into the text,
        // so 100 gives "满100元可用".
        if (item.getLimitValue() == 0) {
            helper.setText(R.id.tv_limitValue, "不限制使用");
        } else {
            helper.setText(R.id.tv_limitValue, "满" + item.getLimitValue() + "元可用");
        }

        TextView tv_couponPla = helper.getView(R.id.tv_couponPla);
        String limittype = "";
        // Types 0, 1 and 2 each pick their own label; every other value, including a negative one,
        // falls through to the last label.
        if (item.getLimitType() == 0) {
            limittype = "全平台通用";
        } else if (item.getLimitType() == 1) {
            limittype = "部分商品可用";
        } else if (item.getLimitType() == 2) {
            limittype = "部分品类可用";
        } else {
            limittype = "部分品牌可用";
        }

        if (item.isIsOriginalPrice()) {
            tv_couponPla.setText(limittype + "(活动商品除外)");
        } else {
            tv_couponPla.setText(limittype);
        }


        // Type 5 shows R.id.tv_type and hides R.id.tv_yuan; type 0 and every other type do the
        // reverse. Exactly one unit view is visible, and the value text is the same in all
        // branches.
        if (item.getCouponType() == 0) {
            helper.setGone(R.id.tv_yuan, true);
            helper.setGone(R.id.tv_type, false);
            helper.setText(R.id.tv_couponTypeValue, String.valueOf(item.getCouponTypeValue()));
        } else if (item.getCouponType() == 5) {
            helper.setText(R.id.tv_couponTypeValue, "" + item.getCouponTypeValue());
            helper.setGone(R.id.tv_type, true);
            helper.setGone(R.id.tv_yuan, false);
        } else {
            helper.setGone(R.id.tv_yuan, true);
            helper.setGone(R.id.tv_type, false);
            helper.setText(R.id.tv_couponTypeValue, String.valueOf(item.getCouponTypeValue()));
        }

        ImageView image_statu = helper.getView(R.id.image_statu);
        // This adapter always hides the status image.
        helper.getView(R.id.image_statu).setVisibility(View.GONE);

        QMUIRoundButton btGetCoupon = helper.getView(R.id.bt_get_coupon);
        // With giveCount 3 and alreadyCount 3, the sold-out branch is chosen whatever
        // isCanReceive() says; with alreadyCount 2, isCanReceive() decides. The two disabled
        // states are styled but cannot deliver clicks.
        if (item.getAlreadyCount() < item.getGiveCount()) {
            if (item.isCanReceive()) {
                btGetCoupon.setText("领取");
                btGetCoupon.setEnabled(true);
                btGetCoupon.setTextColor(Color.parseColor("#FFFFFF"));
                btGetCoupon.setRadias((int) mContext.getResources().getDimension(R.dimen.px44));
                btGetCoupon.setColor(ContextCompat.getColor(mContext, R.color.main_color));
                helper.addOnClickListener(R.id.bt_get_coupon);
            } else {
                btGetCoupon.setText("已领取");
                btGetCoupon.setTextColor(Color.parseColor("#676E7F"));
                btGetCoupon.setColor(Color.parseColor("#00FFFFFF"));
                btGetCoupon.setRadias((int) mContext.getResources().getDimension(R.dimen.px44));
                btGetCoupon.setStroke(2, ContextCompat.getColor(mContext, R.color.color_45black)); //线的颜色和宽度
                btGetCoupon.setEnabled(false);
            }
        } else {
            btGetCoupon.setText("已领完");
            btGetCoupon.setColor(Color.parseColor("#d9d9d9"));
            btGetCoupon.setRadias((int) mContext.getResources().getDimension(R.dimen.px44));
            btGetCoupon.setTextColor(Color.parseColor("#FFFFFF"));
            btGetCoupon.setStroke(0, ContextCompat.getColor(mContext, R.color.main_color)); //线的颜色和宽度
            btGetCoupon.setEnabled(false);
        }

        // Both times must have at least 10 characters, since substring(0, 10) throws
        // StringIndexOutOfBoundsException otherwise; only those first 10 are kept.
        String text = item.getBeginTime().substring(0, 10) + " - " + item.getEndTime().substring(0, 10);
        helper.setText(R.id.time, text);
        // setVisible(false) makes the view INVISIBLE: it keeps its space, but the text is not
        // seen.
        helper.setVisible(R.id.time, false);

    }
}
