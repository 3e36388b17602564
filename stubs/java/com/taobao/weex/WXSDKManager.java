/* Stand-in for the Weex SDK (com.taobao.weex), which is not served: no JS engine and no renderer; it keeps the registrations and lets the app's pages, modules and components run. */
package com.taobao.weex;

import com.taobao.weex.adapter.IWXAccessibilityRoleAdapter;

public class WXSDKManager {

    private static final WXSDKManager INSTANCE = new WXSDKManager();
    private IWXAccessibilityRoleAdapter roleAdapter;

    public static WXSDKManager getInstance() {
        return INSTANCE;
    }

    public void setAccessibilityRoleAdapter(IWXAccessibilityRoleAdapter adapter) {
        roleAdapter = adapter;
    }

    public IWXAccessibilityRoleAdapter getAccessibilityRoleAdapter() {
        return roleAdapter;
    }
}
