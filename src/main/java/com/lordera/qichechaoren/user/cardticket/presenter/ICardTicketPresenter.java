/*
 * Paged card-ticket list actions: load the first page, load more, and check whether more exist.
 */
package com.lordera.qichechaoren.user.cardticket.presenter;

public interface ICardTicketPresenter {
    void getCardTicketList();

    /**
     * 获取更多
     */
    void loadMore();

    /**
     * 是否有更多
     */
    boolean hasMore();
}
