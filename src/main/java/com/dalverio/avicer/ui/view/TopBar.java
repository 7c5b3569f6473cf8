/*
 * A title bar that inflates view_topbar into itself, binds its child views with ButterKnife and
 * sets them up from TopBar XML attributes. The constructor reads the attributes into fields, then
 * init applies them once: title, divider, back and close buttons, left and right icons, and right
 * text. Public setters let the host screen change titles and attach click listeners later. Each
 * setOnClickListener call replaces the listener that the binding or init installed, including the
 * one that routes ibLeft and ibRight clicks to onClick. The tv_back text has no action of its own
 * and forwards its clicks to ibLeft.
 */
package com.dalverio.avicer.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.utils.StatusBarUtil;

public class TopBar extends RelativeLayout{
    @BindView(R.id.ibLeft)
    public ImageView ibLeft;
    @BindView(R.id.ibLeft_close)
    ImageView ibLeft_close;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ibRight)
    ImageView ibRight;
    @BindView(R.id.divier)
    ImageView divier;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tv_back)
    TextView tv_back;

    /**
     * These starting values never reach init, because the constructor overwrites each flag from
     * the attributes. There the back and close flags default to false.
     */
    private boolean isDivider = true;
    private boolean isBack = true;
    private boolean isBack_x = true;
    private boolean isSearch = false;
    private String mTitle;
    private int mTitleColor;
    private int mLeftIcon;
    private Drawable mRightIcon;
    private String mRightText;
    private int mRightTextColor;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate(..., this) attaches the layout to this view and returns this view, so the
        // binding finds the children inside the bar. It must run before init, which uses the bound
        // fields.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_topbar, this));

        // Pushes every child down by the status bar height that StatusBarUtil reports. Any padding
        // set in XML is replaced.
        setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);
        //获取TopBar属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        // The numeric indices are positions in R.styleable.TopBar and must stay in step with that
        // declaration. When the attributes are absent: the divider is shown, there is no back or
        // close button, the title is white, the icon is back_normal and the right text is dark.
        isDivider = array.getBoolean(2, true);
        isBack = array.getBoolean(0, false);
        isBack_x = array.getBoolean(1, false);
        mTitle = array.getString(7);
        mTitleColor = array.getColor(8,  Color.parseColor("#FFFFFF"));
        mLeftIcon = array.getResourceId(3, R.mipmap.back_normal);
        mRightIcon = array.getDrawable(4);
        mRightText = array.getString(5);
        mRightTextColor = array.getColor(6, Color.parseColor("#222222"));


        //销毁
        array.recycle();
        init();
    }

    public void init() {
        // A background set in XML or by a style wins; white is only a fallback.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // The title colour is applied only when a title attribute is set. Titles set later through
        // setTitle keep the layout's colour.
        if (!TextUtils.isEmpty(mTitle)) {
            setTitle(mTitle);
            tvTitle.setTextColor(mTitleColor);
        }

        if (isDivider) {
            divier.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the divider's space in the layout.
            divier.setVisibility(View.INVISIBLE);
        }

        if (isBack) {
            setBackable();
        }
        if (isBack_x) {
            setBackableX();
        }


        // getResourceId falls back to R.mipmap.back_normal, so when the attribute is absent this
        // is nonzero and ibLeft is shown even with the back flag off. In that case init does not
        // give it the finish listener.
        if (mLeftIcon != 0) {
            ibLeft.setVisibility(View.VISIBLE);
            ibLeft.setImageResource(mLeftIcon);
        }
        if (mRightIcon != null) {
            ibRight.setVisibility(View.VISIBLE);
            ibRight.setImageDrawable(mRightIcon);
        }

        if (!TextUtils.isEmpty(mRightText)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(mRightText);
            tvRight.setTextColor(mRightTextColor);
        }

        // performClick runs whatever listener ibLeft holds at click time, so tv_back follows any
        // later setLeftClick or setTitleWithBack call.
        tv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ibLeft.performClick();
            }
        });


    }


    //----------------------------------------------
    private void setBackable() {
        ibLeft.setVisibility(View.VISIBLE);
        ibLeft.setOnClickListener(view -> {
            // The activity finishes only when the context is an Activity itself. A bar inflated
            // with a wrapping context ignores the click.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    private void setBackableX() {
        ibLeft_close.setVisibility(View.VISIBLE);
        ibLeft_close.setOnClickListener(view -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }


    public void setRightIconOnClick(int resource, OnClickListener listener) {
        ibRight.setImageResource(resource);
        ibRight.setVisibility(View.VISIBLE);
        ibRight.setOnClickListener(listener);
    }

    public void setRightIconk(int resource) {
        ibRight.setImageResource(resource);
        ibRight.setVisibility(View.VISIBLE);
    }

    public void setRightIconVisible() {
        ibRight.setVisibility(View.VISIBLE);
    }

    public void setRightIconInVisible() {
        ibRight.setVisibility(View.INVISIBLE);
    }

    /**
     * true shows the left icon; false makes it INVISIBLE, which keeps its space.
     */
    public void setLiftIconInVisible(boolean visibility){
        if (visibility) {
            ibLeft.setVisibility(View.VISIBLE);
        } else {
            ibLeft.setVisibility(View.INVISIBLE);
        }
    }

    public void setTitle(int res) {
        setTitle(getContext().getText(res));
    }

    public void setTitle(CharSequence title) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }
    public void setTitleRightText(String title) {
        tvRight.setText(title);
        tvRight.setVisibility(View.VISIBLE);
    }

    public void setTitleWithBack(int title) {
        setTitleWithBack(getContext().getText(title));
    }

    /**
     * Unlike setTitle, this leaves tvTitle's visibility unchanged. It also gives ibLeft the
     * finish-on-click listener, replacing any earlier one.
     */
    public void setTitleWithBack(CharSequence title) {
        tvTitle.setText(title);
        setBackable();
    }

    public void setLeftClick(OnClickListener mListener) {
        ibLeft.setVisibility(View.VISIBLE);
        ibLeft.setOnClickListener(mListener);
    }
    public void setIbLeftcloseClick(OnClickListener mListener) {
        ibLeft_close.setVisibility(View.VISIBLE);
        ibLeft_close.setOnClickListener(mListener);
    }

    public void setRightClick(OnClickListener mListener) {
        ibRight.setVisibility(View.VISIBLE);
        ibRight.setOnClickListener(mListener);
    }
    public void setRightTextClick(OnClickListener mListener) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(mListener);
    }
    public void setTitleTextClick(OnClickListener mListener) {
        tvTitle.setOnClickListener(mListener);
    }

    public void setRightTextVisible(boolean b) {
        // This uses GONE, unlike the INVISIBLE in setRightIconInVisible, so the right text gives
        // up its space.
        tvRight.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * The binding routes ibLeft and ibRight clicks here only until another listener is set on
     * those views. setBackable, setLeftClick, setRightClick and setRightIconOnClick each set one.
     */
    @OnClick({R.id.ibLeft, R.id.ibRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibLeft:
                break;
            case R.id.ibRight:
                break;
        }
    }


}
