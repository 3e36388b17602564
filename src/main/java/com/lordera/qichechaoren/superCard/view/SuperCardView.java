package com.lordera.qichechaoren.superCard.view;

import com.lordera.qichechaoren.superCard.model.bean.SuperCardBean;

/**
 * The older super-card list: a page of cards, a failed load, the end of a load, and an answer to a
 * typed card number (code 0: the card was added; else why not).
 */
public interface SuperCardView {
    void onCardsLoaded(SuperCardBean bean);

    void onLoadError();

    void onRefreshComplete();

    void onRequestError(int code, String msg);
}
