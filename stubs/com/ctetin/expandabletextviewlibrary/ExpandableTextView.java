/*
 * Replacement for ExpandableTextView (com.ctetin.expandabletextviewlibrary.ExpandableTextView),
 * written from this app's calls; not the library's code.
 */
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ctetin.expandabletextviewlibrary.app.LinkType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView for post texts with links written into the content as {@code [text](value)}, e.g.
 * {@code [#topic#](topic)}: {@link #setContent} shows each such link as its {@code text} in the link
 * colour, and a tap on it calls {@link OnLinkClickListener#onLinkClickListener} with
 * {@link LinkType#SELF}, the text and the value. Everything else shows as written. Taps outside the
 * links are left to the views around it (a list row's click, for instance).
 */
public class ExpandableTextView extends TextView {

    private static final Pattern SELF_LINK = Pattern.compile("\\[([^\\[\\]]+?)\\]\\(([^()]*?)\\)");
    private static final int LINK_COLOR = Color.parseColor("#FF6FA3EA");

    private OnLinkClickListener mLinkClickListener;
    private ClickableSpan mPressedSpan;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the content, with its {@code [text](value)} links as tappable text; null shows nothing. */
    public void setContent(String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (content != null) {
            Matcher matcher = SELF_LINK.matcher(content);
            int last = 0;
            while (matcher.find()) {
                builder.append(content, last, matcher.start());
                final String text = matcher.group(1);
                final String value = matcher.group(2);
                int start = builder.length();
                builder.append(text);
                builder.setSpan(new SelfLinkSpan(text, value), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                last = matcher.end();
            }
            builder.append(content, last, content.length());
        }
        setText(builder);
    }

    public void setLinkClickListener(OnLinkClickListener linkClickListener) {
        mLinkClickListener = linkClickListener;
    }

    private final class SelfLinkSpan extends ClickableSpan {
        private final String mText;
        private final String mValue;

        SelfLinkSpan(String text, String value) {
            mText = text;
            mValue = value;
        }

        @Override
        public void onClick(View widget) {
            if (mLinkClickListener != null) {
                mLinkClickListener.onLinkClickListener(LinkType.SELF, mText, mValue);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(LINK_COLOR);
            ds.setUnderlineText(false);
        }
    }

    /** Taps on a link go to the link; other touches are handled as by a plain TextView. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        ClickableSpan span = spanAt(event);
        if (action == MotionEvent.ACTION_DOWN) {
            mPressedSpan = span;
            if (span != null) {
                return true;
            }
        } else if (mPressedSpan != null) {
            if (action == MotionEvent.ACTION_UP) {
                ClickableSpan pressed = mPressedSpan;
                mPressedSpan = null;
                if (pressed == span) {
                    pressed.onClick(this);
                }
                return true;
            }
            if (action == MotionEvent.ACTION_CANCEL) {
                mPressedSpan = null;
                return true;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private ClickableSpan spanAt(MotionEvent event) {
        CharSequence text = getText();
        Layout layout = getLayout();
        if (!(text instanceof Spanned) || layout == null) {
            return null;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        if (y < 0 || y > layout.getHeight()) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        // The character under the touch: the nearest boundary, or the one before it when the
        // touch is left of that boundary.
        int offset = layout.getOffsetForHorizontal(line, x);
        if (offset > layout.getLineStart(line) && x < layout.getPrimaryHorizontal(offset)) {
            offset--;
        }
        Spanned spanned = (Spanned) text;
        ClickableSpan[] spans = spanned.getSpans(offset, offset + 1, ClickableSpan.class);
        for (ClickableSpan s : spans) {
            if (offset >= spanned.getSpanStart(s) && offset < spanned.getSpanEnd(s)) {
                return s;
            }
        }
        return null;
    }

    public interface OnLinkClickListener {
        /**
         * @param type        {@link LinkType#SELF} for {@code [text](value)} links
         * @param content     the link's text, e.g. {@code #topic#}
         * @param selfContent the link's value, e.g. {@code topic}
         */
        void onLinkClickListener(LinkType type, String content, String selfContent);
    }
}
