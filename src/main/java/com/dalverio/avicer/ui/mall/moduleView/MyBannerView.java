/*
 * Shows a module's sub-module images in a Banner carousel sized to the screen width with the first
 * image's aspect ratio. addBannerView inflates the banner layout, stores the sub-module list and
 * its image URLs in fields, then starts the banner with this view as the click listener.
 * OnBannerClick later maps the tapped position back into that stored list, so a click does
 * anything only after addBannerView has stored data.
 */
package com.dalverio.avicer.ui.mall.moduleView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.Tools;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.luck.picture.lib.tools.ScreenUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MyBannerView extends LinearLayout implements OnBannerListener {

    private Context mContext;
    /**
     * Kept so OnBannerClick can find the sub-module at the clicked index; mBannerPic holds the
     * URLs in the same order.
     */
    private List<FirstPageBean.ResultBean.ModulesBean.SubModulesBean> beans = new ArrayList<>();
    private List<String> mBannerPic = new ArrayList<>();
    private static final float MIN_SCALE = 0.85f;


    /**
     * Every constructor records the context used by addBannerView and clicks.
     */
    public MyBannerView(Context context) {
        super(context);
        mContext = context;
    }

    public MyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MyBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }


    public void addBannerView(FirstPageBean.ResultBean.ModulesBean bean) {
        if (bean == null) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_item_banner, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        this.addView(view);
        Banner banner = view.findViewById(R.id.banner);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int imageHeight;
        // get(0) needs at least one sub-module. A zero first-image width returns after the layout
        // is added but before the banner is sized or started.
        if (bean.getSubModules().get(0).getImageWidth() == 0) {
            return;
        } else {
            // imageHeight holds the first image's width here and serves as the divisor below.
            imageHeight = bean.getSubModules().get(0).getImageWidth();
        }
        // E.g. a 750x300 image on a 1080 screen gives 300 * 1080 / 750 = 432.
        int mBannerHeight = bean.getSubModules().get(0).getImageHeight() * screenWidth / imageHeight;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, mBannerHeight);
        banner.setLayoutParams(lp);
        beans = bean.getSubModules();
        // Cleared so that URLs from an earlier call are not left ahead of the new ones.
        mBannerPic.clear();
        for (int i = 0; i < beans.size(); i++) {
            String url = beans.get(i).getImageUrl();
            mBannerPic.add(url);
        }
        if (mBannerPic.size() > 0) {
            banner.setImages(mBannerPic)
                    .setBannerStyle(1)
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(this)
                    .setDelayTime(5000)
                    .setOffscreenPageLimit(3)
                    .start();
        }
    }

    @Override
    public void OnBannerClick(int positon) {
        // Before any data is loaded the list is empty, so a click does nothing; positon indexes
        // beans, whose order matches mBannerPic.
        if (mBannerPic.size()>0){
            Tools.openurl(mContext,beans.get(positon));
        }
    }


}
