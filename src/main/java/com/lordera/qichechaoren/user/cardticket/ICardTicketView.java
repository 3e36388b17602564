/*
 * Callbacks a card-ticket list screen implements to receive one loaded batch of card items, or to
 * learn that loading failed.
 */
package com.lordera.qichechaoren.user.cardticket;

import com.lordera.qichechaoren.framework.base.mvp.IView;
import com.lordera.qichechaoren.user.cardticket.bean.CardListBean;

import java.util.List;

public interface ICardTicketView extends IView {
    /**
     * 获取数据成功
     *
     * @param list 数据
     */
    void getCardTicketListSuccess(List<CardListBean> list);

    /**
     * 获取数据失败
     */
    void getCardTicketListFail();
}
