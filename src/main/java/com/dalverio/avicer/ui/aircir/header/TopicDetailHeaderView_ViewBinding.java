/*
 * Binds TopicDetailHeaderView's fields to its child views and clears them again. The constructor
 * looks up each required id under the source view, casts it to the field's type and stores it,
 * failing if an id is missing or has another type. unbind sets each bound field back to null and
 * drops the target, so a second call throws.
 */
package com.dalverio.avicer.ui.aircir.header;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

public class TopicDetailHeaderView_ViewBinding implements Unbinder {
  private TopicDetailHeaderView target;

  /**
   * The target itself is the root to search, which works because the header inflates its layout
   * into itself.
   */
  public TopicDetailHeaderView_ViewBinding(TopicDetailHeaderView target) {
    this(target, target);
  }

  public TopicDetailHeaderView_ViewBinding(TopicDetailHeaderView target, View source) {
    this.target = target;

    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.mTvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'mTvLook'", TextView.class);
    target.tv_cir_dis_num = Utils.findRequiredViewAsType(source, R.id.tv_cir_dis_num, "field 'tv_cir_dis_num'", TextView.class);
    target.tv_IdentityName = Utils.findRequiredViewAsType(source, R.id.tv_IdentityName, "field 'tv_IdentityName'", TextView.class);
    target.tv_cir_name = Utils.findRequiredViewAsType(source, R.id.tv_cir_name, "field 'tv_cir_name'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    target.ll_cir_cir = Utils.findRequiredViewAsType(source, R.id.ll_cir_cir, "field 'll_cir_cir'", LinearLayout.class);
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
    // The tv_content id is stored in the field tv_dynamic_title; each quoted field name is used
    // only in the failure message.
    target.tv_dynamic_title = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_dynamic_title'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    TopicDetailHeaderView target = this.target;
    // A null target means unbind has already run; the target is cleared before the fields, so a
    // repeated call stops here instead of writing to the view again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAuthor = null;
    target.civ_head = null;
    target.mTvLook = null;
    target.tv_cir_dis_num = null;
    target.tv_IdentityName = null;
    target.tv_cir_name = null;
    target.tv_amount = null;
    target.tv_focus = null;
    target.ll_cir_cir = null;
    target.rv_image = null;
    target.tv_dynamic_title = null;
  }
}
