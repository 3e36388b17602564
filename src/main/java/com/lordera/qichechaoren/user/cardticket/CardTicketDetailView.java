package com.lordera.qichechaoren.user.cardticket;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.user.cardticket.bean.CardDetailBean;

import java.util.List;

/**
 * A card on sale: its detail, the stores near the user where it is used, and what every page offers
 * its presenter.
 */
public interface CardTicketDetailView {
    void showCardDetail(CardDetailBean detailBean);

    void showStores(List<StoreBean_V2> storeBeanList);

    void showMessage(String content, Object... bundle);

    void showMessage(int id, Object... bundle);

    void closeView();

    Activity getHostActivity();

    Context getContext();

    Bundle getBundle();

    String getViewTag();
}
