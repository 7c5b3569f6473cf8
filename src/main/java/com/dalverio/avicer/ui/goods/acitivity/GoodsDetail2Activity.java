/*
 * Shows one product's detail screen, loading the product by the id in the launching intent and
 * then building a three-page pager (product, details, reviews) with a tab strip bound to it. When
 * the request succeeds, the product's activity map is flattened into a discount list, each page
 * fragment is created, and the buy buttons are disabled for a product whose state is 0. The title
 * bar fades from transparent to white as setBarDistance reports scroll distance, and the stored
 * alpha and bgColor let page changes and setViewpagerSrcoll restore that fade later. Event-bus
 * subscribers receive the chosen SKU and spec; a spec event of type 1005 opens order confirmation.
 * Back presses first return to page 0, then scroll the product page to top, then finish.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.goods.bean.DiscountBean;
import com.dalverio.avicer.ui.goods.bean.ProductDetails;
import com.dalverio.avicer.ui.goods.fragment.GoodsCommentFragment;
import com.dalverio.avicer.ui.goods.fragment.GoodsContentFragment;
import com.dalverio.avicer.ui.goods.fragment.GoodsDetailFragment;
import com.dalverio.avicer.ui.goods.fragment.ProductSelectDialogFragment1;
import com.dalverio.avicer.ui.goods.sku.Sku;
import com.dalverio.avicer.ui.goods.sku.SkuBus;
import com.dalverio.avicer.ui.goods.sku.SpecsBus;
import com.dalverio.avicer.ui.goods.view.ColorTitleView;
import com.dalverio.avicer.ui.goods.view.ScrollableViewPager;
import com.dalverio.avicer.ui.share.ShareBean;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.webview.WebActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//商品详情
public class GoodsDetail2Activity extends BaseNoMvpActivity {


    /**
     * Fading title bar; its background goes from transparent to opaque white with scroll, and
     * initView pads it by the status bar height.
     */
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_goods_detail)
    TextView mTvGoodsDetail;
    /**
     * Second title container, also padded by the status bar height in initView.
     */
    @BindView(R.id.rl_title1)
    RelativeLayout mRlTitle1;
    @BindView(R.id.tb_layout)
    MagicIndicator mTlTitle;
    @BindView(R.id.ll_default)
    LinearLayout ll_default;
    /**
     * mCivBack and mCivBack1 (like mIvShare and mIvShare1) form crossfade pairs: the first gets
     * opacity 1 - alpha and the second gets alpha, so one icon replaces the other as the bar turns
     * white.
     */
    @BindView(R.id.civ_back)
    ImageView mCivBack;
    @BindView(R.id.civ_back1)
    ImageView mCivBack1;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_share1)
    ImageView mIvShare1;

    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.ll_group_buy_home)
    LinearLayout mLlGroupBuyHome;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.viewpager)
    ScrollableViewPager mViewPager;
    @BindView(R.id.tv_add_shoppingcar)
    TextView mTvAddShoppingcar;
    @BindView(R.id.tv_buy_now)
    TextView mTvBuyNow;

    @BindView(R.id.iv_content)
    ImageView iv_content;

    /**
     * When true, setGoodsBuy(true) leaves the add-to-cart button's background and enabled state
     * unchanged; buy-now is still enabled.
     */
    public boolean Cmccgoods;

    private String productId;
    /**
     * Null until the detail request succeeds, so click handlers and setGoodsBuy(false) depend on
     * that request having finished.
     */
    public ProductDetails mProductDetails;
    /**
     * Filled once on success in the order product, details, reviews; this order must match titles,
     * because tab index i selects pager page i.
     */
    private ArrayList<Fragment> mFragments;


    private GoodsDetailFragment mGoodsDetailFragment;
    private GoodsContentFragment mGoodsContentFragment;
    private GoodsCommentFragment mGoodsCommentFragment;

    /**
     * Tab labels; the navigator's getCount returns this array's length, so it must keep as many
     * entries as mFragments.
     */
    private String[] titles = {"商品", "详情", "评价"};
    /**
     * Scroll progress from 0 to 1, written only by setBarDistance; before any call it is 0, so
     * restoring the bar gives a transparent background and fully visible first icons.
     */
    private float alpha;
    /**
     * Last bar background computed by setBarDistance; the default 0 is a fully transparent color
     * int.
     */
    private int bgColor;
    /**
     * Interpolates each ARGB channel between a start and an end color for the title bar fade.
     */
    private ArgbEvaluator evaluator = new ArgbEvaluator();

    private String goodsImg = "";
    private Sku msku;
    private boolean isGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail2;
    }

    @Override
    protected void initParam() {
        // Product id from the "goodsId" extra; it is sent in the request and handed to all three
        // fragments.
        productId = getIntent().getStringExtra("goodsId");
        mFragments = new ArrayList<>();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        // Both title bars are pushed down by the status bar height so their icons sit below it.
        mRlTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        mRlTitle1.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        // The request is asynchronous; pager, tabs and fragments exist only after its success
        // callback runs.
        getGoodsDetails();

        // Share icons stay gone; the alpha changes made elsewhere never alter visibility, so they
        // remain hidden.
        mIvShare.setVisibility(View.GONE);
        mIvShare1.setVisibility(View.GONE);
    }

    private void getGoodsDetails() {
        execute(getApi().getProductById(productId), new Callback<ProductDetails>(this) {
            @Override
            protected void onSuccess(ProductDetails productDetails) {
                // A null result leaves the default view showing and builds no pages.
                if (productDetails != null) {
                    ll_default.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.VISIBLE);
                    rl_bottom.setVisibility(View.VISIBLE);
                    mProductDetails = productDetails;
                    //拼团购或特价
                    ArrayList<DiscountBean> mDiscountList = new ArrayList<>();
                    // Parsing is skipped when the activity data prints as empty or as "{}", which
                    // is how an empty map prints.
                    String activities = productDetails.getActivities().toString();
                    if (StringUtils.isNotEmpty(activities) && !activities.equals("{}")) {
                        // Each key is expected to map to a JSON array; every element becomes a
                        // DiscountBean tagged with its key as id, so a key with two elements
                        // yields two beans that share that id.
                        JsonObject tempObject = JsonUtil.getGson().toJsonTree(productDetails.getActivities()).getAsJsonObject();
                        Iterator iterator = tempObject.keySet().iterator();
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            JsonArray itemArray = (JsonArray) tempObject.get(key);
                            Gson mGson = new Gson();
                            for (JsonElement element : itemArray) {
                                DiscountBean bean = mGson.fromJson(element, DiscountBean.class);
                                bean.setId(key);
                                mDiscountList.add(bean);
                            }
                        }
                    }
                    // Set even when empty, so readers of the discount list get an empty list
                    // rather than null.
                    mProductDetails.setDiscountBeans(mDiscountList);

                    // State 0 disables buying right away; setGoodsBuy(false) reads
                    // mProductDetails, which was assigned just above.
                    if (productDetails.getProductInfo().getState() == 0) {
                        setGoodsBuy(false);
                    }
                    // Only the product page receives the full details; the details and reviews
                    // pages receive just the id and load their own data.
                    mGoodsDetailFragment = GoodsDetailFragment.newInstance(mProductDetails, productId);
                    mGoodsContentFragment = GoodsContentFragment.newInstance(productId);
                    mGoodsCommentFragment = GoodsCommentFragment.newInstance(productId);

                    mFragments.add(mGoodsDetailFragment);
                    mFragments.add(mGoodsContentFragment);
                    mFragments.add(mGoodsCommentFragment);
                    List<String> list_title = Arrays.asList(titles);
                    final CommonNavigator commonNavigator = new CommonNavigator(GoodsDetail2Activity.this);
                    // 要让CommonNavigator知道，Indicator和title要如何绑定
                    //1. IPagerIndicator，指示器
                    //2. IPagerTitleView，标题
                    //3. 标题和指示器的个数相等
                    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                        @Override
                        public int getCount() {
                            return titles.length;
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, final int index) {
                            // 设置标题的文本字体颜色
                            ColorTitleView colorTransitionPagerTitleView = new ColorTitleView(context);
                            // index is captured per title so a tap jumps to exactly that page.
                            colorTransitionPagerTitleView.setText(titles[index]);
                            // 文本大小
                            colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                            // 未选TabView中文字颜色
                            colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_45black));
                            // 选中TabView中文字颜色
                            colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_85black));
                            //点击标题相应的跳转到页面
                            colorTransitionPagerTitleView.setOnClickListener(v -> {
                                mViewPager.setCurrentItem(index);
                            });
                            return colorTransitionPagerTitleView;

                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            //下面那条指示线
                            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                            // MODE_EXACTLY draws the line at the fixed width given below instead
                            // of stretching it to the title width.
                            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                            // 指示器高度
                            linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                            // 指示器宽度
                            linePagerIndicator.setLineWidth(getResources().getDimension(R.dimen.px50));
                            // 选中TabView，指示线颜色
                            linePagerIndicator.setColors(getResources().getColor(R.color.main_color1));
                            return linePagerIndicator;

                        }
                    });
                    // Adjust mode spreads the three titles evenly across the strip's width.
                    commonNavigator.setAdjustMode(true);
                    //让Indicator 和 ViewPager关联
                    mTlTitle.setNavigator(commonNavigator);
                    // A limit of 2 keeps all three pages alive, so switching tabs never recreates
                    // a fragment.
                    mViewPager.setOffscreenPageLimit(2);
                    //关联的是Fragment
                    mViewPager.setAdapter(new LifeViewPagerStateAdapter(getSupportFragmentManager(), mFragments, list_title));
                    // Paging starts enabled; setViewpagerSrcoll can lock or unlock it later.
                    mViewPager.setCanScrollble(true);
                    // Keeps the tab strip's selection and indicator in step with swipes as well as
                    // taps.
                    ViewPagerHelper.bind(mTlTitle, mViewPager);

                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Returning to page 0 reapplies the fade stored by setBarDistance; any
                            // other page forces an opaque white bar with the second icons and the
                            // tabs fully visible.
                            if (position == 0) {
                                if (mGoodsDetailFragment != null) {
                                    mCivBack.setAlpha(1 - alpha);
                                    mCivBack1.setAlpha(alpha);
                                    mTlTitle.setAlpha(alpha);
                                    mIvShare.setAlpha(1 - alpha);
                                    mIvShare1.setAlpha(alpha);
                                    mRlTitle.setVisibility(View.VISIBLE);
                                    mRlTitle.setBackgroundColor(bgColor);
                                }
                            } else {
                                mCivBack.setAlpha(0);
                                mIvShare.setAlpha(0);
                                mCivBack1.setAlpha(1f);
                                mIvShare1.setAlpha(1f);
                                mTlTitle.setAlpha(1);
                                mRlTitle.setVisibility(View.VISIBLE);
                                mRlTitle.setBackgroundColor(Color.WHITE);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed load leaves both purchase buttons unclickable and the pager hidden.
                super.onError(e);
                mTvBuyNow.setClickable(false);
                mTvAddShoppingcar.setClickable(false);
            }
        });
    }

    /**
     * 选择商品规格返回
     *
     * @param skuBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getsku(SkuBus skuBus) {
        // Kept so the next buy-now tap passes it back into ProductSelectDialogFragment1.
        msku = skuBus.getSku();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void specbus(SpecsBus specsBus) {
        // Copies the chosen spec into the product fragment; this needs mGoodsDetailFragment, which
        // exists only after a successful load.
        if (specsBus != null) {
            mGoodsDetailFragment.specDto = specsBus.getSpec();
            // 1005 is the type that the buy-now dialog is opened with, so only selections from
            // that flow open order confirmation.
            if (specsBus.getType() == 1005) {
                Bundle mBundle = new Bundle();
                mBundle.putString("goods_order", JsonUtil.toString(mProductDetails.getProductInfo()));
                // Quantity goes in as a string, and the fragment's isGroup flag fills both
                // "order_turns" and "isGroup".
                mBundle.putString("goods_num", "" + specsBus.getNum());
                mBundle.putBoolean("order_turns", mGoodsDetailFragment.isGroup);
                mBundle.putString("spec_bundles", JsonUtil.toString(specsBus.getSpec()));
                mBundle.putBoolean("isGroup", mGoodsDetailFragment.isGroup);
                mBundle.putBoolean("isShoppingCart", false);
                startActivity(AffirmOrderInfoActivity.class, mBundle);
            }
        }
    }

    /*
        头部显示或隐藏
     */
    public void setBar(boolean isShow) {
        // Only toggles visibility; the alpha and background set by setBarDistance are kept.
        if (isShow) {
            mRlTitle.setVisibility(View.VISIBLE);
        } else {
            mRlTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 按滚动距离渐变标题栏
     *
     * @param distance
     */
    public void setBarDistance(int distance) {
        // Above 140 the bar is fully opaque; at or below it the fade is linear, e.g. distance 70
        // gives alpha 0.5, both icons of each pair at half opacity, and a half-transparent white
        // background.
        if (distance > 140) {
            mRlTitle.setVisibility(View.VISIBLE);
            bgColor = Color.WHITE;
            alpha = 1.0f;
        } else {
            // The start color is white with zero alpha, so only opacity changes while the color
            // stays white.
            bgColor = (int) evaluator.evaluate(distance / 140f, 0x00FFFFFF, Color.WHITE);
            alpha = (distance / 140f);
        }

        //透明度
        mCivBack.setAlpha(1 - alpha);
        mCivBack1.setAlpha(alpha);
        mTlTitle.setAlpha(alpha);
        mIvShare.setAlpha(1 - alpha);
        mIvShare1.setAlpha(alpha);
        mRlTitle.setBackgroundColor(bgColor);
    }


    /**
     * true restores the scroll-linked fade and the tab strip; false locks paging, shows the plain
     * title text instead of the tabs, and forces an opaque white bar.
     */
    public void setViewpagerSrcoll(boolean isScroll) {
        mViewPager.setCanScrollble(isScroll);
        if (isScroll) {
            mCivBack.setAlpha(1 - alpha);
            mCivBack1.setAlpha(alpha);
            mTlTitle.setAlpha(alpha);
            mIvShare.setAlpha(1 - alpha);
            mIvShare1.setAlpha(alpha);
            mRlTitle.setVisibility(View.VISIBLE);
            mRlTitle.setBackgroundColor(bgColor);
            mTvGoodsDetail.setVisibility(View.GONE);
            mTlTitle.setVisibility(View.VISIBLE);
        } else {
            mCivBack.setAlpha(0);
            mIvShare.setAlpha(0);
            mCivBack1.setAlpha(1f);
            mIvShare1.setAlpha(1f);
            mTlTitle.setAlpha(1f);
            mRlTitle.setVisibility(View.VISIBLE);
            mRlTitle.setBackgroundColor(Color.WHITE);
            mTlTitle.setVisibility(View.GONE);
            mTvGoodsDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置底部购买按钮是否可用
     *
     * @param isShow
     */
    public void setGoodsBuy(boolean isShow) {
        // Enabling hides the status label and restores the active backgrounds and white text; for
        // add-to-cart this is skipped when Cmccgoods is set.
        if (isShow) {
            mTvStatus.setVisibility(View.GONE);
            if (!Cmccgoods) {
                mTvAddShoppingcar.setBackgroundResource(R.drawable.shape_goods_shopping_car);
                mTvAddShoppingcar.setEnabled(true);
            }
            mTvBuyNow.setEnabled(true);
            mTvBuyNow.setBackgroundResource(R.drawable.shape_goods_buy);
            mTvAddShoppingcar.setTextColor(getResources().getColor(R.color.white));
            mTvBuyNow.setTextColor(getResources().getColor(R.color.white));
        } else {
            // The "已下架" text is set only for state 0; otherwise the label is shown with whatever
            // text it already had. This branch needs mProductDetails to be non-null.
            if (mProductDetails.getProductInfo().getState() == 0) {
                mTvStatus.setText("已下架");
            }
            mTvStatus.setVisibility(View.VISIBLE);
            mTvAddShoppingcar.setEnabled(false);
            mTvAddShoppingcar.setTextColor(getResources().getColor(R.color.color_45black));
            mTvBuyNow.setEnabled(false);
            mTvBuyNow.setTextColor(getResources().getColor(R.color.color_45black));
        }
    }

    /**
     * 切换
     *
     * @param index
     */
    public void setViewpagerIndex(int index) {
        // Lets fragments move the pager; the tab strip follows through ViewPagerHelper.bind.
        mViewPager.setCurrentItem(index);
    }

    /**
     * 拼团
     */
    public void joinGroupTeam(int teamId) {
        // Users who are not logged in are sent to login; logged-in users pass the loaded-data
        // guard below.
        if (StringUtils.isLogined()) {
            if (mProductDetails == null || mProductDetails.getProductInfo() == null || mGoodsDetailFragment == null || mGoodsDetailFragment.mDiscountBeanList == null) {
                return;
            }


        } else {
            startLoginActivity();
        }
    }

    /**
     * The switch matches the clicked view's id against R.id constants; a bound view with no
     * matching case falls to default and does nothing.
     */
    @OnClick({2131297690, 2131297745, 2131296797, 2131296798, 2131296473, 2131296474, 2131296934, 2131297063,
            2131296966})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_back:
            case R.id.civ_back1:
                onBackPressed();
                break;
            case R.id.iv_share:
            case R.id.iv_share1://分享
                // Sharing needs loaded details and a spec already chosen, which specbus stores in
                // the fragment.
                if (mProductDetails == null || mProductDetails.getProductInfo() == null || mGoodsDetailFragment == null || mGoodsDetailFragment.specDto == null) {
                    return;
                }
                ShareBean shareBean = new ShareBean(mProductDetails.getProductInfo().getProductName(), "我在微品发现了一个不错的商品，赶快来看看吧。", "https://h5.shop.example//gzh/market/detail?id=" + productId, mProductDetails.getProductInfo().getProductImage());
                break;
            case R.id.ll_custom_service:
                // Customer service needs login; it opens WebActivity with the fragment's service
                // URL as the "url" extra, or shows a toast when that URL is missing or empty.
                if (StringUtils.isLogined()) {
                    //在线客服
                    if (mGoodsDetailFragment.tenantRoughModel != null && !TextUtils.isEmpty(mGoodsDetailFragment.tenantRoughModel.getKefu())) {
                        Intent mIntent = new Intent(this, WebActivity.class);
                        mIntent.putExtra("url", mGoodsDetailFragment.tenantRoughModel.getKefu());
                        startActivity(mIntent);
                    } else {
                        show("客服链接失败");
                    }
                } else {
                    startLoginActivity();
                }
                break;
            case R.id.tv_buy_now://立即购买
                // Buy-now requires login and loaded data including the fragment's discount list.
                if (!StringUtils.isLogined()) {
                    startLoginActivity();
                } else {
                    if (mProductDetails == null || mProductDetails.getProductInfo() == null || mGoodsDetailFragment == null || mGoodsDetailFragment.mDiscountBeanList == null) {
                        return;
                    }
                    if (isGroup) {
                        // In the group branch, a positive start-time value blocks the purchase
                        // with a "not started" toast before any dialog opens.
                        if (Long.valueOf(mProductDetails.getGroupInfo().getStartTime()) > 0) {
                            show("活动还没有开始！");
                            return;
                        }
                        // The dialog is opened with type 1005, so its SpecsBus result leads
                        // specbus to the order confirmation screen.
                        ProductSelectDialogFragment1.newInstance(msku, 1005, mProductDetails, 0, mGoodsDetailFragment.isDiscount).show(getSupportFragmentManager(), "dialog");
                    } else {
                        ProductSelectDialogFragment1.newInstance(msku, 1005, mProductDetails, 0, mGoodsDetailFragment.isDiscount).show(getSupportFragmentManager(), "dialog");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back works in three steps: from another page to page 0, then from the product page's
        // second section (currentPage 1) back to its top, and only then finishing the activity.
        if (mViewPager.getCurrentItem() != 0) {
            mViewPager.setCurrentItem(0);
        } else {
            if (mGoodsDetailFragment != null && mGoodsDetailFragment.currentPage == 1) {
                mGoodsDetailFragment.setPageTop();
            } else {
                finish();
            }
        }
    }

    private void addShoppingCar(String suk) {

    }

}
