/*
 * Base for jump-argument types: each subclass names its target Links, and toJson hands the whole
 * object to JsonUtil.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;

import com.lordera.qichechaoren.util.JsonUtil;
import com.lordera.qichechaoren.home.util.Jsonable;
import com.lordera.qichechaoren.home.util.Links;

public abstract class BaseArgs implements Jsonable {
    public abstract Links getTypeLinks();

    @Override
    public String toJson() {
        return JsonUtil.toJson(this);
    }

    /**
     * Does nothing here, so the super.jumpTo calls in subclasses add no behaviour.
     */
    public void jumpTo(Activity activity) {
    }
}
