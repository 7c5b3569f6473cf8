/*
 * Replacement for Android-PickerView's OnOptionsSelectListener, written from this app's calls:
 * receives the indexes chosen in an OptionsPickerView (one column here, so options2/options3 are 0).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
