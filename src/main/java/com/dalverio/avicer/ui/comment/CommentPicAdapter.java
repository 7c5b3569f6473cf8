/*
 * Binds a list of picture URLs or file paths to item_listhome rows, loading each into the row's
 * iv_pic view with Glide, center-cropped to fill it.
 */
package com.dalverio.avicer.ui.comment;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommentPicAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public CommentPicAdapter() {
        super(R.layout.item_listhome);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load(item).centerCrop().into((ImageView) helper.getView(R.id.iv_pic));
    }
}
