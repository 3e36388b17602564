/*
 * Declares the contract for traffic-violation lookup: a model that queries violations for a city
 * and plate asynchronously through a Callback, keeps a rule set that can be synced asynchronously
 * or replaced, and resolves one city rule by id, name or licence plate. Lookups marked @Nullable
 * may return null when no city rule matches. The view and presenter interfaces declare no methods.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.illegal;

import android.support.annotation.Nullable;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalCityRule;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalRule;

import java.util.List;

public interface IllegalContract
{
    /**
     * Queries and rule syncs report through a Callback; the getters answer directly from the rule
     * set the model holds, so their results depend on what the last sync or update stored.
     */
    interface IllegalModel
    {
        /**
         * 查询违章
         * @param cityId
         * @param carNum
         * @param carType
         * @param callback
         */
        public void queryIllegal(int cityId, String carNum, UserCar carType, Callback<CarIllegalOutline> callback);

        /**
         * 更新缓存的违章规则
         * @param rule
         */
        public void updateIllegalCityRule(IllegalRule rule);

        /**
         * 同步违章规则
         * @param callback
         */
        public void syncIllegalRule(Callback<IllegalRule> callback);

        /**
         * 获取全部违章城市列表
         * @return
         */
        public List<IllegalCityRule> getIllegalCityRuleList();

        /**
         * 根据cityId获取对应的IllegalRule
         * @param cityId
         * @return
         */
        @Nullable
        public IllegalCityRule getIllegalCityRuleById(int cityId);

        /**
         * 根据cityName获取对应的IllegalRule对象
         * @param cityName
         * @return
         */
        @Nullable
        public IllegalCityRule getIllegalCityRuleByName(String cityName);

        /**
         * 根据车牌号获取对应城市的违章规则
         * @param carLicenseNumber
         * @return
         */
        @Nullable
        public IllegalCityRule getIllegalCityRuleByCarLicenseNumber(String carLicenseNumber);

        /**
         * 针对直辖市的情况特殊处理
         * @param carLicenseNumber
         * @return
         */
        @Nullable
        public IllegalCityRule getIllegalMunicipalitiesCityRuleByCarLicenseNumber(String carLicenseNumber);

        /**
         * 获取建议进行依次违章的时间端
         * 例如 '10-14', '14-18' 或者 '3-4'等
         * @return
         */
        public String getRemind();

        /**
         * 获取全体的违章规则
         * @return
         */
        public IllegalRule getIllegalRule();
    }

    /**
     * Declares no methods; it serves only as a type.
     */
    interface IllegalView
    {

    }

    /**
     * Declares no methods; it serves only as a type.
     */
    interface IllegalPresenter
    {

    }
}
