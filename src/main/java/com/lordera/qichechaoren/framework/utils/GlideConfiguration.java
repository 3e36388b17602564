/*
 * Glide module that changes only the default request options, making every image load prefer
 * ARGB_8888 decoding, and registers no extra components.
 */
package com.lordera.qichechaoren.framework.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 配置
 */
public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 使用 PREFER_ARGB_8888 解码图片
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
    }

    /**
     * Empty on purpose here: Glide's default components are kept.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
