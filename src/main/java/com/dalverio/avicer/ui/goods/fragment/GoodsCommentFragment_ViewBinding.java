// Generated code from Butter Knife. Do not modify!
package com.dalverio.avicer.ui.goods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalverio.avicer.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of GoodsCommentFragment's layout to its fields in the constructor and clears
 * them again in unbind. Each of the five rating filter buttons sends its clicks to the fragment's
 * onViewClicked.
 */
public class GoodsCommentFragment_ViewBinding implements Unbinder {
  private GoodsCommentFragment target;

  /**
   * Each of these view fields keeps one clickable button so that unbind can remove its listener.
   * In the order declared they hold rb_all, rb_good, rb_middle, rb_bad and rb_image.
   */
  private View view2131297113;

  private View view2131296696;

  private View view2131297115;

  private View view2131296695;

  private View view2131297114;

  @UiThread
  public GoodsCommentFragment_ViewBinding(final GoodsCommentFragment target, View source) {
    this.target = target;

    View view;
    target.mTvGoodComment = Utils.findRequiredViewAsType(source, R.id.tv_good_comment, "field 'mTvGoodComment'", TextView.class);
    target.mTvCommentAmount = Utils.findRequiredViewAsType(source, R.id.tv_comment_amount, "field 'mTvCommentAmount'", TextView.class);
    // The button is first found as a plain View, because that same view fills the field, is kept
    // for unbind and gets the click listener.
    view = Utils.findRequiredView(source, R.id.rb_all, "field 'mRbAll' and method 'onViewClicked'");
    target.mRbAll = Utils.castView(view, R.id.rb_all, "field 'mRbAll'", RadioButton.class);
    view2131297113 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap calls onViewClicked once. p0 is the tapped button, which lets one handler
    // tell the five apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_good, "field 'mRbGood' and method 'onViewClicked'");
    target.mRbGood = Utils.castView(view, R.id.rb_good, "field 'mRbGood'", RadioButton.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_middle, "field 'mRbMiddle' and method 'onViewClicked'");
    target.mRbMiddle = Utils.castView(view, R.id.rb_middle, "field 'mRbMiddle'", RadioButton.class);
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_bad, "field 'mRbBad' and method 'onViewClicked'");
    target.mRbBad = Utils.castView(view, R.id.rb_bad, "field 'mRbBad'", RadioButton.class);
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_image, "field 'mRbImage' and method 'onViewClicked'");
    target.mRbImage = Utils.castView(view, R.id.rb_image, "field 'mRbImage'", RadioButton.class);
    view2131297114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, the root, the empty state and the data container get no listener, so no view field
    // is kept for them.
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mRlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'mRlData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCommentFragment target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the fragment first, and the rest of the method works on
    // the local copy.
    this.target = null;

    // Nulling the fields lets the destroyed views be collected while the fragment object itself
    // may live on.
    target.mTvGoodComment = null;
    target.mTvCommentAmount = null;
    target.mRbAll = null;
    target.mRbGood = null;
    target.mRbMiddle = null;
    target.mRbBad = null;
    target.mRbImage = null;
    target.mRvComment = null;
    target.mLlRoot = null;
    target.mLlEmpty = null;
    target.mRlData = null;

    // Each listener refers to the fragment, so it is removed from its button before the kept view
    // is released.
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131297114.setOnClickListener(null);
    view2131297114 = null;
  }
}
