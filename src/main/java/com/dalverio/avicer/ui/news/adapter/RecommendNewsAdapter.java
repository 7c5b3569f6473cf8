package com.dalverio.avicer.ui.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalverio.avicer.R;
import com.dalverio.avicer.model.AuthorInfoBean;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.ui.news.DynamicListActivity;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.PageHandler;

import java.util.ArrayList;

/**
 * A feed of mixed items (news, videos, talks, dynamics) with their authors: each row is the
 * author's avatar, name and time with a close button (iv_close, reported to the item child click
 * listener), above the item's own section as the follow feed draws it (FollowNewsDetailAdapter:
 * like, comment and share of dynamics included). A tap on a row opens the item: a dynamic opens
 * the dynamic list led by it, unless this is that list ({@link #isDynList}); anything else its
 * detail screen.
 */
public class RecommendNewsAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {

    /** True in the dynamic list itself, where a tap on a dynamic opens nothing more. */
    public boolean isDynList;

    private final ItemSection mSection = new ItemSection();

    public RecommendNewsAdapter(Context context) {
        super(0);
        mContext = context;
        // the section's like and follow changes redraw this list
        mSection.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        row.setPadding(0, dp(context, 12), 0, 0);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout head = new LinearLayout(context);
        head.setOrientation(LinearLayout.HORIZONTAL);
        head.setGravity(Gravity.CENTER_VERTICAL);
        head.setPadding(dp(context, 16), 0, dp(context, 16), 0);
        ImageView avatar = new ImageView(context);
        avatar.setId(R.id.iv_avatar);
        int size = dp(context, 36);
        head.addView(avatar, new LinearLayout.LayoutParams(size, size));

        LinearLayout names = new LinearLayout(context);
        names.setOrientation(LinearLayout.VERTICAL);
        names.setPadding(dp(context, 10), 0, 0, 0);
        names.addView(text(context, R.id.tv_name, 15, "#222222"));
        names.addView(text(context, R.id.tv_time, 12, "#999999"));
        head.addView(names, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView close = text(context, R.id.iv_close, 16, "#999999");
        close.setText("✕");
        close.setGravity(Gravity.CENTER);
        int closeSize = dp(context, 32);
        head.addView(close, new LinearLayout.LayoutParams(closeSize, closeSize));
        row.addView(head, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View section = LayoutInflater.from(context).inflate(R.layout.item_news_follow_detail, row, false);
        row.addView(section);

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#F5F5F5"));
        row.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 8)));
        return createBaseViewHolder(row);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewsInfo item) {
        AuthorInfoBean author = item.getAuthorInfo();
        if (author != null) {
            GlideUtils.loadHead(mContext, author.getHeadimgurl(), (ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_name, TextUtils.isEmpty(author.getName()) ? "" : author.getName());
        } else {
            GlideUtils.loadHead(mContext, null, (ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_name, "");
        }
        helper.setText(R.id.tv_time, item.getBeforeTime() == null ? "" : item.getBeforeTime());
        helper.addOnClickListener(R.id.iv_close);

        mSection.bind(mContext, helper, item);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(item);
            }
        });
    }

    private void open(NewsInfo item) {
        if (item.getType() == 6) {
            if (isDynList) {
                return;
            }
            Intent intent = new Intent(mContext, DynamicListActivity.class);
            intent.putExtra("newsInfo", item);
            mContext.startActivity(intent);
        } else {
            PageHandler.startDetail(mContext, item.getType(), item.getId() + "");
        }
    }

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
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Draws an item's section as the follow feed does. */
    private static final class ItemSection extends FollowNewsDetailAdapter {
        ItemSection() {
            super(new ArrayList<NewsInfo>());
        }

        void bind(Context context, BaseViewHolder helper, NewsInfo item) {
            mContext = context;
            convert(helper, item);
        }
    }
}
