/*
 * View contract for the group-purchase success screen. It receives the group info and the goods
 * list that PayGroupGoodsAdapter can display.
 */
package com.lordera.qichechaoren.order.payment.view;

import com.lordera.qichechaoren.framework.base.mvp.IView;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessGoods;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessInfo;

import java.util.List;

public interface IPayGroupSuccessView extends IView {
    /**
     * Despite the get prefix, both methods take data in and return nothing.
     */
    void getGoupInfo(GroupPaySuccessInfo promotionInfo);
    void getGroupItemList(List<GroupPaySuccessGoods> groupItemList);
}
