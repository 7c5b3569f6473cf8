/*
 * Builds a free-form module from server data: a background image sized to the module height, then
 * positioned buttons, text and images on top of it. Positions are scaled from a 375-unit-wide
 * design; buttons and text use the ratio rounded to two decimals, while images and the background
 * use the unrounded ratio, so the two kinds can land one pixel apart. Each element opens its own
 * submodule through Tools.openurl when clicked. Submodules of any other type are ignored, and
 * every color string must be one Color.parseColor accepts, because anything else throws.
 */
package com.dalverio.avicer.ui.mall.moduleView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalverio.avicer.ui.mall.Tools;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.utils.GlideUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.math.BigDecimal;

public class FreeView extends RelativeLayout {
    private Context mContext;

    public FreeView(Context context) {
        super(context);
        this.mContext = context;

    }

    public FreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public FreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public void addFreeImage(FirstPageBean.ResultBean.ModulesBean list) {
        if (list == null) {
            return;
        }
        // 屏幕宽度
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        //根据宽度，算出来的高度比例
        double widthScale = screenWidth / 375.0;
        // 按钮和文字使用的比例，单精度计算后再四舍五入到两位小数
        double roundScale = screenWidth / 375f;

        //布局背景
        ImageView backView = new ImageView(mContext);
        // Only the background's height is scaled; its width fills the parent, and FIT_XY stretches
        // the picture to that box.
        backView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (list.getHeight() * widthScale)));
        backView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The color shows wherever the loaded picture is transparent or has not arrived yet.
        backView.setBackgroundColor(Color.parseColor(list.getBackgroundColor()));
        GlideUtils.load(mContext, list.getBackgroundImage(), backView);
        addView(backView);
        //布局元素
        for (int i = 0; i < list.getSubModules().size(); i++) {
            FirstPageBean.ResultBean.ModulesBean.SubModulesBean subModel = list.getSubModules().get(i);

            // getType must be non-null here, since equals is called on it.
            if (subModel.getType().equals("button")) {
                TextView btn = new TextView(mContext);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        (int) (subModel.getWidth() * new BigDecimal(roundScale).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()),
                        (int) (subModel.getHeight() * new BigDecimal(roundScale).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                layoutParams.leftMargin = (int) (subModel.getLeft() * new BigDecimal(roundScale).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                layoutParams.topMargin = (int) (subModel.getTop() * new BigDecimal(roundScale).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());

                btn.setLayoutParams(layoutParams);

                btn.setText(subModel.getText());
                btn.setTextColor(Color.parseColor(subModel.getColor()));
                // The one-argument setTextSize takes scaled pixels, while the padding on the next
                // line is in raw pixels.
                btn.setTextSize(subModel.getSize());
                btn.setGravity(Gravity.CENTER);
                btn.setPadding(25, 10, 25, 10);
                // Reuses an existing GradientDrawable background or installs a new one, so the
                // btnType branches below always have a drawable to style.
                GradientDrawable gradientDrawable = (GradientDrawable) btn.getBackground();
                if (gradientDrawable == null) {
                    gradientDrawable = new GradientDrawable();
                    btn.setBackground(gradientDrawable);
                }
                // Types 0 and 2 fill and outline in the same color, types 1 and 3 outline only,
                // and types 2 and 3 add a 50-pixel corner radius. Any other type leaves a plain
                // drawable with no fill, stroke or corners.
                if (subModel.getBtnType() == 0) {//矩形填充
                    gradientDrawable.setColor(Color.parseColor(subModel.getBackgroundColor()));
                    gradientDrawable.setStroke(3, Color.parseColor(subModel.getBackgroundColor()));
                } else if (subModel.getBtnType() == 1) {//矩形描边
                    gradientDrawable.setStroke(3, Color.parseColor(subModel.getBackgroundColor()));
                } else if (subModel.getBtnType() == 2) {//圆角填充
                    gradientDrawable.setColor(Color.parseColor(subModel.getBackgroundColor()));
                    gradientDrawable.setStroke(3, Color.parseColor(subModel.getBackgroundColor()));
                    gradientDrawable.setCornerRadius(50);
                } else if (subModel.getBtnType() == 3) {//圆角描边
                    gradientDrawable.setStroke(3, Color.parseColor(subModel.getBackgroundColor()));
                    gradientDrawable.setCornerRadius(50);
                }
                btn.setOnClickListener(v -> Tools.openurl(mContext, subModel));
                addView(btn);
            } else if (subModel.getType().equals("text")) {
                TextView text = new TextView(mContext);
                // Text wraps its content, so only the position is scaled; the size follows the
                // font size and padding.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = (int) (subModel.getLeft() * new BigDecimal(roundScale).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                layoutParams.topMargin = (int) (subModel.getTop() * new BigDecimal(roundScale).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                text.setPadding(25, 25, 25, 25);
                text.setLayoutParams(layoutParams);
                // Two trailing spaces are appended to the server text.
                text.setText(subModel.getContent() + "  ");
                text.setTextColor(Color.parseColor(subModel.getColor()));
                text.setTextSize(subModel.getSize());
                if (subModel.isBold()) {//加粗
                    text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                if (subModel.isItalic()) {//斜体
                    // Italic is chosen after bold, and it picks BOLD_ITALIC when both are set, so
                    // the second setTypeface call does not drop the bold.
                    text.setTypeface(Typeface.defaultFromStyle(subModel.isBold() ? Typeface.BOLD_ITALIC : Typeface.ITALIC));
                }
                if (subModel.isUnderline()) {//下划线
                    // setFlags replaces all paint flags, including anti-aliasing, which is why the
                    // next line turns it back on.
                    text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    text.getPaint().setAntiAlias(true);//抗锯齿
                }
                text.setOnClickListener(v -> Tools.openurl(mContext, subModel));

                addView(text);
            } else if (subModel.getType().equals("image")) {
                ImageView img = new ImageView(mContext);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Image elements scale with the unrounded ratio, unlike buttons and text.
                layoutParams.width = (int) (subModel.getWidth() * widthScale);
                layoutParams.height = (int) (subModel.getHeight() * widthScale);
                layoutParams.leftMargin = (int) (subModel.getLeft() * widthScale);
                layoutParams.topMargin = (int) (subModel.getTop() * widthScale);

                img.setLayoutParams(layoutParams);
                GlideUtils.load(mContext, subModel.getImageUrl(), img);
                img.setOnClickListener(v -> Tools.openurl(mContext, subModel));
                addView(img);
            }
        }
    }
}
