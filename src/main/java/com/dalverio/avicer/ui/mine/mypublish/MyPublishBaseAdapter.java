/*
 * Renders each published item as a row with title, time, author name, view count and a cover area.
 * The number of covers and the item type decide the cover layout: no cover, one image, one video
 * cover in a one-column grid, or a three-column grid. likeNewsInfo sends a like toggle for an item
 * and updates its liked flag and praise count locally after the server accepts it.
 */
package com.dalverio.avicer.ui.mine.mypublish;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.UserTrendsAsyncBean;
import com.dalverio.avicer.ui.air.adapter.BaseImageAdapter;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;

public class MyPublishBaseAdapter extends BaseQuickAdapter<UserTrendsAsyncBean.ItemsBean, BaseViewHolder> {

  public boolean isOwnSelf;
  public long userId;

  public MyPublishBaseAdapter() {
    super(R.layout.item_my_publish_base);
  }

  @Override
  protected void convert(BaseViewHolder helper, UserTrendsAsyncBean.ItemsBean item) {
    helper.setText(R.id.tv_title, item.getTitle());
    helper.setText(R.id.tv_time, item.getBeforeTime());
    helper.setText(R.id.tv_author, item.getAuthorInfo().getName());
    // String concatenation turns the number into text; passing an int here would be read as a
    // string resource id.
    helper.setText(R.id.tv_views, "" + item.getPageViews());
    // getCoverImages and getAuthorInfo must be non-null. setGone(id, false) hides a view and true
    // shows it, so an empty cover list hides both cover views.
    if (item.getCoverImages().size() == 0){
      helper.setGone(R.id.iv_image, false);
      helper.setGone(R.id.rv_image, false);
    } else if (item.getCoverImages().size() == 1){
      // a single video cover is shown through the image grid with the video flag set
      if (item.getItemType() == 32){
        helper.setGone(R.id.iv_image, false);
        helper.setGone(R.id.rv_image, true);
        RecyclerView rvImage = helper.getView(R.id.rv_image);
        // One column lets the single video cover use the full row width.
        rvImage.setLayoutManager(new GridLayoutManager(mContext, 1));
        BaseImageAdapter imageAdapter = new BaseImageAdapter(item.getCoverImages());
        imageAdapter.isVideo = true;
        rvImage.setAdapter(imageAdapter);
        // Passes touches on the nested grid to the row view, so tapping a cover still counts as a
        // tap on the row.
        rvImage.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
      } else {
        helper.setGone(R.id.iv_image, true);
        helper.setGone(R.id.rv_image, false);
        ImageView imageView = helper.getView(R.id.iv_image);
        GlideUtils.loadRound2(mContext, item.getCoverImages().get(0), imageView);
      }

    } else {
      helper.setGone(R.id.iv_image, false);
      helper.setGone(R.id.rv_image, true);
      RecyclerView rvImage = helper.getView(R.id.rv_image);
      // Three columns, so for example five covers fill two rows.
      rvImage.setLayoutManager(new GridLayoutManager(mContext, 3));
      rvImage.setAdapter(new BaseImageAdapter(item.getCoverImages()));
      rvImage.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
    }
  }

  /**
   * Posts the item's type as likeType and its id as commonId. mContext must be a BaseNoMvpActivity
   * or the cast fails.
   */
  private void likeNewsInfo(UserTrendsAsyncBean.ItemsBean itemsBean){
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("likeType", itemsBean.getItemType());
    jsonObject.addProperty("commonId", itemsBean.getItemId());
    BaseNoMvpActivity activity = ((BaseNoMvpActivity) mContext);
    activity.execute(activity.getApi().commentLike(activity.createParams(jsonObject)), new Callback<Object>(activity) {
      @Override
      protected void onSuccess(Object o) {
        // Flips the local state: a liked item loses one praise and becomes unliked; otherwise it
        // gains one. For example, a count of 7 goes to 6 or 8.
        if (itemsBean.isLiked()){
          itemsBean.setLiked(false);
          itemsBean.setPraiseCount(itemsBean.getPraiseCount() -1);
        } else {
          itemsBean.setLiked(true);
          itemsBean.setPraiseCount(itemsBean.getPraiseCount() +1);
        }

        // Rebinds every row, including the nested cover grids, to show the changed item.
        notifyDataSetChanged();
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
      }
    });
  }
}
