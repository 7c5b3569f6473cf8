package com.dalverio.avicer.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalverio.avicer.R;
import com.dalverio.avicer.utils.GlideUtils;

import java.util.List;

/**
 * The picture grid of a dynamic: rounded, centre-cropped cells, square when the pictures are
 * several and 16:9 when there is one. The grid's columns are set by the caller (2 for 2 or 4
 * pictures, else 3); cells fill their column.
 */
public class SearchImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /** The number of pictures the grid shows. */
    private final int size;

    public SearchImageAdapter(List<String> data, int size) {
        super(0, data);
        this.size = size;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new RatioImageView(parent.getContext(), size == 1 ? 9f / 16f : 1f);
        image.setId(R.id.iv_image);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int margin = (int) (2 * parent.getResources().getDisplayMetrics().density + 0.5f);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, margin, margin, margin);
        image.setLayoutParams(lp);
        return createBaseViewHolder(image);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtils.loadRound2(mContext, item, (ImageView) helper.getView(R.id.iv_image));
    }

    /** An ImageView whose height is its width times the ratio. */
    private static final class RatioImageView extends ImageView {
        private final float ratio;

        RatioImageView(Context context, float ratio) {
            super(context);
            this.ratio = ratio;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width * ratio));
        }
    }
}
