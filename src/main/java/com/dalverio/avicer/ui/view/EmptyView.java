/*
 * Shows a placeholder for empty lists by inflating an empty-state layout into this RelativeLayout
 * and filling in its tip text and, optionally, its image. The String constructors chain into the
 * AttributeSet forms with null attributes, so they are meant for views built in code. The int-only
 * form uses a different layout and shows a course or live tip, and its action text opens
 * CourseHomeActivity in the course case.
 */
package com.dalverio.avicer.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.course.CourseHomeActivity;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;

public class EmptyView extends RelativeLayout {
    QMUIRoundButton mQMUIRoundButton, btn_general;
    TextView tv_null_tip, tv_shopTip;
    ImageView iv_null;

    public EmptyView(Context context, String content) {
        this(context, null, content);
    }


    public EmptyView(Context context, String content, int drawableId) {
        this(context, null, content, drawableId);
    }

    /**
     * Inflates view_load_empty with this view as the parent, so its children attach directly to
     * this layout.
     */
    public EmptyView(Context context, AttributeSet attrs, String content) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_load_empty, this);
        tv_null_tip = findViewById(R.id.tv_null_tip);
        tv_null_tip.setText(content);
    }

    /**
     * drawableId must be a drawable resource id; it replaces the layout's default image.
     */
    public EmptyView(Context context, AttributeSet attrs, String content, int drawableId) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_load_empty, this);
        tv_null_tip = findViewById(R.id.tv_null_tip);
        iv_null = findViewById(R.id.iv_null);
        tv_null_tip.setText(content);
        iv_null.setImageResource(drawableId);
    }

    /**
     * Here drawableId works as a mode flag, not as a resource: 2 shows 暂无课程 and opens
     * CourseHomeActivity on tap, while any other value shows 暂无直播 and the tap does nothing.
     */
    public EmptyView(Context context, AttributeSet attrs, int drawableId) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_empty_op, this);
        tv_null_tip = findViewById(R.id.tv_null_tip);
        iv_null = findViewById(R.id.iv_null);
        TextView tv_empty_op = findViewById(R.id.tv_empty_op);
        if (drawableId == 2) {
            tv_null_tip.setText("暂无课程");
        } else {
            tv_null_tip.setText("暂无直播");
        }
        tv_empty_op.setOnClickListener(v -> {
            if (drawableId == 2) {
                context.startActivity(new Intent(context, CourseHomeActivity.class));
            }

        });
    }
}
