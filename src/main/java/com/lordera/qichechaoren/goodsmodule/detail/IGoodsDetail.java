/*
 * Declares the model-view-presenter contract for the goods detail screen. IModel fetches goods
 * info, comments, red bags, card details and group-buy (spell) data, and hands each result to a
 * Callback instead of returning it. IPresenter holds the screen's selected car, addresses, SKU
 * group and StoreHandler, and exposes buy, cart, share and address actions. IView renders what the
 * presenter passes it and supplies the Activity. The nested interfaces only declare methods, so
 * which calls happen and in what order is left to the implementations.
 */
package com.lordera.qichechaoren.goodsmodule.detail;

import android.app.Activity;

import com.lordera.qichechaoren.framework.base.db.Address;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.CardDetailRo;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentSummeryViewRO;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;
import com.lordera.qichechaoren.maintenance.entity.RedBag;
import com.lordera.qichechaoren.goodsmodule.detail.entity.SkuGroup;
import com.lordera.qichechaoren.goodsmodule.detail.entity.Spell;
import com.lordera.qichechaoren.goodsmodule.detail.entity.SpellCheckResult;
import com.lordera.qichechaoren.goodsmodule.detail.entity.SpellTeam;

import java.util.List;

public interface IGoodsDetail {


    /**
     * Plain int codes visible to every implementation of the nested interfaces; nothing in the
     * contract limits an int parameter or return value to these four values.
     */
    public static final int NONE =0;
    public static final int OPEN =1;
    public static final int CLOSE =2;
    public static final int CAR_NO_ADAPT =3;

    /**
     * Each fetch delivers its result through the Callback argument rather than a return value, so
     * a caller must act on the data inside the callback.
     */
    interface IModel {
        void getGoodsInfo(long skuId, long goodsId, long userId, Callback<GoodsDetail> callback);

        void getComment(long id, int type, int page, int pageSize, int describes, int grade, Callback<V2CommentSummeryViewRO> callback);

        void getOneComment(long id, int type, int page, int pageSize, Callback<V2CommentSummeryViewRO> callback);

        void getExistComment(long id, int type, int isImage, Callback<Boolean> callback);

        void getRedBag(long skuId, String promotionCodes, long userId, Callback<RedBag> callback);

        void receiveRedBag(long countId, Callback<RedBag.RedBagGift> callback);

        void getCardInfo(long cardId, Callback<CardDetailRo> callback);

        /**
         * Takes whole GoodsDetail and SpellTeam objects rather than ids, so the caller needs a
         * GoodsDetail, as obtained from getGoodsInfo, before it can check or list group-buy teams.
         */
        void checkUserOpenOrJoinGroup(GoodsDetail goodsDetail, SpellTeam spellTeam, Callback<SpellCheckResult> callback);

        void getSpellList(GoodsDetail goodsDetail, Callback<Spell> callback);

    }

    /**
     * Besides actions, the presenter exposes screen state through getters (car, default address,
     * SKU group, address list, StoreHandler), so that state lives in the presenter rather than in
     * the view.
     */
    interface IPresenter {
        void getUserAddressList(long goodsId);

        String getButtonName();

        int buyState();

        int cartState();

        void receiveRedBag(long countId);

        void refreshGoods();

        void showAddressInfo();

        void showSkuInfo();

        void changeGoodsNum(int goodsNum);

        void getCardInfo();

        UserCar getCar();

        AddressBean getDefaultAddress();

        SkuGroup getSkuCluster();

        List<AddressBean> getUserAddressList();

        boolean hasUserAddress();

        void buy(StoreHandler payPresenter);

        void addCart();

        void getGoodsInfo(long goodsId, long skuId);

        void share();

        void setButtonState(int buyState, int cartState, String buttonName);

        void chooseAddress(AddressBean addressBean);

        void chooseUserAddress(AddressBean addressBean);

        /**
         * A getter and setter pair for the stored StoreHandler, while buy and spell receive their
         * StoreHandler as an argument instead.
         */
        StoreHandler getOrderConfirmOperation();

        void setOrderConfirmOperation(StoreHandler orderConfirmOperation);

        List<Address> getAddressList(long provinceId);

        long checkCanBuy(long skuId);

        void getDefStore();

        void changeSku(SkuGroup skuGroup);

        void setCar(UserCar car);

        long checkCanBuyNum(long skuId, boolean isRedBagCheck);

        /**
         * 拼团
         *
         * @param payHandler
         * @param spellTeam
         */
        void spell(StoreHandler payHandler, SpellTeam spellTeam);

        void showStore(StoreBean_V2 storeBean_V2);


    }

    interface IView {
        void showSkuInfo(SkuGroup skuGroup);

        void showChooseUserAddressDialog();

        void showSkuDialog();

        void refreshGoods(GoodsDetail result);

        void showChooseAddressDialog();

        void refreshRedBag(RedBag redBag);

        void refreshComment(V2CommentSummeryViewRO commentSummeryViewRO);


        void showChooseAddress(String address);

        void refreshPrice(GoodsDetail result);

        Activity getActivity();

        void getCardInfoSuccess(CardDetailRo cardDetailRo);

        void getCardStoreSuccess(StoreBean_V2 storeBean);

        String getFragmentName();

        void showStore(StoreBean_V2 defStore);


    }

}
