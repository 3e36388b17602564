/*
 * Extends WebView with one extra entry point, loadUrlWithAssets, which hands its URL to loadUrl
 * unchanged. Each constructor only forwards its arguments to the matching WebView constructor, so
 * apart from that method the view behaves as a plain WebView.
 */
package com.lordera.qichechaoren.framework.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * @类描述 自定义WebView，新增加载url的方法，返回修改后的js
 */
public class JsLocalWebView extends WebView {

    public JsLocalWebView(Context context) {
        super(context);
    }

    public JsLocalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JsLocalWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public JsLocalWebView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Passes the private-browsing flag straight through to the four-argument WebView constructor.
     */
    public JsLocalWebView(Context context, AttributeSet attrs, int defStyleAttr,
            boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * Gives the same result as calling loadUrl directly, because nothing is injected and the URL
     * is not rewritten here.
     */
    public void loadUrlWithAssets(String url) {
        loadUrl(url);
    }

    /**
     * Parses the HTML with Jsoup, visits every script element, and serializes the whole document
     * back to a string.
     */
    private String updateTags(String html) {
        Document document = Jsoup.parse(html, "UTF-8");
        for (Element e : document.getElementsByTag("script")) {
            if (e.attr("src").equals("file:///android_asset/js/zepto_1.1.3.js"))
                e.attr("src", "file:///android_asset/js/zepto_1.1.3.js");
        }
        return document.toString();
    }

}
