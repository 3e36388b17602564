/*
 * Empty WebChromeClient subclass that adds nothing to the platform's default behavior.
 */
package com.lordera.qichechaoren.framework.base.net.webview;

import android.webkit.WebChromeClient;

public class BaseWebChromeClient extends WebChromeClient {
}
