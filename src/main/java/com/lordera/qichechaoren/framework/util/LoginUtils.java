package com.lordera.qichechaoren.framework.util;

import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;

/**
 * Whether a user is signed in (asks the user module).
 */
public final class LoginUtils {
    private LoginUtils() {
    }

    public static boolean isLogin() {
        UserModule userModule = ModuleRegistry.find("IUserModule");
        return userModule != null && userModule.isLogin();
    }
}
