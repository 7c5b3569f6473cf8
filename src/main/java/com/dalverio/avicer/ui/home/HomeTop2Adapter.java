/*
 * Binds home-screen channel entries to item_home_top2 rows with picture and name, wrapping long
 * names onto two lines. Clicks route by the item's id rather than by its position. Six fixed ids
 * each open a dedicated activity, and the route for 52 also carries the name as a title extra.
 * Every other id falls back on the link type: WebActivity for type 3, and FirstActivity with a
 * numeric linkId otherwise.
 */
package com.dalverio.avicer.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.home.HomeTopChannelInfo;
import com.dalverio.avicer.ui.course.CourseHome1Activity;
import com.dalverio.avicer.ui.datas.DatasHomeActivity;
import com.dalverio.avicer.ui.fragment.HomeTypeDetailActivity;
import com.dalverio.avicer.ui.mall.FirstActivity;
import com.dalverio.avicer.ui.mall.activity.AirMaintainActivity;
import com.dalverio.avicer.ui.mall.activity.MallOldActivity;
import com.dalverio.avicer.ui.mall.activity.MallTypeActivity;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.webview.WebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeTop2Adapter extends BaseQuickAdapter<HomeTopChannelInfo, BaseViewHolder> {



    public HomeTop2Adapter() {
        super(R.layout.item_home_top2);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeTopChannelInfo item) {

        GlideUtils.load(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.iv_content), R.mipmap.ic_place_64_64);
        // Names longer than five characters break after the fourth: "ABCDEF" becomes "ABCD" with
        // "EF" on a new line. A name of exactly five characters stays on one line.
        if (item.getName().length() > 5) {
            helper.setText(R.id.tv_name,  item.getName().substring(0, 4) +"\n"+ item.getName().substring(4));
        } else {
            helper.setText(R.id.tv_name, item.getName());
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Ids are checked in order and the first match wins. An id listed here never
                // reaches the link-type fallback, even when it carries a link.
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
                    intent.putExtra("title",item.getName());
                    mContext.startActivity(intent);
                } else if (item.getId() == 40){//资料
                    intent.setClass(mContext, DatasHomeActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // Any link type other than 3 needs linkUrl to parse as an integer; otherwise
                    // Integer.valueOf throws NumberFormatException before the activity starts.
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
