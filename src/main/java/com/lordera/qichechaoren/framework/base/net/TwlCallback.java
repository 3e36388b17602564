/*
 * Fixes ResultListener so success delivers TwlResponse<T> and failure delivers a String.
 */
package com.lordera.qichechaoren.framework.base.net;

import com.lordera.qichechaoren.framework.entity.TwlResponse;

public interface TwlCallback<T> extends ResultListener<TwlResponse<T>, String> {
}
