/*
 * Callbacks a store detail screen implements for its presenter. Each successful load of store
 * data, products, cards, comment summary or popup data is delivered through its own method.
 * Service submission reports success with an OrderResult or failure without details. The screen
 * also shows and cancels progress and supplies a Context.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import android.content.Context;

import com.lordera.qichechaoren.framework.entity.OrderResult;
import com.lordera.qichechaoren.framework.entity.ServiceBean;
import com.lordera.qichechaoren.framework.entity.StoreCardBean;
import com.lordera.qichechaoren.framework.entity.StoreDetailBean;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentSummeryViewRO;
import com.lordera.qichechaoren.store.store.bean.StoreDetailPopBean;

import java.util.List;

public interface IStoreDetailView {

    Context getContext();

    void getStoreDetailDataSuccess(StoreDetailBean storeDetailBean);

    /**
     * The popup bean is delivered together with the ServiceBean it is paired with.
     */
    void getStoreDetailPopSuccess(StoreDetailPopBean storeDetailPopBean, ServiceBean serviceBean);

    void getStoreDetailProductSuccess(List<ServiceBean> serviceBeans);

    void getStoreDetailCardSuccess(StoreCardBean storeCardBean);

    void getStoreDetailCommentSuccess(V2CommentSummeryViewRO commentSummery);

    void submitServiceSuccess(OrderResult result);

    void submitServiceFail();

    void showProgress();

    void cancelProgress();

    void updateService();

    void showCanComplain(Boolean flag);

    /**
     * Receives the new boolean state after a save or cancel request.
     */
    void saveOrCancelStore(boolean state);

    void queryStoreAppointmentSuccess();
}
