package com.dalverio.avicer.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.AuthorInfoBean;
import com.dalverio.avicer.model.news.NewsInfo;

/**
 * The options of a feed item, opened from its close icon at the icon's height: 不感兴趣
 * (rl_dislike), 拉黑作者 (ll_black, only when the item has an author) and 反馈 (rl_feedback).
 * A tap goes to the listener with the tapped row, whose id tells which; the listener closes the
 * dialog. Placed like {@link UserAttOpDialog}: below the tap when there is room, else above it.
 */
public class NewsOpDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;
    private final int clickY;
    private final NewsInfo mNewsInfo;
    private View.OnClickListener listener;

    /**
     * @param y the tapped view's vertical position in the window
     */
    public NewsOpDialog(Context context, int y, NewsInfo newsInfo) {
        super(context, R.style.customDialog);
        mContext = context;
        clickY = y;
        mNewsInfo = newsInfo;
    }

    public void setListener(View.OnClickListener onClickListener) {
        listener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout llDialog = new LinearLayout(mContext);
        llDialog.setOrientation(LinearLayout.VERTICAL);

        llDialog.addView(row(R.id.rl_dislike, "不感兴趣", "减少这类内容"));
        AuthorInfoBean author = mNewsInfo == null ? null : mNewsInfo.getAuthorInfo();
        if (author != null && !TextUtils.isEmpty(author.getName())) {
            llDialog.addView(row(R.id.ll_black, "拉黑作者：" + author.getName(), "不再推荐该作者的内容"));
        }
        llDialog.addView(row(R.id.rl_feedback, "反馈", "标题夸张、内容质量差等"));
        setContentView(llDialog, new ViewGroup.LayoutParams(
                mContext.getResources().getDisplayMetrics().widthPixels - dp(32),
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // As in UserAttOpDialog: with more than px600 below the tap the popup hangs under it,
        // else it moves above it.
        int allHeight = mContext instanceof Activity
                ? ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight()
                : mContext.getResources().getDisplayMetrics().heightPixels;
        int height250 = (int) mContext.getResources().getDimension(R.dimen.px150);
        int height700 = (int) mContext.getResources().getDimension(R.dimen.px600);
        int py = clickY;
        if (allHeight - clickY > height700) {
            llDialog.setBackgroundResource(R.drawable.ic_news_op_top);
        } else {
            py = (int) (py - height250 - mContext.getResources().getDimension(R.dimen.px70));
            llDialog.setBackgroundResource(R.drawable.ic_news_op_below);
        }
        // set after the background, which replaces the padding with its own
        llDialog.setPadding(dp(16), dp(12), dp(16), dp(12));
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        lp.y = py;
        dialogWindow.setAttributes(lp);
    }

    private View row(int id, String title, String desc) {
        RelativeLayout row = new RelativeLayout(mContext);
        row.setId(id);
        row.setPadding(0, dp(10), 0, dp(10));
        LinearLayout texts = new LinearLayout(mContext);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView tvTitle = new TextView(mContext);
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.parseColor("#222222"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        texts.addView(tvTitle);
        TextView tvDesc = new TextView(mContext);
        tvDesc.setText(desc);
        tvDesc.setTextColor(Color.parseColor("#999999"));
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(tvDesc);
        row.addView(texts);
        row.setOnClickListener(this);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        } else {
            dismiss();
        }
    }
}
