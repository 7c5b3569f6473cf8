/*
 * Lays out a row of module images. The first image has a fixed width picked by the show method and
 * a height from its own aspect ratio. Every later image reuses that height and takes its width
 * from its own ratio. The computed sizes live in fields shared by both parts of addSlideView, so
 * the first image must be sized before the loop runs. Each image gets an optional right margin
 * from the border width, loads through GlideUtils and opens its sub-module on tap.
 */
package com.dalverio.avicer.ui.mall.moduleView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.Tools;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.utils.GlideUtils;

public class ImageSlideView extends RelativeLayout {

    private Context mContext;
    private int imageWidth;
    private int imageHigh;


    /**
     * Every constructor records the context used for inflating and loading images.
     */
    public ImageSlideView (Context context) {
        super(context);
        mContext = context;
    }

    public ImageSlideView (Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ImageSlideView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }


    public void addSlideView(FirstPageBean.ResultBean.ModulesBean beans) {
        if (beans==null){
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_slideview, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        this.addView(view);
        LinearLayout lin_slide = (LinearLayout)view.findViewById(R.id.lin_slide);

        if (beans.getSubModules().size()>0){
            FirstPageBean.ResultBean.ModulesBean.SubModulesBean subModulesBean = beans.getSubModules().get(0);
            ImageView iv = new ImageView(mContext);
            // width of the first image depends on the display mode
            if (beans.getShowMethod() == 2){
                imageWidth = (int) getResources().getDimension(R.dimen.px656);
            }else if (beans.getShowMethod() == 3){
                imageWidth = (int) getResources().getDimension(R.dimen.px298);
            }else if (beans.getShowMethod() == 4){
                imageWidth = (int) getResources().getDimension(R.dimen.px226);
            }

            // A show method other than 2, 3 or 4 leaves imageWidth at its value from the previous
            // call, which is 0 on the first call.
            imageHigh = subModulesBean.getImageWidth() == 0 ? 0 : imageWidth * subModulesBean.getImageHeight() / subModulesBean.getImageWidth();
            LayoutParams layoutParams2 = new LayoutParams(imageWidth, imageHigh);
            if (beans.getBorderWidth() != 0){
                // The margin is the px2 dimension times the border width, e.g. a border of 3 gives
                // three px2 units.
                layoutParams2.rightMargin = (int) getResources().getDimension(R.dimen.px2) * beans.getBorderWidth();
            }

            iv.setLayoutParams(layoutParams2);
            GlideUtils.load(mContext, subModulesBean.getImageUrl(), iv);

            iv.setOnClickListener(v -> {
                Tools.openurl(mContext,subModulesBean);
            });
            lin_slide.addView(iv);

        }
        // The loop starts at 1 because sub-module 0 was handled above; with no sub-modules it does
        // not run.
        for (int i=1;i<beans.getSubModules().size();i++){
            FirstPageBean.ResultBean.ModulesBean.SubModulesBean bean = beans.getSubModules().get(i);
            ImageView iv = new ImageView(mContext);
            // Same height, with the width taken from this image's ratio, e.g. height 300 for a
            // 400x200 image gives 300 * 400 / 200 = 600.
            LayoutParams layoutParams2 = new LayoutParams(imageHigh * bean.getImageWidth() / bean.getImageHeight() , imageHigh);
            if (beans.getBorderWidth() != 0){
                layoutParams2.rightMargin = (int) getResources().getDimension(R.dimen.px2) * beans.getBorderWidth();
            }
            iv.setLayoutParams(layoutParams2);
            GlideUtils.load(mContext, bean.getImageUrl(), iv);

            iv.setOnClickListener(v -> {
                Tools.openurl(mContext,bean);
            });
            lin_slide.addView(iv);
        }
    }
}
