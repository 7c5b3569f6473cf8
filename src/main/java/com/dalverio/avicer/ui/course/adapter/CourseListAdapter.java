/*
 * Renders one course card with a rounded cover, an interest count, the title, a price styled by
 * payment type, a struck-through old price and a content-type label and icon. Tapping the card
 * opens CourseDetailActivity with the course id as "commonId".
 */
package com.dalverio.avicer.ui.course.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.course.CourseListInfo;
import com.dalverio.avicer.ui.course.CourseDetailActivity;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;

public class CourseListAdapter extends BaseQuickAdapter<CourseListInfo.ItemsBean, BaseViewHolder> {

    public CourseListAdapter() {
        super(R.layout.item_course_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseListInfo.ItemsBean itemsBean) {
        GlideUtils.loadRound3(mContext, itemsBean.getCover(), baseViewHolder.getView(R.id.iv_content), 10);

        // The threshold tests only base likes, but the displayed number adds page views. Base
        // 12000 with 3456 views gives 15456 / 10000 = 1.5456, shown as "1.55万人感兴趣". Base 500 with
        // 20 views shows "520人感兴趣".
        if (itemsBean.getBaseLikeNums() > 10000) {
            baseViewHolder.setText(R.id.tv_like_amount, new DecimalFormat("#.00").format((itemsBean.getBaseLikeNums() + itemsBean.getPageViews()) * 1d / 10000) + "万人感兴趣");
        } else {
            baseViewHolder.setText(R.id.tv_like_amount, (itemsBean.getBaseLikeNums() + itemsBean.getPageViews()) + "人感兴趣");
        }
        baseViewHolder.setText(R.id.tv_title, itemsBean.getName());
        // payType 1 shows a red yuan price with a yuan old price. payType 2 shows an orange points
        // price with a bare old price. Any other value shows green "免费" and an empty old price.
        if (itemsBean.getPayType() == 1) {
            baseViewHolder.setText(R.id.tv_price, "¥" + itemsBean.getPrice());
            baseViewHolder.setTextColor(R.id.tv_price, Color.parseColor("#FE5F60"));
            baseViewHolder.setText(R.id.tv_old_price, "¥" + itemsBean.getMarketPrice());
        } else if (itemsBean.getPayType() == 2) {
            baseViewHolder.setText(R.id.tv_price, itemsBean.getPrice() + "积分");
            baseViewHolder.setTextColor(R.id.tv_price, Color.parseColor("#FFA000"));
            baseViewHolder.setText(R.id.tv_old_price, itemsBean.getMarketPrice() + "");
        } else {
            baseViewHolder.setText(R.id.tv_price, "免费");
            baseViewHolder.setTextColor(R.id.tv_price, Color.parseColor("#ff17ac17"));
            baseViewHolder.setText(R.id.tv_old_price, "");
        }

        TextView textView = baseViewHolder.getView(R.id.tv_old_price);
        textView.getPaint().setAntiAlias(true);
        // OR-ing the strike-through flag keeps the paint's existing flags, and repeating it on a
        // recycled view changes nothing.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Type 1 is labelled as image-and-text, and every other type as video.
        if (itemsBean.getType() == 1) {
            baseViewHolder.setText(R.id.tv_course_type, "图文");
            baseViewHolder.setImageResource(R.id.iv_course_type, R.mipmap.ic_course_txttimage);
        } else {
            baseViewHolder.setText(R.id.tv_course_type, "视频");
            baseViewHolder.setImageResource(R.id.iv_course_type, R.mipmap.ic_course_video);
        }

        baseViewHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CourseDetailActivity.class);
            intent.putExtra("commonId", itemsBean.getId());
            mContext.startActivity(intent);
        });
    }
}
