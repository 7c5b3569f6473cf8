/*
 * Shows the images of a product review and opens a full-screen preview of all of them on tap,
 * starting at the tapped image. The URLs are gathered once in the constructor and shared by every
 * tap.
 */
package com.dalverio.avicer.ui.goods.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.lookimage.ImagePreview;
import com.dalverio.avicer.ui.goods.bean.ProductCommentModel;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodCommentVetImageAdapter extends BaseQuickAdapter<ProductCommentModel.CommentImgBean, BaseViewHolder> {

    /**
     * Kept in the same order as the adapter data, so an adapter position serves as the preview
     * index; later changes to the data are not reflected here.
     */
    private List<String> urls = new ArrayList<>();

    public GoodCommentVetImageAdapter(@Nullable List<ProductCommentModel.CommentImgBean> data) {
        super(R.layout.item_good_comment_vet_image, data);
        // The list must not be null, since its size() is read here.
        for (int i = 0; i < data.size(); i++)
            urls.add(data.get(i).getUrl());
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCommentModel.CommentImgBean item) {
        GlideUtils.load(mContext, item.getUrl(), (ImageView) helper.getView(R.id.iv_image));
        ((ImageView)helper.getView( R.id.iv_image)).setOnClickListener(
                view -> {
                    // The listener is replaced on each bind and reads the position at tap time.
                    // The preview settings match those of the review image grid: close by tap,
                    // drag or button, no download button, page indicator shown.
                    ImagePreview
                            .getInstance()
                            .setContext(mContext)
                            .setIndex(helper.getAdapterPosition())
                            .setImageList(urls)
                            .setEnableClickClose(true)
                            .setEnableDragClose(true)
                            .setShowCloseButton(true)
                            .setCloseIconResId(R.drawable.ic_action_close)
                            .setShowDownButton(false)
                            .setDownIconResId(R.drawable.icon_download_new)
                            .setShowIndicator(true)
                            .setErrorPlaceHolder(R.drawable.load_failed)
                            .start(); });
    }
}
