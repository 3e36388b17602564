package cn.udesk.imgcache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.udesk.imageLoader.cache.MemoryCache;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a picture into the memory cache (under its address). */
public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

    private String url;

    @Override
    protected Bitmap doInBackground(String... urls) {
        url = urls[0];
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(15000);
            try (InputStream in = c.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        MemoryCache.instance().put(url, bitmap);
    }
}
