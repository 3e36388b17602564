package com.lordera.qichechaoren.user.cardticket;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lordera.qichechaoren.user.cardticket.bean.CardListBean;

import java.util.List;

/**
 * The card centre: the cards on sale, a page at a time, and what every page offers its presenter.
 */
public interface CardTicketView {
    void showCardTickets(List<CardListBean> cards);

    void showMessage(String content, Object... bundle);

    void showMessage(int id, Object... bundle);

    void closeView();

    Activity getHostActivity();

    Context getContext();

    Bundle getBundle();

    String getViewTag();
}
