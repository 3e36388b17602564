/*
 * Base fragment that inflates its layout once and runs subclass hooks in a fixed order:
 * initArguments gets the arguments in onCreate, and the first onCreateView inflates getLayoutId,
 * then calls bindViews, initViews and initData. The context field holds the attached context from
 * onAttach until onDetach.
 */
package com.evvatro.selectimage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected Bundle arguments;

    protected View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = this.getArguments();
        initArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view kept from an earlier call is detached from its old parent and returned as
        // is, so the hooks run only once per instance; adding a view that still has a parent to a
        // new container would throw.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        bindViews(rootView);
        initViews(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        arguments = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    protected void initArguments(Bundle arguments) {
    }

    protected void initViews(View rootView) {
    }

    protected void bindViews(View rootView) {
    }

    protected abstract int getLayoutId();

    protected void initData() {
    }
}
