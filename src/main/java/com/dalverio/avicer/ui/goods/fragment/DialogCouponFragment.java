/*
 * Bottom sheet with two pager tabs of coupons plus a box for redeeming a coupon code. newInstance
 * stores the coupon count, selected position and product string as arguments. initParam reads them
 * back, and initTabLayout puts the count into the first tab title and passes selectPos and the
 * product string to each TabCouponFragment page. One instance is cached in a static field from
 * newInstance until onDestroy clears it, and the close button dismisses through that field. The
 * sheet also closes when a DismissDialogBus of type 1 arrives on the main thread.
 */
package com.dalverio.avicer.ui.goods.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseDialogFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.goods.bean.bus.DismissDialogBus;
import com.dalverio.avicer.ui.goods.view.ColorTitleView;
import com.dalverio.avicer.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialogCouponFragment extends BaseDialogFragment {

    /**
     * Non-null from the first newInstance call until onDestroy runs, and shared by every caller in
     * between.
     */
    private static DialogCouponFragment dialogFragment;

    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;

    @BindView(R.id.tb_layout)
    MagicIndicator tb_layout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.edit_text)
    EditText editText;


    private List<String> mList;
    private ArrayList<Fragment> fragments;

    private int count;
    private String productInfo;
    private int selectPos;

    /**
     * While a cached instance exists, later calls return it unchanged, so new couponSize,
     * selectPos or product values are ignored until that instance is destroyed.
     */
    public static DialogCouponFragment newInstance(int couponSize, int selectPos, String product) {
        if (dialogFragment == null) {
            dialogFragment = new DialogCouponFragment();
            Bundle arguments = new Bundle();
            arguments.putString("product", product);
            arguments.putInt("count", couponSize);
            arguments.putInt("selectPos", selectPos);
            dialogFragment.setArguments(arguments);
        }
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the title bar and applies the dialog_common theme; setStyle has to run before the
        // dialog is created, which is why it sits in onCreate.
        setStyle(BaseDialogFragment.STYLE_NO_TITLE, R.style.dialog_common);
    }

    @Override
    protected void initParam() {
        // These keys must match the ones written in newInstance; initTabLayout relies on the three
        // fields being filled here.
        productInfo = getString("product");
        count = getInt("count");
        selectPos = getInt("selectPos");
    }

    @Override
    protected void initView() {
        initTabLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_coupon_list;
    }

    /**
     * The input is trimmed first; a blank code only shows a prompt toast and sends no request.
     */
    @OnClick(R.id.duihuan)
    public void duihuan() {
        String s = editText.getText().toString().trim();
        if (StringUtils.isEmpty(s)) {
            show("请输入优惠码");
            return;
        }
        exchange(s);
    }

    /**
     * Success only shows a toast, and the coupon tabs are not reloaded here; errors fall through
     * to the default Callback handling.
     */
    private void exchange(String code) {
        execute(getApi().getCouponCode(code), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                DialogCouponFragment.this.show("兑换成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void initTabLayout() {

        // With count 3 the first title reads 可用优惠券(3); the second title never carries a count.
        final String[] mString = {"可用优惠券(" + count + ")", "不可用优惠券"};

        // Fixed-size list backed by the array, handed to the pager adapter as the page titles.
        mList = Arrays.asList(mString);

        fragments = new ArrayList<>();
        // Each page gets its index, 0 or 1, matching the title order, along with the same
        // selectPos and product string.
        for (int i = 0; i < 2; i++) {
            fragments.add(TabCouponFragment.newInstance(i, selectPos, productInfo));
        }

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mString.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTitleView(context);
                simplePagerTitleView.setText(mString[index]);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_45black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_85black));
                // Tapping a title moves the pager, and the ViewPagerHelper binding below carries
                // pager movement back to the indicator.
                simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below rather than the
                // title's width; its height is 3dp converted to pixels.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(getResources().getDimension(R.dimen.px50));
                indicator.setColors(getResources().getColor(R.color.main_color));
                return indicator;
            }
        });
        // Adjust mode spreads the two titles evenly across the indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        tb_layout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tb_layout, mViewPager);

        // The child fragment manager ties the pages to this dialog's lifecycle; with only two
        // pages, the offscreen limit of 2 keeps both created at once.
        mViewPager.setAdapter(new LifeViewPagerStateAdapter(getChildFragmentManager(), fragments, mList));
        // 设置预加载
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onStart() {
        super.onStart();
        //决定dialog的大小,占满整个屏幕宽，高为屏幕的80%
        DisplayMetrics dm = new DisplayMetrics();
        // getActivity() is dereferenced directly, so this needs the fragment to be attached.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取屏幕高度
        int screenHeight = dm.heightPixels;
        //获取dialog高度
        ViewGroup.LayoutParams layoutParams=ll_layout.getLayoutParams();
        //配置高度为屏幕的0.8
        layoutParams.height= (int) (0.8*screenHeight);
        //设置高度
        ll_layout.setLayoutParams(layoutParams);
        // On a 2000 px tall screen the content gets 1600 px, and the int cast truncates, so 1999
        // px gives 1599. The window then spans the full width, wraps that height, sits at the
        // bottom and uses the share_dialogstyle animation.
        getDialog().getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.share_dialogstyle);
    }

    @OnClick(R.id.iv_down)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_down) {
            // Goes through the static field, so nothing happens once onDestroy has cleared it.
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the page fragments and clears the static field, so the next newInstance builds a
        // fresh dialog with new arguments.
        if (fragments != null && fragments.size() > 0) {
            fragments.clear();
        }
        dialogFragment = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void couponsSelect(DismissDialogBus dismissDialogBus) {

        // Only type 1 closes the sheet; any other type is ignored here.
        int type = dismissDialogBus.getType();

        if (type == 1) {
            dismiss();
        }
    }
}
