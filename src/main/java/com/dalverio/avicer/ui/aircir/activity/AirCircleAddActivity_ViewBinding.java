/*
 * Connects `AirCircleAddActivity`'s annotated fields and click handler to views found by id under
 * a root view, and releases them in `unbind`. The upload area and the OK button are both stored as
 * fields and given click listeners, while the other views are only stored.
 */
package com.dalverio.avicer.ui.aircir.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class AirCircleAddActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; set to null by `unbind` so a second call can be detected.
     */
    private AirCircleAddActivity target;



    /**
     * The two clickable views are kept so `unbind` can remove their listeners.
     */
    private View view7f090344;

    private View view7f0906cf;

    @UiThread
    public AirCircleAddActivity_ViewBinding(AirCircleAddActivity target) {
        // The decor view is the root, so the activity's layout must be inflated before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AirCircleAddActivity_ViewBinding(final AirCircleAddActivity target, View source) {

        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        target.mIvCir = Utils.findRequiredViewAsType(source, R.id.iv_cir, "field 'mIvCir'", ImageView.class);
        // The upload area is both a field and a click target. It is looked up once, checked as a
        // `RelativeLayout` by `castView`, then given a debounced listener that calls
        // `onViewClicked`.
        view = Utils.findRequiredView(source, R.id.ll_upload, "field 'mLlUpload' and method 'onViewClicked'");
        target.mLlUpload = Utils.castView(view, R.id.ll_upload, "field 'mLlUpload'", RelativeLayout.class);
        view7f090344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", EditText.class);
        // The OK button follows the same pattern: it is checked as a `Button` and its clicks go to
        // the same `onViewClicked`, which branches on the id.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
        target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", Button.class);
        view7f0906cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AirCircleAddActivity target = this.target;
        // Unbinding twice throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mEtTitle = null;
        target.mIvCir = null;
        target.mLlUpload = null;
        target.mEtDesc = null;
        target.mTvOk = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        view7f090344.setOnClickListener(null);
        view7f090344 = null;
        view7f0906cf.setOnClickListener(null);
        view7f0906cf = null;
    }
}
