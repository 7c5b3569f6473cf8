/*
 * A single shared builder collects viewer settings in its fields; start() copies them into an
 * immutable Config, clears the builder, finds the hosting Activity and shows a PreviewDialog on
 * the main thread. The dialog builds its views in code: a black FrameLayout holding a ViewPager,
 * an indicator text and the optional close and download buttons. Its ImagePagerAdapter makes one
 * Glide-loaded ImageView per page, each with its own ImageTouch that turns gestures into a click
 * callback or a drag that fades the background. Downloads run on a new thread and report back
 * through a toast posted to the main thread.
 */
package com.dalverio.avicer.lookimage;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalverio.avicer.lookimage.view.listener.OnBigImageClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The large-image viewer. Callers set it up through the shared instance and open it with start():
 * a full-screen pager over the images, opened at the given index, with an optional "n/N"
 * indicator, close button and download button (which saves the shown image to the Pictures
 * folder). A tap closes it when click-close is on; a vertical drag beyond a fifth of the screen
 * closes it when drag-close is on. start() may be called from any thread. Each start() takes the
 * settings made so far and clears them for the next caller.
 */
public class ImagePreview {

    private static final String TAG = "ImagePreview";
    /**
     * Every caller configures this one object; settings persist between calls until start() clears
     * them.
     */
    private static final ImagePreview INSTANCE = new ImagePreview();

    /**
     * Held only from setContext until start(); reset() nulls it, so the shared instance keeps no
     * page alive once the viewer has been requested.
     */
    private Context context;
    /**
     * Never null: setImageList and reset() both replace null with a new empty list, so Config can
     * call isEmpty() directly.
     */
    private List<String> imageList = new ArrayList<>();
    private int index;
    private String planeId;
    private boolean enableClickClose;
    private boolean enableDragClose;
    private boolean showCloseButton;
    private boolean showDownButton;
    private boolean showIndicator;
    private int closeIconResId;
    private int downIconResId;
    private int errorPlaceHolder;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    private ImagePreview() {
    }

    public ImagePreview setContext(@NonNull Context context) {
        this.context = context;
        return this;
    }

    /** The image shown first, counted from 0. */
    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    /** The image URLs or paths, in pager order. */
    public ImagePreview setImageList(List<String> imageList) {
        // Copies the list, so the caller changing its own list afterwards does not alter the open
        // viewer.
        this.imageList = imageList == null ? new ArrayList<String>() : new ArrayList<>(imageList);
        return this;
    }

    /** The aircraft whose pictures these are, when they are an aircraft's. */
    public ImagePreview setPlaneId(String planeId) {
        this.planeId = planeId;
        return this;
    }

    public ImagePreview setEnableClickClose(boolean enableClickClose) {
        this.enableClickClose = enableClickClose;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public ImagePreview setCloseIconResId(int closeIconResId) {
        this.closeIconResId = closeIconResId;
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    public ImagePreview setDownIconResId(int downIconResId) {
        this.downIconResId = downIconResId;
        return this;
    }

    public ImagePreview setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    /** The image shown when one fails to load. */
    public ImagePreview setErrorPlaceHolder(int errorPlaceHolder) {
        this.errorPlaceHolder = errorPlaceHolder;
        return this;
    }

    /**
     * Opens the viewer with the settings made so far. Nothing opens without an Activity context or
     * without images; an index out of range opens the nearest end.
     */
    public void start() {
        // The snapshot must come before reset(); with the two lines swapped, Config would see no
        // context, findActivity would return null and nothing would open.
        final Config config = new Config(this);
        reset();
        // The context may be a wrapper around the Activity, so the wrapper chain is walked to find
        // it.
        final Activity activity = findActivity(config.context);
        // The builder is already cleared at this point, so a caller whose start() is refused must
        // set everything again.
        if (activity == null || config.images.isEmpty()) {
            Log.w(TAG, "start(): needs an Activity context and at least one image");
            return;
        }
        Runnable open = new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable actually runs, because a posted open can arrive after
                // the page has begun finishing, and no viewer should open over a page that is
                // going away.
                if (activity.isFinishing()) {
                    return;
                }
                new PreviewDialog(activity, config).show();
            }
        };
        // On the main thread the viewer opens at once; from any other thread it is posted to the
        // main looper, since views must be built there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            open.run();
        } else {
            new Handler(Looper.getMainLooper()).post(open);
        }
    }

    private void reset() {
        context = null;
        imageList = new ArrayList<>();
        index = 0;
        planeId = null;
        enableClickClose = false;
        enableDragClose = false;
        showCloseButton = false;
        showDownButton = false;
        showIndicator = false;
        closeIconResId = 0;
        downIconResId = 0;
        errorPlaceHolder = 0;
    }

    /**
     * Follows getBaseContext() links until an Activity appears. An Application context, for
     * example, is a ContextWrapper whose base is not one, so the walk ends with null.
     */
    private static Activity findActivity(Context context) {
        Context c = context;
        while (c != null) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            if (!(c instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            // A wrapper whose base is itself would otherwise loop forever.
            if (base == c) {
                return null;
            }
            c = base;
        }
        return null;
    }

    /** One start()'s settings. */
    private static final class Config {
        final Context context;
        final List<String> images;
        final int index;
        final boolean enableClickClose;
        final boolean enableDragClose;
        final boolean showCloseButton;
        final boolean showDownButton;
        final boolean showIndicator;
        final int closeIconResId;
        final int downIconResId;
        final int errorPlaceHolder;

        Config(ImagePreview p) {
            context = p.context;
            // Takes the builder's list object itself; reset() assigns a new list rather than
            // clearing this one, so the open viewer keeps its images.
            images = p.imageList;
            // Clamps into range: index 7 with 3 images gives 2, and -1 gives 0.
            index = images.isEmpty() ? 0 : Math.max(0, Math.min(p.index, images.size() - 1));
            enableClickClose = p.enableClickClose;
            enableDragClose = p.enableDragClose;
            showCloseButton = p.showCloseButton;
            showDownButton = p.showDownButton;
            showIndicator = p.showIndicator;
            closeIconResId = p.closeIconResId;
            downIconResId = p.downIconResId;
            errorPlaceHolder = p.errorPlaceHolder;
        }
    }

    /** The full-screen viewer. */
    private static final class PreviewDialog extends Dialog {
        private final Activity activity;
        private final Config config;
        private final FrameLayout root;
        private final ViewPager pager;
        private final TextView indicator;

        PreviewDialog(Activity activity, Config config) {
            super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            this.activity = activity;
            this.config = config;

            root = new FrameLayout(activity);
            root.setBackgroundColor(Color.BLACK);

            pager = new ViewPager(activity);
            root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            indicator = new TextView(activity);
            indicator.setTextColor(Color.WHITE);
            indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            FrameLayout.LayoutParams indicatorLp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            indicatorLp.topMargin = dp(24);
            root.addView(indicator, indicatorLp);
            // Hidden with a single image even when requested; showIndex still sets its text.
            indicator.setVisibility(config.showIndicator && config.images.size() > 1 ? View.VISIBLE : View.GONE);

            if (config.showCloseButton) {
                ImageView close = button(config.closeIconResId);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(44), dp(44), Gravity.TOP | Gravity.START);
                lp.topMargin = dp(16);
                lp.leftMargin = dp(12);
                root.addView(close, lp);
                close.setOnClickListener(v -> dismiss());
            }
            if (config.showDownButton) {
                ImageView down = button(config.downIconResId);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(44), dp(44), Gravity.BOTTOM | Gravity.END);
                lp.bottomMargin = dp(24);
                lp.rightMargin = dp(16);
                root.addView(down, lp);
                // Reads the current page at tap time, so it saves whichever image is on screen,
                // not the one the viewer opened at.
                down.setOnClickListener(v -> download(config.images.get(pager.getCurrentItem())));
            }

            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showIndex(position);
                }
            });
            pager.setAdapter(new ImagePagerAdapter(new OnBigImageClickListener() {
                @Override
                public void onClick(View v, int position) {
                    if (PreviewDialog.this.config.enableClickClose) {
                        dismiss();
                    }
                }
            }));
            // Without animation, so the viewer opens directly on the chosen page.
            pager.setCurrentItem(config.index, false);
            // setCurrentItem reports no selection when the pager stays on page 0, so the indicator
            // is set directly to cover that case.
            showIndex(config.index);
            setContentView(root);
        }

        private void showIndex(int position) {
            // Shows a 1-based position: page 0 of 5 images reads "1/5".
            indicator.setText(String.format(Locale.CHINA, "%d/%d", position + 1, config.images.size()));
        }

        private ImageView button(int iconResId) {
            ImageView button = new ImageView(activity);
            button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            button.setPadding(dp(8), dp(8), dp(8), dp(8));
            // With 0 no icon is set, leaving an empty but still tappable 44dp button.
            if (iconResId != 0) {
                button.setImageResource(iconResId);
            }
            return button;
        }

        private int dp(float value) {
            // Converts dp to pixels rounded to nearest: 44 dp at density 2.625 is 115.5, plus 0.5
            // gives 116.
            return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
        }

        /** Fetches the image (from Glide's cache when it has it) and copies it to Pictures. */
        private void download(final String url) {
            // The application context, because the worker thread and its toasts can outlive the
            // dialog and the activity.
            final Context app = activity.getApplicationContext();
            Toast.makeText(app, "开始下载", Toast.LENGTH_SHORT).show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String message;
                    try {
                        // submit().get() blocks until Glide has a file for the url, from its cache
                        // or by loading it, which is why this runs on its own thread.
                        File source = Glide.with(app).asFile().load(url).submit().get();
                        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        // Throws only when the folder is missing and cannot be created.
                        if (!dir.exists() && !dir.mkdirs()) {
                            throw new IOException("cannot create " + dir);
                        }
                        // Named from the current time in milliseconds plus an extension taken from
                        // the url.
                        File target = new File(dir, "IMG_" + System.currentTimeMillis() + extension(url));
                        copy(source, target);
                        // Asks the media scanner to index the new file so galleries can show it.
                        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
                        message = "图片已保存至" + target.getParent();
                    } catch (Exception e) {
                        Log.w(TAG, "download failed: " + url, e);
                        message = "保存失败";
                    }
                    final String text = message;
                    // Toasts are shown from the main looper, because this worker thread has none.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }).start();
        }

        /**
         * Strips any query string and matches the ending case-insensitively: "a/b.PNG?x=1" gives
         * ".png", while ".jpeg", any other ending or no extension gives ".jpg".
         */
        private static String extension(String url) {
            String path = url == null ? "" : url;
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            String lower = path.toLowerCase(Locale.US);
            if (lower.endsWith(".png")) {
                return ".png";
            }
            if (lower.endsWith(".gif")) {
                return ".gif";
            }
            if (lower.endsWith(".webp")) {
                return ".webp";
            }
            return ".jpg";
        }

        /**
         * The nested finally blocks close both streams even when a read or write throws, closing
         * the output before the input.
         */
        private static void copy(File source, File target) throws IOException {
            InputStream in = new FileInputStream(source);
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        }

        /** One ImageView per image; taps and drags are read on it. */
        private final class ImagePagerAdapter extends PagerAdapter {
            private final OnBigImageClickListener clickListener;

            ImagePagerAdapter(OnBigImageClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public int getCount() {
                return config.images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's object is its ImageView itself, as instantiateItem returns it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                String url = config.images.get(position);
                RequestOptions options = new RequestOptions().fitCenter();
                if (config.errorPlaceHolder != 0) {
                    options = options.error(config.errorPlaceHolder);
                }
                // An empty entry is loaded as null rather than as an empty address, so Glide fails
                // it at once and shows the error placeholder when one is set.
                Glide.with(activity).load(TextUtils.isEmpty(url) ? null : url).apply(options).into(image);
                // A new ImageTouch per page, so each page keeps its own gesture state.
                image.setOnTouchListener(new ImageTouch(position, clickListener));
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        }

        /**
         * A tap (little movement) goes to the click listener; with drag-close on, a mostly
         * vertical move drags the image and fades the background, and letting go past a fifth of
         * the screen height closes the viewer, short of it puts the image back.
         */
        private final class ImageTouch implements View.OnTouchListener {
            private final int position;
            private final OnBigImageClickListener clickListener;
            /**
             * Movement up to this system distance still counts as a tap.
             */
            private final int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
            private float downX;
            private float downY;
            private boolean moved;
            private boolean dragging;

            ImageTouch(int position, OnBigImageClickListener clickListener) {
                this.position = position;
                this.clickListener = clickListener;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates, because setTranslationY moves the view during a
                        // drag and coordinates relative to the view would shift with it.
                        downX = event.getRawX();
                        downY = event.getRawY();
                        moved = false;
                        dragging = false;
                        // Returning true on DOWN is what makes this view receive the later MOVE
                        // and UP events.
                        return true;
                    case MotionEvent.ACTION_MOVE: {
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        // The choice is made once per gesture, at the first move past the slop; a
                        // mostly horizontal first move leaves dragging false, and the pager can
                        // take the gesture as a swipe.
                        if (!moved && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                            moved = true;
                            if (config.enableDragClose && Math.abs(dy) > Math.abs(dx)) {
                                dragging = true;
                                // Stops the ViewPager from intercepting, so a vertical drag is not
                                // turned into a page change.
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                        if (dragging) {
                            v.setTranslationY(dy);
                            // The background fades with distance: dragging 400 px on a 2000 px
                            // root gives 0.2 and alpha 204. Math.max(1, ...) avoids dividing by
                            // zero before layout.
                            float fraction = Math.min(1f, Math.abs(dy) / Math.max(1, root.getHeight()));
                            root.setBackgroundColor(Color.argb((int) (255 * (1 - fraction)), 0, 0, 0));
                        }
                        return true;
                    }
                    case MotionEvent.ACTION_UP:
                        if (dragging) {
                            // With a 2000 px root the threshold is 400 px; letting go at 401 px
                            // closes the viewer, and at 399 px the image slides back.
                            if (Math.abs(v.getTranslationY()) > root.getHeight() / 5f) {
                                dismiss();
                            } else {
                                restore(v);
                            }
                        } else if (!moved) {
                            clickListener.onClick(v, position);
                        }
                        dragging = false;
                        return true;
                    // Arrives when the pager takes over the gesture or the touch is aborted; a
                    // drag in progress is put back rather than closing.
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging) {
                            restore(v);
                        }
                        dragging = false;
                        return true;
                    default:
                        return true;
                }
            }

            private void restore(final View v) {
                // Animates back to 0 over 200 ms, updating translation and background alpha
                // together with the same formula used while dragging.
                ValueAnimator animator = ValueAnimator.ofFloat(v.getTranslationY(), 0f);
                animator.setDuration(200);
                animator.addUpdateListener(animation -> {
                    float y = (float) animation.getAnimatedValue();
                    v.setTranslationY(y);
                    float fraction = Math.min(1f, Math.abs(y) / Math.max(1, root.getHeight()));
                    root.setBackgroundColor(Color.argb((int) (255 * (1 - fraction)), 0, 0, 0));
                });
                animator.start();
            }
        }
    }
}
