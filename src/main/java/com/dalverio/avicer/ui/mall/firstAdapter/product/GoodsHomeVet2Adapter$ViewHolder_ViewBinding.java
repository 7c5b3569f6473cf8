/*
 * Connects the four views of one product item to the GoodsHomeVet2Adapter.ViewHolder fields by id
 * and type. unbind nulls them again, and only one call to it is allowed.
 */
package com.dalverio.avicer.ui.mall.firstAdapter.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class GoodsHomeVet2Adapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check in unbind relies on this.
     */
    private GoodsHomeVet2Adapter.ViewHolder target;

    public GoodsHomeVet2Adapter$ViewHolder_ViewBinding(GoodsHomeVet2Adapter.ViewHolder target, View source) {
        this.target = target;

        target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        GoodsHomeVet2Adapter.ViewHolder target = this.target;
        // A second unbind throws instead of returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvContent = null;
        target.mTvTitle = null;
        target.mTvType = null;
        target.mTvPrice = null;
    }
}
