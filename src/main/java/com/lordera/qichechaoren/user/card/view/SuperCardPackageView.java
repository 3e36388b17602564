package com.lordera.qichechaoren.user.card.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lordera.qichechaoren.user.cardbag.bean.SuperCardPackage;

/**
 * The page of one card: the card with its items, a text (where it applies, its terms) shown over
 * the page, loading and messages.
 */
public interface SuperCardPackageView {
    void showPackage(SuperCardPackage superCardPackage);

    void showHtml(String htmlContent);

    void showLoading();

    void dismissLoading();

    Activity getViewActivity();

    Context getContext();

    Bundle getBundle();

    String getViewTag();

    void showToast(String msg, Object... objects);

    void showToastRes(int resId, Object... objects);
}
