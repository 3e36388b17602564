/*
 * Declares the view, presenter and model roles for confirming an order paid from a card. The view
 * only renders what it is given: goods, the home delivery address, the card balance and remaining
 * uses, and the cost lines. It also locks and unlocks the submit button. The presenter exposes the
 * user's steps, from loading order info through choosing shipping to committing. The model hands
 * its results back through a Callback rather than a return value.
 */
package com.lordera.qichechaoren.order.confirm;

import android.support.annotation.Nullable;

import com.lordera.qichechaoren.framework.base.mvp.AbstractView;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.DiscountPrice;
import com.lordera.qichechaoren.framework.entity.OrderSubmitNewRequest;
import com.lordera.qichechaoren.framework.entity.OrderSureBean;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.CardOrderInfo;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.Goods2;

import java.util.List;

/**
 * Groups the three roles so that one screen's view, presenter and model can be written against a
 * single named contract.
 */
public interface ICardOrderConfirmContract {
    interface IConfirmView extends AbstractView{
        // 显示商品信息
        void setGoodsInfo(@Nullable List<Goods2> goods);

        // 显示配送方式
        void setShippingToHome(AddressBean addressBean);

        // 显示次卡信息
        void setCardInfo(long balance, long needPayBalance, long remainingTimes, String remindTimes);

        // 显示费用信息
        void refreshCost(CharSequence actualPay, CharSequence refTotalCost, CharSequence serviceCost, CharSequence goodsCost, CharSequence deliverCost);

        // 显示兑换成功的对话框
        void showExchangeSuccessDialog();

        // 锁定提交按钮
        void lockPay();

        // 解锁提交按钮
        void unlockPay();
    }

    interface IConfirmPresenter {
        // 加载订单信息
        void loadingOrderInfo(long storeId, long cityId, long storeGoodsId);

        // 开始选择配送方式
        void beginChooseShippingMethod();

        // 选择配送方式
        void chosenShippingMethod(AddressBean addressBean);

        // 加载默认地址
        void loadingDefaultAddress();

        // 查看订单
        void lookupOrder();
        // 提交订单
        void commitOrder();
    }

    /**
     * Only obtainGoodsByCardId is current. The two deprecated methods both take an
     * OrderSubmitNewRequest and report a price result and an order result.
     */
    interface IConfirmModel {
        // 根据次卡获取商品信息
        void obtainGoodsByCardId(long storeId, long cardTypeId, long cardId, Callback<CardOrderInfo> callback);

        // 计算费用 -- 已作废
        @Deprecated
        void calculatePrice(OrderSubmitNewRequest requestObject, Callback<DiscountPrice> callback);

        // 提交订单 -- 已作废
        @Deprecated
        void commitOrder(OrderSubmitNewRequest requestObject, Callback<OrderSureBean> callback);
    }
}
