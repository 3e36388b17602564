package com.lordera.qichechaoren.framework.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;

/**
 * Keeps the large background drawables (decoded once from the app's resources) so screens that
 * show them again share the decoded image.
 */
public final class BitmapCache {
    private static final SparseArray<Drawable.ConstantState> CACHE = new SparseArray<>();

    private BitmapCache() {
    }

    public static synchronized Drawable getCachedDrawable(int resId) {
        Drawable.ConstantState state = CACHE.get(resId);
        if (state == null) {
            IAppModule app = ModuleRegistry.find("IAppModule");
            Drawable drawable = ContextCompat.getDrawable(app.getApplication(), resId);
            if (drawable == null) {
                return null;
            }
            state = drawable.getConstantState();
            if (state == null) {
                return drawable;
            }
            CACHE.put(resId, state);
        }
        return state.newDrawable();
    }
}
