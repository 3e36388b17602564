/*
 * Page host for store market items that can be asked to refresh and receives each list with its
 * page number.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.store.store.bean.StoreDetailMarketListBean;

import java.util.List;

public interface StoreMarketView extends PageHost {

    public void refreshMarket();

    public void showMarketList(int pageNo,List<StoreDetailMarketListBean> marketList);

}
