/*
 * Contract for starting a message-group load tied to a caller-supplied Activity.
 */
package com.lordera.qichechaoren.guide.presenter;

import android.app.Activity;

public interface MessageGroupPresenter {
    void loadMessageGroups(Activity baseActivity);
}
