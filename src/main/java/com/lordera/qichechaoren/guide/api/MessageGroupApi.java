/*
 * Contract for fetching the message group list, with the result delivered to a TwlCallback.
 */
package com.lordera.qichechaoren.guide.api;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;

public interface MessageGroupApi {
    void loadMessageGroups(TwlCallback callback);
}
