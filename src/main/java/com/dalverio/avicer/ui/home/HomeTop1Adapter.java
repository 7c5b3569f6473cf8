/*
 * Binds home-screen channel entries to item_home_top1 rows, loading each picture through
 * GlideUtils with a placeholder and showing the name. A click routes by the row's adapter
 * position. The first row posts a JPushJupmBus(3) event on the default EventBus, and the second
 * and third rows open fixed activities. Any other row opens WebActivity or FirstActivity,
 * depending on the item's link type.
 */
package com.dalverio.avicer.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.JPushJupmBus;
import com.dalverio.avicer.model.home.HomeTopChannelInfo;
import com.dalverio.avicer.ui.airexperience.AirExperienceHomeActivity;
import com.dalverio.avicer.ui.airshow.activity.AirShowActivity;
import com.dalverio.avicer.ui.mall.FirstActivity;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.webview.WebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class HomeTop1Adapter extends BaseQuickAdapter<HomeTopChannelInfo, BaseViewHolder> {



    public HomeTop1Adapter() {
        super(R.layout.item_home_top1);


    }
    @Override
    protected void convert(final BaseViewHolder helper, final HomeTopChannelInfo item) {
        GlideUtils.load(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.iv_content), R.mipmap.ic_place_64_64);
        helper.setText(R.id.tv_name, item.getName());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The position is read at click time, so the route follows where the row sits now,
                // not where it was bound. A row with no position (-1) falls through to the
                // link-type branch.
                if (helper.getAdapterPosition() == 0) {
                    EventBus.getDefault().post(new JPushJupmBus(3));
                } else if (helper.getAdapterPosition() == 1) {//航空展
                    intent.setClass(mContext, AirShowActivity.class);
                    mContext.startActivity(intent);
                }  else if (helper.getAdapterPosition() == 2) {//体验预定
                    intent.setClass(mContext, AirExperienceHomeActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // Link type 3 passes linkUrl as a url extra. Every other type treats linkUrl
                    // as a numeric id, and Integer.valueOf throws NumberFormatException if it
                    // holds anything else.
                    if (item.getLinkType() == 3) {//url
                        intent.setClass(mContext, WebActivity.class);
                        intent.putExtra("url", item.getLinkUrl());
                        mContext.startActivity(intent);
                    } else {
                        intent.setClass(mContext, FirstActivity.class);
                        intent.putExtra("title", item.getName());
                        intent.putExtra("linkId", Integer.valueOf(item.getLinkUrl()));
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }


}
