/*
 * Builds every feed row and recommendation cell in code instead of from layout files, giving the
 * views the ids the binding code looks up. getDefItemViewType picks the row shape from isRec,
 * onCreateDefViewHolder builds a header, a nested list and a divider, and convert fills them and
 * installs a fresh inner adapter on every bind. Follow toggles and the more fetch reach the server
 * only when the context is a BaseNoMvpActivity; after success each redraws its strip through
 * notifyDataSetChanged.
 */
package com.dalverio.avicer.ui.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.news.FollowAllInfo;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.model.news.RecommendUserInfo;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.news.DynamicListActivity;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.PageHandler;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The follow feed. A group row is one followed author's consecutive items: the author's avatar
 * and name with a close button (iv_close, reported to the item child click listener), then the
 * items as FollowNewsDetailAdapter draws them; a tap on an item opens it. A recommendation row
 * (isRec) is a horizontal strip of recommended users, each with a follow button, ending with the
 * "more" tile that fetches the next users into the strip; its close button (iv_delete, also
 * reported) dismisses the row.
 */
public class FollowNewsAdapter extends BaseQuickAdapter<FollowAllInfo, BaseViewHolder> {

    /**
     * Row types; the recommendation row has no avatar and its inner list scrolls horizontally.
     */
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_REC = 2;

    public FollowNewsAdapter() {
        // The layout id 0 is never inflated, since onCreateDefViewHolder builds every row itself.
        super(0);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).isRec ? TYPE_REC : TYPE_GROUP;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout head = new LinearLayout(context);
        head.setOrientation(LinearLayout.HORIZONTAL);
        head.setGravity(Gravity.CENTER_VERTICAL);
        head.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 4));
        // Only group rows get an avatar view, so convert touches iv_avatar only in the group
        // branch.
        if (viewType == TYPE_GROUP) {
            ImageView avatar = new ImageView(context);
            avatar.setId(R.id.iv_avatar);
            int size = dp(context, 36);
            LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams(size, size);
            avatarLp.rightMargin = dp(context, 10);
            head.addView(avatar, avatarLp);
        }
        // Zero width with weight 1 lets the name take the space the avatar and close button leave,
        // ellipsizing when longer.
        head.addView(text(context, R.id.tv_name, 15, "#222222"),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The close view takes a different id per row type, so the item child click listener can
        // tell closing a group from dismissing recommendations.
        TextView close = text(context, viewType == TYPE_GROUP ? R.id.iv_close : R.id.iv_delete, 16, "#999999");
        close.setText("✕");
        close.setGravity(Gravity.CENTER);
        int closeSize = dp(context, 32);
        head.addView(close, new LinearLayout.LayoutParams(closeSize, closeSize));
        row.addView(head, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView list = new RecyclerView(context);
        list.setId(R.id.rv_list);
        // Nested scrolling is off so the inner list moves with the outer feed rather than
        // scrolling on its own.
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(context,
                viewType == TYPE_GROUP ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
        row.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#F5F5F5"));
        // An 8 dp grey strip separates consecutive rows.
        row.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 8)));
        return createBaseViewHolder(row);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowAllInfo item) {
        // The inner adapter is replaced on each bind, so a recycled row never keeps the previous
        // item's content.
        RecyclerView list = helper.getView(R.id.rv_list);
        if (item.isRec) {
            helper.setText(R.id.tv_name, "为你推荐");
            // Registers the dismiss button so its taps reach this adapter's item child click
            // listener.
            helper.addOnClickListener(R.id.iv_delete);
            List<RecommendUserInfo.ItemsBean> users = item.recUsers == null
                    ? new ArrayList<RecommendUserInfo.ItemsBean>() : item.recUsers;
            list.setAdapter(new RecUserAdapter(users));
        } else {
            if (item.mAuthorInfoBean != null) {
                GlideUtils.loadHead(mContext, item.mAuthorInfoBean.getHeadimgurl(), (ImageView) helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_name, TextUtils.isEmpty(item.mAuthorInfoBean.getName()) ? "" : item.mAuthorInfoBean.getName());
            } else {
                // A row without author data still resets the avatar and clears the name, so a
                // recycled row shows no stale author.
                GlideUtils.loadHead(mContext, null, (ImageView) helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_name, "");
            }
            helper.addOnClickListener(R.id.iv_close);
            // Null items become an empty list, leaving the group row with just its header.
            final FollowNewsDetailAdapter itemsAdapter = new FollowNewsDetailAdapter(
                    item.items == null ? new ArrayList<NewsInfo>() : item.items);
            itemsAdapter.bindToRecyclerView(list);
            // The clicked item is read from the inner adapter's data at click time, using the
            // position it reports.
            itemsAdapter.setOnItemClickListener((adapter, view, position) -> open(itemsAdapter.getData().get(position)));
        }
    }

    /**
     * Type 6 opens the dynamic list with the whole item as an extra; other types go to PageHandler
     * by type and id.
     */
    private void open(NewsInfo item) {
        if (item.getType() == 6) {
            Intent intent = new Intent(mContext, DynamicListActivity.class);
            intent.putExtra("newsInfo", item);
            mContext.startActivity(intent);
        } else {
            PageHandler.startDetail(mContext, item.getType(), item.getId() + "");
        }
    }

    /**
     * Single line with end ellipsis, so long names never push the close button out of the header.
     */
    private static TextView text(Context context, int id, int sp, String color) {
        TextView tv = new TextView(context);
        tv.setId(id);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor(color));
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    private static int dp(Context context, float value) {
        // Converts dp to pixels, rounding halves up for positive values: 3 dp at density 2.625 is
        // 7.875, plus 0.5 gives 8.375, cast to 8.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The recommended users of one strip: avatar, name and follow button per user, a tap opening
     * the user's page; the "more" marker at the end fetches the next users before it.
     */
    private final class RecUserAdapter extends BaseQuickAdapter<RecommendUserInfo.ItemsBean, BaseViewHolder> {

        /**
         * Layout id 0 is unused here too, since cells are built in code.
         */
        RecUserAdapter(List<RecommendUserInfo.ItemsBean> users) {
            super(0, users);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(dp(context, 8), dp(context, 8), dp(context, 8), dp(context, 12));
            // Fixed 96 dp cells lay several users side by side in the horizontal strip.
            cell.setLayoutParams(new RecyclerView.LayoutParams(dp(context, 96), ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView avatar = new ImageView(context);
            avatar.setId(R.id.iv_headIcon);
            int size = dp(context, 52);
            cell.addView(avatar, new LinearLayout.LayoutParams(size, size));

            TextView name = text(context, R.id.userName, 13, "#222222");
            name.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            nameLp.topMargin = dp(context, 6);
            cell.addView(name, nameLp);

            TextView follow = text(context, R.id.btn_attention, 12, "#FFFFFF");
            follow.setGravity(Gravity.CENTER);
            follow.setPadding(dp(context, 12), dp(context, 3), dp(context, 12), dp(context, 3));
            LinearLayout.LayoutParams followLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            followLp.topMargin = dp(context, 6);
            cell.addView(follow, followLp);
            return createBaseViewHolder(cell);
        }

        @Override
        protected void convert(BaseViewHolder helper, final RecommendUserInfo.ItemsBean item) {
            ImageView avatar = helper.getView(R.id.iv_headIcon);
            // The more tile shows a grey block with no image and no follow button, and a tap on it
            // fetches more users.
            if (item.isMore) {
                avatar.setImageDrawable(null);
                avatar.setBackgroundColor(Color.parseColor("#F5F5F5"));
                helper.setText(R.id.userName, "更多推荐");
                helper.setGone(R.id.btn_attention, false);
                helper.itemView.setOnClickListener(v -> loadMore());
                return;
            }
            // Clears the grey block a recycled more tile may have left behind.
            avatar.setBackgroundColor(Color.TRANSPARENT);
            GlideUtils.loadHead(mContext, item.getHeadimgurl(), avatar);
            helper.setText(R.id.userName, item.getNickName() == null ? "" : item.getNickName());
            // Shows the follow button again, since a recycled more tile had it hidden.
            helper.setGone(R.id.btn_attention, true);
            if (item.isFollowing()) {
                helper.setText(R.id.btn_attention, "已关注");
                helper.setBackgroundRes(R.id.btn_attention, R.drawable.shape_stroke_gray_30);
                helper.setTextColor(R.id.btn_attention, mContext.getResources().getColor(R.color.color_45black));
            } else {
                helper.setText(R.id.btn_attention, "关注");
                helper.setBackgroundRes(R.id.btn_attention, R.drawable.shape_main_30);
                helper.setTextColor(R.id.btn_attention, mContext.getResources().getColor(R.color.white));
            }
            // Each bind installs listeners capturing this cell's user, so recycling cannot act on
            // an earlier user.
            helper.setOnClickListener(R.id.btn_attention, v -> attendOrCancel(item));
            helper.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, DynamicActivity.class);
                intent.putExtra("otherUserId", item.getUserId());
                mContext.startActivity(intent);
            });
        }

        /** Follows or unfollows on the server, then flips the local state. */
        private void attendOrCancel(final RecommendUserInfo.ItemsBean item) {
            // Without a BaseNoMvpActivity there is no API access, so the tap does nothing.
            if (!(mContext instanceof BaseNoMvpActivity)) {
                return;
            }
            BaseNoMvpActivity activity = (BaseNoMvpActivity) mContext;
            JsonObject object = new JsonObject();
            // The request body is a JSON object holding only the target user's id.
            object.addProperty("id", item.getUserId());
            activity.execute(activity.getApi().attendOrCancel(activity.createParams(object)), new Callback<Object>(activity) {
                @Override
                protected void onSuccess(Object result) {
                    // One endpoint serves both follow and unfollow, so on success the local flag
                    // is flipped rather than read back, then the whole strip redraws.
                    item.setFollowing(!item.isFollowing());
                    notifyDataSetChanged();
                }
            });
        }

        /** Fetches the users after those shown and puts them before the "more" tile. */
        private void loadMore() {
            if (!(mContext instanceof BaseNoMvpActivity)) {
                return;
            }
            BaseNoMvpActivity activity = (BaseNoMvpActivity) mContext;
            // The offset counts only real users, skipping the marker: with 10 users and the marker
            // shown, the request starts at 10.
            int shown = 0;
            for (RecommendUserInfo.ItemsBean user : getData()) {
                if (!user.isMore) {
                    shown++;
                }
            }
            activity.execute(activity.getApi().getRecommendUsers(shown, 10), new Callback<RecommendUserInfo>(activity) {
                @Override
                protected void onSuccess(RecommendUserInfo info) {
                    // An empty or missing reply leaves the strip and its more tile unchanged.
                    if (info == null || info.getItems() == null || info.getItems().isEmpty()) {
                        return;
                    }
                    // Inserts before the first more marker, or at the end if there is none; e.g.
                    // with the marker at index 10, new users fill from 10 and the marker moves
                    // after them.
                    int at = getData().size();
                    for (int i = 0; i < getData().size(); i++) {
                        if (getData().get(i).isMore) {
                            at = i;
                            break;
                        }
                    }
                    getData().addAll(at, info.getItems());
                    // A full redraw also rebinds the moved more tile at its new position.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
