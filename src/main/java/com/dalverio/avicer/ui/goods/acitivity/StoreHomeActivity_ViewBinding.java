/*
 * Connects StoreHomeActivity's annotated fields to views looked up by id in a source view. Clicks
 * on the three sort rows are routed to zongheOrderBy, salesOrderBy and priceOrderBy through
 * debouncing listeners. The constructor fills every field, and unbind sets them back to null and
 * detaches the click listeners. getProduct's callback guards against those null fields by checking
 * refreshLayout. unbind may run only once: a second call throws IllegalStateException because
 * target has already been cleared.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.view.RatView;
import com.dalverio.avicer.ui.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null to mark the binding as cleared.
   */
  private StoreHomeActivity target;

  /**
   * The three sort rows are kept so unbind can remove their click listeners.
   */
  private View zongheOrderbyView;
  private View salesOrderbyView;
  private View priceOrderbyView;

  public StoreHomeActivity_ViewBinding(StoreHomeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public StoreHomeActivity_ViewBinding(final StoreHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceView'", TextView.class);
    target.salesView = Utils.findRequiredViewAsType(source, R.id.sales_tv, "field 'salesView'", TextView.class);
    target.saleIcon = Utils.findRequiredViewAsType(source, R.id.sale_icon, "field 'saleIcon'", ImageView.class);
    target.priceIcon = Utils.findRequiredViewAsType(source, R.id.price_icon, "field 'priceIcon'", ImageView.class);
    target.zongheView = Utils.findRequiredViewAsType(source, R.id.zonghe_tv, "field 'zongheView'", TextView.class);
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    target.mIvStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'mIvStore'", ImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mRatStore = Utils.findRequiredViewAsType(source, R.id.rat_store, "field 'mRatStore'", RatView.class);
    // Each sort row is both a field and a click target, so it is looked up once, given its
    // listener and cast for the field.
    view = Utils.findRequiredView(source, R.id.zonghe_orderby, "field 'mZongheOrderby' and method 'zongheOrderBy'");
    target.mZongheOrderby = Utils.castView(view, R.id.zonghe_orderby, "field 'mZongheOrderby'", LinearLayout.class);
    zongheOrderbyView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap does not flip the sort direction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zongheOrderBy();
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_orderby, "field 'mSalesOrderby' and method 'salesOrderBy'");
    target.mSalesOrderby = Utils.castView(view, R.id.sales_orderby, "field 'mSalesOrderby'", LinearLayout.class);
    salesOrderbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.salesOrderBy();
      }
    });
    view = Utils.findRequiredView(source, R.id.price_orderby, "field 'mPriceOrderby' and method 'priceOrderBy'");
    target.mPriceOrderby = Utils.castView(view, R.id.price_orderby, "field 'mPriceOrderby'", LinearLayout.class);
    priceOrderbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priceOrderBy();
      }
    });
  }

  @Override
  public void unbind() {
    StoreHomeActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler = null;
    target.priceView = null;
    target.salesView = null;
    target.saleIcon = null;
    target.priceIcon = null;
    target.zongheView = null;
    target.mTopbar = null;
    target.mIvStore = null;
    target.mTvStoreName = null;
    target.mRatStore = null;
    target.mZongheOrderby = null;
    target.mSalesOrderby = null;
    target.mPriceOrderby = null;

    // Removing the listeners stops the rows from holding the activity through the anonymous
    // listener classes.
    zongheOrderbyView.setOnClickListener(null);
    zongheOrderbyView = null;
    salesOrderbyView.setOnClickListener(null);
    salesOrderbyView = null;
    priceOrderbyView.setOnClickListener(null);
    priceOrderbyView = null;
  }
}
