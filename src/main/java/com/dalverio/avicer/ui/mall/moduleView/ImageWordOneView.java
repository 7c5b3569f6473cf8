/*
 * For each sub-module, stacks a gray divider whose height scales the border width to the screen,
 * then a full-width image whose height keeps that image's aspect ratio at screen width. init sets
 * vertical orientation so these children run from top to bottom. Each image opens its sub-module
 * on tap. A null module or null sub-module list adds nothing.
 */
package com.dalverio.avicer.ui.mall.moduleView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalverio.avicer.ui.mall.Tools;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.utils.GlideUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.math.BigDecimal;

public class ImageWordOneView extends LinearLayout {

    private Context mContext;

    public ImageWordOneView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ImageWordOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ImageWordOneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Vertical orientation makes the divider and image pieces stack down the view.
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public void addImageData(FirstPageBean.ResultBean.ModulesBean bean) {
        if (bean == null || bean.getSubModules() == null) {
            return;
        }
        for (int i=0;i<bean.getSubModules().size();i++){
            FirstPageBean.ResultBean.ModulesBean.SubModulesBean subModulesBean = bean.getSubModules().get(i);
            int screenWidth = ScreenUtils.getScreenWidth(mContext);
            // A divider is added before every image, the first one included.
            View shuView = new View(mContext);
            // border width is given for a 375-wide design, scaled to the screen
            double height = bean.getBorderWidth() * new BigDecimal(screenWidth / (float)375).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // E.g. 1080 / 375 rounds to 2.88, so a border of 5 gives 14.4, cast to 14 pixels; a
            // border of 0 gives a zero-height divider.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)height);
            shuView.setLayoutParams(layoutParams);
            shuView.setBackgroundColor(Color.parseColor("#CFCFCF"));
            this.addView(shuView);

            ImageView imageView = new ImageView(mContext);
            // The scale factor is rounded to two decimals first, e.g. 1080 / 750 = 1.44, times
            // height 400 = 576. A zero image width gives height 0, so that image is not shown, as
            // MyBannerView shows no image for it.
            double imageHeight = subModulesBean.getImageWidth() == 0 ? 0 : subModulesBean.getImageHeight() *  new BigDecimal(screenWidth / (float)subModulesBean.getImageWidth()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)imageHeight);
            imageView.setLayoutParams(imageLayoutParams);
            // FIT_XY stretches the loaded image to fill the computed box.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideUtils.load(mContext, subModulesBean.getImageUrl(), imageView);
            this.addView(imageView);
            imageView.setOnClickListener(v -> {
                Tools.openurl(mContext,subModulesBean);
            });

        }

    }
}
