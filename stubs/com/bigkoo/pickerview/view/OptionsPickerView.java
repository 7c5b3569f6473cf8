/*
 * Replacement for Android-PickerView's OptionsPickerView, written from this app's calls: shows the
 * items given to setPicker on one wheel and hands the chosen index to the app's
 * OnOptionsSelectListener when the submit button is pressed.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> items = new ArrayList<>();
    private NumberPicker wheel;
    private int lastIndex;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
        if (lastIndex >= this.items.size()) {
            lastIndex = 0;
        }
        if (wheel != null) {
            fill(wheel, texts(), lastIndex, mPickerOptions.cyclic1);
        }
    }

    private String[] texts() {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }

    @Override
    protected View createWheels() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        wheel = newWheel();
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return row;
    }

    @Override
    protected void onShow() {
        int start = mPickerOptions.isRestoreItem ? lastIndex : 0;
        fill(wheel, texts(), start, mPickerOptions.cyclic1);
    }

    @Override
    protected void onSubmit(View v) {
        dismiss();
        if (items.isEmpty()) {
            return;
        }
        int index = Math.max(0, Math.min(wheel.getValue(), items.size() - 1));
        lastIndex = index;
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(index, 0, 0, v);
        }
    }
}
