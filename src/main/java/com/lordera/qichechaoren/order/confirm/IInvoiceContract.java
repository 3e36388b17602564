/*
 * Declares the roles behind invoice editing. The view shows an invoice address, returns it through
 * getAddress, and receives province, city and district lists. The presenter takes the user from a
 * province to a city to a district, or cancels, before the address is committed. The model fetches
 * sub-area lists by area code and saves or submits address and invoice data, reporting each result
 * through a Callback.
 */
package com.lordera.qichechaoren.order.confirm;

import com.lordera.qichechaoren.framework.base.mvp.AbstractView;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.AreaBean_V2;
import com.lordera.qichechaoren.framework.entity.HistoryInvoice;
import com.lordera.qichechaoren.framework.entity.Invoice;
import com.lordera.qichechaoren.framework.entity.InvoiceAddress;
import com.lordera.qichechaoren.order.invoice.entity.InvoiceAmount;

import java.util.List;

public interface IInvoiceContract {

    /**
     * 发票信息编辑界面
     */
    interface IInvoiceEditView extends AbstractView {
        // 设置地址
        void setAddress(String receiptInfo, String receiptAddress);

        // 获取发票地址
        InvoiceAddress getAddress();

        // 设置所有省
        void setProvinceList(List<AreaBean_V2> list);

        // 设置所有城市
        void setCityList(List<AreaBean_V2> list);

        // 设置所有区县
        void setAreaList(List<AreaBean_V2> list);

        // 设置地区详情
        void setAreaResult(int level, int provinceId, int cityId, String areaName);
    }

    interface IInvoiceEditPresenter {
        // 提交地址
        void commitAddress();

        // 选择省市区
        void chooseProvinceCityArea();

        // 选择一个省
        void chooseProvince(AreaBean_V2 selectedAreaBean);

        // 选择一个城市
        void chooseCity(AreaBean_V2 selectedAreaBean);

        // 选择一个区县
        void chooseArea(AreaBean_V2 selectedAreaBean);

        // 取消选择地区
        void cancelChooseArea();
    }

    /**
     * Both save methods report a Long through the callback. commitInvoice reports a Boolean for
     * the invoice attached to the given order id.
     */
    interface IInvoiceAddressModel {
        // 根据区域编码获取地区列表
        void getSubAreaList(long areaCode, Callback<List<AreaBean_V2>> callback);

        // 保存地址信息
        void saveAddress(AddressBean addressBean, Callback<Long> callback);

        // 保存发票信息
        void saveInvoiceInfo(Invoice invoice, Callback<Long> callback);

        // 根据用户Id获取发票信息
        void getInvoiceByUserId(String userId, Callback<HistoryInvoice> callback);

        // 提交发票信息
        void commitInvoice(String userId, Invoice invoice, String orderId, Callback<Boolean> callback);

        /**
         * Looks up the invoice amount for a user and an order, keyed by order number rather than
         * the order id that commitInvoice takes.
         */
        void getInvoiceAmount(String userId, String orderNo, Callback<InvoiceAmount> callback);
    }
}
