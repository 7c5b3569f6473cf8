package com.dalverio.avicer.ui.goods.sku.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.design.internal.FlowLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverio.avicer.ui.goods.sku.Sku;
import com.dalverio.avicer.ui.goods.sku.SkuAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Spec picker of the goods dialog: for every attribute of the specs (颜色, 尺码, ...) a title and its
 * values as buttons, in the order they first appear in the list. One value per attribute can be
 * chosen; tapping a chosen value again gives it up. A value can be chosen only when some spec in
 * stock has it together with the values already chosen for the other attributes; others are greyed
 * out. The {@link OnSkuListener} hears of each choice, and of the complete spec once every
 * attribute has a value.
 */
public class SkuSelectScrollView extends NestedScrollView {

    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_DISABLED = 0xFFC1C1C1;
    private static final int COLOR_SELECTED = 0xFF517EFF;
    private static final int COLOR_NORMAL_BG = 0xFFF3F5F4;
    private static final int COLOR_SELECTED_BG = 0xFFEBF0FF;

    private final LinearLayout mContainer;
    private final List<Sku> mSkuList = new ArrayList<>();
    /**
     * Attribute name to its values, both in order of first appearance.
     */
    private final Map<String, List<String>> mValues = new LinkedHashMap<>();
    /**
     * Attribute name to the chosen value, or null.
     */
    private final Map<String, String> mSelected = new LinkedHashMap<>();
    private final Map<String, List<TextView>> mButtons = new LinkedHashMap<>();
    private OnSkuListener mListener;

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setListener(OnSkuListener listener) {
        mListener = listener;
    }

    /**
     * Shows the attributes and values of these specs, with nothing chosen.
     */
    public void setSkuList(List<Sku> skuList) {
        mSkuList.clear();
        mValues.clear();
        mSelected.clear();
        mButtons.clear();
        mContainer.removeAllViews();
        if (skuList == null) {
            return;
        }
        mSkuList.addAll(skuList);
        for (Sku sku : mSkuList) {
            for (SkuAttribute attribute : sku.getAttributes()) {
                List<String> values = mValues.get(attribute.getKey());
                if (values == null) {
                    values = new ArrayList<>();
                    mValues.put(attribute.getKey(), values);
                    mSelected.put(attribute.getKey(), null);
                }
                if (!values.contains(attribute.getValue())) {
                    values.add(attribute.getValue());
                }
            }
        }
        for (Map.Entry<String, List<String>> entry : mValues.entrySet()) {
            addGroup(entry.getKey(), entry.getValue());
        }
        refreshStates();
    }

    private void addGroup(final String key, List<String> values) {
        TextView title = new TextView(getContext());
        title.setText(key);
        title.setTextColor(COLOR_TEXT);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = dp(16);
        mContainer.addView(title, titleLp);

        ValueFlowLayout flow = new ValueFlowLayout(getContext(), dp(10), dp(10));
        List<TextView> buttons = new ArrayList<>();
        for (final String value : values) {
            TextView button = new TextView(getContext());
            button.setText(value);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            button.setGravity(Gravity.CENTER);
            button.setMinWidth(dp(60));
            button.setPadding(dp(14), dp(6), dp(14), dp(6));
            button.setOnClickListener(v -> onValueClicked(key, value));
            flow.addView(button, new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            buttons.add(button);
        }
        mButtons.put(key, buttons);
        LinearLayout.LayoutParams flowLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        flowLp.topMargin = dp(10);
        mContainer.addView(flow, flowLp);
    }

    private void onValueClicked(String key, String value) {
        SkuAttribute attribute = new SkuAttribute();
        attribute.setKey(key);
        attribute.setValue(value);
        if (TextUtils.equals(mSelected.get(key), value)) {
            mSelected.put(key, null);
            refreshStates();
            if (mListener != null) {
                mListener.onUnselected(attribute);
            }
            return;
        }
        mSelected.put(key, value);
        refreshStates();
        if (mListener == null) {
            return;
        }
        Sku sku = selectedSku();
        if (sku != null) {
            mListener.onSkuSelected(sku);
        } else {
            mListener.onSelect(attribute);
        }
    }

    /**
     * The spec matching the chosen values, when every attribute has one.
     */
    private Sku selectedSku() {
        if (mSelected.containsValue(null)) {
            return null;
        }
        for (Sku sku : mSkuList) {
            if (matches(sku, null, null)) {
                return sku;
            }
        }
        return null;
    }

    /**
     * Whether the spec has the chosen values; for attribute key the value given here is required
     * instead (null key: only the chosen values).
     */
    private boolean matches(Sku sku, String key, String value) {
        for (Map.Entry<String, String> entry : mSelected.entrySet()) {
            String wanted = TextUtils.equals(entry.getKey(), key) ? value : entry.getValue();
            if (wanted == null) {
                continue;
            }
            if (!TextUtils.equals(valueOf(sku, entry.getKey()), wanted)) {
                return false;
            }
        }
        return true;
    }

    private static String valueOf(Sku sku, String key) {
        for (SkuAttribute attribute : sku.getAttributes()) {
            if (TextUtils.equals(attribute.getKey(), key)) {
                return attribute.getValue();
            }
        }
        return null;
    }

    private boolean isAvailable(String key, String value) {
        for (Sku sku : mSkuList) {
            if (sku.getStockQuantity() > 0 && matches(sku, key, value)) {
                return true;
            }
        }
        return false;
    }

    private void refreshStates() {
        for (Map.Entry<String, List<TextView>> entry : mButtons.entrySet()) {
            String key = entry.getKey();
            List<String> values = mValues.get(key);
            for (int i = 0; i < entry.getValue().size(); i++) {
                TextView button = entry.getValue().get(i);
                String value = values.get(i);
                boolean selected = TextUtils.equals(mSelected.get(key), value);
                boolean available = selected || isAvailable(key, value);
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(dp(4));
                if (selected) {
                    bg.setColor(COLOR_SELECTED_BG);
                    bg.setStroke(dp(1), COLOR_SELECTED);
                    button.setTextColor(COLOR_SELECTED);
                } else {
                    bg.setColor(COLOR_NORMAL_BG);
                    button.setTextColor(available ? COLOR_TEXT : COLOR_DISABLED);
                }
                button.setBackground(bg);
                button.setEnabled(available);
                button.setSelected(selected);
            }
        }
    }

    /**
     * Chooses the values of this spec (used to show the spec picked before). The listener is not
     * called.
     */
    public void setSelectedSku(Sku sku) {
        if (sku == null) {
            return;
        }
        for (String key : mSelected.keySet()) {
            mSelected.put(key, null);
        }
        for (SkuAttribute attribute : sku.getAttributes()) {
            if (mSelected.containsKey(attribute.getKey())) {
                mSelected.put(attribute.getKey(), attribute.getValue());
            }
        }
        refreshStates();
    }

    /**
     * Name of the first attribute (in display order) that has no value chosen; empty when all have.
     */
    public String getFirstUnelectedAttributeName() {
        for (Map.Entry<String, String> entry : mSelected.entrySet()) {
            if (entry.getValue() == null) {
                return entry.getKey();
            }
        }
        return "";
    }

    /**
     * Wrapping row of value buttons with fixed gaps.
     */
    private static class ValueFlowLayout extends FlowLayout {
        ValueFlowLayout(Context context, int itemSpacing, int lineSpacing) {
            super(context);
            setItemSpacing(itemSpacing);
            setLineSpacing(lineSpacing);
        }
    }
}
