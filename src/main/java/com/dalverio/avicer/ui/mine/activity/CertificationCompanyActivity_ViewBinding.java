/*
 * Connects a CertificationCompanyActivity to the views in its layout and sends their clicks back
 * to it. The constructor looks up each required view by id, casts it to the field's declared type
 * and stores it on the activity. Five views also get a DebouncingOnClickListener that forwards to
 * the activity's single onViewClicked(View) handler, which tells them apart by the view passed in.
 * The clickable views are kept in private fields so that unbind() can detach their listeners;
 * unbind() works once per binding and throws on a second call.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class CertificationCompanyActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind() sets it to null, and that is how a repeated
     * unbind is detected.
     */
    private CertificationCompanyActivity target;

    /**
     * Views that carry click listeners, held only so unbind() can clear them; the ll_type row is
     * held here even though the activity has no field for it.
     */
    private View view2131296532;
    private View view2131296336;
    private View view2131296888;
    private View view2131296886;
    private View view2131296645;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the required lookups fail.
     */
    public CertificationCompanyActivity_ViewBinding(CertificationCompanyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CertificationCompanyActivity_ViewBinding(final CertificationCompanyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view
        // has another type, so a layout change shows up at bind time rather than as a later null.
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
        target.et_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'et_company'", EditText.class);
        target.mEtCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'mEtCardNo'", EditText.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'mTvType'", TextView.class);
        target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        // A view that is both a field and a click target is fetched once untyped and then cast, so
        // the same instance gets the listener and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
        target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        view2131296532 = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", EditText.class);
        target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRvImage'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_upload, "field 'mLlUpload' and method 'onViewClicked'");
        target.mLlUpload = Utils.castView(view, R.id.ll_upload, "field 'mLlUpload'", LinearLayout.class);
        view2131296336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_txt, "field 'mTvConfirmTxt' and method 'onViewClicked'");
        target.mTvConfirmTxt = Utils.castView(view, R.id.tv_confirm_txt, "field 'mTvConfirmTxt'", TextView.class);
        view2131296888 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_apply, "field 'mTvApply' and method 'onViewClicked'");
        target.mTvApply = Utils.castView(view, R.id.tv_apply, "field 'mTvApply'", TextView.class);
        view2131296886 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The type row only needs a click handler, so it is looked up without a cast and no
        // activity field is assigned.
        view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
        view2131296645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CertificationCompanyActivity target = this.target;
        // Copying target to a local and nulling the field first makes a second call fail fast
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity holds no views after unbind; its code then gets
        // a NullPointerException if it touches them.
        target.mTopbar = null;
        target.mEtName = null;
        target.et_address = null;
        target.et_company = null;
        target.mEtCardNo = null;
        target.mTvType = null;
        target.mEtTel = null;
        target.mEtCode = null;
        target.mTvGetCode = null;
        target.mEtDesc = null;
        target.mRvImage = null;
        target.mLlUpload = null;
        target.mCheckbox = null;
        target.mTvConfirmTxt = null;
        target.mTvApply = null;

        // Each listener is removed before its view reference is dropped, so the views stop
        // referencing the handlers that capture the activity.
        view2131296532.setOnClickListener(null);
        view2131296532 = null;
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
        view2131296888.setOnClickListener(null);
        view2131296888 = null;
        view2131296886.setOnClickListener(null);
        view2131296886 = null;
        view2131296645.setOnClickListener(null);
        view2131296645 = null;
    }
}
