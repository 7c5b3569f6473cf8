/*
 * Horizontal row of five rating icons, inflated from one of two layouts. The progress value
 * decides how many leading icons show the red resource and how many show the gray one. When the
 * isClick attribute is set, tapping icon n calls setProgress(n), so the row also works as an
 * input; getProgress returns the last value set.
 */
package com.dalverio.avicer.ui.goods.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalverio.avicer.R;

public class RatView extends LinearLayout {


    private Context mContext;
    private ImageView[] images;

    private int type;//0: item_rat, other: item_rat_40
    private boolean isClick;//是否可点击

    public RatView(Context context) {
        super(context);
    }

    public RatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;


        // Reads type and isClick before initView runs, because initView picks the layout and wires
        // the click listeners from them; both default to 0 and false when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatView);
        type = a.getInteger(R.styleable.RatView_type, 0);
        isClick = a.getBoolean(R.styleable.RatView_isClick, false);
        a.recycle();
        initView();

    }


    public void initView() {
        setOrientation(HORIZONTAL);
        images = new ImageView[5];
        View view;
        if (type == 0) {
            view = View.inflate(mContext, R.layout.item_rat, null);
        } else {
            view = View.inflate(mContext, R.layout.item_rat_40, null);
        }
        // Either layout must contain views with ids iv_1 to iv_5. The inflated view is then added
        // as this row's single child.
        images[0] = view.findViewById(R.id.iv_1);
        images[1] = view.findViewById(R.id.iv_2);
        images[2] = view.findViewById(R.id.iv_3);
        images[3] = view.findViewById(R.id.iv_4);
        images[4] = view.findViewById(R.id.iv_5);

        if (isClick) {
            // Each listener passes its 1-based position, so tapping the third icon sets progress
            // 3.
            images[0].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setProgress(1);
                }
            });
            images[1].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setProgress(2);
                }
            });
            images[2].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setProgress(3);
                }
            });
            images[3].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setProgress(4);
                }
            });
            images[4].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setProgress(5);
                }
            });
        }



        addView(view);

    }


    private int progress;

    /**
     * 设置当前进度
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // Icons 0 to progress-1 get the red resource and the rest get the gray one; 3 gives red on
        // 0, 1, 2 and gray on 3, 4. Valid values run from 0 (all gray) to 5, and anything above 5
        // indexes past the array.
        for (int i = 0; i <= progress-1; i++) {
            images[i].setImageResource(R.mipmap.collect_goods_red);
        }
        for (int i = progress; i < 5; i++) {
            images[i].setImageResource(R.mipmap.collece_goods_gray);
        }

    }

    /**
     * 获取当前进度
     */
    public int getProgress() {
        return progress;
    }

}
