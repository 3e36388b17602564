/*
 * Lets Weex JavaScript set the page title. On a QccrWeexActivity host the activity's title is set
 * directly. On another AppCompatActivity the title goes to every QccrWeexFragment in its support
 * fragment manager. On any other host the call does nothing.
 */
package com.lordera.weex.extend.module;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.lordera.weex.QccrWeexActivity;
import com.lordera.weex.QccrWeexFragment;

import java.util.List;

public class QccrNavigatorBar extends WXModule {

    @JSMethod(uiThread = true)
    public void setTitle(String title) {
        if (mWXSDKInstance.getContext() instanceof QccrWeexActivity) {
            ((QccrWeexActivity) mWXSDKInstance.getContext()).setTitle(title);
        } else if (mWXSDKInstance.getContext() instanceof AppCompatActivity) {
            List<Fragment> FragmentList = ((AppCompatActivity) mWXSDKInstance.getContext()).getSupportFragmentManager()
                    .getFragments();
            for (Fragment f : FragmentList) {
                if (f instanceof QccrWeexFragment) {
                    ((QccrWeexFragment) f).setTitle(title);
                }
            }
        }
    }

}
