package com.lordera.weex.base.adapter;

import com.taobao.weex.adapter.IWXAccessibilityRoleAdapter;

import java.util.HashMap;
import java.util.Map;

/** Spoken names of the accessibility roles pages declare. */
public class AccessibilityAdapter implements IWXAccessibilityRoleAdapter {

    private static final Map<String, String> ROLES = new HashMap<>();

    static {
        ROLES.put("button", "按钮");
        ROLES.put("link", "链接");
        ROLES.put("image", "图片");
        ROLES.put("tab", "标签");
        ROLES.put("text", "文本");
    }

    @Override
    public String getRole(String role) {
        String name = ROLES.get(role);
        return name != null ? name : role;
    }
}
