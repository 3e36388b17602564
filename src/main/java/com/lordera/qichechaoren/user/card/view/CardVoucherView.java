package com.lordera.qichechaoren.user.card.view;

import com.lordera.qichechaoren.user.cardbag.bean.SuperCardBean;

/**
 * The card tab of the card bag: a page of cards, a failed load, the end of a pull.
 */
public interface CardVoucherView {
    void showCards(SuperCardBean superCardBean);

    void showError();

    void completeRefresh();
}
