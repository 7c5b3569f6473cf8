/*
 * Binds topic entries into list rows with title, introduction, discussion and view counts, and a
 * "new" badge for topics younger than a day. The comma-separated cover field decides the layout:
 * one image is loaded as a rounded picture, and several go to a three-column grid. Tapping the row
 * opens the topic's list screen with its id.
 */
package com.dalverio.avicer.ui.aircir.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.air.adapter.BaseImageAdapter;
import com.dalverio.avicer.ui.aircir.activity.AirCirTopicListActivity;
import com.dalverio.avicer.ui.aircir.bean.AirCirTopicTypeInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;

public class AirCirTopicAdapter extends BaseQuickAdapter<AirCirTopicTypeInfo, BaseViewHolder> {

    public boolean isNew;

    public AirCirTopicAdapter() {
        super(R.layout.item_air_cir_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirCirTopicTypeInfo item) {
        // createTime is read as epoch milliseconds, and the age in seconds is compared to 86400
        // (one day). A topic created 3 hours ago gives 10800, so the badge shows.
        if ((System.currentTimeMillis() - Long.valueOf(item.getCreateTime())) / 1000 < 86400){
            helper.setGone(R.id.tv_is_new,true);
        }else {
            helper.setGone(R.id.tv_is_new,false);
        }
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_desc,item.getIntroduce());
        helper.setText(R.id.tv_nums,item.getDiscussCount()+"人正在讨论圈子");
        helper.setText(R.id.tv_views,item.getViews()+"浏览量");
        // 图片
        String[] image = item.getCover().split(",");
        if (image.length == 0) {
            helper.setGone(R.id.iv_image, false);
            helper.setGone(R.id.rv_image, false);
        } else if (image.length == 1) {
            helper.setGone(R.id.iv_image, true);
            helper.setGone(R.id.rv_image, false);
            GlideUtils.loadRound2(mContext,image[0], (ImageView) helper.getView(R.id.iv_image));
        } else {
            helper.setGone(R.id.iv_image, false);
            helper.setGone(R.id.rv_image, true);
            RecyclerView rv_image = helper.getView(R.id.rv_image);
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            rv_image.setLayoutManager(manager);
            BaseImageAdapter adapter = new BaseImageAdapter(Arrays.asList(image));
            rv_image.setAdapter(adapter);
            // Grid touches go to the row view so that taps on the images still open the topic.
            rv_image.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
        }
        // The row opens the topic list with the topic's id as "topicId", the same extra the feed
        // adapter uses for topic links.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AirCirTopicListActivity.class);
            intent.putExtra("topicId",item.getId());
            mContext.startActivity(intent);
        });

    }
}
