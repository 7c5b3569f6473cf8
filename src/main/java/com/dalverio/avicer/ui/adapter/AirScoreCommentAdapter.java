/*
 * Lists score categories, each with a RatingABar. When a bar changes, the row's score text is
 * updated and the new value is written back into the matching PlaneScoreListBean. The optional
 * onRatingScore listener is then told, so its owner can react to the changed scores.
 */
package com.dalverio.avicer.ui.adapter;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.air.bean.AirDetailInfo;
import com.dalverio.avicer.ui.view.RatingABar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirScoreCommentAdapter extends BaseQuickAdapter<AirDetailInfo.PlaneScoreListBean, BaseViewHolder> {
    public AirScoreCommentAdapter() {
        super(R.layout.item_air_score_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirDetailInfo.PlaneScoreListBean item) {

        helper.setText(R.id.tv_name, item.getPlaneScoreCategoryName());
        RatingABar ratingABar = helper.getView(R.id.rat_bar);
        ratingABar.setOnRatingChangeListener(f->{
            helper.setText(R.id.tv_score, f + "分");
            // The position is read when the rating changes, not at bind time, so a recycled row
            // writes into the item it currently shows.
            mData.get(helper.getAdapterPosition()).setScore(f);
            if(listener!=null){
                listener.getAvavrScore();
            }
        });
    }

    private onRatingScore listener;

    public void setListener(onRatingScore listener) {
        this.listener = listener;
    }

    public interface onRatingScore {
        void  getAvavrScore();
    }

}
