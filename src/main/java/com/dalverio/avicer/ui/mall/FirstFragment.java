/*
 * Builds the mall home screen from a server list of modules. Each fetch, on open and on
 * pull-to-refresh, clears the vlayout DelegateAdapter and appends one sub-adapter per recognised
 * module in list order, so the sections follow the server's order. Product modules get grid or
 * linear helpers whose margins are scaled from the screen width, and may draw a background image
 * through the bind and unbind listeners. Those listeners share the imageUrls list and rely on the
 * layout view factory producing ImageViews.
 */
package com.dalverio.avicer.ui.mall;

import android.content.Context;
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
import com.dalverio.avicer.base.BaseNoMvpFragment;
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
import com.dalverio.avicer.ui.mall.firstAdapter.product.GoodsHomeGrid1Adapter;
import com.dalverio.avicer.ui.mall.firstAdapter.product.GoodsHomeHorAdapter;
import com.dalverio.avicer.ui.mall.firstAdapter.product.GoodsHomeVet2Adapter;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.view.CustomRefreshHeader;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FirstFragment extends BaseNoMvpFragment {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds every section sub-adapter; initHomeView empties and refills it on each successful
     * fetch.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * The same pool instance is set on the RecyclerView and handed to GoodsHomeHorAdapter for
     * size-4 product modules.
     */
    private RecyclerView.RecycledViewPool viewPool;

    //缓存图片链接
    private ArrayList<String> imageUrls = new ArrayList<>();




    private boolean isLocal;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_first;
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        layoutManager.setRecycleOffset(10000);

        //设置默认视图
        layoutManager.setLayoutViewFactory(new com.alibaba.android.vlayout.LayoutViewFactory() {
            @Override
            public View generateLayoutView(Context context) {
                // Every background layout view is an ImageView, which BindListener's cast depends
                // on; FIT_START scales the image to fit while pinning it to the top-left.
                ImageView view = new ImageView(context);
                view.setScaleType(ImageView.ScaleType.FIT_START);
                return view;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets the pool keep up to 20 recycled views of view type 10 rather than the RecyclerView
        // default of 5 per type.
        viewPool.setMaxRecycledViews(10, 20);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);

        // Load-more is switched off, so pull-to-refresh is the only gesture that triggers a
        // reload.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        refreshLayout.setEnableOverScrollBounce(false);//是否启用越界回弹
        // Pull-to-refresh reruns the same full-page fetch; the header is closed in onComplete.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            getHomePageAllData();
        });
        getHomePageAllData();
    }

    private void getHomePageAllData() {
        execute(getApi().getPage1(1), new Callback<FirstPageBean.ResultBean>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(FirstPageBean.ResultBean resultBean) {
                // Rebuilds only when both the result and its module list are non-null, so an empty
                // response leaves the current sections on screen.
                if (resultBean != null) {

                    List<FirstPageBean.ResultBean.ModulesBean> modulesBeanList = resultBean.getModules();
                    if (modulesBeanList == null) return;


                    isLocal = false;
                    initHomeView(modulesBeanList);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Placed in onComplete rather than onSuccess, so the early returns there do not
                // leave the refresh header open.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Replaces all sections; without the clear() each refresh would append a second copy of the
     * page. Types newsContent, search and scrollNews, unknown types, an imageAd with showMethod
     * outside 0–5 and a product with size outside 1–4 all add no section.
     */
    private void initHomeView(List<FirstPageBean.ResultBean.ModulesBean> modulesBeanList) {
        delegateAdapter.clear();

        for (int i = 0; i < modulesBeanList.size(); i++) {
            FirstPageBean.ResultBean.ModulesBean bean = modulesBeanList.get(i);
            // imageAd picks its adapter by showMethod: 0 MyBannerAdapter, 1
            // ImageWordOneViewAdapter, 2 to 4 share ImageSideViewAdapter, 5 HotAreasAdapter.
            if (bean.getType().equals("imageAd")) {
                if (bean.getShowMethod() == 0) {
                    MyBannerAdapter bannerAdapter = new MyBannerAdapter(getActivity(), new LinearLayoutHelper());
                    delegateAdapter.addAdapter(bannerAdapter);
                    bannerAdapter.setData(bean);
                } else if (bean.getShowMethod() == 1) {
                    ImageWordOneViewAdapter imageWordAdapter = new ImageWordOneViewAdapter(getActivity(), new LinearLayoutHelper());
                    delegateAdapter.addAdapter(imageWordAdapter);
                    imageWordAdapter.setData(bean);
                } else if (bean.getShowMethod() == 2 || bean.getShowMethod() == 3 || bean.getShowMethod() == 4) {
                    ImageSideViewAdapter imageSideViewAdapter = new ImageSideViewAdapter(getActivity(), new LinearLayoutHelper());
                    delegateAdapter.addAdapter(imageSideViewAdapter);
                    imageSideViewAdapter.setData(bean);
                } else if (bean.getShowMethod() == 5) {
                    HotAreasAdapter hotAreasAdapter = new HotAreasAdapter(getActivity(), new LinearLayoutHelper());
                    delegateAdapter.addAdapter(hotAreasAdapter);
                    hotAreasAdapter.setData(bean);
                }
            } else if (bean.getType().equals("imageTextNav")) {
                ImageNavigationViewAdapter imageNavigationViewAdapter = new ImageNavigationViewAdapter(getActivity(), new LinearLayoutHelper());
                delegateAdapter.addAdapter(imageNavigationViewAdapter);
                imageNavigationViewAdapter.setData(bean);

            } else if (bean.getType().equals("title")) {
                TitleViewAdapter titleViewAdapter = new TitleViewAdapter(getActivity(), new LinearLayoutHelper());
                delegateAdapter.addAdapter(titleViewAdapter);
                titleViewAdapter.setData(bean);
            } else if (bean.getType().equals("white")) {
                WhiteAdapter whiteAdapter = new WhiteAdapter(getActivity(), new LinearLayoutHelper());
                delegateAdapter.addAdapter(whiteAdapter);
                whiteAdapter.setData(bean);
            } else if (bean.getType().equals("newsContent")||bean.getType().equals("search")) {
            } else if (bean.getType().equals("freeContainer")) {
                FreeViewAdapter freeViewAdapter = new FreeViewAdapter(getActivity(), new LinearLayoutHelper());
                delegateAdapter.addAdapter(freeViewAdapter);
                freeViewAdapter.setData(bean);
            } else if (bean.getType().equals("cute")) {
                CuteViewAdapter cuteViewAdapter = new CuteViewAdapter(getActivity(), new LinearLayoutHelper());
                delegateAdapter.addAdapter(cuteViewAdapter);
                cuteViewAdapter.setData(bean);
            } else if (bean.getType().equals("scrollNews")) {
            }

            else if (bean.getType().equals("product")) {
                // Scales server margins from a 375-unit width to this screen: on a 1080-pixel-wide
                // screen ration is 2.88, so a pageMargin of 10 gives 28.8, truncated to 28 by the
                // int cast.
                float ration = (float) (ScreenUtils.getScreenWidth(getActivity()) / 375.0);
                int margin=(int)(bean.getPageMargin()*ration);
                int interval=(int)(bean.getProductMargin()*ration);

                if (bean.getSize()==1||bean.getSize()==2){
                    // Column count is size plus one: size 1 gives a 2-column grid, size 2 a
                    // 3-column grid.
                    GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(bean.getSize()+1);

                    // Bind and unbind listeners are attached as a pair so every entry the bind
                    // adds to imageUrls can be removed again; an empty or null URL gets neither.
                    if (!TextUtils.isEmpty(bean.getBackgroundImage())){
                        gridLayoutHelper.setLayoutViewBindListener(new BindListener(bean.getBackgroundImage(),getActivity()));
                        gridLayoutHelper.setLayoutViewUnBindListener(new UnBindListener(bean.getBackgroundImage()));
                    }
                    // margin pads left and right, interval pads top and bottom and also separates
                    // cells; with auto-expand off a short last row keeps normal cell width instead
                    // of stretching.
                    gridLayoutHelper.setPadding(margin,interval,margin,interval);
                    gridLayoutHelper.setGap(interval);
                    gridLayoutHelper.setAutoExpand(false);
                    GoodsHomeGrid1Adapter adapter=new GoodsHomeGrid1Adapter(getActivity(),gridLayoutHelper);
                    adapter.setModulesBean(bean);
                    delegateAdapter.addAdapter(adapter);
                    adapter.set(bean.getProducts());
                }else if (bean.getSize()==3){
                    // Single column with interval as the gap between rows; top and bottom padding
                    // use half the interval, so an interval of 5 gives 2 by integer division.
                    LinearLayoutHelper linearLayoutHelper=new LinearLayoutHelper(interval);
                    if (!TextUtils.isEmpty(bean.getBackgroundImage())){
                        linearLayoutHelper.setLayoutViewBindListener(new BindListener(bean.getBackgroundImage(),getActivity()));
                        linearLayoutHelper.setLayoutViewUnBindListener(new UnBindListener(bean.getBackgroundImage()));
                    }

                    linearLayoutHelper.setPadding(margin,interval/2,margin,interval/2);
                    GoodsHomeVet2Adapter goodsHomeVet2Adapter=new GoodsHomeVet2Adapter(getActivity(),linearLayoutHelper);
                    goodsHomeVet2Adapter.setModulesBean(bean);
                    delegateAdapter.addAdapter(goodsHomeVet2Adapter);
                    goodsHomeVet2Adapter.set(bean.getProducts());
                }else if (bean.getSize()==4){
                    // Size 4 uses a plain helper with no margins or background; the adapter
                    // receives the whole module through setData plus the shared pool.
                    LinearLayoutHelper linearLayoutHelper=new LinearLayoutHelper();
                    GoodsHomeHorAdapter adapter = new GoodsHomeHorAdapter(getActivity(), linearLayoutHelper,viewPool);
                    delegateAdapter.addAdapter(adapter);
                    adapter.setData(bean);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads a section's background image once per layout view. imageUrls records the URL and view
     * pairs currently loaded. Sections sharing a URL keep separate entries, so each one bound loads
     * the image until an unbind removes its entry.
     */
    private class BindListener implements BaseLayoutHelper.LayoutViewBindListener {

        private String imgUrl;
        private Context mContext;

        public BindListener(String imgUrl, Context mContext) {
            this.imgUrl = imgUrl;
            this.mContext = mContext;
        }

        @Override
        public void onBind(View view, BaseLayoutHelper helper) {
            ImageView imageView = (ImageView) view;
            String key = imgUrl + "@" + System.identityHashCode(view);
            // A rebind of a view whose entry is still present skips Glide, so scrolling back does
            // not reload an image already shown.
            if (!imageUrls.contains(key)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                // The grey colour fills the view until Glide finishes loading.
                Glide.with(mContext).load(imgUrl).placeholder(R.color.color_C1C1C1).into(imageView);
                imageUrls.add(key);
            }
        }
    }

    /**
     * Rebuilds the exact key format used by BindListener; if the two formats differ, entries are
     * never removed and the view is never reloaded.
     */
    private class UnBindListener implements BaseLayoutHelper.LayoutViewUnBindListener {
        private String imgUrl;

        public UnBindListener(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        @Override
        public void onUnbind(View view, BaseLayoutHelper helper) {
            imageUrls.remove(imgUrl + "@" + System.identityHashCode(view));
        }
    }

}
