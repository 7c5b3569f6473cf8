/*
 * Binds home-screen channel entries to item_home_top3 rows, showing the picture and name. Click
 * routing follows the id table of HomeTop2Adapter, with two differences: id 40 has no dedicated
 * route here, and id 52 opens its course screen without a title extra. Unmatched ids fall back to
 * WebActivity for link type 3 and to FirstActivity otherwise.
 */
package com.dalverio.avicer.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.home.HomeTopChannelInfo;
import com.dalverio.avicer.ui.course.CourseHome1Activity;
import com.dalverio.avicer.ui.fragment.HomeTypeDetailActivity;
import com.dalverio.avicer.ui.mall.FirstActivity;
import com.dalverio.avicer.ui.mall.activity.AirMaintainActivity;
import com.dalverio.avicer.ui.mall.activity.MallOldActivity;
import com.dalverio.avicer.ui.mall.activity.MallTypeActivity;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.webview.WebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeTop3Adapter extends BaseQuickAdapter<HomeTopChannelInfo, BaseViewHolder> {



    public HomeTop3Adapter() {
        super(R.layout.item_home_top3);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeTopChannelInfo item) {

        GlideUtils.load(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.iv_content), R.mipmap.ic_place_64_64);
        // Unlike HomeTop2Adapter, the name is set unchanged, with no line break inserted.
        helper.setText(R.id.tv_name, item.getName());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The first matching id wins; an item with id 40 reaches the link-type fallback
                // here.
                if (item.getId() == 16) {
                    intent.setClass(mContext, MallOldActivity.class);
                    mContext.startActivity(intent);
                } else  if (item.getId() == 28) {
                    intent.setClass(mContext, MallTypeActivity.class);
                    mContext.startActivity(intent);
                } else if (item.getId() == 55){//预约维护
                    intent.setClass(mContext, AirMaintainActivity.class);
                    mContext.startActivity(intent);
                } else if (item.getId() == 58){
                    intent.setClass(mContext, HomeTypeDetailActivity.class);
                    mContext.startActivity(intent);

                } else if (item.getId() == 52){
                    intent.setClass(mContext, CourseHome1Activity.class);
                    mContext.startActivity(intent);

                } else {
                    // For any type other than 3, linkUrl must parse as an integer, since
                    // Integer.valueOf throws NumberFormatException on anything else.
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
