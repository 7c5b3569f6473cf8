/*
 * Renders purchased courses with cover, name, a price label styled by payment type and a
 * content-type badge. Tapping a row opens the course detail screen with that course's id as
 * commonId.
 */
package com.dalverio.avicer.ui.mine.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.course.CourseListInfo;
import com.dalverio.avicer.ui.course.CourseDetailActivity;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CourseBuyListAdapter extends BaseQuickAdapter<CourseListInfo.ItemsBean, BaseViewHolder> {

    public CourseBuyListAdapter() {
        super(R.layout.item_course_buy_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListInfo.ItemsBean bean) {
        GlideUtils.load(mContext, bean.getCover(), (ImageView) helper.getView(R.id.iv_content), R.mipmap.ic_place_64_64);
        helper.setText(R.id.tv_title, bean.getName());
        // Pay type 1 shows the price after a yuan sign, pay type 2 shows it followed by the word
        // for points, and any other value is labelled free, each in its own color.
        if (bean.getPayType() == 1) {
            helper.setText(R.id.tv_price, "¥" + bean.getPrice());
            helper.setTextColor(R.id.tv_price, Color.parseColor("#FE5F60"));
        } else if (bean.getPayType() == 2) {
            helper.setText(R.id.tv_price, bean.getPrice() + "积分");
            helper.setTextColor(R.id.tv_price, Color.parseColor("#FFA000"));
        } else {
            helper.setText(R.id.tv_price, "免费");
            helper.setTextColor(R.id.tv_price, Color.parseColor("#ff17ac17"));
        }
        // Type 1 gets the image-and-text label and icon and hides the play marker; every other
        // type is treated as video and shows it. Both branches set all three views because rows
        // are recycled.
        if (bean.getType() == 1) {
            helper.setText(R.id.tv_course_type, "图文");
            helper.setImageResource(R.id.iv_course_type, R.mipmap.ic_course_txttimage);
            helper.setGone(R.id.tv_play, false);
        } else {
            helper.setText(R.id.tv_course_type, "视频");
            helper.setImageResource(R.id.iv_course_type, R.mipmap.ic_course_video);
            helper.setGone(R.id.tv_play, true);
        }

        helper.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, CourseDetailActivity.class);
            intent.putExtra("commonId", bean.getId());
            mContext.startActivity(intent);
        });
    }

}
