/*
 * Shows a channel's videos by building each row's view tree in code, not from a layout resource.
 * onCreateDefViewHolder creates the views once per holder and gives them the ids that convert
 * later looks up to fill each item. convert sets every field on every bind, including the empty
 * cases, because rows are reused. The text and dp helpers give the views their shared text style
 * and pixel sizes.
 */
package com.dalverio.avicer.ui.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.TimeUtils;

/**
 * The rows of a video channel: a 16:9 cover with the title, a play mark and the duration, then the
 * author, the play count and a close button (iv_close, reported to the item child click
 * listener). The list's screen opens the video on a tap.
 */
public class VideoListAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {

    public VideoListAdapter() {
        // Layout id 0 is passed because the overridden onCreateDefViewHolder builds the row itself
        // and never uses this id.
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        // RecyclerView.LayoutParams is used because this row is the item view added straight to
        // the RecyclerView.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout cover = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // The height is forced to 9/16 of the given width, whatever the children ask for:
                // a width of 1080 px gives 9720 / 16 = 607 px after integer division.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY));
            }
        };
        // These ids must match the ones convert and the click registration look up, or those
        // lookups find no view.
        cover.setId(R.id.rl_image);
        ImageView image = new ImageView(context);
        image.setId(R.id.iv_img);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView title = text(context, R.id.tv_title, 16, "#FFFFFF");
        title.setMaxLines(2);
        title.setSingleLine(false);
        title.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), 0);
        // Added after the image, so the title draws on top of the cover at its top edge;
        // setSingleLine(false) undoes the helper's single-line setting.
        cover.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        ImageView play = new ImageView(context);
        play.setId(R.id.iv_play);
        play.setImageResource(R.drawable.selector_play_video);
        int playSize = dp(context, 48);
        cover.addView(play, new FrameLayout.LayoutParams(playSize, playSize, Gravity.CENTER));

        TextView duration = text(context, R.id.tv_duration, 12, "#FFFFFF");
        duration.setBackgroundColor(Color.parseColor("#66000000"));
        duration.setPadding(dp(context, 6), dp(context, 2), dp(context, 6), dp(context, 2));
        FrameLayout.LayoutParams durationLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        // The duration sits 10 dp in from the cover's bottom-right corner, on a translucent dark
        // background.
        durationLp.setMargins(0, 0, dp(context, 10), dp(context, 10));
        cover.addView(duration, durationLp);
        row.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(dp(context, 16), dp(context, 8), dp(context, 8), dp(context, 8));
        // Width 0 with weight 1 lets the author name take all the spare width, which pushes the
        // play count and the close cross to the row's end.
        bottom.addView(text(context, R.id.tv_author_name, 13, "#333333"),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView plays = text(context, R.id.tv_play_times, 12, "#999999");
        plays.setPadding(dp(context, 8), 0, dp(context, 8), 0);
        bottom.addView(plays);
        TextView close = text(context, R.id.iv_close, 16, "#999999");
        close.setText("✕");
        close.setGravity(Gravity.CENTER);
        int closeSize = dp(context, 32);
        bottom.addView(close, new LinearLayout.LayoutParams(closeSize, closeSize));
        row.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#F5F5F5"));
        // An 8 dp grey band closes each row and separates it from the next.
        row.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 8)));
        return createBaseViewHolder(row);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        helper.setText(R.id.tv_title, item.getName() == null ? "" : item.getName());
        if (item.getCoverImages() != null && item.getCoverImages().size() > 0) {
            GlideUtils.load(mContext, item.getCoverImages().get(0), (ImageView) helper.getView(R.id.iv_img),
                    R.mipmap.ic_place_315_210);
        } else {
            ((ImageView) helper.getView(R.id.iv_img)).setImageResource(R.mipmap.ic_place_315_210);
        }
        if (item.getDuration() > 0) {
            helper.setGone(R.id.tv_duration, true);
            // Shown only for a positive duration; a media type of 1 adds the audio prefix, and the
            // cast drops any fraction of a second.
            helper.setText(R.id.tv_duration, (item.getMediaType() == 1 ? "音频 " : "")
                    + TimeUtils.secToTime((int) item.getDuration()));
        } else {
            helper.setGone(R.id.tv_duration, false);
        }
        helper.setText(R.id.tv_author_name, item.getAuthorInfo() == null || item.getAuthorInfo().getName() == null
                ? "" : item.getAuthorInfo().getName());
        helper.setText(R.id.tv_play_times, item.getPageViews() + "次播放");
        // Registering the id sends taps on the cross to the adapter's item child click listener
        // rather than the row click.
        helper.addOnClickListener(R.id.iv_close);
    }

    /**
     * Every text view starts single-line and ellipsized at its end; callers override this where
     * they need more lines.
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
        // Converts dp to pixels and rounds half up: 6 dp at density 2.625 is 15.75 + 0.5 = 16.25,
        // giving 16 px.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
