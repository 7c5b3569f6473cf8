/*
 * Connects UserInfoActivity to its layout. The constructor finds the avatar image, four text views
 * and four row layouts in a source view and stores them in the activity's fields. Each of the four
 * rows gets a DebouncingOnClickListener that passes the clicked view to target.onViewClicked. The
 * row views are also kept here so unbind can detach their listeners later. Construction comes
 * first and unbind may run only once: after it the activity's fields are null and a second call
 * throws.
 */
package com.dalverio.avicer.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private UserInfoActivity target;

  /**
   * Kept so unbind can still remove this row's click listener after the activity's fields are
   * nulled.
   */
  private View view7f090444;

  private View view7f090462;

  private View view7f09045a;

  private View view7f090434;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'mRlHead' and method 'onViewClicked'");
    target.mRlHead = Utils.castView(view, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    view7f090444 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows call the same method with the clicked view, so that method must use this
        // argument to tell the rows apart.
        target.onViewClicked(p0);
      }
    });
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'mRlSex' and method 'onViewClicked'");
    target.mRlSex = Utils.castView(view, R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
    view7f090462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nick, "field 'mRlNick' and method 'onViewClicked'");
    target.mRlNick = Utils.castView(view, R.id.rl_nick, "field 'mRlNick'", RelativeLayout.class);
    view7f09045a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_desc, "field 'mRlDesc' and method 'onViewClicked'");
    target.mRlDesc = Utils.castView(view, R.id.rl_desc, "field 'mRlDesc'", RelativeLayout.class);
    view7f090434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Failing here on a second call stops it from touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mRlHead = null;
    target.mTvSex = null;
    target.mRlSex = null;
    target.mTvNick = null;
    target.mRlNick = null;
    target.mTvDesc = null;
    target.mRlDesc = null;

    // Removing the listeners drops their references to the activity once it is unbound.
    view7f090444.setOnClickListener(null);
    view7f090444 = null;
    view7f090462.setOnClickListener(null);
    view7f090462 = null;
    view7f09045a.setOnClickListener(null);
    view7f09045a = null;
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
  }
}
