/*
 * Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif), written from this app's
 * calls: an ImageView whose drawable is always a GifDrawable, so that the app's
 * `(GifDrawable) gifImageView.getDrawable()` works for a layout that sets android:src. Every drawable
 * it is given (android:src, setImageDrawable, setImageResource, setImageBitmap) is wrapped.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable == null || drawable instanceof GifDrawable) {
            super.setImageDrawable(drawable);
        } else {
            GifDrawable gif = new GifDrawable(drawable);
            super.setImageDrawable(gif);
            gif.start();
        }
    }

    @Override
    public void setImageResource(int resId) {
        setImageDrawable(resId != 0 ? ContextCompat.getDrawable(getContext(), resId) : null);
    }
}
