/*
 * Callbacks for the super card list screen: list load success or failure, end of refresh, and
 * submitting a card code with its source id.
 */
package com.lordera.qichechaoren.user.cardbag.view;

import com.lordera.qichechaoren.user.cardbag.bean.SuperCardBean;

public interface SuperCardView {
    void getSuperCardListSuccess(SuperCardBean cardBean);

    void getSuperCardListFail();

    void refreshComplete();

    void submitCardCode(int applyCardSourceId, String cardCode);
}
