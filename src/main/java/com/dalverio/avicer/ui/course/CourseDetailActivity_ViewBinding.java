/*
 * Binds the views of a course detail screen to fields of CourseDetailActivity and routes clicks on
 * four of them to its onViewClicked method. The constructor looks up each view under a root view
 * and stores it on the activity. For each clickable view it also keeps a private reference, so
 * that unbind can remove the listener later. unbind may run only once; afterwards the activity's
 * view fields are null and the four click listeners are detached.
 */
package com.dalverio.avicer.ui.course;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.LockableNestedScrollView;
import com.dalverio.avicer.ui.view.WebViewMod;
import com.dalverio.avicer.ui.view.video.CourseJZVideoPlayerStandard;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private CourseDetailActivity target;

    /**
     * These clickable views are kept only so unbind can remove their listeners. The two-argument
     * constructor sets all four before it returns, so they are non-null when unbind first runs.
     */
    private View view7f090648;
    private View view7f0902fc;
    private View view7f0902f9;
    private View view7f0901b7;

    /**
     * Uses the window's decor view as the search root, so each bound id only has to exist
     * somewhere in the activity's content.
     */
    @UiThread
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under source or the view has another class, and
        // the quoted text names the field in that error. The lookups run in order, so the first
        // failure stops the constructor and leaves the later fields unset.
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", CourseJZVideoPlayerStandard.class);
        target.mTvTopPrice = Utils.findRequiredViewAsType(source, R.id.tv_top_price, "field 'mTvTopPrice'", TextView.class);
        target.mTvTopOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_top_old_price, "field 'mTvTopOldPrice'", TextView.class);
        target.mTvLikeAmount = Utils.findRequiredViewAsType(source, R.id.tv_like_amount, "field 'mTvLikeAmount'", TextView.class);
        target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);


        target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", MagicIndicator.class);
        target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
        // A view that is both a field and a click target is found once. It is then cast for the
        // field and kept for unbind before its listener is attached.
        view = Utils.findRequiredView(source, R.id.tv_free, "field 'mTvFree' and method 'onViewClicked'");
        target.mTvFree = Utils.castView(view, R.id.tv_free, "field 'mTvFree'", TextView.class);
        view7f090648 = view;
        // All four listeners forward to the same onViewClicked, so the activity must tell the
        // source apart by the View it receives. DebouncingOnClickListener drops a click that
        // arrives while an earlier click is still being debounced.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'mTvOldPrice'", TextView.class);

        target.rl_text_image_tag = Utils.findRequiredViewAsType(source, R.id.rl_text_image_tag, "field 'rl_text_image_tag'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_price, "field 'mLlPrice' and method 'onViewClicked'");
        target.mLlPrice = Utils.castView(view, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
        view7f0902fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.ll_text_image = Utils.findRequiredViewAsType(source, R.id.ll_text_image, "field 'll_text_image'", RelativeLayout.class);
        target.nsv_data = Utils.findRequiredViewAsType(source, R.id.nsv_data, "field 'nsv_data'", LockableNestedScrollView.class);
        target.coolayout = Utils.findRequiredViewAsType(source, R.id.coolayout, "field 'coolayout'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_pay_tag, "field 'll_pay_tag' and method 'onViewClicked'");
        target.ll_pay_tag = Utils.castView(view, R.id.ll_pay_tag, "field 'll_pay_tag'", LinearLayout.class);
        view7f0902f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.ll_bottom_op = Utils.findRequiredViewAsType(source, R.id.ll_bottom_op, "field 'll_bottom_op'", LinearLayout.class);
        target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
        target.iv_tx_tran = Utils.findRequiredViewAsType(source, R.id.iv_tx_tran, "field 'iv_tx_tran'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f0901b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebViewMod.class);
    }

    @Override
    public void unbind() {
        CourseDetailActivity target = this.target;
        // target is cleared on the first call, so a second call throws here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the activity no longer holds its views after unbind.
        target.mVideoPlayer = null;
        target.mTvTopPrice = null;
        target.mTvTopOldPrice = null;
        target.mTvLikeAmount = null;
        target.mLlInfo = null;
        target.mTvTitle = null;
        target.mTbLayout = null;
        target.rv_video = null;
        target.mTvFree = null;
        target.mTvPrice = null;
        target.mTvOldPrice = null;
        target.rl_text_image_tag = null;
        target.mLlPrice = null;
        target.ll_main = null;
        target.ll_text_image = null;
        target.nsv_data = null;
        target.coolayout = null;
        target.ll_pay_tag = null;
        target.ll_bottom_op = null;
        target.iv_content = null;
        target.iv_tx_tran = null;
        target.iv_back = null;
        target.rl_video = null;
        target.webView = null;
        target.webView1 = null;

        // Each listener is an anonymous object that captures target. Removing it drops the view's
        // reference to the activity.
        view7f090648.setOnClickListener(null);
        view7f090648 = null;
        view7f0902fc.setOnClickListener(null);
        view7f0902fc = null;
        view7f0902f9.setOnClickListener(null);
        view7f0902f9 = null;
        view7f0901b7.setOnClickListener(null);
        view7f0901b7 = null;
    }
}
