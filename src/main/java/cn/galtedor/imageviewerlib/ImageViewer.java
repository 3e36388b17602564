package cn.galtedor.imageviewerlib;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a full-screen pager of images starting at a given one. The app sets the loader and the page-dot
 * drawables once ({@link #setImageLoader}, {@link #setFocusedDot}, {@link #setNormalDot}).
 */
public class ImageViewer {

    static ImageLoader sImageLoader;
    static int sFocusedDot;
    static int sNormalDot;

    public static void setImageLoader(ImageLoader loader) {
        sImageLoader = loader;
    }

    public static void setFocusedDot(int drawableRes) {
        sFocusedDot = drawableRes;
    }

    public static void setNormalDot(int drawableRes) {
        sNormalDot = drawableRes;
    }

    /**
     * Opens the viewer on {@code images} at {@code index}. {@code views} are the thumbnails shown on the
     * calling screen (may be empty); the on-screen bounds of those that are image views are passed along.
     */
    public void open(Context context, List<?> views, List<?> images, int index) {
        if (context == null || images == null || images.isEmpty()) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Object image : images) {
            paths.add(String.valueOf(image));
        }
        ArrayList<Integer> bounds = new ArrayList<>();
        if (views != null) {
            int[] loc = new int[2];
            for (Object o : views) {
                if (!(o instanceof ImageView)) {
                    continue;
                }
                ImageView v = (ImageView) o;
                v.getLocationOnScreen(loc);
                bounds.add(loc[0]);
                bounds.add(loc[1]);
                bounds.add(v.getWidth());
                bounds.add(v.getHeight());
            }
        }
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putStringArrayListExtra(ImageViewerActivity.EXTRA_IMAGES, paths);
        intent.putIntegerArrayListExtra(ImageViewerActivity.EXTRA_BOUNDS, bounds);
        intent.putExtra(ImageViewerActivity.EXTRA_INDEX, Math.max(0, Math.min(index, paths.size() - 1)));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
