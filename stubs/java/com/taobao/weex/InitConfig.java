/* Stand-in for the Weex SDK (com.taobao.weex), which is not served: no JS engine and no renderer; it keeps the registrations and lets the app's pages, modules and components run. */
package com.taobao.weex;

import com.taobao.weex.adapter.IDrawableLoader;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.adapter.IWXJSExceptionAdapter;
import com.taobao.weex.adapter.IWebSocketAdapterFactory;
import com.taobao.weex.adapter.URIAdapter;
import com.taobao.weex.adapter.IApmGenerator;

/** The adapters the engine is initialised with. */
public class InitConfig {
    IWXImgLoaderAdapter imgAdapter;
    IDrawableLoader drawableLoader;
    IWebSocketAdapterFactory webSocketAdapterFactory;
    IWXJSExceptionAdapter jsExceptionAdapter;
    URIAdapter uriAdapter;
    IApmGenerator apmGenerator;
    IWXHttpAdapter httpAdapter;

    public IWXImgLoaderAdapter getImgAdapter() {
        return imgAdapter;
    }

    public IWXHttpAdapter getHttpAdapter() {
        return httpAdapter;
    }

    public URIAdapter getURIAdapter() {
        return uriAdapter;
    }

    public IWXJSExceptionAdapter getJSExceptionAdapter() {
        return jsExceptionAdapter;
    }

    public IApmGenerator getApmGenerator() {
        return apmGenerator;
    }

    public static class Builder {
        private final InitConfig config = new InitConfig();

        public Builder setImgAdapter(IWXImgLoaderAdapter adapter) {
            config.imgAdapter = adapter;
            return this;
        }

        public Builder setDrawableLoader(IDrawableLoader loader) {
            config.drawableLoader = loader;
            return this;
        }

        public Builder setWebSocketAdapterFactory(IWebSocketAdapterFactory factory) {
            config.webSocketAdapterFactory = factory;
            return this;
        }

        public Builder setJSExceptionAdapter(IWXJSExceptionAdapter adapter) {
            config.jsExceptionAdapter = adapter;
            return this;
        }

        public Builder setURIAdapter(URIAdapter adapter) {
            config.uriAdapter = adapter;
            return this;
        }

        public Builder setApmGenerater(IApmGenerator generator) {
            config.apmGenerator = generator;
            return this;
        }

        public Builder setHttpAdapter(IWXHttpAdapter adapter) {
            config.httpAdapter = adapter;
            return this;
        }

        public InitConfig build() {
            return config;
        }
    }
}
