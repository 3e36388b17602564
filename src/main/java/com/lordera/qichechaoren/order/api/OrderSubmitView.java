/*
 * Display contract for an order-submit screen driven through MVP. It shows the goods list or an
 * empty state, progress, the address, card-exchange details and a five-part summary given as
 * CharSequence values.
 */
package com.lordera.qichechaoren.order.api;

import com.lordera.qichechaoren.framework.base.mvp.MvpView;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.Goods2;

import java.util.List;

public interface OrderSubmitView extends MvpView {
    void showGoods(List<Goods2> goods2s);

    void showProgress();

    void hideProgress();

    void showEmpty();

    void showCardExchange(long couponUserCardId, long cardId, long exchangeNum, String effectivePeriodUnited);

    void showAddress(AddressBean addressBean);

    void showOrderSummary(CharSequence freight, CharSequence insurance, CharSequence vanAdditional, CharSequence cardRedeem, CharSequence total);

}
