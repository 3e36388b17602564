/*
 * View contract for the payment success screen. A PaySuccessBean feeds the normal success info,
 * the super card info, the share dialog and the share info. The favorite goods list, the super
 * card profile dialog and a home template page are pushed separately.
 */
package com.lordera.qichechaoren.order.payment.view;

import com.lordera.qichechaoren.framework.base.mvp.IView;
import com.lordera.qichechaoren.framework.entity.GoodsListItem;
import com.lordera.qichechaoren.framework.entity.PaySuccessBean;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;

import java.util.List;

public interface IPaySuccessView extends IView {

    void showNormalSuccessInfo(PaySuccessBean bean);

    void showSuperCardInfo(PaySuccessBean bean);

    void showSuperCardProfileDialog();

    void showFavoriteGoodsList(List<GoodsListItem> goodsListItems);

    void showShareDialog(PaySuccessBean paySuccessBean);

    void tryToShowShareInfo(PaySuccessBean bean);

    void showTemplatePage(HomeElement templatePage);
}
