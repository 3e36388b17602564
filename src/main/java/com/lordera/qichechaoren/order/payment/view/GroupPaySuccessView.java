/*
 * Page contract for a group-buy pay-success screen: its presenter hands it the group info and the
 * list of goods, then tells it to dismiss loading.
 */
package com.lordera.qichechaoren.order.payment.view;

import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessGoods;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessInfo;

import java.util.List;

public interface GroupPaySuccessView extends PageHost {

    void showGroupInfo(GroupPaySuccessInfo info);

    void showGroupGoods(List<GroupPaySuccessGoods> goods);

    void dismissLoading();
}
