package com.lordera.qichechaoren.store.store.ui.view;

/** A page of the store information pager (a web page: free check, service environment). */
public interface StoreDetailPage {
}
