/*
 * Binds each forum-post bean into a row of item_my_publish_bbs. Each row shows the time, the forum
 * name, an expandable title and an optional grid of images, and a tap opens a detail screen.
 * convert builds an image URL array from the cover field according to the post type, sizes a
 * nested grid from the array's length and hands the array to a new BaseImageAdapter. The row's
 * click listener picks the detail activity from the same type field.
 */
package com.dalverio.avicer.ui.mine.mypublish;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.air.adapter.BaseImageAdapter;
import com.dalverio.avicer.ui.aircir.activity.AirBbsDetailActivity;
import com.dalverio.avicer.ui.aircir.activity.AirBbsVideoDetailActivity;
import com.dalverio.avicer.ui.aircir.bean.AirCirBbsAllInfo;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

import java.util.Arrays;

public class MyPublishBbsAdapter extends BaseQuickAdapter<AirCirBbsAllInfo.ListBean, BaseViewHolder> {
    public MyPublishBbsAdapter() {
        super(R.layout.item_my_publish_bbs);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirCirBbsAllInfo.ListBean item) {
        helper.setText(R.id.tv_time, TimeUtils.getStrTime(item.getCreateTime()));
        helper.setText(R.id.tv_bbs_name, item.getForumName() +"");
        ((ExpandableTextView) helper.getView(R.id.tv_content)).setContent(item.getTitle());
        String[] imageUrls= null;
        if (item.getType() == 1) {
            // For type 1 the whole cover string is taken as one URL, and the image adapter is
            // marked as video further down.
            imageUrls = new String[]{item.getCover()};
        } else {
            // isEmpty covers both null and "". This check is needed because "".split(",") returns
            // a one-element array holding "", which would show one blank image cell.
            if (TextUtils.isEmpty(item.getCover())) {
                imageUrls = new String[]{};
            } else {
                imageUrls = item.getCover().split(",");
            }
        }
        if (imageUrls.length == 0) {
            // setGone with false sets the list to GONE, so posts without images take no space in
            // the row.
            helper.setGone(R.id.rv_image, false);
        } else {
            helper.setGone(R.id.rv_image,true);
            RecyclerView rvImage = helper.getView(R.id.rv_image);
            // One URL gets a single full-width column. Two or more URLs, e.g. "a,b,c,d", make four
            // cells laid out three per row.
            if (imageUrls.length == 1) {
                rvImage.setLayoutManager(new GridLayoutManager(mContext, 1));
            } else {
                rvImage.setLayoutManager(new GridLayoutManager(mContext, 3));
            }

            BaseImageAdapter baseImageAdapter = new BaseImageAdapter(Arrays.asList(imageUrls));
            if (item.getType() == 1) {
                baseImageAdapter.isVideo = true;
            }
            rvImage.setAdapter(baseImageAdapter);
            // Touches on the image grid are forwarded to the row, so a tap on an image still
            // reaches the row's click listener set below.
            rvImage.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
        }

        helper.itemView.setOnClickListener(v -> {
            Intent intent;
            // Type 0 opens AirBbsDetailActivity and every other type opens the video detail
            // activity. Both receive the post id as the "Id" extra.
            if (item.getType() == 0) {
                intent = new Intent(mContext, AirBbsDetailActivity.class);
            } else {
                intent = new Intent(mContext, AirBbsVideoDetailActivity.class);
            }
            intent.putExtra("Id", item.getId());
            mContext.startActivity(intent);
        });
    }
}
