/*
 * Assigns the activity's RecyclerView, TopBar and SmartRefreshLayout fields from views found by
 * id, under either the window's decor view or a given root, and clears them on unbind. Each lookup
 * fails at once, naming the field, if the id is missing or the view has another type.
 */
package com.dalverio.avicer.ui.mine.sysmessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageAuditActivity_ViewBinding implements Unbinder {
    private MessageAuditActivity target;

    public MessageAuditActivity_ViewBinding(MessageAuditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageAuditActivity_ViewBinding(MessageAuditActivity target, View source) {
        this.target = target;

        target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MessageAuditActivity target = this.target;
        // Unbind can succeed only once: the target is cleared before the fields, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMessage = null;
        target.topBar = null;
        target.refreshLayout = null;
    }
}
