/*
 * Stand-in for the live-push SDK's AliLiveRenderView, written from this app's calls: the view the
 * camera preview would be drawn in. No camera runs in this build: a plain black View.
 */
package com.alivc.live;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AliLiveRenderView extends View {

    public AliLiveRenderView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }
}
