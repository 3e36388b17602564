/*
 * Activity base that implements MvpView by returning itself as Activity and Context and routing
 * toasts through ToastUtils. It ties the presenter's life to the activity: the presenter is
 * created and bound in onCreate and unbound in onDestroy.
 */
package com.lordera.qichechaoren.framework.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.util.ToastUtils;

public abstract class MvpActivity<P extends MvpPresenter> extends BaseActivity implements MvpView {
    protected P presenter;

    @Override
    public void showToast(String msg) {
        ToastUtils.showToastFormatted(this, msg);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // createPresenter runs after BaseActivity's setup. attachView then binds this activity,
        // even if the presenter's constructor was given another view.
        presenter = createPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, the presenter's view is null, so callbacks that arrive later must check it
        // before use.
        presenter.detachView();
    }

    @Override
    public void showToast(int msgRes) {
        ToastUtils.showToastResFormatted(this, msgRes);
    }

    protected abstract P createPresenter();

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
