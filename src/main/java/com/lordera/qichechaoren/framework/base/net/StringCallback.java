/*
 * Callback whose success and failure payloads are both plain strings.
 */
package com.lordera.qichechaoren.framework.base.net;

public interface StringCallback extends SuperCallback<String, String> {

}
