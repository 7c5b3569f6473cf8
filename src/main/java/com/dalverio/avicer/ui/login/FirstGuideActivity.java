/*
 * Shows four full-screen onboarding images in a ViewPager, with one ImageView per page that an
 * inline PagerAdapter adds and removes. Tapping the final image stores 1 under "GUIDE" with
 * SPUtil, starts MainActivity and finishes this activity. The viewPager field is filled by the
 * binding class, so it must be set before initView installs the adapter.
 */
package com.dalverio.avicer.ui.login;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.ui.activity.MainActivity;
import com.dalverio.avicer.utils.SPUtil;

import java.util.Arrays;
import java.util.List;

public class FirstGuideActivity extends BaseNoMvpActivity{
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_guide;
    }

    @Override
    protected void initParam() {
    }

    @Override
    protected void initView() {
        // List order is page order, and getCount returns the list size, so there are four pages
        // with indexes 0 to 3.
        List<Integer> guides= Arrays.asList(R.drawable.guide1,R.drawable.guide2,R.drawable.guide3,R.drawable.guide4);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guides.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(FirstGuideActivity.this);
                // Because getCount equals the list size, position is already in range and the
                // modulo leaves it unchanged; for example, position 2 gives guide3.
                imageView.setImageResource(guides.get(position % guides.size()));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The adapter must add the page to the container itself; the returned ImageView is
                // the key that isViewFromObject and destroyItem receive later.
                container.addView(imageView);
                // Tapping the last page finishes the guide
                imageView.setOnClickListener((v)->{
                    // Each listener keeps the position of its own page, so only a tap on page 3
                    // ends the guide and taps on earlier pages do nothing.
                    if (position==guides.size()-1){
                        SPUtil.put(FirstGuideActivity.this,"GUIDE",1);
                        startActivity(MainActivity.class);
                        finish();
                    }
                });

                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);

            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity comparison works because instantiateItem returns the ImageView itself
                // as the page key.
                return view == object;
            }
        });
    }
}
