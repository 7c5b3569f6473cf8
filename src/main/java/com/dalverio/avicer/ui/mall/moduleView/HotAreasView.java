/*
 * Shows one full-width image and overlays invisible clickable hot areas on it. The image keeps its
 * aspect ratio through adjustViewBounds. Each area's start and end coordinates are scaled by
 * screen width / 540 into a transparent TextView that is placed by margins and opens that area
 * through Tools.openurl. Its height is capped at the image height scaled by screen width / 750.
 * The areas are added after the image, so they sit on top and receive the taps.
 */
package com.dalverio.avicer.ui.mall.moduleView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalverio.avicer.ui.mall.Tools;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.utils.GlideUtils;
import com.luck.picture.lib.tools.ScreenUtils;

public class HotAreasView extends RelativeLayout {
    private Context mContext;

    public HotAreasView(Context context) {
        super(context);
        this.mContext = context;

    }

    public HotAreasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public HotAreasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public void addMainImage(FirstPageBean.ResultBean.ModulesBean.SubModulesBean bean) {
        if (bean == null) {
            return;
        }
        // 屏幕宽度
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        //根据宽度，算出来的高度比例
        float widthHeight = (float) (screenWidth / 750.0);
        float scale = (float) (screenWidth / 540.0);

        ImageView image = new ImageView(mContext);

        //根据宽度，等比高度
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        image.setLayoutParams(layoutParams);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setAdjustViewBounds(true);
        // Added first, so every hot area view added later is drawn above it.
        GlideUtils.loadFitXy(mContext, bean.getImageUrl(), image);
        addView(image);

        for (int i = 0; i < bean.getHotAreas().size(); i++) {
            FirstPageBean.ResultBean.ModulesBean.SubModulesBean.HotAreasBean area = bean.getHotAreas().get(i);

            // An empty TextView draws nothing, so each area only catches clicks.
            TextView v = new TextView(mContext);
            //设置宽高，高度不超过图片高度
            int h = (int) ((area.getEndY() - area.getStartY()) * scale);
            // Example with scale 2 and factor 1.44: an area from y 100 to 400 gives h = 600, and
            // an image height of 400 caps it at 576.
            if (h > (bean.getImageHeight() * widthHeight)) {
                h = (int) (bean.getImageHeight() * widthHeight);
            }
            // Width is not capped, unlike height.
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                    (int) ((area.getEndX() - area.getStartX()) * scale),
                    h);
            layoutParams1.leftMargin = (int) (area.getStartX() * scale);
            layoutParams1.topMargin = (int) (area.getStartY() * scale);
            v.setLayoutParams(layoutParams1);
            // Each listener gets its own area, since area is a new local in every iteration.
            v.setOnClickListener(view -> Tools.openurl(mContext, area));
            addView(v);
        }

    }

}
