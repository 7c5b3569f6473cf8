package com.dalverio.avicer.ui.view.topic;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Text field of the circle posts that can hold coloured tags such as a topic "#标题#" among the
 * typed text. A tag is inserted at the cursor with {@link #insertSpecialStr(InsertModel)} and is
 * handled as one piece: the cursor cannot be placed inside it, and deleting any of its characters
 * deletes the whole tag and tells the {@link OnEditDeleteListener}. {@link #removeSpecialStr(int)}
 * removes the n-th tag (counted from the start) the same way. {@link #getRichContent()} gives the
 * typed text without the tags.
 */
public class RichEditor extends AppCompatEditText {

    private OnEditDeleteListener mOnEditDeleteListener;
    private boolean mSelfEditing;
    private final List<TagSpan> mTouchedTags = new ArrayList<>();

    public RichEditor(Context context) {
        super(context);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mTouchedTags.clear();
                if (!mSelfEditing && count > 0 && s instanceof Spanned) {
                    mTouchedTags.addAll(Arrays.asList(
                            ((Spanned) s).getSpans(start, start + count, TagSpan.class)));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!mSelfEditing) {
                    notifyDroppedTags(s);
                    removeBrokenTags(s);
                }
            }
        });
    }

    /**
     * A tag whose text no longer matches (a character of it was deleted or typed over) is removed
     * entirely.
     */
    private void removeBrokenTags(Editable s) {
        for (TagSpan span : sortedTags(s)) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            if (start < 0) {
                continue;
            }
            String now = s.subSequence(start, end).toString();
            if (!now.equals(span.model.getInsertContent())) {
                removeTag(s, span);
            }
        }
    }

    /**
     * A tag whose whole text was deleted is dropped by the buffer; tell the listener about it.
     */
    private void notifyDroppedTags(Editable s) {
        for (TagSpan span : mTouchedTags) {
            if (s.getSpanStart(span) < 0) {
                s.removeSpan(span.colorSpan);
                if (mOnEditDeleteListener != null) {
                    mOnEditDeleteListener.onDelete(span.model);
                }
            }
        }
        mTouchedTags.clear();
    }

    private void removeTag(Editable s, TagSpan span) {
        int start = s.getSpanStart(span);
        int end = s.getSpanEnd(span);
        s.removeSpan(span);
        s.removeSpan(span.colorSpan);
        if (start >= 0 && end > start) {
            mSelfEditing = true;
            try {
                s.delete(start, end);
            } finally {
                mSelfEditing = false;
            }
        }
        if (mOnEditDeleteListener != null) {
            mOnEditDeleteListener.onDelete(span.model);
        }
    }

    private static TagSpan[] sortedTags(final Spanned s) {
        TagSpan[] spans = s.getSpans(0, s.length(), TagSpan.class);
        Arrays.sort(spans, new Comparator<TagSpan>() {
            @Override
            public int compare(TagSpan a, TagSpan b) {
                return s.getSpanStart(a) - s.getSpanStart(b);
            }
        });
        return spans;
    }

    /**
     * Inserts the tag at the cursor as rule + content + rule ("#" + "标题" + "#"), in its colour,
     * and moves the cursor after it. The model's insertContent becomes that text.
     */
    public void insertSpecialStr(InsertModel model) {
        if (model == null || model.getInsertContent() == null) {
            return;
        }
        String rule = model.getInsertRule() == null ? "" : model.getInsertRule();
        String shown = rule + model.getInsertContent() + rule;
        model.setInsertContent(shown);
        Editable text = getText();
        if (text == null) {
            return;
        }
        int at = Math.max(0, Math.min(getSelectionStart(), text.length()));
        int color;
        try {
            color = Color.parseColor(model.getInsertColor());
        } catch (RuntimeException e) {
            color = getCurrentTextColor();
        }
        mSelfEditing = true;
        try {
            text.insert(at, shown);
        } finally {
            mSelfEditing = false;
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        TagSpan tag = new TagSpan(model, colorSpan);
        text.setSpan(colorSpan, at, at + shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(tag, at, at + shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(at + shown.length());
    }

    /**
     * Removes the index-th tag (0 = the first in the text) and tells the delete listener. An index
     * with no tag does nothing.
     */
    public void removeSpecialStr(int index) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        TagSpan[] spans = sortedTags(text);
        if (index < 0 || index >= spans.length) {
            return;
        }
        removeTag(text, spans[index]);
    }

    /**
     * The text with all tags taken out, trimmed.
     */
    public String getRichContent() {
        Editable text = getText();
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.toString());
        TagSpan[] spans = sortedTags(text);
        List<int[]> ranges = new ArrayList<>();
        for (TagSpan span : spans) {
            ranges.add(new int[]{text.getSpanStart(span), text.getSpanEnd(span)});
        }
        // Cut from the end so earlier ranges keep their positions.
        for (int i = ranges.size() - 1; i >= 0; i--) {
            int[] r = ranges.get(i);
            if (r[0] >= 0 && r[1] <= sb.length() && r[1] > r[0]) {
                sb.delete(r[0], r[1]);
            }
        }
        return sb.toString().trim();
    }

    public void setOnEditDeleteListener(OnEditDeleteListener listener) {
        mOnEditDeleteListener = listener;
    }

    /**
     * Keeps the cursor out of tags: a cursor placed inside one moves to its end.
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable text = getText();
        if (text == null || selStart != selEnd) {
            return;
        }
        for (TagSpan span : text.getSpans(selStart, selEnd, TagSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            if (selStart > start && selStart < end) {
                setSelection(end);
                return;
            }
        }
    }

    public interface OnEditDeleteListener {
        /**
         * A tag was deleted from the text.
         */
        void onDelete(InsertModel model);
    }

    /**
     * Marks a tag's range and keeps its model and colour span.
     */
    private static class TagSpan {
        final InsertModel model;
        final ForegroundColorSpan colorSpan;

        TagSpan(InsertModel model, ForegroundColorSpan colorSpan) {
            this.model = model;
            this.colorSpan = colorSpan;
        }
    }
}
