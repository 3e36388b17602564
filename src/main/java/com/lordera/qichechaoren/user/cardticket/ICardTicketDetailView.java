/*
 * Callbacks a card-ticket detail screen implements so that a presenter can hand it the loaded card
 * detail and the list of nearby stores.
 */
package com.lordera.qichechaoren.user.cardticket;

import com.lordera.qichechaoren.framework.base.mvp.IView;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.user.cardticket.bean.CardDetailBean;

import java.util.List;

public interface ICardTicketDetailView extends IView {
    /**
     * 获取详情成功
     *
     * @param cardDetailBean
     */
    void getCardTicketDetailSuccess(CardDetailBean cardDetailBean);

    /**
     * 获取附近门店
     */
    void getStoreListSuccess(List<StoreBean_V2> list);
}
