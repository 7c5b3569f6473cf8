/*
 * Lays out a module's submodule images inside a RelativeLayout by absolute left and top margins,
 * scaling a 375-unit-wide design to the screen width. addMainImage picks one of two modes from
 * showMethod: an equal-width row of showMethod + 2 images, or free placement from each submodule's
 * x, y, width and height. Every image is loaded through GlideUtils and opens its own submodule
 * through Tools.openurl when clicked. Views are only ever added, so calling addMainImage again
 * stacks a second set on top.
 */
package com.dalverio.avicer.ui.mall.moduleView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalverio.avicer.ui.mall.Tools;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.utils.GlideUtils;
import com.luck.picture.lib.tools.ScreenUtils;

public class CuteView extends RelativeLayout {
    private Context mContext;

    public CuteView(Context context) {
        this(context, null);
    }

    public CuteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CuteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public void addMainImage(FirstPageBean.ResultBean.ModulesBean bean) {
        if (bean == null) {
            return;
        }
        // 屏幕宽度
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        //根据宽度，算出来的高度比例
        float widthScale = (float) (screenWidth / 375.0);
        //处理后的间距
        int margin = (int) (widthScale * bean.getBorderWidth());

        //一行展示  2  3  4 图片
        if (bean.getShowMethod() <= 2) {

            // showMethod 0, 1 or 2 gives 2, 3 or 4 images per row.
            int imageCount = bean.getShowMethod() + 2;
            // The first submodule's image ratio sets the height for every image in the row, so the
            // list must be non-empty here.
            FirstPageBean.ResultBean.ModulesBean.SubModulesBean model = bean.getSubModules().get(0);
            //图片宽度
            int imageWidth = (screenWidth - margin * (imageCount - 1)) / imageCount;
            //图片高度
            int imageHeight = model.getImageWidth() == 0 ? 0 : imageWidth * model.getImageHeight() / model.getImageWidth();

            // Example with screen 1080, margin 28 and 3 images: imageWidth = (1080 - 56) / 3 =
            // 341, and a 750x500 first image gives height 341 * 500 / 750 = 227.
            for (int i = 0; i < bean.getSubModules().size(); i++) {

                ImageView imageView = new ImageView(mContext);
                GlideUtils.load(mContext, bean.getSubModules().get(i).getImageUrl(), imageView);

                FirstPageBean.ResultBean.ModulesBean.SubModulesBean modules = bean.getSubModules().get(i);
                // modules is a fresh local in each iteration, so every listener opens its own
                // submodule.
                imageView.setOnClickListener(v -> {
                    Tools.openurl(mContext, modules);
                });
                if (i == 0) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    this.addView(imageView, layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                    // Each image is shifted by a whole image plus one gap: with width 341 and
                    // margin 28, lefts are 369 and 738 and the last ends at 1079.
                    layoutParams.setMargins((imageWidth + margin) * i, 0, 0, 0);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    this.addView(imageView, layoutParams);
                }
            }
        } else {//标准展示
            // The extra margin added to the screen width is taken back from each box below, which
            // leaves a gap between cells. Example: screen 1080, margin 28, module width 375 gives
            // scale 1108 / 375 = 2.9547; a cell at x 187.5 with width 187.5 starts at 554 and is
            // 554 - 28 = 526 wide, so its right edge lands at 1080.
            float scale = (float) (screenWidth + margin) / bean.getWidth();
            //遍历每一个的图片布局
            for (int i = 0; i < bean.getSubModules().size(); i++) {
                FirstPageBean.ResultBean.ModulesBean.SubModulesBean modules = bean.getSubModules().get(i);
                ImageView iamge = new ImageView(mContext);
                iamge.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.load(mContext, bean.getSubModules().get(i).getImageUrl(), iamge);

                //设置宽高
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        (int) (modules.getWidth() * scale) - margin, (int) (modules.getHeight() * scale) - margin);
                // Positions come only from margins, so submodules that overlap in the data overlap
                // on screen.
                layoutParams.setMargins((int) (modules.getX() * scale), (int) (modules.getY() * scale), 0, 0);

                iamge.setLayoutParams(layoutParams);

                iamge.setOnClickListener(v -> {
                    Tools.openurl(mContext, modules);
                });

                this.addView(iamge, layoutParams);
            }
        }
    }
}
