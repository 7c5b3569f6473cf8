/*
 * Builds the first page of a product detail screen from a serialized ProductDetails and a product
 * id. parseDetails decides whether a discount or a group-buy applies, setting isDiscount, isGroup
 * and the countdown in time, then sortSpec picks the spec to show and showSpec renders its price
 * and switches the host activity's buy button. Network calls go through execute(getApi()...), and
 * their callbacks fill the banner, the HTML description, comments, shop info, coupons, favourite
 * state and address. An address result, from the default-address call or a GoodsAddressBus event,
 * triggers a stock check that may write stock into the specs and run sortSpec again. A Timer posts
 * to mHandler once a second to tick the countdown, and getActivity() is cast to
 * GoodsDetail2Activity throughout, so that activity must host this fragment.
 */
package com.dalverio.avicer.ui.goods.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.internal.FlowLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.goods.acitivity.GoodsDetail2Activity;
import com.dalverio.avicer.ui.goods.acitivity.StoreHomeActivity;
import com.dalverio.avicer.ui.goods.adapter.DetailCouponAdapter;
import com.dalverio.avicer.ui.goods.adapter.GoodCommentAdapter;
import com.dalverio.avicer.ui.goods.adapter.ShopGoodsAdapter;
import com.dalverio.avicer.ui.goods.bean.AddressModel;
import com.dalverio.avicer.ui.goods.bean.CommentModel;
import com.dalverio.avicer.ui.goods.bean.CouponCallBean;
import com.dalverio.avicer.ui.goods.bean.DiscountBean;
import com.dalverio.avicer.ui.goods.bean.GoodsDetailCouponBean;
import com.dalverio.avicer.ui.goods.bean.ProductDetails;
import com.dalverio.avicer.ui.goods.bean.ProductInfo;
import com.dalverio.avicer.ui.goods.bean.ProductSpecDto;
import com.dalverio.avicer.ui.goods.bean.StockModel;
import com.dalverio.avicer.ui.goods.bean.StockRequest;
import com.dalverio.avicer.ui.goods.bean.StockRequestModel;
import com.dalverio.avicer.ui.goods.bean.TenantRoughModel;
import com.dalverio.avicer.ui.goods.bean.bus.GoodsAddressBus;
import com.dalverio.avicer.ui.goods.page.Page;
import com.dalverio.avicer.ui.goods.page.PageBehavior;
import com.dalverio.avicer.ui.goods.page.PageContainer;
import com.dalverio.avicer.ui.goods.sku.SkuBus;
import com.dalverio.avicer.ui.goods.view.RatView;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailFragment extends BaseNoMvpFragment {


    @BindView(R.id.viewPager)
    Banner mBanner;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.ll_collect)
    LinearLayout mLlCollect;
    @BindView(R.id.tv_market_price)
    TextView mTvMarketPrice;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_hour)
    TextView mTvHour;
    @BindView(R.id.tv_min)
    TextView mTvMin;
    @BindView(R.id.tv_sec)
    TextView mTvSec;
    @BindView(R.id.iv_tag_vip)
    ImageView mIvTagVip;
    @BindView(R.id.tv_special_tag)
    TextView mTvSpecialTag;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_good_comment)
    TextView mTvGoodComment;
    @BindView(R.id.container)
    PageContainer mContainer;
    @BindView(R.id.pageOne)
    Page page;
    @BindView(R.id.iv_comment_back)
    ImageView mIvCommentBack;
    @BindView(R.id.tv_comment_amount)
    TextView mTvCommentAmount;
    @BindView(R.id.rb_all)
    TextView mRbAll;
    @BindView(R.id.rb_good)
    TextView mRbGood;
    @BindView(R.id.rb_middle)
    TextView mRbMiddle;
    @BindView(R.id.rb_bad)
    TextView mRbBad;
    @BindView(R.id.rb_image)
    TextView mRbImage;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.webview)
    WebView mWebview;

    @BindView(R.id.ll_all_comment)
    LinearLayout mLlAllComment;
    @BindView(R.id.rl_comment)
    RelativeLayout mRlComment;
    @BindView(R.id.ll_group_amount)
    LinearLayout mLlGroupAmount;
    @BindView(R.id.tv_group_old)
    TextView mTvGroupOld;
    @BindView(R.id.tv_group_captain)
    TextView mTvGroupCaptain;
    @BindView(R.id.tv_special_goods)
    TextView mTvSpecialGoods;
    @BindView(R.id.tv_sell_price)
    TextView mTvSellPrice;
    @BindView(R.id.rl_group_tag)
    LinearLayout mRlGroupTag;
    @BindView(R.id.tv_group_join_amount)
    TextView mTvGroupJoinAmount;
    @BindView(R.id.tv_has_group_amount)
    TextView mTvHasGroupAmount;
    @BindView(R.id.tv_discount_type)
    TextView mTvDiscountType;
    @BindView(R.id.tv_good_title)
    TextView mTvGoodTitle;
    @BindView(R.id.tv_good_desc)
    TextView mTvGoodDesc;
    @BindView(R.id.rl_special)
    RelativeLayout mRlSpecial;
    @BindView(R.id.ll_group_rule)
    RelativeLayout mLlGroupRule;
    @BindView(R.id.tv_group_more)
    TextView mTvGroupMore;
    @BindView(R.id.iv_group_more)
    ImageView mIvGroupMore;
    @BindView(R.id.rv_group)
    RecyclerView mRvGroup;
    @BindView(R.id.ll_select_address)
    LinearLayout mLlSelectAddress;
    @BindView(R.id.tv_share_price)
    TextView mTvSharePrice;
    @BindView(R.id.iv_shop)
    ImageView mIvShop;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.rat_shop)
    RatView mRatShop;
    @BindView(R.id.tv_shop_goods_amount)
    TextView mTvShopGoodsAmount;
    @BindView(R.id.rv_shop_goods)
    RecyclerView mRvShopGoods;
    @BindView(R.id.tv_shop_go)
    TextView mTvShopGo;
    @BindView(R.id.tv_image_detail)
    TextView mTvImageDetail;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.ll_coupon)
    LinearLayout mLlCoupon;
    @BindView(R.id.fl_coupon)
    FlowLayout mFlCoupon;
    @BindView(R.id.rl_shop)
    RelativeLayout mRlShop;
    @BindView(R.id.iv_out)
    ImageView mIvOut;
    @BindView(R.id.rl_look_comment)
    RelativeLayout mRlLookComment;
    @BindView(R.id.tv_look_comment)
    TextView mTvLookComment;
    @BindView(R.id.tv_express_type)
    TextView mTvExpressType;
    @BindView(R.id.tv_group_amount)
    TextView mTvGroupAmount;

    /**
     * Its adapter is created in initView with the comment list; getCommentData later fills it with
     * at most two preview items.
     */
    private GoodCommentAdapter mGoodCommentAdapter;
    private ProductInfo productInfo;
    /**
     * Runs the one-second countdown tick; startTimer creates it only while it is null, and
     * updateTopTime nulls it when the count reaches zero.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Zero means the product is not a favourite; otherwise it holds the id that SearchCollect
     * returned, and addCoollect passes that id to DeleteCollect.
     */
    private int collectFlag;
    private ProductDetails detailsInfo;
    /**
     * Remaining countdown that updateTopTime reads as seconds; it counts to a discount or group
     * start or end, and it is clamped at zero.
     */
    private long time;
    /**
     * Set only by dealGroupProduct when a group-buy is running; showSpec then shows the group or
     * leader price, and parseDetails skips loading coupons.
     */
    public boolean isGroup;
    public boolean isStartGroup;
    /**
     * True only while the cheapest discount has begun and not yet ended; showSpec uses it to show
     * the discount price.
     */
    public boolean isDiscount;
    private String userId;
    /**
     * Set when the product state is 0; it then stops showSpec and resultAddressSuccess from
     * turning the buy button on.
     */
    private boolean isout;
    /**
     * Discount with the lowest discountPrice in mDiscountBeanList, chosen by dealDiscountProduct.
     */
    private DiscountBean mdiscountBean;
    /**
     * The list object is kept for the fragment's life and is cleared and refilled on each coupon
     * load, so the dialog adapter that wraps it sees the new items after notifyDataSetChanged.
     */
    public List<GoodsDetailCouponBean> mGoodsDetailCouponBeans = new ArrayList<>();
    private DetailCouponAdapter detailCouponAdapter;
    private Dialog couponDialog;
    public TenantRoughModel tenantRoughModel;
    /**
     * Spec now shown: a clone chosen by sortSpec, or the original list element chosen by getsku.
     */
    public ProductSpecDto specDto;
    private String productId;
    /**
     * Set to true in resultAddressSuccess when any spec has stock; when it stays false, the buy
     * button is turned off.
     */
    private boolean isstock;
    public int specId;
    /**
     * Default region codes sent with queryStock until an address arrives; resultAddressSuccess
     * sets the same values again when no address model is given.
     */
    public int provinceCode = 11;
    public int cityCode = 1101;
    public int districtCode = 110101;
    /**
     * Never null: onCreate puts a fresh empty list here when the details carry no discounts, so
     * the size checks in parseDetails can run without a null check.
     */
    public List<DiscountBean> mDiscountBeanList = new ArrayList<>();
    /**
     * 0 when the container shows its top page and 1 when it shows the bottom page, set by the
     * listener in initListener.
     */
    public int currentPage;

    /**
     * Stores the details as a Serializable under "details" and the id under "productId"; onCreate
     * reads both keys back.
     */
    public static GoodsDetailFragment newInstance(ProductDetails productDetails, String productId) {
        GoodsDetailFragment goodsDetailFragment = new GoodsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("details", productDetails);
        bundle.putString("productId", productId);
        goodsDetailFragment.setArguments(bundle);
        return goodsDetailFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    protected void initParam() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The details and id must be read here, because parseDetails in initView depends on them;
        // without arguments both stay null and parseDetails does nothing.
        if (getArguments() != null) {
            detailsInfo = (ProductDetails) getArguments().getSerializable("details");
            productId = getArguments().getString("productId");
            // A non-empty list is kept as the same list object; an empty or null one is replaced
            // by a new empty list.
            if (detailsInfo.getDiscountBeans() != null && detailsInfo.getDiscountBeans().size() > 0) {
                mDiscountBeanList = detailsInfo.getDiscountBeans();
            } else {
                mDiscountBeanList = new ArrayList<>();
            }


        }
    }


    @Override
    protected void initView() {
        // The WebView settings, JavaScript included, are applied before parseDetails requests the
        // description HTML that is loaded into it.
        initmWebview();
        parseDetails();

        // The favourite state and shop info are requested apart from parseDetails; both read
        // productId or detailsInfo straight away.
        searchCollect();
        getTenantRoughInfo();
        mRvComment.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        mGoodCommentAdapter = new GoodCommentAdapter(1);
        mGoodCommentAdapter.bindToRecyclerView(mRvComment);
        initListener();
    }

    private void initListener() {
        mGoodCommentAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            CommentModel.CommentDataBean.CommentListBean.ItemsBean itemsBean = (CommentModel.CommentDataBean.CommentListBean.ItemsBean) baseQuickAdapter.getData().get(i);
            Bundle bundle = new Bundle();
            bundle.putInt("commentId", itemsBean.getId());
        });


        // At the top page the host ViewPager may swipe; on the bottom page swiping is turned off
        // so vertical scrolling in the description is not taken as a page change.
        mContainer.setOnPageChanged(new PageBehavior.OnPageChanged() {
            @Override
            public void toTop() {
                ((GoodsDetail2Activity) getActivity()).setViewpagerSrcoll(true);
                currentPage = 0;
            }

            @Override
            public void toBottom() {
                ((GoodsDetail2Activity) getActivity()).setViewpagerSrcoll(false);
                currentPage = 1;
            }
        });
        GoodsDetail2Activity activity = ((GoodsDetail2Activity) getActivity());
        // Each scroll offset of the first page is passed to the activity, which uses it to set its
        // bar from scrollY.
        page.setScroListener(scrollY -> {

            activity.setBarDistance(scrollY);

        });
    }

    private void startTimer() {
        // The null check means calls from both dealDiscountProduct and dealGroupProduct share one
        // timer, so the countdown does not drop two seconds per second.
        if (mTimer == null) {
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {

                    // The task runs on the Timer's own thread, so it only posts message 1, and the
                    // view update happens in mHandler's handleMessage.
                    mHandler.sendEmptyMessage(1);

                }
            };
            // With a delay of 0 the first tick runs at once, so the shown value starts one second
            // below the computed time.
            mTimer.schedule(mTimerTask, 0, 1000);
        }
    }

    private void updateAdapterTime() {
    }

    private void updateDialogTime() {
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the fragment; any message, whatever its what, causes exactly one tick.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            updateTopTime();
        }
    };

    private void updateTopTime() {
        // Each tick takes one second off; at zero the value is clamped and the timer is cancelled
        // and nulled, so a later startTimer can create a new one.
        time = time - 1;
        if (time <= 0) {
            time = 0;
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        }
        // Example: 90061 becomes 90060 after the tick, which gives hour 25, min 1 and sec 0.
        int hour = (int) (time / 3600);
        int min = (int) (time % 3600 / 60);
        int sec = (int) (time % 60);
        // With fewer than ten hours only the hour view is set, and the day view keeps its last
        // text.
        if (hour < 10) {
            mTvHour.setText("0" + hour);
        } else if (hour >= 10) {
            // Hours are split into days and leftover hours: hour 25 gives day 1 and newHour 1,
            // shown as "01", with the day shown as "1".
            int day = hour / 24;
            int newHour = hour - day * 24;

            if (newHour < 10) {
                mTvHour.setText("0" + newHour);
            } else {
                mTvHour.setText(newHour + "");
            }
            // The day count is capped at 99 for display, so 5000 hours still shows 99.
            if (day > 99) {
                day = 99;
            }
            mTvDay.setText(day + "");
        }
        if (min < 10) {
            mTvMin.setText("0" + min);
        } else {
            mTvMin.setText(min + "");
        }
        if (sec < 10) {
            mTvSec.setText("0" + sec);
        } else {
            mTvSec.setText(sec + "");
        }
    }


    /**
     * Public so the host can send the paged container back to its first page.
     */
    public void setPageTop() {
        mContainer.backToTop();
    }

    private void initmWebview() {
        mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = mWebview.getSettings();
        // JavaScript must be on for the inline script in getImageDetail that rescales the
        // .commDesc block.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);
        // File URLs may not read other file or network content.
        mWebview.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= 19) {
            mWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, compatibility mode lets the description load http resources inside
            // a page built on an https base URL.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebview.setLayerType(View.LAYER_TYPE_NONE, null);

    }

    @Override
    public void onDestroy() {
        if (mWebview != null) {
            // The WebView is removed from its parent before stopLoading and destroy, so it is no
            // longer attached when it is torn down.
            ViewParent parent = mWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebview);
            }

            mWebview.stopLoading();
            mWebview.getSettings().setJavaScriptEnabled(false);
            mWebview.clearHistory();
            mWebview.clearView();
            mWebview.removeAllViews();
            mWebview.destroy();
        }

        // The timer task and timer are cancelled before mHandler is cleared and nulled, so no new
        // ticks are scheduled to post to it.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    private void parseDetails() {
        // Without details nothing is loaded, and that includes comments, banner, description,
        // address and coupons.
        if (detailsInfo != null) {
            productInfo = detailsInfo.getProductInfo();
            // The share-commission price shows only for a logged-in user on a product with no
            // discount and no group info, and only when commissionMax is above 0, formatted to two
            // decimals (3.5 shows as 3.50).
            if (mDiscountBeanList.size() == 0 && detailsInfo.getGroupInfo() == null && StringUtils.isLogined()) {
                if (detailsInfo.getProductInfo().getCommissionMax() > 0) {
                    mTvSharePrice.setText("分享赚¥" + String.format("%.2f", detailsInfo.getProductInfo().getCommissionMax()));
                    mTvSharePrice.setVisibility(View.VISIBLE);
                } else {
                    mTvSharePrice.setVisibility(View.GONE);
                }
            } else {
                mTvSharePrice.setVisibility(View.GONE);
            }

            // State 0 marks the product as off-shelf: the off badge shows and the buy button is
            // turned off.
            if (productInfo.getState() == 0) {
                isout = true;
                mIvOut.setVisibility(View.VISIBLE);
                ((GoodsDetail2Activity) getActivity()).setGoodsBuy(false);
            }
            //促销语
            if (productInfo.getPromotionWord() != null && !productInfo.getPromotionWord().isEmpty()) {
                mTvGoodDesc.setVisibility(View.VISIBLE);
                mTvGoodDesc.setText(productInfo.getPromotionWord());
            }
            //店铺名
            mTvShopName.setText(productInfo.getTenantName());
            //商品标题
            mTvGoodTitle.setText(productInfo.getProductName());
            //特价
            if (mDiscountBeanList.size() > 0) {
                dealDiscountProduct();
            }
            //拼团
            if (detailsInfo.getGroupInfo() != null && detailsInfo.getGroupInfo().getGroupId() != null) {
                // A group-buy runs only when the group info has a groupId; group info without an
                // id is treated as no group.
                dealGroupProduct();
            }
            //抓取最小值使用
            sortSpec();
            getCommentData();
            getBannerData();
            getImageDetail();
            getDefaultAddress();
            // Coupons are loaded only for products that are not in a running group-buy.
            if (!isGroup) {
                getDetailCoupon(1);
            }
        }
    }

    private void dealDiscountProduct() {
        // Keeps the bean with the lowest discountPrice; the strict comparison means the first one
        // wins a tie, so from 9.9, 8.8, 8.8 the first 8.8 is chosen.
        mdiscountBean = mDiscountBeanList.get(0);

        for (int i = 0; i < mDiscountBeanList.size(); i++) {
            if (mdiscountBean.getDiscountPrice() > mDiscountBeanList.get(i).getDiscountPrice()) {
                mdiscountBean = mDiscountBeanList.get(i);
            }
        }
        // Three cases: the discount has ended (now is past the end), it is running (now is between
        // begin and end), or it has not started (now is at or before begin).
        if (mdiscountBean.getCurrentTime() > mdiscountBean.getBeginDate()) {
            isDiscount = true;
            // An ended discount clears the activity's discount list and returns before the
            // special-price views or the timer are set up, so isDiscount stays false.
            if (mdiscountBean.getCurrentTime() > mdiscountBean.getEndDate()) {
                //活动已结束
                isDiscount = false;
                ((GoodsDetail2Activity) getActivity()).mProductDetails.getDiscountBeans().clear();
                return;
            } else {
                //活动开始
                time = Double.valueOf(mdiscountBean.getEndDate() - mdiscountBean.getCurrentTime()).longValue();
            }
        } else {//活动未开始
            ((GoodsDetail2Activity) getActivity()).mProductDetails.getDiscountBeans().clear();
            isDiscount = false;
            mTvDiscountType.setText("距活动开始仅剩");
            time = (long) (mdiscountBean.getBeginDate() - mdiscountBean.getCurrentTime());

        }
        // The struck-through price is the first spec's sell price in the list's own order, not the
        // cheapest spec's.
        mTvMarketPrice.setText("¥" + productInfo.getSpecs().get(0).getSellPrice());
        mTvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mTvSellPrice.setText("¥" + mdiscountBean.getDiscountPrice());
        mRlSpecial.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mdiscountBean.getTags())) {
            mTvSpecialGoods.setText("限时折扣");
        } else {
            mTvSpecialGoods.setText(mdiscountBean.getTags());
        }
        mTvSpecialTag.setVisibility(View.VISIBLE);
        // Type 0 is a rate shown as the discount value, with an integral value printed without
        // decimals (8.0 shows as 8); any other type shows a fixed amount off in yuan.
        if (mdiscountBean.getDiscountType() == 0) {
            if (StringUtils.isIntegerForDouble(mdiscountBean.getDiscountValue())) {
                mTvSpecialTag.setText("折扣" + (int) mdiscountBean.getDiscountValue() + "折");
            } else {
                mTvSpecialTag.setText("折扣" + mdiscountBean.getDiscountValue() + "折");
            }
        } else {
            mTvSpecialTag.setText("立减" + mdiscountBean.getDiscountValue() + "元");
        }
        startTimer();
    }

    private void dealGroupProduct() {
        //拼团
        long groupTimeToStart = Long.valueOf(detailsInfo.getGroupInfo().getStartTime());
        long groupTimeToEnd = Long.valueOf(detailsInfo.getGroupInfo().getEndTime());
        if (groupTimeToStart > 0) {
            time = groupTimeToStart;
            mTvDiscountType.setText("距活动开始仅剩");
        } else if (groupTimeToEnd > 0) {
            mTvDiscountType.setText("距活动结束仅剩");
            isStartGroup = true;
            time = groupTimeToEnd;
            isGroup = true;
            if (detailsInfo.getGroupInfo().isFreeMailing()) {
                mTvExpressType.setVisibility(View.VISIBLE);
            } else {
                mTvExpressType.setVisibility(View.GONE);
            }
            // The joined-team count shows only when the team list is non-empty.
            if (detailsInfo.getGroupInfo().getGroupTeamList() != null && detailsInfo.getGroupInfo().getGroupTeamList().size() > 0) {
                showGroupList();
                mTvGroupAmount.setText(detailsInfo.getGroupInfo().getGroupTeamList().size() + "");
                mLlGroupAmount.setVisibility(View.VISIBLE);
            } else {
                mLlGroupAmount.setVisibility(View.GONE);
            }
            mRlGroupTag.setVisibility(View.VISIBLE);
            mTvGroupJoinAmount.setText(detailsInfo.getGroupInfo().getJoinCount() + "人拼团价");
            // Activity type 1 makes the mTvGroupOld tag visible.
            if (detailsInfo.getGroupInfo().getGroupActivityType() == 1) {
                mTvGroupOld.setVisibility(View.VISIBLE);
            }
            if (detailsInfo.getGroupInfo().isLeaderDiscount()) {
                mTvGroupCaptain.setVisibility(View.VISIBLE);
            }
            mRlSpecial.setVisibility(View.VISIBLE);
            mLlGroupRule.setVisibility(View.VISIBLE);
            mTvHasGroupAmount.setVisibility(View.VISIBLE);
            mTvSpecialGoods.setText(detailsInfo.getGroupInfo().getActivityTag());
            startTimer();
        }
    }

    private void sortSpec() {
        // The specs are cloned so that sorting leaves productInfo's list in its order; getsku and
        // resultStockSuccess look up specs in that list.
        List<ProductSpecDto> productSpecDtoList = new ArrayList<>();
        int length = productInfo.getSpecs().size();
        for (int i = 0; i < length; i++) {
            try {
                ProductSpecDto s = (ProductSpecDto) productInfo.getSpecs().get(i).clone();
                productSpecDtoList.add(s);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

        }
        // The list is sorted by sell price, cheapest first; the comparator never returns 0, so
        // specs with equal prices keep no set order.
        Collections.sort(productSpecDtoList, (productSpecDto, t1) -> {
            if (productSpecDto.getSellPrice() > t1.getSellPrice()) {
                return 1;
            } else {
                return -1;
            }
        });
        // The cheapest spec that has stock is chosen, and the cheapest spec overall only when none
        // has stock; prices 10 (stock 0), 12 (stock 5) and 15 give 12. With an empty spec list,
        // get(0) throws IndexOutOfBoundsException.
        specDto = productSpecDtoList.get(0);
        for (int i = 0; i < length; i++) {
            if (productSpecDtoList.get(i).getStock() > 0) {
                specDto = productSpecDtoList.get(i);
                break;
            }
        }
        showSpec();
    }

    private void getBannerData() {
        //轮播大图

        execute(getApi().getProductPicsById(productId), new Callback<List<String>>() {
            @Override
            protected void onSuccess(List<String> strings) {
                // The banner is set up only for a non-empty picture list, and it rotates every
                // 5000 ms.
                if (strings != null && strings.size() > 0) {
                    mBanner.setImages(strings)
                            .setBannerStyle(2)
                            .setIndicatorGravity(7)
                            .isAutoPlay(false)
                            .setImageLoader(new GlideImageLoader())
                            .isAutoPlay(true)
                            .setDelayTime(5000)
                            .start();
                }
            }
        });

    }

    private void getImageDetail() {
        execute(getApi().getProductPicTextById(productId), new Callback<String>() {
            @Override
            protected void onSuccess(String detail) {
                if (!TextUtils.isEmpty(detail)) {
                    // The top padding is the status bar height plus the px90 dimension, so the
                    // content starts below the bar drawn over it.
                    mWebview.setPadding(0, (int) (StatusBarUtil.getStatusBarHeight(getActivity()) + getResources().getDimension(R.dimen.px90)), 0, 0);
                    // The description fragment is wrapped in a page that sets the viewport and
                    // forces images to full width. The script sets the tables under .commDesc to
                    // 100% width, fixes that block at 640px and scales it by clientWidth/640, so a
                    // width of 360 gives 0.5625 and a height of 1000 becomes 562.5px.
                    String html = "<!DOCTYPE html><html lang=\"en\"><head><meta name=\"viewport\" " +
                            "content=\"width=device-width,initial-scale=1.0,user-scalable=0,minimum-scale=1.0," +
                            "maximum-scale=1.0,minimal-ui\"><meta charset=\"UTF-8\"><meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\"><title>Document</title><style>" +
                            "html,body{width: 100%;}*{margin: 0;padding: 0;font-size:15px;}.html-cotent{padding:0}" +
                            "img{margin: 0;padding: 0;vertical-align:top;width: 100%;}</style></head><body>" +
                            "<div class=\"html-cotent \">" + detail + "</div><script>;(function () { " +
                            "var divCommDesc = document.querySelector(\".commDesc\"); " +
                            "var tables = document.querySelectorAll(\".commDesc table\");" +
                            " if (divCommDesc && tables && tables.length) { for (var i = 0, len = tables.length; i < len; i++) " +
                            "{ tables[i].setAttribute(\"width\", " + "\"100%\"); } } " +
                            "if (divCommDesc) { var clientWidth = divCommDesc.clientWidth; var clientHeight = divCommDesc.clientHeight; " +
                            "var scale = clientWidth / 640; divCommDesc.style.width = \"640px\"; " +
                            "divCommDesc.style.transformOrigin = \"0 0\"; divCommDesc.style.transform = 'scale(' + scale + ')'; " +
                            "divCommDesc.style.height = clientHeight * scale + 'px'; } })()</script></body></html>";
                    // Relative links and images in the description resolve against the fixed base
                    // URL given here.
                    mWebview.loadDataWithBaseURL("https://h5.shop.example/", html, "text/html", "utf-8", null);
                }
            }
        });
    }

    private void getDefaultAddress() {
        execute(getApi().queryDefaultAddress(), new Callback<AddressModel>() {
            @Override
            protected void onSuccess(AddressModel model) {
                // Both success and error go to resultAddressSuccess, and on error it gets null and
                // uses the fallback region, so stock and buy state are worked out either way.
                resultAddressSuccess(model);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                resultAddressSuccess(null);
            }
        });
    }

    /**
     * Flag 1 is the first load and builds the coupon chips; flag 2 comes after a coupon is claimed
     * and only refreshes the dialog's adapter.
     */
    private void getDetailCoupon(final int flag) {

        CouponCallBean entity = new CouponCallBean();
        entity.setProductId(productId);
        entity.setBrandId(detailsInfo.getProductInfo().getBrandId());
        // The category id must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException before any request is sent.
        entity.setCategoryId(Integer.parseInt(detailsInfo.getProductInfo().getCategoryId()));
        entity.setQuantity(1);
        List<CouponCallBean> couponCallBean = new ArrayList<>();
        couponCallBean.add(entity);
        Log.i("aaaaaa", JsonUtil.toString(couponCallBean));
        execute(getApi().getDetailCoupon(couponCallBean), new Callback<List<GoodsDetailCouponBean>>() {
            @Override
            protected void onSuccess(List<GoodsDetailCouponBean> goodsDetailCouponBeans) {
                if (goodsDetailCouponBeans != null) {
                    mGoodsDetailCouponBeans.clear();
                    mGoodsDetailCouponBeans.addAll(goodsDetailCouponBeans);
                    // Flag 2 is used only from getCoupon, which runs from the dialog, so
                    // detailCouponAdapter exists by then.
                    if (flag == 2) {//领取优惠券，单纯的刷新适配刷新
                        detailCouponAdapter.notifyDataSetChanged();
                        return;
                    }
                    int couponSize = mGoodsDetailCouponBeans.size();

                    if (couponSize > 0) {
                        mLlCoupon.setVisibility(View.VISIBLE);
                        // One LayoutParams with a left margin of the px12 dimension is shared by
                        // every chip.
                        int margin = (int) getActivity().getResources().getDimension(R.dimen.px12);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(margin, 0, 0, 0);
                        for (int i = 0; i < couponSize; i++) {
                            String limitCoupon = "";
                            // A limit of 0 means no spending threshold: type 0 is a fixed-amount
                            // coupon and any other type is a rate coupon. A non-zero limit puts
                            // the threshold in front of the same value; an integral rate drops its
                            // decimals, so 8.0 shows as 8.
                            if (mGoodsDetailCouponBeans.get(i).getLimitValue() == 0) {
                                if (mGoodsDetailCouponBeans.get(i).getCouponType() == 0) {
                                    limitCoupon = mGoodsDetailCouponBeans.get(i).getCouponTypeValue() + "元券";

                                } else {
                                    if (StringUtils.isIntegerForDouble(mGoodsDetailCouponBeans.get(i).getCouponTypeValue())) {
                                        limitCoupon = (int) mGoodsDetailCouponBeans.get(i).getCouponTypeValue() + "折券";
                                    } else {
                                        limitCoupon = mGoodsDetailCouponBeans.get(i).getCouponTypeValue() + "折券";
                                    }

                                }
                            } else {
                                if (mGoodsDetailCouponBeans.get(i).getCouponType() == 0) {
                                    limitCoupon = "满" + mGoodsDetailCouponBeans.get(i).getLimitValue() + "减" + mGoodsDetailCouponBeans.get(i).getCouponTypeValue() + "元券";
                                } else {
                                    if (StringUtils.isIntegerForDouble(mGoodsDetailCouponBeans.get(i).getCouponTypeValue())) {
                                        limitCoupon = "满" + mGoodsDetailCouponBeans.get(i).getLimitValue() + "减" + (int) mGoodsDetailCouponBeans.get(i).getCouponTypeValue() + "折券";
                                    } else {
                                        limitCoupon = "满" + mGoodsDetailCouponBeans.get(i).getLimitValue() + "减" + mGoodsDetailCouponBeans.get(i).getCouponTypeValue() + "折券";
                                    }

                                }
                            }
                            TextView tv = (TextView) View.inflate(getActivity(), R.layout.item_coupon, null);
                            tv.setText(limitCoupon);
                            tv.setGravity(Gravity.CENTER);
                            // Chips are added to mFlCoupon without removing earlier ones, and only
                            // the flag 1 load reaches this point.
                            mFlCoupon.addView(tv, lp);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });


    }

    /**
     * Takes the codes and label from the model, or the fixed default codes and a fixed label when
     * the model is null.
     */
    public void resultAddressSuccess(AddressModel model) {
        if (model != null) {
            provinceCode = model.getProvinceCode();
            cityCode = model.getCityCode();
            districtCode = model.getDistrictCode();
            mTvAddress.setText(model.getProvince() + model.getCity() + model.getDistrict());
        } else {
            districtCode = 110101;
            cityCode = 1101;
            provinceCode = 11;
            mTvAddress.setText("陕西西安高新区");
        }

        // Builds one stock request entry that lists every spec's productNo as a SKU; with no
        // productInfo the entry is added empty.
        List<StockRequestModel> stockRequestModelList = new ArrayList<>();
        StockRequestModel stockRequestModel = new StockRequestModel();
        List<String> productNos = new ArrayList<>();
        if (productInfo != null) {
            String productNo = productInfo.getProductNo();
            String productName = productInfo.getProductName();
            int tenantId = productInfo.getTenantId();
            List<ProductSpecDto> specs = productInfo.getSpecs();
            for (int i = 0; i < specs.size(); i++) {
                productNos.add(specs.get(i).getProductNo());
            }
            stockRequestModel.setProductName(productName);
            stockRequestModel.setProductNo(productNo);
            stockRequestModel.setTenantId(tenantId);
            stockRequestModel.setSkuNo(productNos);
        }
        stockRequestModelList.add(stockRequestModel);
        // Products from another platform get their stock from the server for the chosen region,
        // and that path switches the buy button through resultStockSuccess, sortSpec and showSpec.
        // Other products use the stock already in the specs.
        if (productInfo.isOtherPlatform()) {
            queryStock(stockRequestModelList);
        } else {
            // The buy button is turned on when the shown spec has stock and the product is not
            // off-shelf, then turned off when no spec at all has stock.
            if (!isout && specDto.getStock() > 0) {
                ((GoodsDetail2Activity) getActivity()).setGoodsBuy(true);
            }
            for (int i = 0; i < productInfo.getSpecs().size(); i++) {

                if (productInfo.getSpecs().get(i).getStock() > 0) {
                    isstock = true;
                }
            }
            if (!isstock) {
                ((GoodsDetail2Activity) getActivity()).setGoodsBuy(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddressChange(GoodsAddressBus bus) {
        if (bus != null) {
            if (bus.getType() == 1) {
                resultAddressSuccess(bus.getModel());
                if (bus.getIsHasAdd() == 1) {//1为已添加地址
                    SPUtil.put(getActivity(), "address", JsonUtil.toString(bus.getModel()));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getsku(SkuBus bus) {
        int length = productInfo.getSpecs().size();
        for (int i = 0; i < length; i++) {
            if (bus.getSku().getId() == productInfo.getSpecs().get(i).getId()) {
                specDto = productInfo.getSpecs().get(i);
                showSpec();
                break;
            }
        }
    }

    private void getTenantRoughInfo() {
        execute(getApi().getTenantRoughInfo(detailsInfo.getProductInfo().getTenantId()), new Callback<TenantRoughModel>() {
            @Override
            protected void onSuccess(TenantRoughModel model) {
                tenantRoughModel = model;
                // The shop rating is always drawn as 5, whatever the tenant data holds.
                GlideUtils.load(getActivity(), tenantRoughModel.getLogo(), mIvShop);
                mRatShop.setProgress(5);
                mTvShopGoodsAmount.setText("商品数量:" + tenantRoughModel.getProductCount());
                // The horizontal shop-goods list shows only when the tenant returns products;
                // nested scrolling is turned off so the page container handles vertical scrolling.
                if (tenantRoughModel.getProductList().size() > 0) {
                    mRvShopGoods.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    mRvShopGoods.setNestedScrollingEnabled(false);
                    mRvShopGoods.setVisibility(View.VISIBLE);
                    ShopGoodsAdapter mShopGoodsAdapter = new ShopGoodsAdapter(tenantRoughModel.getProductList());
                    mShopGoodsAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                        TenantRoughModel.ProductListBean productListBean = (TenantRoughModel.ProductListBean) baseQuickAdapter.getData().get(i);
                        // A tapped shop product opens another detail activity, with its id passed
                        // as a string under "goodsId".
                        Intent intent = new Intent(getActivity(), GoodsDetail2Activity.class);
                        intent.putExtra("goodsId", productListBean.getId()+"");
                        startActivity(intent);
                    });
                    mShopGoodsAdapter.bindToRecyclerView(mRvShopGoods);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void getTeamInfo(final int group_id) {
    }

    private void isNewCustom(final int type) {
    }

    private void queryStock(List<StockRequestModel> stockRequestModelList) {
        // The request carries the current region codes, so stock follows the chosen address. On
        // error the specs and buy state stay as they were.
        StockRequest stockRequest = new StockRequest();
        stockRequest.setCityCode(cityCode);
        stockRequest.setDistrictCode(districtCode);
        stockRequest.setProvinceCode(provinceCode);
        stockRequest.setProducts(stockRequestModelList);
        RequestBody body = RequestBody.create(JsonUtil.JSON_TYPE, JsonUtil.toString(stockRequest));
        execute(getApi().queryProductStock(body), new Callback<List<StockModel>>() {
            @Override
            protected void onSuccess(List<StockModel> stockModels) {
                resultStockSuccess(stockModels);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void resultStockSuccess(List<StockModel> stockModels) {
        // Each returned specNo is matched against every spec's productNo and the stock is written
        // into productInfo's specs; sortSpec then re-picks the spec from fresh clones. A null or
        // empty response changes nothing.
        if (stockModels != null && stockModels.size() > 0) {
            int length = stockModels.size();
            for (int i = 0; i < length; i++) {
                for (int j = 0; j < productInfo.getSpecs().size(); j++) {
                    if (stockModels.get(i).getSpecNo().equals(productInfo.getSpecs().get(j).getProductNo())) {
                        productInfo.getSpecs().get(j).setStock(stockModels.get(i).getStock());
                    }
                }
            }
            sortSpec();
        }
    }

    public void showSpec() {
        // specId holds the shown spec's id so the group prices can be matched to it by its string
        // form.
        specId = specDto.getId();

        // In a group-buy, the leader price applies when the leader discount is on and the group
        // price otherwise, taken from the entry whose skuId equals specId; with no match, the
        // price text stays as it was.
        if (isGroup) {
            int length = detailsInfo.getGroupInfo().getGroupProductList().size();
            if (detailsInfo.getGroupInfo().isLeaderDiscount()) {
                mTvGroupCaptain.setVisibility(View.VISIBLE);
                for (int i = 0; i < length; i++) {
                    if (String.valueOf(specId).equals(detailsInfo.getGroupInfo().getGroupProductList().get(i).getSkuId())) {
                        mTvSellPrice.setText("¥" + detailsInfo.getGroupInfo().getGroupProductList().get(i).getLeaderPrice());
                        break;
                    }
                }
            } else {
                for (int i = 0; i < length; i++) {
                    if (String.valueOf(specId).equals(detailsInfo.getGroupInfo().getGroupProductList().get(i).getSkuId())) {
                        mTvSellPrice.setText("¥" + detailsInfo.getGroupInfo().getGroupProductList().get(i).getGroupPrice());
                        break;
                    }
                }
            }
        } else {
            // While a discount runs, the discount bean's price shows for every spec, with that
            // spec's sell price struck through.
            if (isDiscount) {
                mTvSellPrice.setText("¥" + mdiscountBean.getDiscountPrice());
                mTvMarketPrice.setText("¥" + specDto.getSellPrice());
                mTvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                // A member price above 0 and below the sell price shows with the VIP tag and the
                // sell price struck: sell 100 and member 90 show 90 with 100 struck.
                if (specDto.getMemberPrice() > 0) {
                    if (specDto.getMemberPrice() < specDto.getSellPrice()) {
                        mTvSellPrice.setText("¥" + specDto.getMemberPrice());
                        mIvTagVip.setVisibility(View.VISIBLE);
                        if (specDto.getMemberPrice() < specDto.getSellPrice()) {
                            mTvMarketPrice.setText("¥" + specDto.getSellPrice());
                            mTvMarketPrice.setPaintFlags(mTvMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            mTvMarketPrice.setVisibility(View.GONE);
                        }
                    } else {
                        // Otherwise the sell price shows, and the market price is struck and
                        // visible only when it is at least the sell price: sell 100 and market 120
                        // show 100 with 120 struck.
                        mTvSellPrice.setText("¥" + specDto.getSellPrice());
                        if (specDto.getMarketPrice() < specDto.getSellPrice()) {
                            mTvMarketPrice.setVisibility(View.GONE);
                        } else {
                            mTvMarketPrice.setVisibility(View.VISIBLE);
                        }
                        mTvMarketPrice.setText("¥" + specDto.getMarketPrice());
                        mTvMarketPrice.setPaintFlags(mTvMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }

                } else {
                    if (specDto.getMarketPrice() < specDto.getSellPrice()) {
                        mTvSellPrice.setText("¥" + specDto.getSellPrice());
                        mTvMarketPrice.setVisibility(View.GONE);
                    } else {
                        mTvSellPrice.setText("¥" + specDto.getSellPrice());
                        mTvMarketPrice.setVisibility(View.VISIBLE);
                        mTvMarketPrice.setText("¥" + specDto.getMarketPrice());
                        mTvMarketPrice.setPaintFlags(mTvMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }
            }
        }
        // A spec with zero stock turns buying off; a spec with stock turns it on unless the
        // product is off-shelf.
        mTvStock.setText("剩余库存：" + specDto.getStock());
        if (specDto.getStock() == 0) {
            ((GoodsDetail2Activity) getActivity()).setGoodsBuy(false);
        } else {
            if (!isout) {
                ((GoodsDetail2Activity) getActivity()).setGoodsBuy(true);

            }
        }
    }

    private void showCouponDialog() {
        // A user who is not logged in goes to login instead of seeing the dialog.
        if (!StringUtils.isLogined()) {
            startLoginActivity();
            return;
        }
        couponDialog = new Dialog(getActivity(), R.style.WeidianAlertDialogTheme);
        View view = View.inflate(getActivity(), R.layout.layout_detailcoupon, null);
        RecyclerView rycleview = (RecyclerView) view.findViewById(R.id.rycleview);
        rycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter, and the claim handler on its item children, are set up only when coupons
        // are loaded; a tapped coupon is claimed through getCoupon.
        if (mGoodsDetailCouponBeans != null && mGoodsDetailCouponBeans.size() > 0) {
            detailCouponAdapter = new DetailCouponAdapter(mGoodsDetailCouponBeans);
            detailCouponAdapter.setOnItemChildClickListener((baseQuickAdapter, view1, i) -> {
                GoodsDetailCouponBean goodsDetailCouponBean = (GoodsDetailCouponBean) baseQuickAdapter.getData().get(i);
                getCoupon(goodsDetailCouponBean);
            });
            detailCouponAdapter.bindToRecyclerView(rycleview);
            detailCouponAdapter.setEmptyView(new EmptyView(getActivity(), "您没有此类优惠券", R.mipmap.bg_couponnull));
        }

        view.findViewById(R.id.bt_turnCoupon).setOnClickListener(view1 -> {
            couponDialog.dismiss();
        });
        view.findViewById(R.id.iv_couponClose).setOnClickListener(view1 -> couponDialog.dismiss());
        couponDialog.setContentView(view);
        initDialog(couponDialog);
    }

    /**
     * Shows the dialog at the bottom, full width and 80% of the display height, so a 1920-pixel
     * display gives 1536; a touch outside dismisses it.
     */
    private void initDialog(Dialog commentListDialog) {

        WindowManager windowManager = getActivity().getWindowManager();
        int textHeight = windowManager.getDefaultDisplay().getHeight();
        int textWidth = windowManager.getDefaultDisplay().getWidth();
        commentListDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = commentListDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.share_dialogstyle);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = (int) (textHeight * 0.8); // 高度设置为80%屏幕
        lp.width = textWidth; // 宽度设置为全屏

        commentListDialog.getWindow().setAttributes(lp);
        commentListDialog.show();
    }

    private void getCoupon(final GoodsDetailCouponBean goodsDetailCouponBean) {
        Map<String, String> params = new HashMap<>();
        params.put("id", goodsDetailCouponBean.getId() + "");
        execute(getApi().getGoodsCoupon(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                // After a claim, getDetailCoupon(2) reloads the coupons so the dialog shows their
                // new state.
                show("领取优惠券成功");
                getDetailCoupon(2);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void getCommentData() {
        JsonObject jsonObject = new JsonObject();
        // Requests page 0 with 2 items at status 0, only enough for the preview on this page.
        jsonObject.addProperty("pageNumber", 0);
        jsonObject.addProperty("pageSize", 2);
        jsonObject.addProperty("status", 0);
        jsonObject.addProperty("productId", productId);
        RequestBody body = RequestBody.create(JsonUtil.JSON_TYPE, jsonObject.toString());
        execute(getApi().getProductCommentList(body), new Callback<CommentModel>() {
            @Override
            protected void onSuccess(CommentModel commentModel) {
                if (commentModel != null && commentModel.getCommentData() != null) {
                    // The comment section shows only when totalWords is non-empty; then the rate,
                    // the counts for each filter (types 0 to 4) and the preview list are filled.
                    if (!commentModel.getTotalWords().isEmpty()) {
                        mRvComment.setNestedScrollingEnabled(false);
                        mRvComment.setHasFixedSize(true);
                        mRvComment.setVisibility(View.VISIBLE);
                        mTvGoodComment.setText("好评率" + commentModel.getPercent() + "%");
                        mTvGoodComment.setVisibility(View.VISIBLE);
                        mLlAllComment.setVisibility(View.VISIBLE);
                        mRbAll.setSelected(true);
                        mRbAll.setText(StringUtils.getCommentNum(0, commentModel.getTotalWords()));
                        mRbGood.setText(StringUtils.getCommentNum(1, commentModel.getCommentData().getGoodWords()));//好评
                        mRbMiddle.setText(StringUtils.getCommentNum(2, commentModel.getCommentData().getAverageWords()));//中评
                        mRbBad.setText(StringUtils.getCommentNum(3, commentModel.getCommentData().getBadWords()));//差评
                        mRbImage.setText(StringUtils.getCommentNum(4, commentModel.getCommentData().getImgWords()));//有图
                        mRlLookComment.setVisibility(View.VISIBLE);
                        mTvCommentAmount.setVisibility(View.VISIBLE);
                        mTvCommentAmount.setText("用户评价（" + commentModel.getTotalWords() + "）");
                        mGoodCommentAdapter.setNewData(commentModel.getCommentData().getCommentList().getItems());
                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void searchCollect() {
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId);
        // A non-zero result marks the product as a favourite and is kept as the id to delete; zero
        // leaves the default look.
        execute(getApi().SearchCollect(createParams(params)), new Callback<Integer>() {
            @Override
            protected void onSuccess(Integer collectID) {
                collectFlag = collectID;
                if (collectFlag != 0) {
                    mIvCollect.setImageResource(R.mipmap.collect_goods_red);
                    mTvCollect.setText("已收藏");

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void addCoollect() {
        // Toggles the favourite: with no favourite id it adds one, otherwise it deletes by the
        // stored id.
        if (collectFlag == 0) {
            if (detailsInfo != null) {
                Map<String, String> params = new HashMap<>();
                params.put("productId", String.valueOf(detailsInfo.getProductInfo().getId()));
                params.put("categoryId", String.valueOf(detailsInfo.getProductInfo().getCategoryId()));
                params.put("brandId", String.valueOf(detailsInfo.getProductInfo().getBrandId()));
                params.put("tenantId", String.valueOf(detailsInfo.getProductInfo().getTenantId()));
                execute(getApi().addCollect(createParams(params)), new Callback<Object>(this) {
                    @Override
                    protected void onSuccess(Object data) {
                        show("收藏成功");
                        // The add response is not used as the id; searchCollect runs again to get
                        // the new id, which a later delete needs.
                        searchCollect();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            }

        } else {
            execute(getApi().DeleteCollect(collectFlag), new Callback<Object>() {
                @Override
                protected void onSuccess(Object data) {
                    // collectFlag goes back to 0 so the next tap adds the favourite again.
                    collectFlag = 0;
                    mIvCollect.setImageResource(R.mipmap.collece_goods_gray);
                    mTvCollect.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                    mTvCollect.setText("收藏");
                    show("取消收藏成功");
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }

    @OnClick({2131296927, 2131297379, 2131297055, 2131296916, 2131297948, 2131297328, 2131296740, 2131297895,
            2131296967, 2131297270, 2131297272, 2131297271, 2131297277, 2131297273})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_collect:
                addCoollect();
                break;
            case R.id.ll_coupon:
                showCouponDialog();

                break;

            case R.id.ll_select_address:
                toastSelctAddressDialog();
                break;
            // Every comment filter, the view-all link and the comment header fall through to the
            // same step: switching the host to page index 2.
            case R.id.rb_all:

            case R.id.rb_good:

            case R.id.rb_middle:
            case R.id.rb_bad:
            case R.id.rb_image:
            case R.id.tv_look_comment:
            case R.id.rl_comment:
                ((GoodsDetail2Activity) getActivity()).setViewpagerIndex(2);
                break;
            case R.id.rl_shop:
                Intent shopIntent = new Intent(getActivity(), StoreHomeActivity.class);
                // The tenant id and name always go to the shop page; the logo is added only once
                // tenant info has loaded with a non-empty logo.
                shopIntent.putExtra("tenantId", productInfo.getTenantId());
                shopIntent.putExtra("tenantName", productInfo.getTenantName());
                if (tenantRoughModel != null && StringUtils.isNotEmpty(tenantRoughModel.getLogo())) {
                    shopIntent.putExtra("tenantLogo", tenantRoughModel.getLogo());
                }
                startActivity(shopIntent);


                break;
        }
    }

    private void toastSelctAddressDialog() {
        // Choosing an address needs login; otherwise the login screen opens and no dialog shows.
        if (!StringUtils.isLogined()) {
            startLoginActivity();
            return;
        }
        DialogMainFragment newFragment = DialogMainFragment.newInstance();
        newFragment.show(getChildFragmentManager(), "show");
    }

    private void showGroupList() {
    }


}
