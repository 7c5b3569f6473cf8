/*
 * Looks up the ViewPager in a root view and stores it in FirstGuideActivity.viewPager. unbind
 * clears that field and the stored activity, and calling unbind a second time throws
 * IllegalStateException.
 */
package com.dalverio.avicer.ui.login;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class FirstGuideActivity_ViewBinding implements Unbinder {
    private FirstGuideActivity target;

    /**
     * Uses the window's decor view as the root to search.
     */
    public FirstGuideActivity_ViewBinding(FirstGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FirstGuideActivity_ViewBinding(FirstGuideActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        FirstGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
