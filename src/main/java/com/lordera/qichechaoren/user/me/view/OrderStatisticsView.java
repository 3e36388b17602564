package com.lordera.qichechaoren.user.me.view;

import android.content.Context;

/**
 * The nickname screen as OrderStatisticsPresenter (which saves the nickname) reports to it.
 */
public interface OrderStatisticsView {
    String getRequestTag();

    Context getContext();

    void dismissLoading();

    void onUpdateSuccess();

    void onUpdateFailed();
}
