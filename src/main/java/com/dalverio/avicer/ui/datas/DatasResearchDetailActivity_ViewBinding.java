/*
 * Binds DatasResearchDetailActivity's twelve view fields to views looked up by id, and releases
 * them through ButterKnife's Unbinder. The one-argument constructor searches the activity window's
 * decor view, so the content view must already be set. Each field assigned in the two-argument
 * constructor is set back to null in unbind. unbind works once; a second call throws because
 * target is already cleared. The ids and types here must match the activity's layout, or
 * construction fails when a view is missing or has a different class.
 */
package com.dalverio.avicer.ui.datas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DatasResearchDetailActivity_ViewBinding implements Unbinder {
  private DatasResearchDetailActivity target;

  @UiThread
  public DatasResearchDetailActivity_ViewBinding(DatasResearchDetailActivity target) {
    // The decor view is the root of the whole window, so every bound id is searched across the
    // full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatasResearchDetailActivity_ViewBinding(DatasResearchDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvLikeAmount = Utils.findRequiredViewAsType(source, R.id.tv_like_amount, "field 'mTvLikeAmount'", TextView.class);
    target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", MagicIndicator.class);
    // mRvList and rl_web (below) are the two containers that the activity's tab clicks show and
    // hide against each other.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.iv_tx_tran = Utils.findRequiredViewAsType(source, R.id.iv_tx_tran, "field 'iv_tx_tran'", ImageView.class);
    target.ll_pay_tag = Utils.findRequiredViewAsType(source, R.id.ll_pay_tag, "field 'll_pay_tag'", LinearLayout.class);
    target.rl_web= Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rl_web'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatasResearchDetailActivity target = this.target;
    // A repeat unbind is caught here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the check above holds even if a later line
    // throws.
    this.target = null;

    // Setting each field to null drops the activity's references to its views.
    target.mTopBar = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvLikeAmount = null;
    target.mTbLayout = null;
    target.mRvList = null;
    target.mWebView = null;
    target.mTvBuy = null;
    target.mTvDesc = null;
    target.iv_tx_tran = null;
    target.ll_pay_tag = null;
    target.rl_web=null;
  }
}
