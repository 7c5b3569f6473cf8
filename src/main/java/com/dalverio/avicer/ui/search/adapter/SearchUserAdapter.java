/*
 * Binds each recommended-user search result to a row with avatar, nickname, fan count, an identity
 * badge, an optional company-and-title line and a follow button styled by follow state. Tapping
 * the row opens DynamicActivity for that user. Tapping the button calls attendOrCancel, which
 * posts the user id through the hosting activity's API. On success it flips the item's following
 * flag and rebinds every row so the button label updates.
 */
package com.dalverio.avicer.ui.search.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.news.RecommendUserInfo;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;

public class SearchUserAdapter extends BaseQuickAdapter<RecommendUserInfo.ItemsBean,BaseViewHolder> {


    /**
     * Every row inflates item_search_user; items arrive through the base adapter's list methods.
     */
    public SearchUserAdapter() {
        super(R.layout.item_search_user);

    }

    @Override
    protected void convert(BaseViewHolder helper, final RecommendUserInfo.ItemsBean item) {
        GlideUtils.loadHead(mContext,item.getHeadimgurl(),(ImageView) helper.getView(R.id.iv_headIcon));
        helper.setText(R.id.userName,item.getNickName());
        helper.setText(R.id.tv_fansNum,"粉丝数:"+item.getFansCount());


        ImageView v = helper.getView(R.id.iv_v);
        // The badge is reset to visible first because a recycled row may have been hidden by the
        // final branch for an earlier item.
        v.setVisibility(View.VISIBLE);
        // Identities 1 to 8 map to badge drawables, with 6 and 7 both using v2 and 2 and 8 both
        // using v3; any other value, such as 0, hides the badge entirely.
        if (item.getUserIdentity() == 1){
            v.setBackgroundResource(R.drawable.v1);
        }else if (item.getUserIdentity() == 2){
            v.setBackgroundResource(R.drawable.v3);
        }else if (item.getUserIdentity() == 3){
            v.setBackgroundResource(R.drawable.v6);
        }else if (item.getUserIdentity() == 4){
            v.setBackgroundResource(R.drawable.v4);
        }else if (item.getUserIdentity() == 5){
            v.setBackgroundResource(R.drawable.v5);
        }else if (item.getUserIdentity() == 6){
            v.setBackgroundResource(R.drawable.v2);
        }else if (item.getUserIdentity() == 7){
            v.setBackgroundResource(R.drawable.v2);
        }else if (item.getUserIdentity() == 8){
            v.setBackgroundResource(R.drawable.v3);
        }else {
            v.setVisibility(View.GONE);
        }


        // The skill line appears only when a title exists; a company is joined with a trailing
        // space, so company "A" and title "B" show "A B", and an empty company shows just "B".
        if (TextUtils.isEmpty(item.getTitleName())){
            helper.setGone(R.id.tv_skill,false);
        }else{
            helper.setGone(R.id.tv_skill,true);
            helper.setText(R.id.tv_skill,(TextUtils.isEmpty(item.getCompany()) ? "" : item.getCompany()+" ")+item.getTitleName());
        }

        // Both flags give the mutual label "互相关注", following alone gives "已关注", and anything else
        // gives the filled "关注" button; isFollowMe on its own changes nothing.
        if (item.isFollowing() && item.isFollowMe()){
            helper.setText(R.id.btn_attention,"互相关注");
            helper.setBackgroundRes(R.id.btn_attention,R.drawable.shape_stroke_gray_30);
            helper.setTextColor(R.id.btn_attention,mContext.getResources().getColor(R.color.color_45black));
        }else if (item.isFollowing()){
            helper.setText(R.id.btn_attention,"已关注");
            helper.setBackgroundRes(R.id.btn_attention,R.drawable.shape_stroke_gray_30);
            helper.setTextColor(R.id.btn_attention,mContext.getResources().getColor(R.color.color_45black));
        }else{
            helper.setText(R.id.btn_attention,"关注");
            helper.setBackgroundRes(R.id.btn_attention,R.drawable.shape_main_30);
            helper.setTextColor(R.id.btn_attention,mContext.getResources().getColor(R.color.white));
        }

        // Listeners are set again on every bind so they capture the item now shown rather than one
        // from a recycled row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DynamicActivity.class);
                intent.putExtra("otherUserId",item.getUserId());
                mContext.startActivity(intent);

            }
        });
        helper.setOnClickListener(R.id.btn_attention, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendOrCancel(item);
            }
        });

    }


    //关注 取消关注
    private void attendOrCancel(RecommendUserInfo.ItemsBean item) {
        // The same request carrying only the user id serves both follow and unfollow, so the local
        // flag is flipped only after the server reports success.
        JsonObject object = new JsonObject();
        object.addProperty("id", item.getUserId());

        // The cast requires the adapter's context to be a BaseNoMvpActivity; any other context
        // throws ClassCastException on the first button tap.
        BaseNoMvpActivity activity = (BaseNoMvpActivity) mContext;
        activity.execute(activity.getApi().attendOrCancel(activity.createParams(object)), new Callback<Object>(activity) {

            @Override
            protected void onSuccess(Object result) {
                if (item.isFollowing()){
                    item.setFollowing(false);
                }else{
                    item.setFollowing(true);
                }

                // Rebinding all rows refreshes this item's button; isFollowMe keeps its received
                // value, so cancelling a mutual follow shows "关注" and following again shows
                // "互相关注".
                notifyDataSetChanged();


            }

            @Override
            public void onError(Throwable e) {
                // A failed request leaves the item unchanged, so the button keeps its previous
                // label.
                super.onError(e);
            }

        });
    }
}
