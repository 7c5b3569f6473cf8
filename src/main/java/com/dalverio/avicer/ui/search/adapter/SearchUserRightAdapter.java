/*
 * Binds recommended users to right-hand list rows with avatar, nickname, fan count, identity badge
 * and a text-only follow button. The button is hidden on the row whose user id matches the public
 * userId field. Row taps open DynamicActivity with that user's id. Button taps go through
 * attendOrCancel, which sends the id to the hosting activity's API and, on success, inverts the
 * local following flag before rebinding all rows.
 */
package com.dalverio.avicer.ui.search.adapter;

import android.content.Intent;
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

public class SearchUserRightAdapter extends BaseQuickAdapter<RecommendUserInfo.ItemsBean,BaseViewHolder> {
    /**
     * The caller sets this before rows are bound; while it stays at the default 0, only a user
     * whose id is 0 loses the follow button.
     */
    public long userId;


    public SearchUserRightAdapter() {
        super(R.layout.item_search_user_right);

    }

    @Override
    protected void convert(BaseViewHolder helper, final RecommendUserInfo.ItemsBean item) {
        GlideUtils.loadHead(mContext,item.getHeadimgurl(),(ImageView) helper.getView(R.id.iv_headIcon));
        helper.setText(R.id.userName,item.getNickName());
        helper.setText(R.id.tv_fansNum,"粉丝数:"+item.getFansCount());


        ImageView v = helper.getView(R.id.iv_v);
        // Same identity-to-drawable mapping as the main search list: 6 and 7 share v2, and 2 and 8
        // share v3.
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
        }else{
            // Resource 0 clears the background, so a recycled row does not keep a previous user's
            // badge; the view itself stays visible but empty.
            v.setBackgroundResource(0);
        }


        if (item.getUserId() == userId){
            // setVisible(false) makes the button invisible rather than gone, so the row keeps its
            // layout space.
            helper.setVisible(R.id.btn_attention,false);
        }else{
            helper.setVisible(R.id.btn_attention,true);
        }
        // Only isFollowing matters here; this list has no mutual-follow label.
        if (item.isFollowing()){
            helper.setText(R.id.btn_attention,"已关注");
            helper.setTextColor(R.id.btn_attention,mContext.getResources().getColor(R.color.color_45black));
        }else{
            helper.setText(R.id.btn_attention,"关注");
            helper.setTextColor(R.id.btn_attention,mContext.getResources().getColor(R.color.color_main));
        }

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
        JsonObject object = new JsonObject();
        object.addProperty("id", item.getUserId());

        // The context must be a BaseNoMvpActivity, otherwise this cast throws when the button is
        // tapped.
        BaseNoMvpActivity activity = (BaseNoMvpActivity) mContext;
        activity.execute(activity.getApi().attendOrCancel(activity.createParams(object)), new Callback<Object>() {

            @Override
            protected void onSuccess(Object result) {
                // The local flag is inverted only after the request succeeds, so one tap on a
                // followed user turns "已关注" into "关注".
                if (item.isFollowing()){
                    item.setFollowing(false);
                }else{
                    item.setFollowing(true);
                }

                notifyDataSetChanged();


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        });
    }
}
