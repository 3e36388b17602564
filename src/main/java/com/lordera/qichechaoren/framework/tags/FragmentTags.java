package com.lordera.qichechaoren.framework.tags;

/**
 * 此类提供Fragment类的静态变量
 */
public class FragmentTags {
    /**
     * 主页的片段
     */
    public static String homeFragmentName = "HomeFragment";
}
