package com.lordera.qichechaoren.superCard.view.holder;

import com.lordera.qichechaoren.store.data.model.StoreBean_V2;

/**
 * A store row's choice: the card's item is to be used at this store.
 */
public interface SuperCardShopListener {
    void onStoreChosen(StoreBean_V2 store);
}
