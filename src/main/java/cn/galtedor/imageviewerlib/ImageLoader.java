package cn.galtedor.imageviewerlib;

import android.content.Context;
import android.widget.ImageView;

/** Loads an image (URL or path) into a view of the viewer; the app supplies it through {@link ImageViewer#setImageLoader}. */
public interface ImageLoader {
    void load(Context context, ImageView imageView, String path);
}
