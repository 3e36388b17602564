package com.lordera.qichechaoren.baoyang.model;

import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangOtherGoodsInfo;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangPBean;
import com.lordera.qichechaoren.baoyang.model.bean.PreferentialBean;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;

import java.util.List;
import java.util.Map;

/** The older maintenance (baoyang) pages' requests, on the server's baoyang endpoints. */
public interface BaoyangModel {
    /** The maintenance items for the car model, mileage and road time (carType, userUpkeepMileage, userUpkeepTime). */
    void queryPackages(Map<String, Object> params, TwlCallback<List<BaoyangPBean>> callback);

    /** The chosen items with their goods for the car model (carId, ditcIds). */
    void queryBaoyang(Map<String, Object> params, TwlCallback<List<BaoyangBean>> callback);

    /** The promotions for the car model (carId). */
    void queryPreferential(Map<String, Object> params, TwlCallback<List<PreferentialBean>> callback);

    /** The maintenance packages on offer. */
    void requestPackages(TwlCallback<List<BaoyangBean>> callback);

    /** A page of other goods for one (goodsId, carId, page, pageSize, brandId). */
    void requestOtherGoods(Map<String, Object> params, TwlCallback<BaoyangOtherGoodsInfo> callback);

    /** One goods for the car model (goodsId, carId). */
    void requestGoodsDetail(Map<String, Object> params, TwlCallback<BaoyangGoodBean> callback);
}
