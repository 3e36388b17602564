/*
 * Groups the interfaces that split the receipt address screens into model, presenter and view
 * roles. Model methods return nothing and hand each result to a Callback: an address list, a save
 * or delete outcome, a location lookup, or the child areas under an area id. The list presenter
 * and list view handle loading, refreshing and picking addresses. The edit presenter and edit view
 * handle a single address and a three-level province, city and area choice.
 */
package com.lordera.qichechaoren.user.address;

import com.lordera.qichechaoren.framework.base.mvp.AbstractView;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.AddressInfo;
import com.lordera.qichechaoren.framework.entity.AreaBean_V2;

import java.util.List;

/* Contract for the receipt address list and edit screens */
public interface IReceiptAddressContract {

    /**
     * Every call here is asynchronous from the caller's side, and results arrive only through the
     * Callback argument.
     */
    interface IReceiptAddressModel{
        void asyncGetListByUserId(Callback<List<AddressBean>> callback);
        void saveAddress(AddressBean addressBean,Callback<Object> callback);
        void deleteAddress(long addressId, Callback<Object> callback);
        void getAddressByLocation(double lat, double lng, Callback<AddressInfo> callback);
        void getSubAreaList(long areaId,Callback<List<AreaBean_V2>> callback);
    }

    interface IReceiptAddressListPresenter{
        public void beginAddAddress();
        public void beginEditAddress(AddressBean editAddressBean);
        public void chooseAddress(AddressBean addressBean);
        public void loadingUserAddressList();
    }

    interface IReceiptAddressEditPresenter{
        public void chooseProvinceCityArea();

        public void cancelChooseArea();

        public void chooseArea(AreaBean_V2 areaBean);

        public void chooseCity(AreaBean_V2 cityAreaBean);

        public void chooseProvince(AreaBean_V2 provinceAreaBean);

        public void deleteAddress(long addressId);

        public void saveAddress(AddressBean changAddressBean);
    }

    interface IReceiptAddressEditView extends AbstractView {
        void saveTip();

        void setProvinceList(List<AreaBean_V2> provinceAddressinfos);

        void setCityList(List<AreaBean_V2> newAddressinfos);

        void setAreaList(List<AreaBean_V2> childAreaList);

        /**
         * Reports the chosen province, city and area as three positions plus one combined display
         * name.
         */
        public void setAreaResult(int provincePosition, int cityPosition, int subAreaPosition, String allAreaName);

        AddressBean getAddress();

        void setAddress(AddressBean addressBean);

        public boolean isNewAddress();
    }

    interface IReceiptAddressListView extends AbstractView{
        void setAddressList(List<AddressBean> addressList);
        void finishRefreshComplete();
        void finishLoadMoreComplete();
    }
}
