/*
 * Wraps Glide image loading for ImageViews and view backgrounds. Most loaders first call
 * handleEmptyUrl to skip a null context or view and to clear the image for a missing URL. They
 * then pick a GIF request from the URL's extension, apply optional RequestOptions such as
 * centerCrop or override, and log any exception thrown while starting the request.
 */
package com.lordera.qichechaoren.framework.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageLoadUtil {

    /**
     * 使用Glide加载ImageView
     */
    public static void loadImage(final Context context, final String url, final ImageView img) {
        // Stops here when the context or view is null, or when the URL is empty or the text
        // "null".
        if (handleEmptyUrl(context, url, img)) {
            return;
        }

        try {
            // GIF handling depends only on the URL suffix. "a.GIF" is detected, but "a.gif?x=1"
            // yields "gif?x=1" and is loaded as a normal image.
            if (getFileExtension(url).equals("gif")) {
                Glide.with(context).asGif()
                        .load(url)
                        .into(img);
            } else {
                Glide.with(context)
                        .load(url)
                        .into(img);
            }
        } catch (Exception e) {
            LogUtils.errorMessage("ImageLoadUtil", "picasso load failed:" + e);
        }
    }

    public static void loadImageNoCache(Context context, String url, ImageView imgView) {
        if (handleEmptyUrl(context, url, imgView)) {
            return;
        }

        try {
            // Apart from its name, this differs from loadImage only by applying centerCrop. No
            // cache option is set.
            RequestOptions options = new RequestOptions().centerCrop();
            if (getFileExtension(url).equals("gif")) {
                Glide.with(context).asGif()
                        .load(url).apply(options)
                        .into(imgView);
            } else {
                Glide.with(context)
                        .load(url).apply(options)
                        .into(imgView);
            }
        } catch (Exception e) {
            LogUtils.errorMessage("ImageLoadUtil", "picasso load failed:" + e);
        }
    }


    public static void loadImageScreenSize(final Context context, final String url,
                                           final ImageView imgView) {
        if (handleEmptyUrl(context, url, imgView)) {
            return;
        }

        try {
            // The decoded size is limited to the screen's width and height, as reported by
            // ScreenUtils.
            RequestOptions options = new RequestOptions().override(ScreenUtils.getScreenWidth(context),
                    ScreenUtils.getScreenHeight(context));
            Glide.with(context)
                    .load(url).apply(options)
                    .into(imgView);
        } catch (Exception e) {
            LogUtils.logException("ImageLoadUtil", e);
        }
    }

    public static void loadImageWithFallback(Context context, String url, ImageView img, int placeHolder, int error) {

        try {
            // This loader skips the empty-URL check. Glide shows placeHolder while loading and the
            // error resource if loading fails.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(placeHolder)
                    .error(error);
            Glide.with(context)
                    .load(url).apply(options)
                    .into(img);
        } catch (Exception e) {
            // The placeholder is set directly only when logging the first exception throws a
            // second one.
            try {
                LogUtils.errorMessage("ImageLoadUtil", "picasso load failed:" + e);
            } catch (Exception ignore) {
                img.setImageResource(placeHolder);
                LogUtils.errorMessage("ImageLoadUtil", "picasso load failed:" + ignore);
            }
        }
    }

    public static void loadImageSized(Context context, String url, ImageView img, int width, int height) {
        if (handleEmptyUrl(context, url, img)) {
            return;
        }

        try {
            RequestOptions options = new RequestOptions()
                    .override(width, height);
            Glide.with(context)
                    .load(url).apply(options)
                    .into(img);
        } catch (Exception e) {
            LogUtils.errorMessage("ImageLoadUtil", "picasso load failed:" + e);
        }
    }

    public static void loadImageCropSized(Context context, String url, ImageView img, int width, int height) {
        if (handleEmptyUrl(context, url, img)) {
            return;
        }

        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop().override(width, height);
            Glide.with(context)
                    .load(url).apply(options)
                    .into(img);
        } catch (Exception e) {
            LogUtils.errorMessage("ImageLoadUtil", "picasso load failed:" + e);
        }
    }

    public static void loadBackground(Context context, String url, final View view) {
        if (context == null || view == null) {
            return;
        }
        // An empty URL clears the current background first.
        if (TextUtils.isEmpty(url)) {
            view.setBackgroundDrawable(null);
        }
        try {
            // Glide loads into a SimpleTarget instead of the view, so the drawable is applied as
            // the background when it is ready.
            SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    view.setBackground(resource);
                }
            };
            Glide.with(context).load(url)
                    .into(simpleTarget);


        } catch (Exception e) {
            LogUtils.logException("ImageLoadUtil", e);
        }

    }

    /**
     * Returns the lower-cased, trimmed text after the last dot, or an empty string when the URL is
     * null or has no dot.
     */
    private static String getFileExtension(String url) {
        if (url != null && url.contains(".")) {
            return url.substring(url.lastIndexOf(".") + 1).trim().toLowerCase();
        }
        return "";
    }

    /**
     * Returns true when the caller should stop. A null context or view is skipped without changes.
     * An empty URL or one equal to "null" in any case clears the ImageView's bitmap.
     */
    private static boolean handleEmptyUrl(Context context, String url, ImageView img) {
        if ((context == null) || (img == null)) {
            return true;
        }

        if (TextUtils.isEmpty(url) || TextUtils.equals(url.toLowerCase(), "null")) {
            img.setImageBitmap(null);
            return true;
        }

        return false;
    }


    public static void loadWithPlaceholder(Context context, String url, ImageView headView, int defRes) {
        // defRes is used as the corner radius for RoundedCorners, not as a placeholder image, and
        // no null or empty check is made.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(defRes));
        Glide.with(context).load(url).apply(options).into(headView);
    }
}
