/*
 * Declares the callbacks that tire list and tire filter loading report back through: the loaded
 * data, a filter failure, closing the loading dialog and showing a message.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import com.lordera.qichechaoren.goodsmodule.list.entity.TireFilterModel;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;

import java.util.List;

public interface TireView {

    void getTireListSuccess(List<TireListItem> datas);

    void getTireFilterSuccess(List<TireFilterModel> datas);

    void dismissLoadingDialog();

    void getTireFilterFail();

    void showMessage();

}
