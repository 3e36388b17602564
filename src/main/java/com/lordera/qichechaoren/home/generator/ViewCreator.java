/*
 * Base for home-page item builders. A subclass prepares its views in initView and binds one data
 * object in getItemView. elementList holds the elements of the latest bind, and getSpace returns
 * 20 unless overridden.
 */
package com.lordera.qichechaoren.home.generator;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.lordera.qichechaoren.bean.HomeDataElementBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public abstract class ViewCreator {


    /**
     * Replaced by the subclass on each bind.
     */
    public List<HomeDataElementBean> elementList;

    public int getSpace(){
        return 20;
    }

    public abstract void initView(Activity activity);

    public abstract View getItemView(Activity activity,int position, View convertView, Object o);

    /** Empties images that this bind leaves without an element: no pending load, no picture. */
    protected static void clearImages(ImageView... imageViews) {
        for (ImageView imageView : imageViews) {
            // Cancelling first stops a late Picasso load from filling the view after it has been
            // emptied.
            Picasso.get().cancelRequest(imageView);
            imageView.setImageDrawable(null);
        }
    }


}
