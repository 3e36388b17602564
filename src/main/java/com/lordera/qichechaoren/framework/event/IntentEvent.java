/*
 * Carries an Android Intent as an event payload, set at construction.
 */
package com.lordera.qichechaoren.framework.event;

import android.content.Intent;

public class IntentEvent {
    public Intent intent;

    public IntentEvent(Intent intent) {
        this.intent = intent;
    }
}
