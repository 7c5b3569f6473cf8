/*
 * Supplies rows for a RecyclerView of strings, and each row shows three image views filled from
 * local mipmap resources. The resources are chosen by the row's position, not by the item text.
 * The base adapter inflates item_news_image for each row and calls convert to bind it, and convert
 * hands each resource id to GlideUtils.load with the adapter's context.
 */
package com.dalverio.avicer.ui.fragment;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NewsImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NewsImageAdapter() {
        super(R.layout.item_news_image);
    }

    /**
     * Picks one of three image triples by adapter position modulo 3, so rows cycle through the
     * branches; position 4 gives 4 % 3 = 1 and shows ic_cir4 to ic_cir6. A position of -1 gives -1
     * % 3 = -1 in Java, which falls to the last branch. The item string is never read.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (helper.getAdapterPosition() % 3 == 0) {
            GlideUtils.load(mContext, Integer.valueOf(R.mipmap.ic_cir1), (ImageView) helper.getView(R.id.iv_image1));
            GlideUtils.load(mContext, Integer.valueOf(R.mipmap.ic_cir2), (ImageView) helper.getView(R.id.iv_image2));
            GlideUtils.load(mContext, Integer.valueOf(R.mipmap.ic_cir3), (ImageView) helper.getView(R.id.iv_image3));
        } else if (helper.getAdapterPosition() % 3 == 1) {
            GlideUtils.load(mContext, Integer.valueOf(R.mipmap.ic_cir4), (ImageView) helper.getView(R.id.iv_image1));
            GlideUtils.load(mContext, Integer.valueOf(R.mipmap.ic_cir5), (ImageView) helper.getView(R.id.iv_image2));
            GlideUtils.load(mContext, Integer.valueOf(R.mipmap.ic_cir6), (ImageView) helper.getView(R.id.iv_image3));
        } else {
            GlideUtils.load(mContext, Integer.valueOf(R.mipmap.ic_cir7), (ImageView) helper.getView(R.id.iv_image1));
            GlideUtils.load(mContext, Integer.valueOf(R.mipmap.ic_cir8), (ImageView) helper.getView(R.id.iv_image2));
            GlideUtils.load(mContext, Integer.valueOf(R.mipmap.ic_cir9), (ImageView) helper.getView(R.id.iv_image3));
        }
    }
}
