package com.evvatro.scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SchemeParser {
    public static Scheme parse(Context context, String schemeStr) {
        Uri uri = Uri.parse(schemeStr);
        if (isAppScheme(schemeStr) && "qccr".equals(uri.getScheme())) {
            Scheme scheme = new Scheme();
            scheme.setHost(uri.getHost());
            scheme.setPath(uri.getPath());

            //deal with redirect params
            if (schemeStr.contains("as=")) {
                String jumpStr = schemeStr.split("as=", -1)[1];
                scheme.setJumpData(jumpStr);
            }
            return scheme;
        }

        if (isAppScheme(schemeStr)) {
            openExternal(context, schemeStr);
            //opened by another app, nothing to return
            return null;
        }

        return new Scheme(true);
    }

    private static void openExternal(Context context, String appScheme) {
        try {
            Intent intent = Intent.parseUri(appScheme, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isAppScheme(String schemeStr) {
        if ((schemeStr.contains("platformapi") && schemeStr.contains("startapp")) || schemeStr.contains("platformapi/startapp")) {
            // app scheme
            return true;
        }
        if (schemeStr.startsWith("http") || schemeStr.startsWith("https") || schemeStr.startsWith("ftp")) {
            return false;
        } else {
            return true;
        }
    }
}
