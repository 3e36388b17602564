/*
 * Base fragment for the MVP pattern. In onCreate it asks the subclass for a presenter and attaches
 * itself as that presenter's view, and in onDestroy it detaches it. The MvpView calls map onto the
 * fragment: toasts go through ToastUtils with the fragment's context, and finish closes the host
 * activity. The hide, pause, resume and visibility-hint callbacks each run the superclass first
 * and then pass the same event to VdsAgent.
 */
package com.lordera.qichechaoren.base.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.utils.ToastUtils;

@Instrumented
public abstract class MvpFragment<P extends MvpPresenter> extends Fragment implements MvpView {
    /**
     * Null until onCreate runs. Set once per onCreate, and in onDestroy it is detached but not
     * cleared.
     */
    public P presenter;

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter must return a non-null presenter, because attachView is called on it at
        // once. The attach happens before later lifecycle callbacks such as onResume can reach the
        // presenter.
        presenter = createPresenter();
        presenter.attachView(this);
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView in onCreate. It runs after super.onDestroy, so the presenter
        // keeps a reference to this fragment until this point.
        presenter.detachView();
    }

    @Override
    public void showToast(String str) {
        ToastUtils.showToast(getContext(),str);
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showToast(getContext(),resId);
    }

    @Override
    public void finish() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
