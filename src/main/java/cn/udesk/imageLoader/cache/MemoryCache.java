package cn.udesk.imageLoader.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Pictures of the chat kept in memory (an eighth of the heap), by path or address. */
public final class MemoryCache {

    private static MemoryCache sInstance;
    private final LruCache<String, Bitmap> cache;

    private MemoryCache() {
        int kb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(kb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public static synchronized MemoryCache instance() {
        if (sInstance == null) {
            sInstance = new MemoryCache();
        }
        return sInstance;
    }

    public Bitmap get(String key) {
        return key == null ? null : cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }
}
