/*
 * Binds the views of one horizontal goods row to the matching GoodsHomeHorItemAdapter.ViewHolder
 * fields, then clears them again. The constructor looks up each view by id in the inflated row and
 * casts it to the field's type. ButterKnife's required lookups throw if an id is missing or if the
 * view has another type. unbind nulls the same eight fields, and only one call is allowed per
 * binding.
 */
package com.dalverio.avicer.ui.mall.firstAdapter.product;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.view.TagTextView;

public class GoodsHomeHorItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. unbind sets this to null, which marks the binding as
     * cleared.
     */
    private GoodsHomeHorItemAdapter.ViewHolder target;

    public GoodsHomeHorItemAdapter$ViewHolder_ViewBinding(GoodsHomeHorItemAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the lookup fails.
        target.mIvBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'mIvBadge'", ImageView.class);
        target.mTvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'mTvBadge'", TextView.class);
        target.mRlBadge = Utils.findRequiredViewAsType(source, R.id.rl_badge, "field 'mRlBadge'", RelativeLayout.class);
        target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
        // The price view is looked up as a TagTextView, so the layout's tv_price must be that
        // class or a subclass.
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TagTextView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.cv_goods, "field 'mCardView'", CardView.class);
    }

    @Override
    public void unbind() {
        GoodsHomeHorItemAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBadge = null;
        target.mTvBadge = null;
        target.mRlBadge = null;
        target.mIvGoods = null;
        target.mTvTitle = null;
        target.mTvDes = null;
        target.mTvPrice = null;
        target.mCardView = null;
    }
}
