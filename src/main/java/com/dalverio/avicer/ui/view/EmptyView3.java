/*
 * Shows a single empty-state message by inflating view_load_empty4 into this RelativeLayout and
 * setting the text of tv_empty; the two-argument constructor passes null attributes, so it is
 * meant for views built in code.
 */
package com.dalverio.avicer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalverio.avicer.R;

public class EmptyView3 extends RelativeLayout {

    public EmptyView3(Context context, String content) {
        this(context, null, content);
    }

    public EmptyView3(Context context, AttributeSet attrs, String content) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_load_empty4, this);
        TextView textView = findViewById(R.id.tv_empty);
        textView.setText(content);
    }

}
