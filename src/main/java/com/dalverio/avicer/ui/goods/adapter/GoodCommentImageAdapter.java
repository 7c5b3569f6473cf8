/*
 * Shows review images in a grid and opens a swipeable full-screen preview of all of them when one
 * is tapped. The URL list is built once in the constructor, and every tap passes that list with
 * the tapped position as the starting index.
 */
package com.dalverio.avicer.ui.goods.adapter;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.lookimage.ImagePreview;
import com.dalverio.avicer.ui.goods.bean.CommentModel;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodCommentImageAdapter extends BaseQuickAdapter<CommentModel.CommentDataBean.CommentListBean.ItemsBean.CommentImgBeanX, BaseViewHolder> {
    /**
     * URLs in the same order as the adapter data, so an adapter position doubles as a preview
     * index. The list is not updated if the data changes later.
     */
    private List<String> urls = new ArrayList<>();
    public GoodCommentImageAdapter(List<CommentModel.CommentDataBean.CommentListBean.ItemsBean.CommentImgBeanX> list) {
        super(R.layout.item_good_comment_image, list);
        // The list must not be null, since its size() is read here.
        for (int i=0;i<list.size();i++)
            urls.add(list.get(i).getUrl());
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentModel.CommentDataBean.CommentListBean.ItemsBean.CommentImgBeanX item) {
        GlideUtils.load(mContext, item.getUrl(), (ImageView) helper.getView(R.id.iv_image));
        ((ImageView) helper.getView(R.id.iv_image)).setOnClickListener(
                view -> {
                    // The position is read when the tap happens, not at bind time, so it tracks
                    // the row's current place. The preview closes by tap, drag or button, hides
                    // the download button, shows a page indicator and uses load_failed for images
                    // that fail to load.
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
                            .start();
                });
    }
}
