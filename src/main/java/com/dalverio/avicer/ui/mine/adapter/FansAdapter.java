/*
 * Lists users with avatar, name, follower count and an optional company-and-title line. The follow
 * button's text and style come from the two follow flags, and its taps reach the caller through
 * the adapter's child-click listener.
 */
package com.dalverio.avicer.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.UserBaseInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FansAdapter extends BaseQuickAdapter<UserBaseInfo, BaseViewHolder> {

    private long userId;
    private int type;

    public FansAdapter(int type, long userId) {
        super(R.layout.item_fens);
        this.type = type;
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBaseInfo item) {
        // The skill line depends only on the title, so it is hidden when there is no title even if
        // a company exists. Otherwise company and title are joined by a space, as in "Acme
        // Engineer", or the title stands alone.
        if (TextUtils.isEmpty(item.getTitleName())) {
            helper.setGone(R.id.tv_skill,false);
        } else {
            helper.setGone(R.id.tv_skill,true);
            helper.setText(R.id.tv_skill, (TextUtils.isEmpty(item.getCompany()) ? "" : item.getCompany() + " ") + item.getTitleName());
        }

        GlideUtils.loadHead(mContext,item.getHeadimgurl(),(ImageView)helper.getView(R.id.iv_headIcon));
        helper.setText(R.id.userName,item.getNickName());
        helper.setText(R.id.tv_fansNum,"粉丝数:"+item.getFansCount());
        TextView tv_cancel = helper.getView(R.id.btn_attention);
        // The button is made visible first because a recycled row may have hidden it; it is then
        // hidden only on the row whose id matches userId.
        tv_cancel.setVisibility(View.VISIBLE);
        if(item.getUserId()==userId)tv_cancel.setVisibility(View.GONE);
        // Mutual is checked first. Following plus follow-back reads as mutual, and following alone
        // reads as already followed, both gray; otherwise the main-colored follow prompt is shown.
        if (item.isFollowing()&&item.isFollowMe()) {
            helper.setText(R.id.btn_attention,"互相关注");
            helper.setBackgroundRes(R.id.btn_attention,R.drawable.shape_stroke_gray_30);
            helper.setTextColor(R.id.btn_attention,mContext.getResources().getColor(R.color.color_45black));
        }else if(item.isFollowing()){
            helper.setText(R.id.btn_attention,"已关注");
            helper.setBackgroundRes(R.id.btn_attention,R.drawable.shape_stroke_gray_30);
            helper.setTextColor(R.id.btn_attention,mContext.getResources().getColor(R.color.color_45black));
        }else {
            helper.setText(R.id.btn_attention,"关注");
            helper.setBackgroundRes(R.id.btn_attention,R.drawable.shape_main_30);
            helper.setTextColor(R.id.btn_attention,mContext.getResources().getColor(R.color.white));
        }
        helper.addOnClickListener(R.id.btn_attention);
    }


}
