/*
 * Keeps the latest orientation angle reported by Android's orientation sensor listener and
 * notifies one registered callback on each report. The callback reads the angle back through
 * getOrientation(), and reports arrive only after enable().
 */
package com.dalverio.avicer.utils;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationDetector extends OrientationEventListener {
    int Orientation;
    private OrientationChangedListener listener;

    public void setOrientationChangedListener(OrientationChangedListener listener) {
        this.listener = listener;
    }

    public OrientationDetector(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Degrees 0–359, or ORIENTATION_UNKNOWN (-1) when the device lies flat.
        Orientation = orientation;
        if (listener != null) {
            listener.onOrientationChanged();
        }
    }

    public int getOrientation() {
        return Orientation;
    }

    public interface OrientationChangedListener {
        void onOrientationChanged();
    }
}
