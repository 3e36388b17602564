/*
 * Appends a signed query to a URL. A parameter string with a private_key field, the timestamp in
 * seconds and the current user id is URL-encoded as UTF-8 and hashed with MD5. The returned query
 * leaves out private_key but carries the same values plus sign.
 */
package com.lordera.qichechaoren.framework.util;

import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;

import java.net.URLEncoder;

/**
 * @Description: 使用车知了签名
 */
public class SignedUrlBuilder {
    public static String buildSignedUrl(String myUrl) {
        long timestamp = System.currentTimeMillis() / 1000;
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        String toSign = "channel=czl_qccr&device=android&private_key=YOUR_PRIVATE_KEY&return_url=&timestamp=" + timestamp + "&uid=" + userModule.getUserId();
        try {
            toSign = URLEncoder.encode(toSign, "utf-8");
            toSign = Md5Utils.md5(toSign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        toSign = "channel=czl_qccr&device=android&return_url=&timestamp=" + timestamp + "&uid=" + userModule.getUserId() + "&sign=" + toSign;
        LogUtils.debug("CheZhiLiaoUrl",myUrl + "?" + toSign);
        // The query is joined with "?", so myUrl is expected to have none of its own.
        return myUrl + "?" + toSign;
    }
}
