/*
 * Draws one or more short tag labels as images at the front of a TextView's text. Each setter
 * builds the whole string as tags followed by content, inflates the tag_googs_tile layout once per
 * tag, and renders it to a bitmap. It then covers that tag's character range with an ImageSpan, so
 * the tag characters show as the rendered label. Span offsets come from summing the lengths of the
 * tags before it. Each call replaces the whole text and sets vertical centering.
 */
package com.dalverio.avicer.ui.mall.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalverio.avicer.R;

import java.util.ArrayList;
import java.util.List;

public class TagTextView extends AppCompatTextView {

    /**
     * Holds the combined tags-plus-content text from the most recent setter call.
     */
    private StringBuffer content_buffer;
    /**
     * Points at the label inside the last inflated tag layout; its laid-out size sets the drawable
     * bounds.
     */
    private TextView tv_tag;
    private Context mContext;
    private View view;

    public TagTextView(Context context) {
        super(context);
        mContext=context;
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
    }

    /**
     * Measures the view with no size limit, so it takes its natural size, and lays it out at the
     * origin before reading the drawing cache. Without this measure and layout pass the view would
     * have zero size and give no usable bitmap.
     */
    private static Bitmap convertViewToBitmap(final View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        return bitmap;
    }


    /**
     * 拿到对应的偏移量size
     *
     * @param index
     * @param positon
     * @return
     */
    private int getLastLength(List<String> index, int positon) {
        // Sums the lengths of the tags before positon: for ["New", "Hot", "A"] and positon 2 this
        // gives 3 + 3 = 6.
        int length = 0;
        for (int i = 0; i < positon; i++) {
            length = length + index.get(i).length();
        }
        return length;
    }

    public void setContentAndTag(String content,List<String> rules) {
        // 标签必须添加content之前
        // 方法是先串起来，就能算出偏移量了。
        content_buffer = new StringBuffer();
        // All tags are appended ahead of the content, so tag i starts at the summed length of tags
        // 0..i-1.
        for(String it : rules){
            content_buffer.append(it);
        }
        content_buffer.append(content);
        SpannableString spannableString = new SpannableString(content_buffer);
        for (int i = 0; i < rules.size(); i++) {
            final String str = rules.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.tag_googs_tile, null);
            tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            tv_tag.setText(str);
            Bitmap bitmap = convertViewToBitmap(view);
            Drawable bmpDraw = new BitmapDrawable(bitmap);
            // Bounds come from the inner tag label's size after convertViewToBitmap laid out its
            // parent.
            bmpDraw.setBounds(0, 0, tv_tag.getWidth(), tv_tag.getHeight());
            ImageSpan imageSpan=new ImageSpan(bmpDraw,ImageSpan.ALIGN_BOTTOM);
            int lastLength = getLastLength(rules, i);
            // For tags ["New", "Hot"] and content "x", the text is "NewHotx" and the spans cover
            // 0-3 and 3-6, leaving "x" as plain text.
            spannableString.setSpan(imageSpan, lastLength, lastLength + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannableString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 参数含义
     * content    // 此帖子内容
     * source    // 帖子来自
     */
    public void setContentAndTag(String content, String source) {
        // 标签必须添加content之前

        List<String> rules = new ArrayList<>();
        // Builds a one-element tag list so the single source label goes through the same offset
        // logic as the list overload.
        rules.add(source);
        // The leading space keeps the content from touching the tag image.
        String s1 = " " + content;

        // 方法是先串起来，就能算出偏移量了。

        content_buffer = new StringBuffer();

        for(String it : rules){
            content_buffer.append(it);
        }
        content_buffer.append(s1);
        SpannableString spannableString = new SpannableString(content_buffer);
        for (int i = 0; i < rules.size(); i++) {
            final String str = rules.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.tag_googs_tile, null);
            tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            tv_tag.setText(str);
            Bitmap bitmap = convertViewToBitmap(view);
            Drawable bmpDraw = new BitmapDrawable(bitmap);
            bmpDraw.setBounds(0, 0, tv_tag.getWidth(), tv_tag.getHeight());
            ImageSpan imageSpan=new ImageSpan(bmpDraw,ImageSpan.ALIGN_BOTTOM);
            int lastLength = getLastLength(rules, i);
            spannableString.setSpan(imageSpan, lastLength, lastLength + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setText(spannableString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 参数含义
     * content    // 帖子标题名称
     * tag    // 帖子的标签
     */
    public void setGroupTag(String content, String tag) {
        // 标签必须添加content之前

        String s1 = "   " + content;

        // The tag goes first, then three spaces and the content, so the image span always starts
        // at offset 0.
        content_buffer = new StringBuffer();

        content_buffer.append(tag);
        content_buffer.append(s1);
        SpannableString spannableString = new SpannableString(content_buffer);

        View view = LayoutInflater.from(mContext).inflate(R.layout.tag_googs_tile, null);
        tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        tv_tag.setText(tag);
        Bitmap bitmap = convertViewToBitmap(view);
        Drawable bmpDraw = new BitmapDrawable(bitmap);
        bmpDraw.setBounds(0, 0, tv_tag.getWidth(), tv_tag.getHeight());
        ImageSpan imageSpan = new ImageSpan(bmpDraw, ImageSpan.ALIGN_BOTTOM);
        // tv_tag holds exactly the tag text, so its length equals the tag's character count and
        // the span covers only the tag.
        spannableString.setSpan(imageSpan, 0, 0 + tv_tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(spannableString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setContentAndTag(String content, String source, String groupName, boolean isSpecial) {
        // Joins source and groupName into one tag: "A" and "B" render as a single "AB" label.
        // isSpecial has no effect here.
        setContentAndTag(content, source + groupName);
    }
}
