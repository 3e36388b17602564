package com.lordera.qichechaoren.user.baoyang.api;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.user.cardbag.bean.BaoyangCard;

import java.util.List;

/**
 * @Description 用户的保养卡
 */
public interface BaoyangCardApi {

    /**
     * 获取用户的保养卡
     */
    void fetchBaoyangCards(UserCar car, TwlCallback<List<BaoyangCard>> callback);

}
