/*
 * Shows picked media as thumbnails loaded from each item's compressed path, each with a close
 * button.
 */
package com.dalverio.avicer.ui.goods.adapter;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

public class EvaluationImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public EvaluationImageAdapter() {
        super(R.layout.item_evaluation_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView imageView = helper.getView(R.id.iv_content);
        GlideUtils.load(mContext, item.getCompressPath(), imageView);
        // A tap on close reaches the host through its child-click listener, along with the row
        // position.
        helper.addOnClickListener(R.id.iv_close);
    }
}
