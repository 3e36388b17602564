package udesk.core;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import udesk.core.UdeskCoreConst.Api;
import udesk.core.utils.UdeskUtils;

public class UdeskHttpJsonUrl {

    /**
     * In unsigned mode the result is "?k1=v1&k2=v2" in map iteration order, or an empty string for
     * null or empty params; in signed mode keys are sorted and the sign covers the encoded pairs
     * with their trailing "&" followed by the third argument, which callers pass as a key rather
     * than a domain.
     */
    private static String buildQueryString(Map<String, String> params, boolean useSign, String domain) {
        StringBuilder builder = new StringBuilder();
        String url = "";
        if (!useSign) {
            if ((params != null) && (!params.isEmpty())) {
                builder.append("?");
                Iterator<String> keyIterator = params.keySet().iterator();
                while (keyIterator.hasNext()) {
                    String key = keyIterator.next();
                    String value = params.get(key);
                    try {
                        builder.append(key).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }
                // Drops the trailing "&" left by the loop so the query ends on the last value.
                builder.deleteCharAt(builder.length() - 1);
                url = builder.toString();
            }
        } else {
            if ((params != null) && (!params.isEmpty())) {
                String paramKeys[] = new String[params.size()];
                int index = 0;
                Iterator<String> iterator = params.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    paramKeys[index] = key;
                    index++;
                }
                // 排序
                Arrays.sort(paramKeys);
                if (paramKeys != null && paramKeys.length > 0) {
                    try {
                        for (int i = 0; i < paramKeys.length; i++) {
                            builder.append(paramKeys[i]).append("=")
                                    .append(URLEncoder.encode(params.get(paramKeys[i]), "UTF-8")).append("&");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                url = builder.toString();
            }
            // Example: params {user_id=u1} and key k give url "user_id=u1&k" and the returned
            // string "?user_id=u1&sign=" plus the MD5 of "user_id=u1&k"; with no params the sign
            // is just the MD5 of the key and the result is "?sign=" plus that hash.
            url += domain;
            // The sign is computed from url before the builder is extended, so the key itself
            // never appears in the returned query.
            url = builder.insert(0, "?").append("sign=").append(UdeskUtils.MD5(url)).toString();
        }
        return url;
    }

    /**
     * 判断地址是否是全地址
     *
     * @return true-是全地址，false-不是全地址
     */
    private static boolean isFullUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (url.contains("http://") || url.contains("https://")) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static String buildUrl(String domain, String url, String api) {
        StringBuilder builder = new StringBuilder();
        String sign = "";
        builder.append("sign=");
        sign = UdeskUtils.MD5(url);
        builder.append(sign);
        if (TextUtils.isEmpty(domain) || !(domain.contains("http://") || domain.contains("https://"))) {
            return "http://" + domain + api + "?" + builder.toString();
        } else {
            return domain + api + "?" + builder.toString();
        }
    }

    /**
     * 根据文章id取文章内容
     */
    public static String getArticlesContentJsonUrl(int articleId, String domain, String url) {
        String sign = "";
        sign = UdeskUtils.MD5(url);
        if (TextUtils.isEmpty(domain) || !(domain.contains("http://") || domain.contains("https://"))) {
            // The article id goes into the path before ".json", and the sign is the hash of url
            // alone, so id 42 gives ".../api/v1/articles/42.json?sign=" plus the hash.
            return "http://" + domain + "/api/v1/articles/" + articleId + ".json?sign=" + sign;
        } else {
            return domain + "/api/v1/articles/" + articleId + ".json?sign=" + sign;
        }
    }

    /**
     * 文章搜索
     */
    public static String getArticlesSearchJsonUrl(String content, String domain, String url) {
        StringBuilder builder = new StringBuilder();
        String signUrl = "";
        // The signed text is "q=" plus content, then "&" and the caller's url, while the returned
        // URL carries content as given, without URL encoding.
        signUrl = "q=" + content + "&" + url;
        if (TextUtils.isEmpty(domain) || !(domain.contains("http://") || domain.contains("https://"))) {
            return builder.append("http://").append(domain).append(Api.ArticlesSearchJson).append("?q=").append(
                    content).append(
                    "&sign=").append(UdeskUtils.MD5(signUrl)).toString();
        } else {
            return builder.append(domain).append(Api.ArticlesSearchJson).append("?q=").append(content).append(
                    "&sign=").append(UdeskUtils.MD5(signUrl)).toString();
        }
    }

    public static String getCustomersJsonUrl(String domain, String userPrastm) {
        return buildUrl(domain, userPrastm, Api.ImCustomersJson);
    }

    public static String getDevicesJsonUrl(String domain, String userPrastm) {
        return buildUrl(domain, userPrastm, Api.DevicesJson);
    }

    /**
     * 获取分配的客服
     */
    public static String getIMAgentJson(String userSdkToken, String domain, String key) {
        // The SDK token is sent as user_id, and buildQueryString in signed mode signs it together
        // with key.
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userSdkToken);
        String url = "";
        if (TextUtils.isEmpty(domain) || !(domain.contains("http://") || domain.contains("https://"))) {
            url = "http://" + domain + Api.ImAgentJson + buildQueryString(params, true, key);
        } else {
            url = domain + Api.ImAgentJson + buildQueryString(params, true, key);
        }
        return url;
    }

    /**
     * 获取IM
     */
    public static String getIMJsonUrl(String userSdkToken, String domain, String key) {
        // Uses the same signing as getIMAgentJson and differs only in the Api.ImJson path.
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userSdkToken);
        String url = "";
        if (TextUtils.isEmpty(domain) || !(domain.contains("http://") || domain.contains("https://"))) {
            url = "http://" + domain + Api.ImJson + buildQueryString(params, true, key);
        } else {
            url = domain + Api.ImJson + buildQueryString(params, true, key);
        }
        return url;
    }

    /**
     * 获取所有文章
     */
    public static String getListArticlesJsonUrl(String domain, String urlSign) {
        if (TextUtils.isEmpty(domain) || !(domain.contains("http://") || domain.contains("https://"))) {
            // Here the hash is joined straight onto the Api.ArticlesJson path, and this method
            // adds no "?sign=".
            return "http://" + domain + Api.ArticlesJson + UdeskUtils.MD5(urlSign);
        } else {
            return domain + Api.ArticlesJson + UdeskUtils.MD5(urlSign);
        }
    }

    public static String getUserFieldJsonUrl(String domain, String userPrastm) {
        return buildUrl(domain, userPrastm, Api.UserFieldsJson);
    }

    public static String getV3AgentJsonUrl(String domain) {
        // This and the other V3 builders below take no parameters and add no sign; they differ
        // only in their Api path constant.
        if (TextUtils.isEmpty(domain) || !(domain.contains("http://") || domain.contains("https://"))) {
            return "http://" + domain + Api.V3AgentJson;
        } else {
            return domain + Api.V3AgentJson;
        }
    }

    /**
     * V3在线
     */
    public static String getV3ImGroupUrl(String domain) {
        if (TextUtils.isEmpty(domain) || !(domain.contains("http://") || domain.contains("https://"))) {
            return "http://" + domain + Api.V3IMGROUP;
        } else {
            return domain + Api.V3IMGROUP;
        }
    }

    /**
     * 获取调查信息
     */
    public static String getV3ImSurveyJsonUrl(String domain) {
        if (TextUtils.isEmpty(domain) || !(domain.contains("http://") || domain.contains("https://"))) {
            return "http://" + domain + Api.V3IM_SURVEY;
        } else {
            return domain + Api.V3IM_SURVEY;
        }
    }

    public static String getV3Status(String domain) {
        if (TextUtils.isEmpty(domain) || !(domain.contains("http://") || domain.contains("https://"))) {
            return "http://" + domain + Api.V3Status;
        } else {
            return domain + Api.V3Status;
        }
    }

    public static String getV3SurveyVoteJsonUrl(String domain) {
        if (TextUtils.isEmpty(domain) || !(domain.contains("http://") || domain.contains("https://"))) {
            return "http://" + domain + Api.V3SURVEYVOTE;
        } else {
            return domain + Api.V3SURVEYVOTE;
        }
    }

    public static String getV3customers(String domain) {
        if (TextUtils.isEmpty(domain) || !(domain.contains("http://") || domain.contains("https://"))) {
            return "http://" + domain + Api.V3customers;
        } else {
            return domain + Api.V3customers;
        }
    }

    public static String gettrobotJsonUrl(String domain, String userPrastm) {
        // Goes through buildUrl, so the robot endpoint gets only the hash of userPrastm as its
        // sign.
        return buildUrl(domain, userPrastm, Api.RobotJson);
    }

}
