/*
 * Defines the contract that splits the maintenance home screen into a view, a presenter and a
 * model, plus a change model and an adapter role. The presenter takes user events, such as holder
 * objects and the current UserCar, and pushes results and errors back through the view's display
 * hooks. The model methods all return void and hand their results to a Callback. The three integer
 * constants are distinct codes for different kinds of load failure.
 */
package com.lordera.qichechaoren.maintenance.main;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.AdInfo;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttr;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.maintenance.holder.GoodsListHolder;
import com.lordera.qichechaoren.maintenance.holder.IndexedGoods;
import com.lordera.qichechaoren.maintenance.holder.MaintenanceListHolder;
import com.lordera.qichechaoren.maintenance.holder.NamePair;
import com.lordera.qichechaoren.maintenance.holder.TimeRangeHolder;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceDitc;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceOtherGoods;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.entity.RedBag;

import java.util.ArrayList;
import java.util.List;

public interface IHomeMaintenance {

    /**
     * Distinct failure codes 1 to 3, one per kind of load; getHomeDataError takes an int that can
     * carry them.
     */
    int GET_DITC_ERROR = 0x01;
    int GET_MAINTENANCE_ERROR = 0x02;
    int GET_PROMOTION_ERROR = 0x03;

    /**
     * Hooks the presenter uses to push results and errors to the screen and to reach its Activity,
     * tag and store handlers.
     */
    interface IView {
        void getMaintain(List<AdInfo> mAdInfos);

        void getHomeDataError(int type);

        void notifyDataSetChanged(List<MaintenanceShow> maintenances);

        void jumpShowTop(int type);

        void getPrice(long price);

        void getMaintenanceShowData(List<MaintenanceShow> mMaintenanceShows, long type);

        void noUseCard();

        /**
         * May return null, so callers must check before using the handler.
         */
        @Nullable
        StoreHandler getOrderOperation();

        StoreHandler getOrderConfirmJumpStrategy();

        void showNextMaintenance(String showText);

        Activity getContext();

        void showRedBag(RedBag mRedBag);

        String getMaintenanceTag();
    }

    /**
     * User-facing operations; several take the current UserCar as an argument, and others take
     * event holder objects from the list.
     */
    interface IPresenter {

        void changePrice();

        void addGoods(ArrayList<Maintenance> arrayList, UserCar mUserCar);

        void getDict(UserCar mUserCar, MaintenanceArg mMaintenanceArg, boolean showLoading);

        void getMaintenanceData(UserCar mUserCar, List<MaintenanceDitc> ditcList);

        void getMaintainAd(UserCar mUserCar, MaintenanceArg mMaintenanceArg, boolean showLoading);

        void saveData();

        void nextMaintenance(NamePair event);

        void changeGoods(GoodsListHolder event);

        void changeMaintenance(MaintenanceListHolder event);

        void add1LOil(IndexedGoods event, UserCar mUserCar);

        RedBag getRedBag();

        void needCarMoreInfo(UserCar mUserCar, TimeRangeHolder event);

        ArrayList<Goods> makeBuyGoods();

        /**
         * Overload of getDict with an extra isSmart1L flag; the shorter form takes the same first
         * three arguments.
         */
        void getDict(UserCar mUserCar, MaintenanceArg mMaintenanceArg, boolean showLoading, boolean isSmart1L);

        void receiveRedBag(long id);

        String getItemId();

    }

    /**
     * Data access; every method returns void and delivers its result through the given Callback,
     * so the caller must not expect data on return.
     */
    interface IModel {
        void getDict(boolean isSmartMatch, UserCar u,List<CarAttr> carAttrs, MaintenanceArg arg, Callback<ArrayList<MaintenanceDitc>> callback);

        /**
         * Two overloads: one keyed by an item id string, the other by a dictionary list plus the
         * request argument.
         */
        void getMaintenanceData(UserCar u, String itemId, Callback<ArrayList<Maintenance>> callback);

        void getMaintenanceData(UserCar u, List<MaintenanceDitc> ditcList, MaintenanceArg maintenanceArg, Callback<ArrayList<Maintenance>> callback);

        void getQueryOilByOilData(long goodsId, long carTypeId, Callback<MaintenanceGoods> callback);

        void getRedBag(Callback<RedBag> callback);

        void receiveRedBag(long id, Callback<RedBag.RedBagGift> callback);
    }

    /**
     * Loads the data used when one maintenance item or its goods is swapped, passing the car
     * attributes along with the ids.
     */
    interface IMaintenanceChangeModel {
        void getMaintenance(long itemId, long type, boolean isNet, long goodsId, List<CarAttr> carAttrs, Callback<Maintenance> callback);

        void getMaintenanceOtherGoods(MaintenanceGoods maintenanceGoods, int priceDes, long type, List<CarAttr> carAttrs, String oilId, Callback<MaintenanceOtherGoods> mCallback);
    }

    /**
     * Adapter operations addressed by parentPosition; getHeaderCount reports how many header rows
     * precede the items.
     */
    interface IAdapter {
        void setMaintenanceList(List<Maintenance> mMaintenances);
        void showGoods(int parentPosition, boolean isShow);

        void delGoods(int parentPosition);

        boolean delGoodsHint(int parentPosition);

        long getCarL5id();

        void setGoodsEdit(Maintenance mMaintenance, boolean isSmart);

        int getHeaderCount();

    }
}
