/*
 * Links each view field of PayResultActivity to the view with the matching id in the inflated
 * layout, and clears those links again. The one-argument constructor searches the window's decor
 * view. findRequiredViewAsType fails if an id is missing or the view has a different type. unbind
 * nulls the target and every bound field, and a second call throws IllegalStateException.
 */
package com.dalverio.avicer.ui.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class PayResultActivity_ViewBinding implements Unbinder {
    private PayResultActivity target;

    public PayResultActivity_ViewBinding(PayResultActivity target) {
        // Searches the whole window, so all eight ids must be present somewhere in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
        this.target = target;

        target.priceScView = Utils.findRequiredViewAsType(source, R.id.sucess_price, "field 'priceScView'", TextView.class);
        target.timesView = Utils.findRequiredViewAsType(source, R.id.times, "field 'timesView'", TextView.class);
        target.mIvPayStatus = Utils.findRequiredViewAsType(source, R.id.iv_pay_status, "field 'mIvPayStatus'", ImageView.class);
        target.mTvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'mTvPayStatus'", TextView.class);
        target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
        target.back_to_home = Utils.findRequiredViewAsType(source, R.id.back_to_home, "field 'back_to_home'", TextView.class);
        target.pay_back = Utils.findRequiredViewAsType(source, R.id.pay_back, "field 'pay_back'", TextView.class);
        target.order_check = Utils.findRequiredViewAsType(source, R.id.order_check, "field 'order_check'", TextView.class);
    }

    @Override
    public void unbind() {
        PayResultActivity target = this.target;
        // A null target means unbind already ran, so repeating the call is refused instead of
        // silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.priceScView = null;
        target.timesView = null;
        target.mIvPayStatus = null;
        target.mTvPayStatus = null;
        target.mLlTime = null;
        target.back_to_home = null;
        target.pay_back = null;
        target.order_check = null;
    }
}
