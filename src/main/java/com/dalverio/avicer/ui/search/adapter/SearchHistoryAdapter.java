package com.dalverio.avicer.ui.search.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalverio.avicer.R;

/**
 * The search words of the search screen (its history and its hot words): one word per cell, on
 * one line, cut with an ellipsis when long. Taps go to the item click listener.
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        TextView word = new TextView(parent.getContext());
        word.setId(R.id.tv_content);
        word.setSingleLine(true);
        word.setEllipsize(TextUtils.TruncateAt.END);
        word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        word.setTextColor(Color.parseColor("#333333"));
        word.setGravity(Gravity.CENTER_VERTICAL);
        int horizontal = (int) (16 * density + 0.5f);
        int vertical = (int) (10 * density + 0.5f);
        word.setPadding(horizontal, vertical, horizontal, vertical);
        word.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(word);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
