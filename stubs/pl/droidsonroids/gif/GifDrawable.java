/*
 * Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif), written from this app's
 * calls: the served library decodes GIFs with a native library that a JVM host cannot load. This
 * plain Drawable wraps whatever drawable a GifImageView is given (drawing, sizing, alpha and colour
 * filter go to it, and it is started when it is itself animatable) and keeps the loop count the app
 * sets with setLoopCount.
 */
package pl.droidsonroids.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class GifDrawable extends Drawable implements Animatable, Drawable.Callback {

    private final Drawable source;
    /** How many times the animation runs; 0 means for ever. */
    private int loopCount;

    public GifDrawable(Drawable source) {
        this.source = source;
        if (source != null) {
            source.setCallback(this);
        }
    }

    /** Sets how many times the animation runs, from 0 (for ever) to 65535. */
    public void setLoopCount(int loopCount) {
        if (loopCount < 0 || loopCount > 0xFFFF) {
            throw new IllegalArgumentException("Loop count of range <0, 65535>");
        }
        this.loopCount = loopCount;
    }

    @Override
    public void draw(Canvas canvas) {
        if (source != null) {
            source.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (source != null) {
            source.setBounds(bounds);
        }
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return source != null && source.setState(state);
    }

    @Override
    public boolean isStateful() {
        return source != null && source.isStateful();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (source != null) {
            source.setVisible(visible, restart);
        }
        return changed;
    }

    @Override
    public int getIntrinsicWidth() {
        return source != null ? source.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return source != null ? source.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        if (source != null) {
            source.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (source != null) {
            source.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return source != null ? source.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public void start() {
        if (source instanceof Animatable) {
            ((Animatable) source).start();
        }
    }

    @Override
    public void stop() {
        if (source instanceof Animatable) {
            ((Animatable) source).stop();
        }
    }

    @Override
    public boolean isRunning() {
        return source instanceof Animatable && ((Animatable) source).isRunning();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
