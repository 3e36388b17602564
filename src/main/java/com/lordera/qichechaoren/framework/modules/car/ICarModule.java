package com.lordera.qichechaoren.framework.modules.car;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.modules.IModule;
import com.lordera.qichechaoren.framework.oldsupport.car.center.CarSelectOperation;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;

/**
 * 车模块接口
 */
public interface ICarModule extends IModule {

    /**
     * This is implicitly public static final. Like the other module keys, the string equals the
     * interface name.
     */
    String KEY = "ICarModule";

    /**
     *
     * 必须要先选择车，才进入
     * @param context
     */
    void selectCarForSearch(Context context);

    /**
     *
     * 选择车，选择就完成，取消就不完成，进入什么就打什么开关
     * @param context
     */
    void selectCarForGoods(Context context, UserCar userCar);

    /**
     * 临时替换，调用编辑车辆信息页面
     * @param context
     */
    void openCardInfoEdit(Context context, UserCar editCar);

    /**
     * 临时替换，打开车辆列表
     * @param context
     */
    void lookupAllCar(Context context, int selectetCarId);

    /**
     * 获取默认车型，不走异步
     * 请处理好线程问题，默认回调为主线程
     * @param callback 回调
     */
    void getDefCar(String token, Callback<UserCar> callback);

    /**
     * 根据id进行查询，取默认存储的token
     * 请处理好线程问题，默认回调为主线程
     * @param carId
     * @param callback
     */
    void getCarById(String token, long carId, Callback<UserCar> callback);

    /**
     * 名称错误，尽量使用别的
     */
    void addCar(Context context);

    /**
     * 名称错误，尽量使用别的
     */
    void addCar(Context context, CarLevelEditor carLevelEditor);

    /**
     * 更新指定车辆信息
     * @param userCar
     * @param token
     * @param callback
     */
    void updateCar(UserCar userCar, String token, Callback<UserCar> callback);

    /**
     * 更新指定车辆信息
     * @param userCar
     * @param callback
     */
    void updateCar(UserCar userCar,  Callback<UserCar> callback);

    /**
     *
     * @param context
     * @param editCarId
     * @param level
     * @param carLevelEditor
     */
    void editCarLevel(Context context, long editCarId, int level, int isDefCar, @NonNull CarLevelEditor carLevelEditor);

    /**
     * 把车型升级
     * @param context
     * @param editCar
     * @param level
     * @param carLevelEditor
     */
    void editCarLevel(Context context, UserCar editCar, int level, int isDefCar, @NonNull CarLevelEditor carLevelEditor);

    /**
     * 把车型升级
     * @param context
     * @param level
     * @param carLevelEditor
     */
    void editCarLevel(Context context, int level, @NonNull CarLevelEditor carLevelEditor);

    /**
     *
     * @param context
     */
    void lookupCarCenterInfo(Context context, UserCar userCar);

    /**
     * 车型添加中心入口
     * @param context
     * @param userCar
     */
    void openAddCar(Context context, UserCar userCar);

    /**
     * 打开车型年份界面
     * @param context
     * @param brandId 不能为空
     */
    void openYear(Context context , long brandId);

    /**
     * 打开车型排量年份界面
     * @param context
     * @param modelId 不能为空
     */
    void openDisplacementYear(Context context, long modelId);

    /**
     * 打开车型款式界面
     * @param context
     * @param displacementId 不能为空
     */
    void openEngineModel(Context context, long displacementId);

    /**
     * 打开车型型号界面
     * @param context
     * @param styleId 不能为空
     */
    void openSaleModel(Context context, long styleId);

    /**
     * 打开车型违章界面
     * @param context
     * @param userCar 车辆信息
     */
    void openCarWithIllegal(Context context, UserCar userCar);

    /**
     * 车型、选择优惠券入口
     * @param context
     * @param userCar
     * @param operation 接口
     */
    void openCarDepot(Context context, UserCar userCar, CarSelectOperation operation);

    /**
     * 打开保养完善界面
     * @param context
     * @param userCar
     * @param maintenanceArg
     * @param storeHandler
     */
    void openMaintenancePerfect(Context context, UserCar userCar, MaintenanceArg maintenanceArg, StoreHandler storeHandler);

    /**
     * 打开保养信息补充界面
     * @param context
     * @param userCar
     * @param isExceptUpdate 是否强制更新
     * @param maintenanceArg
     * @param storeHandler
     */
    void openMaintenanceInfoAdd(Context context, UserCar userCar, boolean isExceptUpdate, MaintenanceArg maintenanceArg, StoreHandler storeHandler);

    /**
     * 打开保养信息补充界面
     * @param context
     * @param userCar
     * @param isExceptUpdate 是否强制更新
     * @param maintenanceArg
     * @param storeHandler
     */
    void openMaintenanceInfoEdit(Context context, UserCar userCar, boolean isExceptUpdate, MaintenanceArg maintenanceArg, StoreHandler storeHandler);

    /**
     * 打开车型H5地址
     * @param context
     * @param userCar
     * @param isInputAll
     */
    void openCarH5Info(Context context, UserCar userCar, boolean isInputAll);

    /**
     * 打开违章编辑页面
     * @param context
     * @param editCar
     * @param isOpenFromGuide
     */
    void openViolationEdit(Context context, UserCar editCar, boolean isOpenFromGuide);

}
