/*
 * Gives Backend a reply for each favourites source, opens MyCollectActivity and waits until one
 * item from each source shows. It then taps the first row on the pager's first page and checks
 * that this news favourite opens NewsDetailActivity with its commonId.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mine.mycollect.MyCollectActivity;
import com.dalverio.avicer.ui.news.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My favourites, one tab a kind. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @Test
    public void listsFavouritesByKindAndOpensOne() {
        Me.signIn();
        // Each kind has its own endpoint. Three go through api with an items array, and the bbs
        // posts go through app with a list array.
        Backend.fresh()
                .api("api/services/app/Favorite/GetFavoriteList", "{\"items\":[{\"commonId\":41,\"favoriteType\":1,"
                        + "\"commonName\":\"收藏的新闻\",\"authorInfo\":{\"name\":\"编辑部\"},\"coverImages\":[]}]}")
                .api("api/services/app/Favorite/GetFavoriteFlightChannelList", "{\"items\":[{\"commonId\":42,"
                        + "\"favoriteType\":33,\"commonName\":\"收藏的评测\",\"authorInfo\":{},\"coverImages\":[]}]}")
                .app("bbs/article/my/collect/list", "{\"list\":[{\"id\":\"3\",\"content\":\"收藏的动态\","
                        + "\"createTime\":\"1700000000000\",\"photoVideos\":[]}]}")
                .api("api/services/app/Favorite/Search", "{\"items\":[{\"productId\":8,\"productName\":\"收藏的航模\","
                        + "\"productPrice\":99.5}]}");
        MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        // The condition needs all four names in the activity's text at once, one from each source.
        Ui.waitFor(() -> {
            String shown = Me.text(a);
            return shown.contains("收藏的新闻") && shown.contains("收藏的评测") && shown.contains("收藏的动态")
                    && shown.contains("收藏的航模");
        });

        ViewPager pager = a.findViewById(R.id.viewPager);
        // The test treats the pager's first child as the page holding the news favourite.
        View page = pager.getChildAt(0);
        RecyclerView list = page.findViewById(R.id.rv_collect);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // commonId 41 travels as a long.
        assertEquals(41L, next.getLongExtra("commonId", 0));
    }
}
