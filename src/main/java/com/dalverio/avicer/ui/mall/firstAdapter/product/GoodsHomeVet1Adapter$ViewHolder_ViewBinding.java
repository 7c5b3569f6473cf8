/*
 * Binds the views of one vertical goods item to the GoodsHomeVet1Adapter.ViewHolder fields, then
 * clears them on unbind. Each lookup goes by id and by the field's type. The layout must therefore
 * contain all nine ids with matching view classes, or the constructor throws. Only one call to
 * unbind is allowed; a second call throws.
 */
package com.dalverio.avicer.ui.mall.firstAdapter.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.qmui.QMUIRelativeLayout;

public class GoodsHomeVet1Adapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It becomes null after unbind.
     */
    private GoodsHomeVet1Adapter.ViewHolder target;

    public GoodsHomeVet1Adapter$ViewHolder_ViewBinding(GoodsHomeVet1Adapter.ViewHolder target, View source) {
        this.target = target;

        target.mIvBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'mIvBadge'", ImageView.class);
        target.mTvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'mTvBadge'", TextView.class);
        target.mRlBadge = Utils.findRequiredViewAsType(source, R.id.rl_badge, "field 'mRlBadge'", RelativeLayout.class);
        target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
        // Unlike in the horizontal row, tv_price is looked up here as a plain TextView.
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvSharePrice = Utils.findRequiredViewAsType(source, R.id.tv_share_price, "field 'mTvSharePrice'", TextView.class);
        // The root is looked up as a QMUIRelativeLayout. The adapter styles the card through its
        // radius, shadow and border setters.
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", QMUIRelativeLayout.class);
    }

    @Override
    public void unbind() {
        GoodsHomeVet1Adapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call hits the check above.
        this.target = null;

        target.mIvBadge = null;
        target.mTvBadge = null;
        target.mRlBadge = null;
        target.mIvGoods = null;
        target.mTvTitle = null;
        target.mTvDes = null;
        target.mTvPrice = null;
        target.mTvSharePrice = null;
        target.mRlRoot = null;
    }
}
