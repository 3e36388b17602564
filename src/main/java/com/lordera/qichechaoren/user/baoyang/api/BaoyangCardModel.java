/*
 * Sends two list requests through the inherited requestProxy: maintenance cards for a car, and
 * super cards for a caller-built parameter map. Each reply is parsed into a TwlResponse of its own
 * type and handed to the callback.
 */
package com.lordera.qichechaoren.user.baoyang.api;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.user.cardbag.bean.BaoyangCard;
import com.lordera.qichechaoren.user.cardbag.bean.SuperCardBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaoyangCardModel extends ApiPresenter implements BaoyangCardApi {

    public BaoyangCardModel(String tag) {
        super(tag);
    }

    @Override
    public void fetchBaoyangCards(UserCar car, TwlCallback<List<BaoyangCard>> callback) {
        Map<String, Object> map = new HashMap<>();
        // The server's carId parameter is filled from the car's category id; car must be non-null.
        map.put("carId", car.getCarCategoryId());
        requestProxy.request(2, ApiUrls.BAOYANG_CARD_LIST, map, new TypeToken<TwlResponse
                <List<BaoyangCard>>>() {}.getType(), callback);
    }

    /**
     * The caller's map is sent as given, and the callback is raw because the reply is parsed as
     * TwlResponse<SuperCardBean>.
     */
    public void getSuperCards(Map<String, Object> param, TwlCallback callback) {
        requestProxy.request(2, ApiUrls.SUPER_CARD_LIST, param,
                new TypeToken<TwlResponse<SuperCardBean>>() {
                }.getType(), callback);
    }
}
