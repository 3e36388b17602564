/*
 * Keeps a subclass's view state in the fragment's own arguments bundle under a fixed key, so it
 * outlasts destruction of the view. onSaveInstanceState and onDestroyView capture state through
 * the onSaveState hook. onActivityCreated hands any stored bundle to onRestoreState, or else calls
 * onNoSavedState.
 */
package com.lordera.qichechaoren.order.fragment;

import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.fragment.BaseFragment;

public class StatedFragment extends BaseFragment {

    private final String stateKey = "internalSavedViewState";

    @Override
    protected void loadData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!restoreViewState()) {
            onNoSavedState();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveViewState();
    }

    @Override
    public void onDestroyView() {
        saveViewState();

        super.onDestroyView();
    }

    Bundle savedViewState;

    private void saveViewState() {
        // Without a view, nothing new is captured and the last captured bundle is written again. A
        // save after onDestroyView therefore still keeps the state from before.
        if (getView() != null) {
            savedViewState = captureViewState();
        }

        if (savedViewState != null) {
            Bundle arguments = getArguments();
            // State is kept only for a fragment that has arguments. Without them nothing is
            // stored, and restoreViewState later returns false.
            if (arguments != null) {
                arguments.putBundle(stateKey, savedViewState);
            }
        }
    }

    private boolean restoreViewState() {
        Bundle arguments = getArguments();

        if (arguments != null) {
            savedViewState = arguments.getBundle(stateKey);

            if (savedViewState != null) {
                applyViewState();

                return true;
            }
        }

        return false;
    }

    private Bundle captureViewState() {
        Bundle outState = new Bundle();

        onSaveState(outState);

        return outState;
    }

    private void applyViewState() {
        onRestoreState(savedViewState);
    }

    protected void onNoSavedState() {
    }

    protected void onSaveState(Bundle outState) {
    }

    protected void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
    }
}
