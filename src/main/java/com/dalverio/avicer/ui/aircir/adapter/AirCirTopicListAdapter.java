/*
 * Binds each post in a topic feed to a row: author avatar and name, relative post time, follow and
 * like state with counts, post text with inline topic tags, an optional image grid, and a row tap
 * that opens the post detail. The like and follow buttons call likeTopic and attendOrCancel. Each
 * sends a request and, on success, changes the bound item, or every item by the same author, and
 * then redraws the whole list with notifyDataSetChanged. Because the follow callback walks the
 * adapter's shared mData, one follow change flips the state on all of that author's posts.
 */
package com.dalverio.avicer.ui.aircir.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.air.adapter.BaseImageAdapter;
import com.dalverio.avicer.ui.aircir.activity.AirCirTopicListActivity;
import com.dalverio.avicer.ui.aircir.activity.AirDynDetailActivity;
import com.dalverio.avicer.ui.aircir.bean.AirCirTopicListInfo;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.dalverio.avicer.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AirCirTopicListAdapter extends BaseQuickAdapter<AirCirTopicListInfo.ListBean,BaseViewHolder> {

    public AirCirTopicListAdapter() {
        super(R.layout.item_air_cir_topic_list);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, AirCirTopicListInfo.ListBean item) {
        GlideUtils.load(mContext, item.getHeadPicture(), (ImageView) helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_author, item.getCreator());
        // createTime is held as a string and parsed with Long.valueOf, so a non-numeric value
        // throws NumberFormatException during binding.
        helper.setText(R.id.tv_time, TimeUtils.getShortTime(Long.valueOf(item.getCreateTime())));

        // Both branches set text, colour and background, because recycled rows keep whatever the
        // previous item left there.
        if (item.isAlreadyFollowAuthor()){
            helper.setText(R.id.tv_focus, "已关注");
            helper.setTextColor(R.id.tv_focus, mContext.getResources().getColor(R.color.color_45black));
            helper.setBackgroundRes(R.id.tv_focus, R.drawable.shape_gray1_20);//已关注
        }else {
            helper.setText(R.id.tv_focus, "关注");
            helper.setTextColor(R.id.tv_focus, mContext.getResources().getColor(R.color.color_FFFFFF));
            helper.setBackgroundRes(R.id.tv_focus, R.drawable.shape_main_30);
        }
        
        if (item.isAlreadyLike()){
            helper.setImageResource(R.id.iv_like, R.mipmap.ic_base_like1);
        }else {
            helper.setImageResource(R.id.iv_like, R.mipmap.ic_base_like);
        }
        // Prepending "" turns the count into text, so setText shows the number instead of treating
        // it as a string resource id.
        helper.setText(R.id.tv_like_count, "" + item.getStars());
        helper.setText(R.id.tv_comment_count, "" + item.getCommentCount());
        helper.setOnClickListener(R.id.ll_like, view -> {  //点赞
            likeTopic(item);
        });
        
        helper.setOnClickListener(R.id.tv_focus, view -> {  //关注
            attendOrCancel(item);
        });

        ExpandableTextView tvContent = helper.getView(R.id.tv_content);
        // &amp; is decoded last, so "&amp;lt;" becomes "&lt;" rather than "<". getContent() must
        // not be null.
        String content = item.getContent().replaceAll("&gt;", ">").replaceAll("&lt;", "<").replaceAll("&quot;", "\\\"").replaceAll("&amp;", "&");
        if (TextUtils.isEmpty(content)){
            tvContent.setVisibility(View.GONE);
        }else {
            tvContent.setVisibility(View.VISIBLE);

            // Tagged topics arrive as span markup. The names list comes from text between '#'
            // pairs, and "color:#" is first rewritten to "color:" so colour hex codes are not
            // taken as names. The ids list and the names list are paired by index.
            if (content.contains("span")){
                List<String> names = StringUtils.getSubUtil(content.replaceAll("color:#", "color:"), "#(.*?)#");
                List<String> ids = StringUtils.getSubUtil(content, "data=(.*?)style");
                List<String> span = StringUtils.getSubUtil(content, "<span(.*?)</span>");
                String textContent = content;
                textContent = textContent.replaceAll("<span", "");
                textContent = textContent.replaceAll("</span>", "");
                String showStr = "";
                // Topic links are built only when every span yields exactly one name. Otherwise
                // showStr stays empty and the stripped text is shown as it is.
                if (names.size() > 0  && span.size() > 0  && names.size() == span.size()){
                    for (int i=0; i<names.size(); i++){
                        // For example, the name Aviation becomes "[#Aviation#](topic)", which
                        // ExpandableTextView renders as a link. Link text is later matched against
                        // names with its first and last character removed.
                        showStr += "[#" + names.get(i) + "#](topic)";
                        // Trims from the front of textContent as many characters as each span
                        // match holds, so this assumes the tagged spans lead the content.
                        textContent = textContent.substring(span.get(i).length());
                    }

                }
                tvContent.setContent(showStr + textContent);

                // The clicked link's text is compared against each name. The id at the same index,
                // with single quotes removed and trimmed (so "'12' " becomes "12"), is passed as
                // topicId to the topic list screen.
                tvContent.setLinkClickListener((type, content1, selfContent) -> {
                    for (int i = 0; i < names.size(); i++) {
                        if (names.get(i).equals(content1.substring(1, content1.length() - 1))) {
                            Intent intent = new Intent(mContext, AirCirTopicListActivity.class);
                            intent.putExtra("topicId", ids.get(i).replaceAll("'", "").trim());
                            mContext.startActivity(intent);
                            break;
                        }
                    }
                });
            }else {
                tvContent.setContent(content);
            }
        }



        //话题图片
        int size = item.getPhotoVideos().size();
        // getPhotoVideos() is read without a null check, so it must return a list, even an empty
        // one.
        if (size == 0) {
            // setGone with false hides the grid, so posts without media take no space.
            helper.setGone(R.id.rv_image, false);
        } else {
            helper.setGone(R.id.rv_image, true);
            // A new layout manager and adapter are set on every bind, because the row may be
            // recycled from a post with a different image count.
            RecyclerView recyclerView = helper.getView(R.id.rv_image);

            // A single image gets one full-width column. Two or more use a three-column grid.
            if (size == 1) {
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));//九宫格样式
            }

            List<String> imageData = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                imageData.add(item.getPhotoVideos().get(i).getUrl());
            }
            BaseImageAdapter baseRvAdapter = new BaseImageAdapter(imageData);
            recyclerView.setAdapter(baseRvAdapter);

            // Each touch on the grid goes to the row's own view and returns its result, so a tap
            // on the images can reach the row's click handling.
            recyclerView.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
        }

        

        helper.itemView.setOnClickListener(view -> {
            Intent intent=new Intent(mContext, AirDynDetailActivity.class);
            intent.putExtra("Id", item.getId());
            mContext.startActivity(intent);
        });
    }

    /**
     * A stored user id of 0 counts as logged out and opens the login screen with no request sent.
     * Otherwise the current like state picks the unlike or the like endpoint.
     */
    private void likeTopic(AirCirTopicListInfo.ListBean item) {
        if (SPUtil.getUserId(mContext) == 0){
            Intent intent=new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }

        JsonObject param = new JsonObject();
        param.addProperty("id", item.getId());
        String url = item.isAlreadyLike() ? AppConfig.URL_BBS_IMAGETXT_UNLIKE : AppConfig.URL_BBS_IMAGETXT_LIKE;

        OkUtil.postJson(url, param, new OkUtil.OnDataListener(){

            @Override
            public void onSuccess(BaseInfo bean) {
                // Only code 0 changes local state. For example, a liked post with 5 stars becomes
                // unliked with 4. Any other code shows the server message as a toast.
                if (bean.code == 0){
                    if (item.isAlreadyLike()){
                        item.setAlreadyLike(false);
                        item.setStars(item.getStars()-1);
                    }else {
                        item.setAlreadyLike(true);
                        item.setStars(item.getStars()+1);
                    }

                    // Redraws every row, not just this one, so the new icon and count appear.
                    AirCirTopicListAdapter.this.notifyDataSetChanged();
                }else {
                    ToastUtils.toast(bean.msg.toString());
                }
            }

            @Override
            public void onFail(String error) {

            }

            

        });
        
    }

    /**
     * Sends the author's id to one endpoint that toggles following. mContext must be a
     * BaseNoMvpActivity, or the cast below throws ClassCastException.
     */
    private void attendOrCancel(AirCirTopicListInfo.ListBean item) {
        JsonObject param = new JsonObject();
        param.addProperty("id", item.getCreatedBy());

        BaseNoMvpActivity context = (BaseNoMvpActivity) mContext;
        context.execute(context.getApi().attendOrCancel(context.createParams(param)),
                new Callback<Object>(context) {
                    @Override
                    protected void onSuccess(Object data) {

                        // The old state is read once before the loop. The item itself is in mData
                        // and is changed inside the loop, so reading it there would give the wrong
                        // answer for later rows.
                        boolean followed = item.isAlreadyFollowAuthor();
                        for (int i=0; i<mData.size(); i++){
                            if (mData.get(i).getCreatedBy() == item.getCreatedBy()){
                                if (followed){
                                    mData.get(i).setAlreadyFollowAuthor(false);
                                }else {
                                    mData.get(i).setAlreadyFollowAuthor(true);
                                }
                            }
                        }

                        AirCirTopicListAdapter.this.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }
    
}
