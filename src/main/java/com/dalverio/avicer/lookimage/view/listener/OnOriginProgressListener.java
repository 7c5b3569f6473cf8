/*
 * Callbacks that report an integer progress value for a view, and its finish.
 */
package com.dalverio.avicer.lookimage.view.listener;

import android.view.View;

public interface OnOriginProgressListener {
    void finish(View view);
    void progress(View view, int progress);
}
