package com.lordera.qichechaoren.framework.base.net.webview;

import android.webkit.WebChromeClient;

/**
 * Description: 处理网页中的弹框等消息
 */
public class TwlWebChromeClient extends WebChromeClient {
}
