/* Stand-in for the Weex SDK (com.taobao.weex), which is not served: no JS engine and no renderer; it keeps the registrations and lets the app's pages, modules and components run. */
package com.taobao.weex.adapter;

public interface IDrawableLoader {
    void setDrawable(String url, android.view.View view);
}
