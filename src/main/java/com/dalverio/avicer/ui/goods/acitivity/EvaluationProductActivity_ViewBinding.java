/*
 * Binds the activity's views to its fields and its click handler, and undoes both in unbind. The
 * constructor looks up each required view under a source view (the window's decor view by
 * default), casts it to the field's type and assigns it. Five of the views also get a click
 * listener that forwards to onViewClicked, and those views are kept in fields of this class.
 * unbind clears the target's fields, detaches the listeners, and throws if it is called a second
 * time.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.view.RatView;
import com.dalverio.avicer.ui.view.TopBar;

public class EvaluationProductActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the bindings are already
   * cleared.
   */
  private EvaluationProductActivity target;

  /**
   * Holds the anonymous icon view so unbind can remove its click listener.
   */
  private View view2131296689;

  /**
   * Holds the anonymous label view so unbind can remove its click listener.
   */
  private View view2131297715;

  /**
   * Holds the anonymous row view so unbind can remove its click listener.
   */
  private View view2131296889;

  /**
   * Holds the image-upload row view so unbind can remove its click listener.
   */
  private View view2131297089;

  /**
   * Holds the submit button view so unbind can remove its click listener.
   */
  private View view2131296408;

  public EvaluationProductActivity_ViewBinding(EvaluationProductActivity target) {
    // The decor view is used as the source so lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationProductActivity_ViewBinding(final EvaluationProductActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when a view is missing or has another
    // type.
    target.mBarOrder = Utils.findRequiredViewAsType(source, R.id.bar_order, "field 'mBarOrder'", TopBar.class);
    target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mRbGood = Utils.findRequiredViewAsType(source, R.id.rb_good, "field 'mRbGood'", RadioButton.class);
    target.mRbMedium = Utils.findRequiredViewAsType(source, R.id.rb_medium, "field 'mRbMedium'", RadioButton.class);
    target.mRbBad = Utils.findRequiredViewAsType(source, R.id.rb_bad, "field 'mRbBad'", RadioButton.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvContentSum = Utils.findRequiredViewAsType(source, R.id.tv_content_sum, "field 'mTvContentSum'", TextView.class);
    // Clickable views are first found untyped and then cast, so the same View instance both fills
    // the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_anonymous, "field 'mIvAnonymous' and method 'onViewClicked'");
    target.mIvAnonymous = Utils.castView(view, R.id.iv_anonymous, "field 'mIvAnonymous'", ImageView.class);
    view2131296689 = view;
    // The debouncing listener drops repeated clicks that arrive too close together and passes the
    // others to onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_anonymous, "field 'mTvAnonymous' and method 'onViewClicked'");
    target.mTvAnonymous = Utils.castView(view, R.id.tv_anonymous, "field 'mTvAnonymous'", TextView.class);
    view2131297715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_anonymous, "field 'mLlAnonymous' and method 'onViewClicked'");
    target.mLlAnonymous = Utils.castView(view, R.id.ll_anonymous, "field 'mLlAnonymous'", LinearLayout.class);
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhotoAmount = Utils.findRequiredViewAsType(source, R.id.tv_photo_amount, "field 'mTvPhotoAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_up_image, "field 'mLlUpImage' and method 'onViewClicked'");
    target.mLlUpImage = Utils.castView(view, R.id.ll_up_image, "field 'mLlUpImage'", LinearLayout.class);
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRatProduct = Utils.findRequiredViewAsType(source, R.id.rat_product, "field 'mRatProduct'", RatView.class);
    target.mRatService = Utils.findRequiredViewAsType(source, R.id.rat_service, "field 'mRatService'", RatView.class);
    target.mRatLogistics = Utils.findRequiredViewAsType(source, R.id.rat_logistics, "field 'mRatLogistics'", RatView.class);
    // The submit button shares onViewClicked, which routes on the view's id to createComment.
    view = Utils.findRequiredView(source, R.id.bt_apply, "field 'mBtApply' and method 'onViewClicked'");
    target.mBtApply = Utils.castView(view, R.id.bt_apply, "field 'mBtApply'", TextView.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRvImage'", RecyclerView.class);
    target.mRgResult = Utils.findRequiredViewAsType(source, R.id.rg_result, "field 'mRgResult'", RadioGroup.class);
    target.mLlProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'mLlProduct'", LinearLayout.class);
    target.mLlService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'mLlService'", LinearLayout.class);
    target.mLlLogistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'mLlLogistics'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EvaluationProductActivity target = this.target;
    // A second call finds target already null and throws, so unbind must be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the instance is marked unbound even while the cleanup
    // below runs.
    this.target = null;

    target.mBarOrder = null;
    target.mIvContent = null;
    target.mTvGoodsName = null;
    target.mRbGood = null;
    target.mRbMedium = null;
    target.mRbBad = null;
    target.mEtContent = null;
    target.mTvContentSum = null;
    target.mIvAnonymous = null;
    target.mTvAnonymous = null;
    target.mLlAnonymous = null;
    target.mTvPhotoAmount = null;
    target.mLlUpImage = null;
    target.mRatProduct = null;
    target.mRatService = null;
    target.mRatLogistics = null;
    target.mBtApply = null;
    target.mRvImage = null;
    target.mRgResult = null;
    target.mLlProduct = null;
    target.mLlService = null;
    target.mLlLogistics = null;

    // Removing the listeners stops these views from referring back to the activity through the
    // anonymous listener classes.
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131297715.setOnClickListener(null);
    view2131297715 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
