package com.lordera.weex.base.adapter;

import android.net.Uri;
import android.text.TextUtils;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.adapter.URIAdapter;

/** Resolves the relative links of a page against its bundle URL; protocol-relative links get https. */
public class UriAdapter implements URIAdapter {

    @Override
    public Uri rewrite(WXSDKInstance instance, String type, Uri uri) {
        String link = uri.toString();
        if (link.startsWith("//")) {
            return Uri.parse("https:" + link);
        }
        if (uri.isAbsolute() || instance == null || TextUtils.isEmpty(instance.getBundleUrl())) {
            return uri;
        }
        try {
            return Uri.parse(new java.net.URL(new java.net.URL(instance.getBundleUrl()), link).toString());
        } catch (java.net.MalformedURLException e) {
            return uri;
        }
    }
}
