/*
 * Shows the newest comment on, and the newest like of, the user's content, and opens
 * MyCommentActivity for the full lists. initView calls getList, which sends two separate requests
 * for one item each. Each callback fills its own pair of TextViews, so one row can be filled while
 * the other keeps its layout text.
 */
package com.dalverio.avicer.ui.mine.mycomment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.CommentListBean;
import com.dalverio.avicer.model.LikeListBean;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.TimeUtils;
import com.google.gson.JsonObject;

/**
 * Description 消息页面
 */

public class MyMessageActivity extends BaseNoMvpActivity {

    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.tv_time1)
    TextView mTvTime1;

    @Override
    protected void initParam() {
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView() {

        getList();
    }

    private void getList() {
        JsonObject object = new JsonObject();
        // Asks only for the newest entry: offset 0 and one item. The same body is reused for both
        // requests.
        object.addProperty("skipCount", 0);
        object.addProperty("maxResultCount", 1);
        execute(getApi().CommentMeList(createParams(object)), new Callback<CommentListBean>() {
            @Override
            protected void onSuccess(CommentListBean bean) {
                // A null or empty result leaves the row's views as the layout set them.
                if (bean == null || bean.getItems().size() <= 0) {
                    return;
                }
                mTvComment.setText(bean.getItems().get(0).getCommentUserInfo().getName()+"评论了你的文章");
                // Creation times are in seconds and are scaled to milliseconds before formatting;
                // for example, 90 becomes 90000.
                mTvTime.setText(TimeUtils.getShortTime(bean.getItems().get(0).getCreationTime() * 1000L));
            }
        });
        execute(getApi().LikeMeList(createParams(object)), new Callback<LikeListBean>() {
            @Override
            protected void onSuccess(LikeListBean bean) {
                if (bean == null || bean.getItems().size() <= 0) {
                    return;
                }
                mTvLike.setText(bean.getItems().get(0).getUserInfo().getName()+"点赞了你的文章");
                mTvTime1.setText(TimeUtils.getShortTime(bean.getItems().get(0).getCreationTime()*1000));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @OnClick({R.id.rl_comment, R.id.rl_like})
    public void onViewClicked(View view) {
        // The type extra decides which tabs MyCommentActivity builds: 1 for comments, 2 for likes.
        Intent intent  = new Intent(MyMessageActivity.this,MyCommentActivity.class);
        switch (view.getId()) {
            case R.id.rl_comment:
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.rl_like:
                intent.putExtra("type",2);
                startActivity(intent);
                break;
        }
    }
}
