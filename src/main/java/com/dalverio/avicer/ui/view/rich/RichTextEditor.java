package com.dalverio.avicer.ui.view.rich;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Article body editor: a scrolling column of text blocks and images. It starts with one empty text
 * block. {@link #insertImage(String, int)} puts an image where the cursor is, splitting the text
 * block there, and continues with a text block after the image. Each image has a delete button,
 * and pressing delete at the start of the block after an image removes the image; two text blocks
 * that meet are joined.
 * <p>
 * The content comes out as {@link #buildEditData()} (blocks in order, also the saved draft, which
 * {@link #initRichText(List)} restores), {@link #getEditData()} (all text and image paths, to see
 * whether anything was entered) and {@link #getEditData1()} (the text only, for the length limit).
 * {@link #imagePaths} lists the local paths of the images in document order (web addresses stay
 * out of it) and {@link #covPaths} the first three of them, which are published as the article's
 * covers.
 * <p>
 * A listener set with setOnFocusChangeListener is told when the focus enters or leaves the
 * editor as a whole (moving between its own blocks is not a change).
 */
public class RichTextEditor extends ScrollView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int MAX_COVERS = 3;

    /**
     * Local paths of the images in the editor, in document order; images given by web address
     * are left out.
     */
    public List<String> imagePaths = new ArrayList<>();
    /**
     * The first three of {@link #imagePaths}: the images used as covers.
     */
    public List<String> covPaths = new ArrayList<>();

    private final LinearLayout mAllLayout;
    private final String mHint;
    private EditText mLastFocusEdit;
    private OnFocusChangeListener mOuterFocusListener;
    private boolean mReportedFocus;
    private final OnFocusChangeListener mBlockFocusListener;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String hint = attrs == null ? null : attrs.getAttributeValue(ANDROID_NS, "hint");
        if (hint != null && hint.startsWith("@")) {
            int id = attrs.getAttributeResourceValue(ANDROID_NS, "hint", 0);
            hint = id != 0 ? context.getString(id) : null;
        }
        mHint = hint != null ? hint : "请输入正文";
        setFillViewport(true);

        mBlockFocusListener = (v, hasFocus) -> {
            if (hasFocus) {
                mLastFocusEdit = (EditText) v;
            }
            // Settle after the focus has moved, so a move between two blocks reports nothing.
            post(this::reportFocus);
        };

        mAllLayout = new LinearLayout(context);
        mAllLayout.setOrientation(LinearLayout.VERTICAL);
        // A tap below the last block puts the cursor at the end of the text.
        mAllLayout.setOnClickListener(v -> {
            EditText last = lastEditText();
            if (last != null) {
                last.requestFocus();
                last.setSelection(last.getText().length());
                showSoftInput(last);
            }
        });
        addView(mAllLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        EditText first = createEditText(mHint);
        mAllLayout.addView(first);
        mLastFocusEdit = first;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        mOuterFocusListener = l;
    }

    private void reportFocus() {
        View focused = findFocus();
        boolean has = focused != null;
        if (has != mReportedFocus) {
            mReportedFocus = has;
            if (mOuterFocusListener != null) {
                mOuterFocusListener.onFocusChange(this, has);
            }
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private EditText createEditText(String hint) {
        EditText editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setPadding(0, dp(6), 0, dp(6));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        editText.setTextColor(0xFF262626);
        editText.setLineSpacing(dp(4), 1f);
        editText.setHint(hint);
        editText.setOnFocusChangeListener(mBlockFocusListener);
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                EditText et = (EditText) v;
                if (et.getSelectionStart() == 0 && et.getSelectionEnd() == 0) {
                    return deleteBefore(et);
                }
            }
            return false;
        });
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    /**
     * Delete pressed at the very start of a text block: removes the image before it, or joins the
     * block to the text block before it.
     */
    private boolean deleteBefore(EditText editText) {
        int index = mAllLayout.indexOfChild(editText);
        if (index <= 0) {
            return false;
        }
        View previous = mAllLayout.getChildAt(index - 1);
        if (previous instanceof ImageBlock) {
            removeImage((ImageBlock) previous);
            return true;
        }
        if (previous instanceof EditText) {
            mergeInto((EditText) previous, editText);
            return true;
        }
        return false;
    }

    /**
     * Appends the text of second to first, removes second and puts the cursor at the join.
     */
    private void mergeInto(EditText first, EditText second) {
        int join = first.getText().length();
        first.append(second.getText());
        mAllLayout.removeView(second);
        first.requestFocus();
        first.setSelection(join);
        mLastFocusEdit = first;
        updateHints();
    }

    private void removeImage(ImageBlock block) {
        int index = mAllLayout.indexOfChild(block);
        mAllLayout.removeView(block);
        // The blocks before and after the image now meet.
        View before = index > 0 ? mAllLayout.getChildAt(index - 1) : null;
        View after = index < mAllLayout.getChildCount() ? mAllLayout.getChildAt(index) : null;
        if (before instanceof EditText && after instanceof EditText) {
            mergeInto((EditText) before, (EditText) after);
        } else if (mAllLayout.getChildCount() == 0) {
            mAllLayout.addView(createEditText(mHint));
        }
        updatePaths();
        updateHints();
    }

    /**
     * Inserts a picture at the cursor of the text block last focused (at the end when none was).
     *
     * @param imagePath local file path of the picture
     * @param width     width to show it at in pixels, usually this editor's measured width; the
     *                  height follows the picture's proportions
     */
    public void insertImage(String imagePath, int width) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        EditText edit = mLastFocusEdit != null && mLastFocusEdit.getParent() == mAllLayout
                ? mLastFocusEdit : lastEditText();
        int index;
        if (edit == null) {
            index = mAllLayout.getChildCount();
            mAllLayout.addView(createEditText(""), index);
            edit = (EditText) mAllLayout.getChildAt(index);
        }
        index = mAllLayout.indexOfChild(edit);
        Editable text = edit.getText();
        int cursor = Math.max(0, Math.min(edit.getSelectionStart(), text.length()));
        String before = text.subSequence(0, cursor).toString();
        String after = text.subSequence(cursor, text.length()).toString();

        edit.setText(before);
        ImageBlock block = new ImageBlock(getContext(), imagePath, width);
        mAllLayout.addView(block, index + 1);
        EditText next = createEditText("");
        next.setText(after);
        mAllLayout.addView(next, index + 2);
        // An empty text block right before the image is dropped, unless it is the first block.
        if (before.isEmpty() && index > 0 && mAllLayout.getChildAt(index - 1) instanceof ImageBlock) {
            mAllLayout.removeView(edit);
        }
        next.requestFocus();
        next.setSelection(0);
        mLastFocusEdit = next;
        updatePaths();
        updateHints();
    }

    /**
     * Replaces the content with saved blocks (as built by {@link #buildEditData()}).
     */
    public void initRichText(List<EditData> editDatas) {
        if (editDatas == null || editDatas.isEmpty()) {
            return;
        }
        mAllLayout.removeAllViews();
        for (EditData data : editDatas) {
            if (data == null) {
                continue;
            }
            if (data.inputStr != null) {
                View last = mAllLayout.getChildCount() > 0 ? mAllLayout.getChildAt(mAllLayout.getChildCount() - 1) : null;
                if (last instanceof EditText && ((EditText) last).getText().length() == 0) {
                    ((EditText) last).setText(data.inputStr);
                } else {
                    EditText editText = createEditText("");
                    editText.setText(data.inputStr);
                    mAllLayout.addView(editText);
                }
            } else if (data.imagePath != null) {
                if (mAllLayout.getChildCount() == 0) {
                    mAllLayout.addView(createEditText(""));
                }
                mAllLayout.addView(new ImageBlock(getContext(), data.imagePath, getMeasuredWidth()));
                mAllLayout.addView(createEditText(""));
            }
        }
        if (mAllLayout.getChildCount() == 0) {
            mAllLayout.addView(createEditText(mHint));
        }
        mLastFocusEdit = lastEditText();
        updatePaths();
        updateHints();
    }

    /**
     * The blocks in order: a text block gives inputStr (possibly empty), an image gives imagePath.
     */
    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < mAllLayout.getChildCount(); i++) {
            View child = mAllLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else if (child instanceof ImageBlock) {
                data.imagePath = ((ImageBlock) child).imagePath;
            } else {
                continue;
            }
            list.add(data);
        }
        return list;
    }

    /**
     * All text blocks and image paths joined in order; empty when nothing was entered.
     */
    public String getEditData() {
        StringBuilder sb = new StringBuilder();
        for (EditData data : buildEditData()) {
            if (data.inputStr != null) {
                sb.append(data.inputStr);
            } else if (data.imagePath != null) {
                sb.append(data.imagePath);
            }
        }
        return sb.toString();
    }

    /**
     * The text of all text blocks joined, without images.
     */
    public String getEditData1() {
        StringBuilder sb = new StringBuilder();
        for (EditData data : buildEditData()) {
            if (data.inputStr != null) {
                sb.append(data.inputStr);
            }
        }
        return sb.toString();
    }

    private EditText lastEditText() {
        for (int i = mAllLayout.getChildCount() - 1; i >= 0; i--) {
            View child = mAllLayout.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }

    private void updatePaths() {
        imagePaths.clear();
        for (int i = 0; i < mAllLayout.getChildCount(); i++) {
            View child = mAllLayout.getChildAt(i);
            if (child instanceof ImageBlock && !isWebAddress(((ImageBlock) child).imagePath)) {
                imagePaths.add(((ImageBlock) child).imagePath);
            }
        }
        covPaths.clear();
        for (int i = 0; i < imagePaths.size() && covPaths.size() < MAX_COVERS; i++) {
            if (!covPaths.contains(imagePaths.get(i))) {
                covPaths.add(imagePaths.get(i));
            }
        }
    }

    /**
     * A picture already online (as in saved content): shown from its address, never uploaded.
     */
    private static boolean isWebAddress(String path) {
        return path.startsWith("http://") || path.startsWith("https://");
    }

    /**
     * Only a lone text block shows the hint.
     */
    private void updateHints() {
        boolean alone = mAllLayout.getChildCount() == 1 && mAllLayout.getChildAt(0) instanceof EditText;
        for (int i = 0; i < mAllLayout.getChildCount(); i++) {
            View child = mAllLayout.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setHint(alone ? mHint : "");
            }
        }
    }

    private void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * One picture with a delete button in its top right corner.
     */
    private class ImageBlock extends FrameLayout {
        final String imagePath;

        ImageBlock(Context context, String path, int width) {
            super(context);
            imagePath = path;
            int contentWidth = width - RichTextEditor.this.getPaddingLeft() - RichTextEditor.this.getPaddingRight();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setAdjustViewBounds(true);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (contentWidth > 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                if (options.outWidth > 0 && options.outHeight > 0) {
                    height = (int) ((long) contentWidth * options.outHeight / options.outWidth);
                }
            }
            addView(imageView, new LayoutParams(contentWidth > 0 ? contentWidth : ViewGroup.LayoutParams.MATCH_PARENT, height));
            Glide.with(context).load(isWebAddress(path) ? path : new File(path)).into(imageView);

            TextView delete = new TextView(context);
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            delete.setGravity(Gravity.CENTER);
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(0x99000000);
            delete.setBackground(bg);
            int size = dp(24);
            LayoutParams deleteLp = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
            deleteLp.setMargins(0, dp(6), dp(6), 0);
            delete.setOnClickListener(v -> removeImage(this));
            addView(delete, deleteLp);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(6);
            lp.bottomMargin = dp(6);
            setLayoutParams(lp);
        }
    }

    /**
     * One block of the content: text in inputStr, or an image's local path in imagePath. Kept as
     * JSON for drafts, so the field names are part of the saved format.
     */
    public static class EditData {
        public String inputStr;
        public String imagePath;
    }
}
