/*
 * Builds one navigation strip for a page module. addSlideView inflates a row container, colors it
 * with the module's background color, and appends one inflated cell per sub-module. All cells
 * share one width chosen by the slide setting and one image height taken from the first
 * sub-module's aspect ratio, both kept in fields. The show method decides whether a cell shows an
 * image with an optional title or only a title. Each cell opens its own sub-module through
 * Tools.openurl when tapped, and the screen width is read once at construction.
 */
package com.dalverio.avicer.ui.mall.moduleView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.mall.Tools;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.utils.GlideUtils;
import com.luck.picture.lib.tools.ScreenUtils;

public class ImageNavigationView extends RelativeLayout {

    private Context mContext;
    /**
     * Recomputed on every addSlideView call for the module being drawn.
     */
    private int imageWidth;
    private int imageHigh;
    /**
     * Screen width in pixels, read in each constructor and divided to get the cell width.
     */
    private int allWidth;


    /**
     * Every constructor records the context and screen width that addSlideView relies on.
     */
    public ImageNavigationView (Context context) {
        super(context);
        mContext = context;
        allWidth = ScreenUtils.getScreenWidth(getContext());
    }

    public ImageNavigationView (Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        allWidth = ScreenUtils.getScreenWidth(getContext());
    }

    public ImageNavigationView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        allWidth = ScreenUtils.getScreenWidth(getContext());
    }


    public void addSlideView(FirstPageBean.ResultBean.ModulesBean beans) {
        if (beans==null){
            return;
        }
        // Inflated without a parent, so layout params are set by hand before adding; each call
        // adds another child to this layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_slideview, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        this.addView(view);
        LinearLayout lin_slide = (LinearLayout)view.findViewById(R.id.lin_slide);
        // The module color must be a string that Color.parseColor accepts, otherwise it throws
        // IllegalArgumentException.
        lin_slide.setBackgroundColor(Color.parseColor(beans.getBackgroundColor()));
        // With no sub-modules, only the empty colored row is added.
        if (beans.getSubModules().size()>0){
            FirstPageBean.ResultBean.ModulesBean.SubModulesBean subModulesBean = beans.getSubModules().get(0);
            if (beans.getSlideSetting() == 0){
                // Setting 0 splits the screen evenly, e.g. 1080 / 3 sub-modules = 360.
                imageWidth = allWidth / beans.getSubModules().size();
            }else if (beans.getSlideSetting() == 1 ){
                int count = beans.getCount();
                // Setting 1 makes count minus one half cells span the screen, e.g. a count of 4
                // gives 1080 / 3.5 = 308.57, cast to 308.
                imageWidth = (int) (allWidth / (count - 0.5));
            }else {
                // Any other setting uses the fixed px1 dimension as the cell width.
                imageWidth = (int) getResources().getDimension(R.dimen.px1);
            }
            // Integer math keeps the first image's ratio, e.g. 270 * 200 / 300 = 180. A zero image
            // width gives height 0.
            imageHigh = subModulesBean.getImageWidth() == 0 ? 0 : imageWidth * subModulesBean.getImageHeight() / subModulesBean.getImageWidth();
            for (int i=0;i<beans.getSubModules().size();i++){
                FirstPageBean.ResultBean.ModulesBean.SubModulesBean bean = beans.getSubModules().get(i);

                View  navigationView = LayoutInflater.from(mContext).inflate(R.layout.item_navigationview, null);
                // Cell width is fixed to the shared width while its height follows its content.
                ViewGroup.LayoutParams  layoutParams2 = new ViewGroup.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                navigationView.setLayoutParams(layoutParams2);
                LinearLayout ll_text = navigationView.findViewById(R.id.ll_text);
                ImageView iv_navigation = (ImageView)navigationView.findViewById(R.id.iv_navigation);
                TextView tv_naName = (TextView)navigationView.findViewById(R.id.tv_naName);
                TextView tv_naName2 = (TextView)navigationView.findViewById(R.id.tv_naName2);
                ViewGroup.LayoutParams layoutParams3 = iv_navigation.getLayoutParams();
                // 0: image with title, 1: title only
                if (beans.getShowMethod() == 0){
                    layoutParams3.width = imageWidth;
                    layoutParams3.height = imageHigh;
                    iv_navigation.setLayoutParams(layoutParams3);
                    // The title must be non-null, since isEmpty is called on it.
                    if (bean.getTitle().isEmpty()){
                        tv_naName.setVisibility(View.GONE);
                    }else {
                        tv_naName.setVisibility(View.VISIBLE);
                        tv_naName.setText(bean.getTitle());
                        tv_naName.setTextColor(Color.parseColor(beans.getColor()));
                    }
                    GlideUtils.load(mContext, bean.getImageUrl(), iv_navigation);
                }else if (beans.getShowMethod() == 1){
                    // Title-only mode hides the image and the first title, then shows the ll_text
                    // block with the second title.
                    iv_navigation.setVisibility(View.GONE);
                    tv_naName.setVisibility(View.GONE);
                    ll_text.setVisibility(View.VISIBLE);
                    tv_naName2.setText(bean.getTitle());
                    tv_naName2.setTextColor(Color.parseColor(beans.getColor()));
                }

                // bean is declared inside the loop, so each listener opens its own sub-module.
                navigationView.setOnClickListener(v -> {
                    Tools.openurl(mContext,bean);
                });

                lin_slide.addView(navigationView);

            }


        }
    }
}
