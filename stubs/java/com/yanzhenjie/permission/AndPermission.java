// Stand-in for the AndPermission library (com.yanzhenjie.permission.AndPermission). The host has no
// permission prompt: a request is answered from the permissions the system already grants the app
// (all granted -> onGranted with them, else onDenied with the missing ones), synchronously.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AndPermission {
    private final Context context;

    private AndPermission(Context context) {
        this.context = context;
    }

    public static AndPermission with(Context context) {
        return new AndPermission(context);
    }

    public Request runtime() {
        return new Request(context);
    }

    /** A runtime permission request. */
    public static final class Request {
        private final Context context;
        private final List<String> permissions = new ArrayList<>();
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        Request(Context context) {
            this.context = context;
        }

        public Request permission(String... names) {
            permissions.addAll(Arrays.asList(names));
            return this;
        }

        public Request onGranted(Action<List<String>> action) {
            granted = action;
            return this;
        }

        public Request onDenied(Action<List<String>> action) {
            denied = action;
            return this;
        }

        public void start() {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (context.checkPermission(p, android.os.Process.myPid(), android.os.Process.myUid())
                        != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (missing.isEmpty()) {
                if (granted != null) {
                    granted.onAction(new ArrayList<>(permissions));
                }
            } else if (denied != null) {
                denied.onAction(missing);
            }
        }
    }
}
