/*
 * Fragment base that creates and binds its presenter in onCreate and unbinds it in onDestroy.
 * Fragment already supplies getTag, getActivity and getContext, so subclasses still implement both
 * showToast methods and finish.
 */
package com.lordera.qichechaoren.framework.base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class MvpFragment<P extends MvpPresenter> extends Fragment implements MvpView {
    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = createPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    protected abstract P createPresenter();
}
