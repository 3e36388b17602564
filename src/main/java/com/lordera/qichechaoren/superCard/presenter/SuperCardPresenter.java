package com.lordera.qichechaoren.superCard.presenter;

import android.content.Context;

/**
 * The older super-card list's calls: a page of the valid (1) or expired (0) cards, and adding a card
 * by its number. A refresh starts again at page 1; otherwise the next page is asked.
 */
public interface SuperCardPresenter {
    void loadCards(int cardStatus, Context context);

    void submitCard(String number, Context context);

    int getPage();

    void setRefreshing(boolean refreshing);
}
