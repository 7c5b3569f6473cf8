/*
 * Copies nine views from an inflated cell into the matching fields of
 * GoodsHomeGridItemAdapter.ViewHolder, and clears them on unbind. ButterKnife.bind in that
 * holder's constructor locates this class by its Holder_ViewBinding name, creating one instance
 * per holder.
 */
package com.dalverio.avicer.ui.mall.firstAdapter.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.view.TagTextView;
import com.dalverio.avicer.ui.view.qmui.QMUIRelativeLayout;

public class GoodsHomeGridItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsHomeGridItemAdapter.ViewHolder target;

  /**
   * A lookup throws if the id is absent from source or the view is not of the given class; the
   * quoted field name only labels that error.
   */
  public GoodsHomeGridItemAdapter$ViewHolder_ViewBinding(GoodsHomeGridItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'mIvBadge'", ImageView.class);
    target.mTvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'mTvBadge'", TextView.class);
    target.mRlBadge = Utils.findRequiredViewAsType(source, R.id.rl_badge, "field 'mRlBadge'", RelativeLayout.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TagTextView.class);
    target.mTvSharePrice = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvSharePrice'", TextView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", QMUIRelativeLayout.class);
  }

  /**
   * Allowed once per binding: a repeat call sees target already null and throws. Setting each
   * field to null releases the holder's hold on its views.
   */
  @Override
  public void unbind() {
    GoodsHomeGridItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
