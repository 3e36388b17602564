/*
 * Adapts a support Fragment to PageHost, so page code can toast, finish and read arguments the
 * same way it does for an Activity. Toasts use the fragment's context, while getActivity and
 * getContext both return the host activity. getTag returns the constructor's tag, not Fragment's
 * own tag.
 */
package com.lordera.qichechaoren.framework.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lordera.qichechaoren.framework.util.ToastUtils;

public class FragmentHost implements PageHost {

    private final Fragment fragment;
    private final String tag;

    public FragmentHost(Fragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void showToast(String msg, Object... args) {
        ToastUtils.showToastFormatted(fragment.getContext(), msg, args);
    }

    @Override
    public void finish2() {
        // Closes the whole host activity, not just this fragment.
        fragment.getActivity().finish();
    }

    @Override
    public Activity getActivity() {
        return fragment.getActivity();
    }

    @Override
    public Bundle getBundle() {
        // Returns the fragment's own arguments Bundle when one is set, so edits to it change those
        // arguments. Otherwise a new empty Bundle is returned on each call.
        if (fragment.getArguments() == null) {
            return new Bundle();
        }
        return fragment.getArguments();
    }

    @Override
    public Context getContext() {
        return fragment.getActivity();
    }

    @Override
    public void showToast(int msgRes, Object... args) {
        ToastUtils.showToastResFormatted(fragment.getContext(),msgRes,args);
    }

    @Override
    public String getTag() {
        return tag;
    }
}
