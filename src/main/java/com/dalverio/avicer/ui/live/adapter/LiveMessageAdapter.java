/*
 * Shows each chat message as "nickname: content" in a single TextView, with the nickname and its
 * colon drawn in a highlight colour.
 */
package com.dalverio.avicer.ui.live.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.live.MessageInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LiveMessageAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {
    public LiveMessageAdapter() {
        super(R.layout.item_live_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        SpannableStringBuilder builder = new SpannableStringBuilder(item.getNickName() + ": " + item.getContent());
        // The span runs from 0 to the nickname length + 1, which covers the name and the colon.
        // For "Ann: hi" that is indices 0 to 4 (end exclusive), so "Ann:" is tinted and " hi" is
        // not.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDF8A")), 0, item.getNickName().length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_name.setText(builder);

    }
}
