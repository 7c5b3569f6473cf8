/*
 * Binds a mixed feed of NewsInfo items into one row layout that holds three containers: a news
 * row, a video row and a dynamic-post row. convert shows exactly one container for type codes 1,
 * 2, 8 and 6. Dynamic posts get extra handling: an embedded topic span in the content is turned
 * into a clickable topic link, cover images go to a single view or a 2- or 3-column grid, and the
 * like, comment and share buttons are wired. A like tap calls likeNewsInfo, which posts to the
 * server and, on success, flips the item's local liked flag and count before redrawing the list.
 */
package com.dalverio.avicer.ui.news.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.ui.activity.TopicActivity;
import com.dalverio.avicer.ui.search.adapter.SearchImageAdapter;
import com.dalverio.avicer.ui.share.ShareNewsUtil;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.PageHandler;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FollowNewsDetailAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {


    public FollowNewsDetailAdapter(List<NewsInfo> data) {
        super(R.layout.item_news_follow_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        // Type codes are 1 news, 2 video, 8 talk and 6 dynamic; any other type falls through with
        // no view changed.
        if (item.getType()==1){
            //新闻
            helper.setGone(R.id.ll_dynamic,false);
            helper.setGone(R.id.rl_video,false);
            helper.setGone(R.id.rl_news,true);
            helper.setText(R.id.tv_news_title,item.getName());
            // The thumbnail is shown only when at least one cover exists, and only the first cover
            // is used.
            if (item.getCoverImages().size()>0){
                helper.setGone(R.id.iv_img,true);
                GlideUtils.loadRound2(mContext, item.getCoverImages().get(0),
                        ((ImageView) helper.getView(R.id.iv_img)), R.mipmap.ic_place_315_210);

            }else {
                helper.setGone(R.id.iv_img,false);
            }
            // The meta line is the relative time, two spaces, then the comment count; a count of
            // 12 ends in "  12评论".
            helper.setText(R.id.tv_news_time,item.getBeforeTime()+"  "+item.getCommentCount()+"评论");
        }else if (item.getType()==2){
            //视频
            helper.setGone(R.id.ll_dynamic,false);
            helper.setGone(R.id.rl_video,true);
            helper.setGone(R.id.rl_news,false);
            // The title is forced visible because a talk item bound earlier to this recycled row
            // may have hidden it.
            helper.setGone(R.id.tv_video_title,true);
            helper.setText(R.id.tv_video_title,item.getName());
            if (item.getCoverImages().size()>0){
                GlideUtils.load(mContext,item.getCoverImages().get(0),(ImageView) helper.getView(R.id.iv_video_img), R.mipmap.ic_place_315_210);

            }
        }else if (item.getType()==8){
            //talk
            helper.setGone(R.id.ll_dynamic,false);
            helper.setGone(R.id.rl_video,true);
            helper.setGone(R.id.rl_news,false);
            if (TextUtils.isEmpty(item.getContent())){
                helper.setGone(R.id.tv_video_title,false);
            }else {
                helper.setGone(R.id.tv_video_title,true);
                helper.setText(R.id.tv_video_title,item.getContent());
            }
            if (item.getCoverImages().size()>0){
                GlideUtils.load(mContext,item.getCoverImages().get(0),(ImageView) helper.getView(R.id.iv_video_img), R.mipmap.ic_place_315_210);

            }
        }else if (item.getType()==6){
            //动态

            ExpandableTextView mExpandableTextView = helper.getView(R.id.tv_dynamic_title);
            // Content containing "span" is treated as carrying an embedded topic tag, with the
            // topic name between # marks and the topic id in a data= attribute.
            if (item.getContent().contains("span")){
                // Stripping the # from "color:#" stops hex colour values in the style from being
                // taken as topic delimiters by the #(.*?)# match below.
                String content = item.getContent().replaceAll("color:#","color:");
                List<String> contents = StringUtils.getSubUtil(content,"#(.*?)#");


                // Takes the first complete span element from the unmodified content; get(0) needs
                // at least one match, so content that mentions "span" without a full element
                // throws here.
                String spans = StringUtils.getSubUtil(item.getContent(),"<span(.*?)</span>").get(0);
                // The capture drops the tag ends, so they are added back to rebuild the exact text
                // to remove.
                spans = "<span"+spans+"</span>";


                // The topic id is the text between "data=" and "style". For data='15' style the
                // capture is '15' followed by a space, and removing the quotes leaves 15 with that
                // trailing space. With no match the id is empty.
                List<String> datas = StringUtils.getSubUtil(item.getContent(),"data=(.*?)style");
                String contents2 = datas.isEmpty() ? "" : datas.get(0);
                contents2 = contents2.replaceAll("'","");
                // Copied to a final local so the click listener below can capture it.
                final String topicStr = contents2;

                // The span is removed as literal text.
                String content5 = item.getContent().replace(spans,"");
                // The first topic name is put back in front of the remaining text in a bracketed
                // [#name#](topic) form, which ExpandableTextView shows as a link whose click
                // reaches the listener below. With no topic name the text is shown without a link.
                String content6 = contents.isEmpty() ? content5 : "[#"+contents.get(0)+"#](topic)"+content5;
                mExpandableTextView.setContent(content6);
                // Any link click opens TopicActivity with the parsed id, whichever link was
                // tapped.
                mExpandableTextView.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
                    @Override
                    public void onLinkClickListener(LinkType type, String content, String selfContent) {
                        Intent intent = new Intent(mContext, TopicActivity.class);
                        intent.putExtra("topicId",topicStr);
                        mContext.startActivity(intent);
                    }
                });
            }else {
                // Clearing the listener stops a recycled row from keeping the previous item's
                // topic click.
                mExpandableTextView.setLinkClickListener(null);
                mExpandableTextView.setContent(item.getContent());
            }
            RecyclerView rv_img = helper.getView(R.id.rv_dynamic_image);
            ImageView iv_img = helper.getView(R.id.iv_dynamic_image);
            // Zero covers hide both views and one cover uses the single rounded image. More covers
            // use a grid: 2 or 4 images give 2 columns, and any other count, such as 3, 5 or 9,
            // gives 3 columns.
            if (item.getCoverImages().size()==0){
                rv_img.setVisibility(View.GONE);
                iv_img.setVisibility(View.GONE);
            }else if (item.getCoverImages().size()==1){
                rv_img.setVisibility(View.GONE);
                iv_img.setVisibility(View.VISIBLE);
                GlideUtils.loadRound2(mContext, item.getCoverImages().get(0),iv_img);
            }else {
                rv_img.setVisibility(View.VISIBLE);
                iv_img.setVisibility(View.GONE);
                if (item.getCoverImages().size()==2||item.getCoverImages().size()==4){
                    rv_img.setLayoutManager(new GridLayoutManager(mContext,2));
                }else {
                    rv_img.setLayoutManager(new GridLayoutManager(mContext,3));
                }
                // A new adapter and layout manager are created on every bind, sized to the cover
                // count.
                rv_img.setAdapter(new SearchImageAdapter(item.getCoverImages(),item.getCoverImages().size()));
                // Touches on the grid are handed to the row's own view, so tapping the images
                // still acts like tapping the row; the row's return value is passed back.
                rv_img.setOnTouchListener((view, motionEvent) -> helper.itemView.onTouchEvent(motionEvent));
            }
            if (item.isLiked()){
                helper.setTextColor(R.id.tv_like_count,mContext.getResources().getColor(R.color.color_main));
                helper.setImageResource(R.id.iv_like,R.mipmap.ic_like_small_press);
            }else {
                helper.setTextColor(R.id.tv_like_count,mContext.getResources().getColor(R.color.color_45black));
                helper.setImageResource(R.id.iv_like,R.mipmap.ic_like_small_normal);
            }
            helper.setText(R.id.tv_like_count,item.getPraiseCount()+"");
            helper.setText(R.id.tv_comment_count,item.getCommentCount()+"");
            helper.setGone(R.id.ll_dynamic,true);
            helper.setGone(R.id.rl_video,false);
            helper.setGone(R.id.rl_news,false);
            // The listener captures this bind's item, so the like request and the local update
            // target the item currently in the row.
            helper.setOnClickListener(R.id.ll_like,view -> {
                //点赞
                likeNewsInfo(item);
            });
            helper.setOnClickListener(R.id.ll_comment,view -> {
                //评论
                PageHandler.startDetail(mContext,item.getType(), item.getId()+"","",true);
            });
            helper.setOnClickListener(R.id.ll_share,view -> {
                //分享
                if (item.getAuditStatus()==1){
                    ShareNewsUtil shareNewsUtil = new ShareNewsUtil(mContext,false);

                    shareNewsUtil.show(item.getType(),item.getId(),true);
                    shareNewsUtil.setShareSuccess(new ShareNewsUtil.ShareSuccessCall() {
                        @Override
                        public void onCallBack(boolean b) {

                        }

                        @Override
                        public void onReport() {

                        }
                    });
                }else{
                    ToastUtils.toast("该动态正在审核中哦");
                }


            });
        }


    }

    /**
     * Sends a like toggle for the item, with the item type as likeType and its id as commonId.
     */
    private void likeNewsInfo(NewsInfo itemsBean){

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("likeType",itemsBean.getType());
        jsonObject.addProperty("commonId",itemsBean.getId());
        // mContext must be a BaseNoMvpActivity, because the request runs through that activity's
        // execute, getApi and createParams; any other host context fails the cast.
        BaseNoMvpActivity mContext1 = (BaseNoMvpActivity) mContext;
        mContext1.execute(mContext1.getApi().commentLike(mContext1.createParams(jsonObject)),
                new Callback<Object>(mContext1) {


                    @Override
                    protected void onSuccess(Object data) {
                        // The reply body is ignored and the local state just flips: an unliked
                        // item with 9 praises becomes liked with 10, and a liked one with 10
                        // becomes unliked with 9.
                        if (itemsBean.isLiked()){
                            itemsBean.setLiked(false);
                            itemsBean.setPraiseCount(itemsBean.getPraiseCount()-1);
                        }else{
                            itemsBean.setLiked(true);
                            itemsBean.setPraiseCount(itemsBean.getPraiseCount()+1);
                        }
                        // Redraws every row so the new like colour, icon and count appear.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Returns capture group 1 of every match in order, or an empty list if nothing matches; the
     * pattern must define at least one group or group(1) throws.
     */
    public static List<String> getSubUtil(String soap,String rgex){
        List<String> list = new ArrayList<String>();
        Pattern pattern = Pattern.compile(rgex);// 匹配的模式
        Matcher m = pattern.matcher(soap);
        while(m.find()){
            list.add(m.group(1));
        }
        return list;
    }
}
