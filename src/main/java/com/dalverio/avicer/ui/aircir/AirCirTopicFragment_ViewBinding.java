/*
 * Binds a fragment's list view and refresh layout from an inflated view tree, and clears them
 * again. The constructor finds each view by id, checks its type and stores it in the fragment's
 * fields. unbind nulls those fields so the fragment keeps no view references.
 */
package com.dalverio.avicer.ui.aircir;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AirCirTopicFragment_ViewBinding implements Unbinder {
	private AirCirTopicFragment target;

	public AirCirTopicFragment_ViewBinding(AirCirTopicFragment target, View source) {
		this.target = target;

		target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind() {
		AirCirTopicFragment target = this.target;
		// A second unbind call throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRvList = null;
		target.refreshLayout = null;
	}
}
