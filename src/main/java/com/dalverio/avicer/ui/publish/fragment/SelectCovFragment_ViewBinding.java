// Generated code from Butter Knife. Do not modify!
package com.dalverio.avicer.ui.publish.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.IndicatorSeekBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a SelectCovFragment's six view fields to views found under the source view and sends
 * clicks on ibLeft and tv_right to its onViewClicked; unbind undoes both, so the fragment must not
 * touch these fields after unbinding.
 */
public class SelectCovFragment_ViewBinding implements Unbinder {
  private SelectCovFragment target;

  /**
   * The ibLeft view, kept here so unbind can still reach it and remove its listener after the
   * fragment's field has been nulled.
   */
  private View view2131296571;

  /**
   * The tv_right view, kept for the same reason as the one above.
   */
  private View view2131296573;

  /**
   * Each required lookup throws with the quoted field name if the id is missing or the view has
   * another type, so the fragment's layout must hold all six ids.
   */
  @UiThread
  public SelectCovFragment_ViewBinding(final SelectCovFragment target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.ibLeft, "field 'mIbLeft' and method 'onViewClicked'");
    target.mIbLeft = Utils.castView(view, R.id.ibLeft, "field 'mIbLeft'", ImageView.class);
    view2131296571 = view;
    // A debouncing listener ignores a second click that arrives before the first has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
    target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRvImage'", RecyclerView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", IndicatorSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCovFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mIbLeft = null;
    target.mTvRight = null;
    target.mLlHead = null;
    target.mRvImage = null;
    target.mSeekBar = null;

    // Removing the listeners drops the anonymous objects that reference the fragment.
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
  }
}
