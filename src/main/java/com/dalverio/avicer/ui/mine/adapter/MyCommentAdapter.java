/*
 * Binds each comment item into an item_my_comment row: author name, a badge picked from the
 * author's identity code, either a loaded avatar or a text circle avatar, counts, time, content, a
 * cover image with an optional media icon, and a selection checkbox. The public isEdit flag shows
 * or hides the checkbox on every row, while each bean's own edit flag records whether that row is
 * checked. Tapping the checkbox flips the bean flag and redraws the icon at once, without a
 * refresh. Taps on ll_like and ll_comment are registered as child clicks, so the hosting screen's
 * item-child click listener handles them.
 */
package com.dalverio.avicer.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.CommentListBean;
import com.dalverio.avicer.ui.view.CircleTextImage;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyCommentAdapter extends BaseQuickAdapter<CommentListBean.ItemsBean, BaseViewHolder> {

  /**
   * Read on every bind, so rows already on screen keep their old checkbox visibility until they
   * are bound again.
   */
  public boolean isEdit;

  public MyCommentAdapter() {
    super(R.layout.item_my_comment);
  }

  @Override
  protected void convert(BaseViewHolder holder, CommentListBean.ItemsBean bean) {
    holder.setText(R.id.tv_nickname, bean.getAuthorInfo().getName());

    ImageView image = (ImageView) holder.getView(R.id.iv_v);
    // The badge is made visible first because rows are recycled and an earlier bind may have left
    // it GONE. Codes 1 to 8 each pick a drawable, with 6 and 7 sharing v2 and 2 and 8 sharing v3.
    // Any other code, such as 0, hides the badge.
    image.setVisibility(View.VISIBLE);
    if (bean.getAuthorInfo().getUserIdentity() == 1) {
      image.setBackgroundResource(R.drawable.v1);
    } else if (bean.getAuthorInfo().getUserIdentity() == 2) {
      image.setBackgroundResource(R.drawable.v3);
    } else if (bean.getAuthorInfo().getUserIdentity() == 3) {
      image.setBackgroundResource(R.drawable.v6);
    } else if (bean.getAuthorInfo().getUserIdentity() == 4) {
      image.setBackgroundResource(R.drawable.v4);
    } else if (bean.getAuthorInfo().getUserIdentity() == 5) {
      image.setBackgroundResource(R.drawable.v5);
    } else if (bean.getAuthorInfo().getUserIdentity() == 6) {
      image.setBackgroundResource(R.drawable.v2);
    } else if (bean.getAuthorInfo().getUserIdentity() == 7) {
      image.setBackgroundResource(R.drawable.v2);
    } else if (bean.getAuthorInfo().getUserIdentity() == 8) {
      image.setBackgroundResource(R.drawable.v3);
    } else {
      image.setVisibility(View.GONE);
    }

    // With no avatar URL, the image avatar, the badge and its container rl are all hidden, even
    // when the identity code chose a badge. The text circle avatar is shown in their place.
    if (TextUtils.isEmpty(bean.getAuthorInfo().getHeadimgurl())) {
      holder.setGone(R.id.iv_avatar, false);
      holder.setGone(R.id.iv_v,false);
      holder.setGone(R.id.rl,false);
      holder.setGone(R.id.iv_avatar1, true);
      CircleTextImage ctiJx = holder.getView(R.id.iv_avatar1);
      // An empty name falls back to a fixed single character, so the circle never draws blank.
      if (TextUtils.isEmpty(bean.getAuthorInfo().getName())) {
        ctiJx.setText4CircleImage("农");
      } else {
        ctiJx.setText4CircleImage(bean.getAuthorInfo().getName());
      }
    } else {
      holder.setGone(R.id.iv_avatar, true);
      // The badge comes back only if the identity chain above left it visible, so an unknown code
      // stays hidden here too.
      holder.setGone(R.id.iv_v,image.getVisibility() == View.VISIBLE);
      holder.setGone(R.id.rl,true);
      holder.setGone(R.id.iv_avatar1, false);
      GlideUtils.loadHead(mContext, bean.getAuthorInfo().getHeadimgurl(),holder.getView(R.id.iv_avatar));
    }

    holder.addOnClickListener(R.id.ll_like);
    holder.setText(R.id.tv_comment_count,""+bean.getCommentCount());
    holder.setText(R.id.tv_like_count,""+bean.getPraiseCount());
    holder.setText(R.id.tv_time,bean.getBeforeTime());
    holder.setText(R.id.tv_news_content,bean.getCommonContent());
    holder.setText(R.id.tv_comment_content,bean.getContent());
    if (bean.isIsLikeNum()) {
      holder.setTextColor(R.id.tv_like_count,mContext.getResources().getColor(R.color.color_main));
      holder.setImageResource(R.id.iv_like,R.mipmap.ic_like_small_press);
    }else {
      holder.setTextColor(R.id.tv_like_count,mContext.getResources().getColor(R.color.color_45black));
      holder.setImageResource(R.id.iv_like,R.mipmap.ic_like_small_normal);
    }

    //图集
    if (StringUtils.isNotEmpty(bean.getCoverImgs())&&bean.getCoverImgs().size()>0) {
      GlideUtils.load(mContext,bean.getCoverImgs().get(0),holder.getView(R.id.iv_news));
      holder.setGone(R.id.rl_news_image,true);
      if (bean.getCommentType() ==2||bean.getCommentType() ==8) {
        holder.setGone(R.id.iv_video_type,true);
        if (bean.getMediaType()==1){
          holder.setImageResource(R.id.iv_video_type,R.drawable.ic_music);
        }else {
          holder.setImageResource(R.id.iv_video_type,R.drawable.bg_videostart);
        }
      }else {
        holder.setGone(R.id.iv_video_type,false);
      }
    }else {
      holder.setGone(R.id.rl_news_image,false);
    }

    // The page-view text is written first and then overwritten for comment type 4, so type 4 rows
    // show the expert reply count instead.
    holder.setText(R.id.tv_views_replay_count,bean.getPageViews()+"阅读");
    if (bean.getCommentType() == 4) {
      holder.setText(R.id.tv_views_replay_count,bean.getExpertReplyCount()+"专家回答");
    }

    holder.addOnClickListener(R.id.ll_comment);


    // The checked or unchecked background below is set even while the checkbox is hidden, so it is
    // already correct when edit mode turns on.
    if (isEdit) {
      holder.setGone(R.id.iv_select, true);
    } else {
      holder.setGone(R.id.iv_select, false);
    }
    if (bean.isEdit()) {
      holder.setBackgroundRes(R.id.iv_select, R.drawable.icon_checked);
    } else {
      holder.setBackgroundRes(R.id.iv_select, R.drawable.icon_normal);
    }

    // The checked state lives in the bean, not the view, so a recycled row shows the right icon
    // because the step above reads bean.isEdit() again.
    holder.setOnClickListener(R.id.iv_select,v -> {
      if (bean.isEdit()) {
        holder.setBackgroundRes(R.id.iv_select, R.drawable.icon_normal);
        bean.setEdit(!bean.isEdit());
      } else {
        holder.setBackgroundRes(R.id.iv_select, R.drawable.icon_checked);
        bean.setEdit(!bean.isEdit());
      }

    });

  }
}
