package com.evvatro.selectimage.callback;

/**
 * {@link ImageLoader} under the name screens use where the package's bitmap loader
 * ({@link com.evvatro.selectimage.ImageLoader}) is imported too.
 */
public interface ImageLoadCallback extends ImageLoader {
}
