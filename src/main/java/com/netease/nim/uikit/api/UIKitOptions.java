package com.netease.nim.uikit.api;

/** Settings of the IM UI kit. */
public class UIKitOptions {
    /** Where the kit keeps its cached files. */
    public String appCacheDir;
}
