package com.lordera.qichechaoren.framework.modules.illegal;

import android.content.Context;

import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.modules.IModule;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalRecord;

import java.util.ArrayList;

/**
 * This is the module API for the violation pages. Each entry takes a Context and the UserCar
 * concerned, and gotoIllegalPage is deprecated.
 */
public interface IIllegalModule extends IModule {

    /**
     * This is implicitly public static final, and the string equals the interface name.
     */
    String KEY = "IIllegalModule";

    /**
     * 进入违章查询界面
     * @param context
     * @param userCar
     * @param isFromAddCar
     */
    @Deprecated
    void gotoIllegalPage(Context context, UserCar userCar, boolean isFromAddCar);

    /**
     * 进入违章定位
     * @param context
     * @param userCar
     */
    void gotoIllegalLocation(Context context, UserCar userCar);

    /**
     * 进入违章记录列表
     * @param context
     * @param userCar
     * @param illegalRecords
     */
    void gotoIllegalRecordPage(Context context, UserCar userCar, ArrayList<CarIllegalRecord> illegalRecords);
    
    /**
     * 进入违章城市修改选择界面
     * @param context
     * @param userCar
     */
    void gotoIllegalCitySelectPage(Context context, UserCar userCar);

    /**
     * 进入违章费用修改界面
     * @param context
     * @param userCar
     */
    void gotoIllegalInfoEditPage(Context context, UserCar userCar);
}
