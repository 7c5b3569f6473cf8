/*
 * Builds a scrollable page from a list of server-described modules fetched by link id, turning
 * each module's type and size into an adapter with its own layout helper inside one
 * DelegateAdapter on a VirtualLayoutManager. initView sets up the list and pull-to-refresh, then
 * getHomePageAllData fetches the modules and initHomeView rebuilds the adapter list from scratch.
 * Limited-discount modules each start a second request, and when its result arrives the items are
 * set; time-limited ones also start a shared one-second Timer that posts to mHandler, which calls
 * updateTime on every discount adapter recorded in mAdapters. Product modules with a background
 * image share imageUrls through bind and unbind listeners, so the image loads once per layout
 * helper while it is bound. onDestroy stops the timer and drops pending ticks.
 */
package com.dalverio.avicer.ui.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.mall.firstAdapter.CuteViewAdapter;
import com.dalverio.avicer.ui.mall.firstAdapter.FreeViewAdapter;
import com.dalverio.avicer.ui.mall.firstAdapter.HotAreasAdapter;
import com.dalverio.avicer.ui.mall.firstAdapter.ImageNavigationViewAdapter;
import com.dalverio.avicer.ui.mall.firstAdapter.ImageSideViewAdapter;
import com.dalverio.avicer.ui.mall.firstAdapter.ImageWordOneViewAdapter;
import com.dalverio.avicer.ui.mall.firstAdapter.MyBannerAdapter;
import com.dalverio.avicer.ui.mall.firstAdapter.TitleViewAdapter;
import com.dalverio.avicer.ui.mall.firstAdapter.WhiteAdapter;
import com.dalverio.avicer.ui.mall.firstAdapter.discount.GoodsDiscountGridAdapter;
import com.dalverio.avicer.ui.mall.firstAdapter.discount.GoodsDiscountHorAdapter;
import com.dalverio.avicer.ui.mall.firstAdapter.discount.GoodsDiscountVetAdapter;
import com.dalverio.avicer.ui.mall.firstAdapter.discount.GoodsDiscountVetBigAdapter;
import com.dalverio.avicer.ui.mall.firstAdapter.product.GoodsHomeGrid1Adapter;
import com.dalverio.avicer.ui.mall.firstAdapter.product.GoodsHomeHorAdapter;
import com.dalverio.avicer.ui.mall.firstAdapter.product.GoodsHomeVet2Adapter;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.mall.model.GoodsHomeDiscount;
import com.dalverio.avicer.ui.view.CustomRefreshHeader;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FirstActivity extends BaseNoMvpActivity {
    /**
     * Package-private rather than private because FirstActivity_ViewBinding assigns these fields
     * directly from the layout.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    private DelegateAdapter delegateAdapter;
    /**
     * Keys of the form url#identityHashCode(helper) for background images already loaded into a
     * bound section view; BindListener adds them and UnBindListener removes them.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Shared by the RecyclerView and by the horizontal product and discount adapters, which
     * receive it in their constructors.
     */
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * Created at most once by startTimer; while it is null no countdown is running.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    private String title;
    /**
     * Page id from the launching intent, 0 when the extra is absent; sent with every page request.
     */
    private int linkId;
    //定义hander 每秒更新
    private  ArrayList<Object> mAdapters=new ArrayList<>();
    /**
     * The Handler is created on the activity's thread, so updateTime runs there even though the
     * Timer fires on its own thread. mAdapters only holds discount adapters whose data has already
     * arrived.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int size=mAdapters.size();
            for (int i=0;i<size;i++){
                // Only the grid, vertical and big vertical discount adapters are ticked;
                // horizontal discount adapters are never added to mAdapters.
                if (mAdapters.get(i) instanceof GoodsDiscountGridAdapter) {
                    ((GoodsDiscountGridAdapter) mAdapters.get(i)).updateTime();
                }else  if (mAdapters.get(i) instanceof GoodsDiscountVetAdapter) {
                    ((GoodsDiscountVetAdapter) mAdapters.get(i)).updateTime();
                }else  if (mAdapters.get(i) instanceof GoodsDiscountVetBigAdapter) {
                    ((GoodsDiscountVetBigAdapter) mAdapters.get(i)).updateTime();
                }
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first;
    }

    @Override
    protected void initParam() {
        // getStringExtra returns null when the extra is missing, and that null is what initView
        // passes to setTitle.
        title = getIntent().getStringExtra("title");
        linkId = getIntent().getIntExtra("linkId", 0);

    }

    @Override
    protected void initView() {
        mTopBar.setTitle(title);
        StatusBarUtil.setLightMode(this);
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        // Widens the distance outside the visible area within which views are kept before being
        // recycled, here 10000 pixels.
        layoutManager.setRecycleOffset(10000);

        //放入ViewFactory
        layoutManager.setLayoutViewFactory(context -> {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
            return imageView;
        });
        recyclerView.setLayoutManager(layoutManager);

        viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets up to 20 views of view type 10 wait in the shared pool, instead of RecyclerView's
        // default of five per type.
        viewPool.setMaxRecycledViews(10,20);
        // With false, sub-adapters do not share item view types, so each adapter's view types stay
        // apart in the shared pool.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
        refreshLayout.setEnableAutoLoadmore(false);
        // Only pull-to-refresh is used; the page has no paging.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        refreshLayout.setEnableOverScrollBounce(false);
        // A pull fetches the whole page again, and initHomeView clears before rebuilding, so
        // refreshing replaces the content rather than appending to it.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getHomePageAllData();

        });
        getHomePageAllData();
    }

    /**
     * Requests the modules for linkId. Only a non-null result with a non-null module list rebuilds
     * the page; otherwise the current content stays as it was.
     */
    private void getHomePageAllData() {
        execute(getApi().getPage1(linkId), new Callback<FirstPageBean.ResultBean>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(FirstPageBean.ResultBean resultBean) {
                if (resultBean != null) {
                    final List<FirstPageBean.ResultBean.ModulesBean> modulesBeans = resultBean.getModules();
                    if (modulesBeans == null) return;
                    initHomeView(modulesBeans);
                }
            }

            // The refresh indicator is finished here, whether or not onSuccess rebuilt the page.
            @Override
            public void onComplete() {
                super.onComplete();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Walks the modules in list order and adds at most one adapter per module, so the page order
     * matches the server order. Unknown types, "search", "scrollNews", and known types with an
     * unhandled showMethod or size add nothing.
     */
    private void initHomeView(List<FirstPageBean.ResultBean.ModulesBean> modulesBeans) {
        // Both lists are cleared first, so neither a refresh nor a repeated call leaves the
        // previous page's adapters behind.
        delegateAdapter.clear();
        mAdapters.clear();
        for (int i = 0; i < modulesBeans.size(); i++) {
            final FirstPageBean.ResultBean.ModulesBean data = modulesBeans.get(i);
            // showMethod picks the adapter: 0, 1 and 5 each have their own, while 2, 3 and 4 share
            // ImageSideViewAdapter.
            if (data.getType().equals("imageAd")) {
                if (data.getShowMethod() == 0) {
                    final MyBannerAdapter myBannerAdapter = new MyBannerAdapter(this, new LinearLayoutHelper());
                    delegateAdapter.addAdapter(myBannerAdapter);
                    myBannerAdapter.setData(data);
                } else if (data.getShowMethod() == 1) {
                    final ImageWordOneViewAdapter imageViewAdapter = new ImageWordOneViewAdapter(this, new LinearLayoutHelper());
                    delegateAdapter.addAdapter(imageViewAdapter);
                    imageViewAdapter.setData(data);
                } else if (data.getShowMethod() == 2 || data.getShowMethod() == 3
                        || data.getShowMethod() == 4) {
                    final ImageSideViewAdapter imageSideViewAdapter = new ImageSideViewAdapter(this, new LinearLayoutHelper());
                    delegateAdapter.addAdapter(imageSideViewAdapter);
                    imageSideViewAdapter.setData(data);
                } else if (data.getShowMethod() == 5) {
                    final HotAreasAdapter hotAreasAdapter = new HotAreasAdapter(this, new LinearLayoutHelper());
                    delegateAdapter.addAdapter(hotAreasAdapter);
                    hotAreasAdapter.setData(data);
                }

            } else if (data.getType().equals("imageTextNav")) {
                final ImageNavigationViewAdapter imageNavigationViewAdapter = new ImageNavigationViewAdapter(this, new LinearLayoutHelper());
                delegateAdapter.addAdapter(imageNavigationViewAdapter);
                imageNavigationViewAdapter.setData(data);
            } else if (data.getType().equals("title")) {
                final TitleViewAdapter titleViewAdapter = new TitleViewAdapter(this, new LinearLayoutHelper());
                delegateAdapter.addAdapter(titleViewAdapter);
                titleViewAdapter.setData(data);
            } else if (data.getType().equals("white")) {
                final WhiteAdapter whiteAdapter = new WhiteAdapter(this, new LinearLayoutHelper());
                delegateAdapter.addAdapter(whiteAdapter);
                whiteAdapter.setData(data);
            } else if (data.getType().equals("search")) {
                // search modules are not shown on this page
            } else if (data.getType().equals("freeContainer")) {
                final FreeViewAdapter freeViewAdapter = new FreeViewAdapter(this, new LinearLayoutHelper());
                delegateAdapter.addAdapter(freeViewAdapter);
                freeViewAdapter.setData(data);
            } else if (data.getType().equals("cute")) {
                final CuteViewAdapter cuteViewAdapter = new CuteViewAdapter(this, new LinearLayoutHelper());
                delegateAdapter.addAdapter(cuteViewAdapter);
                cuteViewAdapter.setData(data);

            } else if (data.getType().equals("scrollNews")) {

                // The continue only skips an empty rest of the loop body, so a scrollNews module
                // adds no adapter whether or not it has news.
                if (data.getNews() == null) continue;
            } else if (data.getType().equals("product")) {
                // Margins are scaled by screenWidth / 375 and then truncated: on a 1080-pixel-wide
                // screen the factor is 2.88, so a pageMargin of 10 becomes 28.
                final int screenWidth = ScreenUtils.getScreenWidth(this);
                final float suffix = (float) (screenWidth / 375.0);
                int pageMargin = (int) (suffix * data.getPageMargin());
                int productMargin = (int) (suffix * data.getProductMargin());
                // The span count is size + 1, so size 1 gives a two-column grid and size 2 a
                // three-column grid.
                if (data.getSize() == 1 || data.getSize() == 2) {
                    final GridLayoutHelper layoutHelper = new GridLayoutHelper(data.getSize() + 1);
                    // The background listeners are attached only when a background image is set;
                    // without them the section draws no image behind it.
                    if (!TextUtils.isEmpty(data.getBackgroundImage())) {
                        layoutHelper.setLayoutViewBindListener(new BindListener(data.getBackgroundImage(), this));
                        layoutHelper.setLayoutViewUnBindListener(new UnBindListener(data.getBackgroundImage()));
                    }
                    // pageMargin pads the left and right sides; productMargin pads the top and
                    // bottom and is also the gap between cells.
                    layoutHelper.setPadding(pageMargin, productMargin, pageMargin, productMargin);
                    layoutHelper.setGap(productMargin);
                    // A last row with fewer items keeps the normal column width instead of
                    // stretching to fill the row.
                    layoutHelper.setAutoExpand(false);
                    final GoodsHomeGrid1Adapter goodsHomeGridAdapter = new GoodsHomeGrid1Adapter(this, layoutHelper);
                    goodsHomeGridAdapter.setModulesBean(data);
                    delegateAdapter.addAdapter(goodsHomeGridAdapter);
                    goodsHomeGridAdapter.set(data.getProducts());
                } else if (data.getSize() == 3) {

                    // productMargin becomes the gap between rows, and the top and bottom padding
                    // use half of it: a margin of 20 gives 10 above the first item and 10 below
                    // the last.
                    final LinearLayoutHelper layoutHelper = new LinearLayoutHelper(productMargin);
                    if (!TextUtils.isEmpty(data.getBackgroundImage())) {
                        layoutHelper.setLayoutViewUnBindListener(new UnBindListener(data.getBackgroundImage()));
                        layoutHelper.setLayoutViewBindListener(new BindListener(data.getBackgroundImage(), this));
                    }

                    layoutHelper.setPadding(pageMargin, productMargin / 2, pageMargin, productMargin / 2);
                    final GoodsHomeVet2Adapter goodsHomeVet2Adapter = new GoodsHomeVet2Adapter(this, layoutHelper);
                    goodsHomeVet2Adapter.setModulesBean(data);
                    delegateAdapter.addAdapter(goodsHomeVet2Adapter);
                    goodsHomeVet2Adapter.set(data.getProducts());
                } else if (data.getSize() == 4) {
                    // The horizontal list gets the shared viewPool, so its inner views can be
                    // reused across sections.
                    final LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                    final GoodsHomeHorAdapter goodsHomeHorAdapter =
                            new GoodsHomeHorAdapter(this, linearLayoutHelper, viewPool);
                    delegateAdapter.addAdapter(goodsHomeHorAdapter);
                    goodsHomeHorAdapter.setData(data);
                }

            } else if (data.getType().equals("LimitDiscount")) {
                // Size 1 is a two-column grid, 2 a vertical list, 0 a large vertical list and 3 a
                // horizontal list. In every case the adapter is added empty, and getDiscountData
                // fills it when its request returns.
                if (data.getSize() == 1) {


                    // The same px20 dimension is used for padding on all four sides and for the
                    // gap between cells.
                    final int margin = (int) getResources().getDimension(R.dimen.px20);

                    final GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
                    layoutHelper.setPadding(margin, margin, margin, margin);
                    layoutHelper.setGap(margin);
                    layoutHelper.setAutoExpand(false);
                    final GoodsDiscountGridAdapter rightAdapter = new GoodsDiscountGridAdapter(this, layoutHelper);
                    rightAdapter.setModulesBean(data);
                    delegateAdapter.addAdapter(rightAdapter);
                    getDiscountData(data, rightAdapter);
                } else if (data.getSize() == 2) {
                    final LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();

                    final GoodsDiscountVetAdapter leftAdapter =
                            new GoodsDiscountVetAdapter(this, linearLayoutHelper);
                    leftAdapter.setModulesBean(data);
                    delegateAdapter.addAdapter(leftAdapter);
                    getDiscountData(data, leftAdapter);
                } else if (data.getSize() == 0) {
                    final LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();

                    final GoodsDiscountVetBigAdapter leftAdapter =
                            new GoodsDiscountVetBigAdapter(this, linearLayoutHelper);
                    leftAdapter.setModulesBean(data);
                    delegateAdapter.addAdapter(leftAdapter);
                    getDiscountData(data, leftAdapter);
                } else if (data.getSize() == 3) {
                    // The px50 margin is applied to the left and right only.
                    final int margin = (int) getResources().getDimension(R.dimen.px50);

                    final LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                    linearLayoutHelper.setMargin(margin, 0, margin, 0);
                    final GoodsDiscountHorAdapter horAdapter =
                            new GoodsDiscountHorAdapter(this, linearLayoutHelper, viewPool);
                    delegateAdapter.addAdapter(horAdapter);
                    getDiscountData(data, horAdapter);
                }
            }
        }

    }

    //   获取限时折扣数据
    private void getDiscountData(FirstPageBean.ResultBean.ModulesBean mModulesBean, Object horAdapter) {
        // Sends the module's ProductIds and ActivityId. The adapter arrives as Object and is cast
        // in onSuccess according to the module size, so these size branches must match the ones in
        // initHomeView that created it.
        final JsonObject jsonObject = new JsonObject();
        final JsonElement element = JsonUtil.getGson().toJsonTree(mModulesBean.getProductIds());
        jsonObject.add("ProductIds", element);
        jsonObject.addProperty("ActivityId", mModulesBean.getActivityId());
        execute(getApi().getDiscountList(createParams(jsonObject)), new Callback<GoodsHomeDiscount>() {
            @Override
            protected void onSuccess(GoodsHomeDiscount data) {
                if (data != null) {
                    // For sizes 1, 2 and 0 the adapter joins mAdapters only after its items are
                    // set, so ticks never reach an empty adapter. The timer starts only for
                    // modules with a time limit, but once running it ticks every registered
                    // adapter.
                    if (mModulesBean.getSize() == 1) {
                        final GoodsDiscountGridAdapter rightAdapter = (GoodsDiscountGridAdapter) horAdapter;
                        rightAdapter.set(data.getItems());
                        if (mModulesBean.isShowTimeLimit()) {
                            startTimer();
                        }
                        mAdapters.add(rightAdapter);
                    }else if (mModulesBean.getSize() == 2) {
                        final GoodsDiscountVetAdapter rightAdapter = ( GoodsDiscountVetAdapter)horAdapter;
                        rightAdapter.set(data.getItems());
                        if (mModulesBean.isShowTimeLimit()) {
                            startTimer();
                        }
                        mAdapters.add(rightAdapter);

                    } else if (mModulesBean.getSize() == 0) {
                        final GoodsDiscountVetBigAdapter rightAdapter = ( GoodsDiscountVetBigAdapter)horAdapter;
                        rightAdapter.set(data.getItems());
                        if (mModulesBean.isShowTimeLimit()) {
                            startTimer();
                        }
                        mAdapters.add(rightAdapter);

                    }else if (mModulesBean.getSize() == 3) {
                        ((GoodsDiscountHorAdapter) horAdapter).setData(mModulesBean, data.getItems());
                    }
                }

            }

            // A failed request leaves the adapter added but empty, and it is never registered for
            // countdown updates.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * The first call starts a Timer that sends message 1 to mHandler at once and then every 1000
     * ms. Later calls find mTimer already set and do nothing, so one timer serves every discount
     * module.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(1);
                }
            };
            mTimer.schedule(mTimerTask, 0, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Removes the same url#identity key that BindListener builds, so the next bind of this section
     * loads the image again into whatever view it gets.
     */
    private class UnBindListener implements BaseLayoutHelper.LayoutViewUnBindListener {
        private String imgUrl;

        public UnBindListener(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        @Override
        public void onUnbind(View view, BaseLayoutHelper helper) {
            imageUrls.remove(imgUrl + "#" + System.identityHashCode(helper));
        }
    }

    /**
     * Keying by the helper's identity hash lets two sections with the same background URL load
     * their images independently.
     */
    private class BindListener implements BaseLayoutHelper.LayoutViewBindListener {
        private Context mContext;
        private String imgUrl;

        public BindListener(String imgUrl, Context mContext) {
            this.imgUrl = imgUrl;
            this.mContext = mContext;
        }

        @Override
        public void onBind(View view, BaseLayoutHelper helper) {
            // The cast relies on the layout view factory in initView returning an ImageView.
            final ImageView imageView = (ImageView) view;
            // A URL already recorded for this layout helper is not reloaded on each bind;
            // UnBindListener clears the entry.
            final String key = imgUrl + "#" + System.identityHashCode(helper);
            if (!imageUrls.contains(key)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                Glide.with(mContext).load(imgUrl).placeholder(R.color.color_C1C1C1).into(imageView);
                imageUrls.add(key);
            }
        }
    }

}
