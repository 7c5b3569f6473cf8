/*
 * Binds each annotated field of QuestionDetailHeaderView to the child view with the matching id
 * under a source view, and clears those fields again on unbind. The one-argument constructor uses
 * the header itself as the source, matching the ButterKnife.bind(this, this) call in initView.
 * Every lookup is required: a missing id, or a view of a different type, stops construction with
 * an exception that names the field.
 */
package com.dalverio.avicer.ui.aircir.header;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

public class QuestionDetailHeaderView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, so a second call can detect
     * that the bindings are already gone.
     */
    private QuestionDetailHeaderView target;

    public QuestionDetailHeaderView_ViewBinding(QuestionDetailHeaderView target) {
        this(target, target);
    }

    public QuestionDetailHeaderView_ViewBinding(QuestionDetailHeaderView target, View source) {
        this.target = target;

        target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
        target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
        target.mTvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'mTvLook'", TextView.class);
        target.tv_cir_dis_num = Utils.findRequiredViewAsType(source, R.id.tv_cir_dis_num, "field 'tv_cir_dis_num'", TextView.class);
        target.tv_IdentityName = Utils.findRequiredViewAsType(source, R.id.tv_IdentityName, "field 'tv_IdentityName'", TextView.class);
        target.tv_cir_name = Utils.findRequiredViewAsType(source, R.id.tv_cir_name, "field 'tv_cir_name'", TextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.tv_reply_amount = Utils.findRequiredViewAsType(source, R.id.tv_reply_amount, "field 'tv_reply_amount'", TextView.class);
        target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
        target.ll_collect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
        target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
        target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
        target.ll_cir_cir = Utils.findRequiredViewAsType(source, R.id.ll_cir_cir, "field 'll_cir_cir'", LinearLayout.class);
        target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
        // This field is found through R.id.tv_content, not through an id matching its own name.
        target.tv_dynamic_title = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_dynamic_title'", ExpandableTextView.class);
    }

    @Override
    public void unbind() {
        QuestionDetailHeaderView target = this.target;
        // A second unbind throws instead of being silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the header's references to its child views once it is unbound.
        target.mTvAuthor = null;
        target.civ_head = null;
        target.mTvLook = null;
        target.tv_cir_dis_num = null;
        target.tv_IdentityName = null;
        target.tv_cir_name = null;
        target.tv_amount = null;
        target.tv_reply_amount = null;
        target.tv_del = null;
        target.ll_collect = null;
        target.tv_collect = null;
        target.iv_collect = null;
        target.tv_focus = null;
        target.ll_cir_cir = null;
        target.rv_image = null;
        target.tv_dynamic_title = null;
    }
}
