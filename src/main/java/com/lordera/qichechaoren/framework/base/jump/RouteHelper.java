package com.lordera.qichechaoren.framework.base.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.activity.GroupActivity;
import com.lordera.qichechaoren.framework.base.jump.entity.CarInfo;
import com.lordera.qichechaoren.framework.base.jump.entity.StoreInfo;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.base.net.webview.WebActivity;
import com.lordera.qichechaoren.framework.event.CarChangeEvent;
import com.lordera.qichechaoren.framework.event.CityEvent;
import com.lordera.qichechaoren.framework.event.CountEvent;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.City;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.GoodsArg;
import com.lordera.qichechaoren.framework.entity.InvoiceAddress;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.OrderResult;
import com.lordera.qichechaoren.framework.entity.OrderStatus;
import com.lordera.qichechaoren.framework.entity.ServiceCategoryNum;
import com.lordera.qichechaoren.framework.entity.SimpleGoods;
import com.lordera.qichechaoren.framework.entity.TireFootprint;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.jump.OrderConfirmParam;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.module.store.StoreModule;
import com.lordera.qichechaoren.framework.module.search.SearchModule;
import com.lordera.qichechaoren.framework.service.module.MaintenanceModule;
import com.lordera.qichechaoren.framework.service.order.OrderModule;
import com.lordera.qichechaoren.framework.service.servicing.ServiceModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.jump.JumpModule;
import com.lordera.qichechaoren.framework.util.CarUtils;
import com.lordera.qichechaoren.framework.util.EventBusHelper;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ObjectUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.modules.car.AddCarEditor;
import com.lordera.qichechaoren.framework.modules.car.AddCarNoEdit;
import com.lordera.qichechaoren.framework.modules.car.AddCarWithEdit;
import com.lordera.qichechaoren.framework.modules.car.CallbackChoose;
import com.lordera.qichechaoren.framework.modules.car.CallbackEditor;
import com.lordera.qichechaoren.framework.modules.car.CarLevelEditor;
import com.lordera.qichechaoren.framework.modules.car.CarModule;
import com.lordera.qichechaoren.framework.modules.car.IllegalEditor;
import com.lordera.qichechaoren.framework.modules.car.MaintenanceEditor;
import com.lordera.qichechaoren.framework.modules.car.MaintenanceNoEdit;
import com.lordera.qichechaoren.framework.modules.car.TireEditor;
import com.lordera.qichechaoren.framework.modules.car.TireSpecEditor;
import com.lordera.qichechaoren.framework.oldsupport.car.center.CarSelectDefaultOperation;
import com.lordera.qichechaoren.framework.oldsupport.car.center.CarSelectH5Operation;
import com.lordera.qichechaoren.framework.oldsupport.car.center.CarSelectMaintenanceOperation;
import com.lordera.qichechaoren.framework.oldsupport.car.center.CarSelectOperation;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;
import com.lordera.qichechaoren.framework.oldsupport.car.tire.SelectTireSpecOpenTireListOperation;
import com.lordera.qichechaoren.framework.oldsupport.car.tire.SelectTireSpecOperation;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderItem;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteHelper {

  /**
   * Sends an empty string as the path argument and the tag as the third argument of
   * openPageWithPath.
   */
  public static void openWeexWithTag(final Context context, final String tag) {
    getWeexModule().openPageWithPath(context, "", tag);
  }

  /**
   * The card id travels as the key argument and the car category id as the third argument.
   */
  public static void openCardBuyDetail(final Context context,final  String cardId, final String carCategoryId) {
    getWeexModule().openPageWithKey(context, cardId, carCategoryId);
  }

  /**
   * The tab index is carried in the "CHOOST_TAB" extra. No FLAG_ACTIVITY_NEW_TASK is added, so the
   * context is expected to be able to start an activity directly, as an Activity can.
   */
  public static void openGroupTab(final Context context, final int index) {
    Intent intent = new Intent(context, GroupActivity.class);
    intent.putExtra("CHOOST_TAB", index);
    context.startActivity(intent);
  }

  public static void openStoreTab(final Context context) {
    // Index 1 on the GroupActivity tabs.
    openGroupTab(context, 1);
  }

  /**
   * Builds the same intent as openGroupTab with index 0 plus a NEED_LOGIN extra set to true. That
   * is why it builds its own intent instead of delegating.
   */
  public static void openLoginGroup(final Context context) {
    Intent intent = new Intent(context, GroupActivity.class);
    intent.putExtra("CHOOST_TAB", 0);
    intent.putExtra("NEED_LOGIN", true);
    context.startActivity(intent);
  }

  /**
   * Takes an Activity rather than a Context, unlike the neighbouring routes, and passes it
   * straight to the guide module.
   */
  public static void openCityPicker(final Activity activity) {
    getGuideModule().openCityPicker(activity);
  }

  public static void openHomeAllItem(final Context context, final int type,
      final String title) {
    getGuideModule().openHomeAllItem(context, type, title);
  }

  public static void openCarModule(final Context context) {
    // Passes car id 0 instead of a real id.
    openCarCenter(context, 0);
  }

  public static void openCarCenter(final Context context, final int carId) {
    getCarModule().openCarCenter(context, carId);
  }

  /**
   * Core car-editor route. minLevel and confirmLevel go unchanged to CarModule.editCarLevel
   * together with the editor object, which carries the behaviour specific to each entry point.
   */
  public static void openCarModuleWithLevel(final Context context, final UserCar car, final int minLevel, final int confirmLevel, final CarLevelEditor callback) {
    getCarModule().editCarLevel(context, car, minLevel, confirmLevel, callback);
  }

  public static void openCarEditForH5(final Context context, final UserCar car,
      final boolean need5Level) {
    getCarModule().openCarEditForH5(context, car, need5Level);
  }

  public static void openCarSettings(final Context context, final UserCar car) {
    // Car settings is the H5 car edit with need5Level false.
    openCarEditForH5(context, car, false);
  }

  public static void openCarEditWithChooseAdd(final Context context, final UserCar car) {
    getCarModule().openCarEditWithChooseAdd(context,car);
  }

  public static void openCarEdit(final Context context, final UserCar car, final boolean discern) {
    getCarModule().openCarEdit(context, car, discern);
  }

  /**
   * Builds a UserCar that carries only the id so the select flow can identify the car. The select
   * screen is started first and the callback is posted to EventBusHelper after it.
   */
  public static void openCarSelectH5(final Context context, final int carId, final EventBusHelper.Callback2<CarChangeEvent> callback) {
    UserCar car = new UserCar();
    car.setId(carId);
    openCarSelect(context,car, new CarSelectH5Operation());
    EventBusHelper.getInstance().postEvent(callback);
  }

  public static void openTireEditor(final Context context, final UserCar car) {
    // The minimum level comes from the car, as computed in openCarEditor.
    openCarEditor(context, car, new TireEditor());
  }

  public static void openTireEditorNoCar(final Context context) {
    // With a null car, openCarEditor starts the editor at level 1.
    openTireEditor(context, null);
  }

  public static void openTireSpecEditor(final Context context, final UserCar car) {
    openCarEditor(context, car, new TireSpecEditor());
  }

  public static void openTireSpecEditorNoCar(final Context context) {
    openTireSpecEditor(context, null);
  }

  public static void openIllegalEditor(final Context context) {
    openCarEditor(context, null, new IllegalEditor());
  }

  /**
   * Computes the minimum level as the car's level plus one, or 1 when there is no car, and always
   * confirms at level 5. For example, a car at level 2 opens the editor with minimum 3 and confirm
   * 5.
   */
  public static void openCarEditor(final Context context, final UserCar car, final CarLevelEditor carEditor) {
    int dCarLevel = 1;
    if(car!=null){
      dCarLevel = car.getCarLevel()+1;
    }
    openCarModuleWithLevel(context, car, dCarLevel, 5, carEditor);
  }

  public static void openAddCarDefault(final Context context) {
    openAddCarNoEdit(context,null);
  }

  /**
   * Same level rule as openCarEditor, with an AddCarNoEdit editor. A null car gives minimum 1.
   */
  public static void openAddCarNoEdit(final Context context, final UserCar car) {
    int dCarLevel = 1;
    if(car!=null){
      dCarLevel = car.getCarLevel()+1;
    }
    openCarModuleWithLevel(context, car, dCarLevel, 5, new AddCarNoEdit());
  }

  /**
   * Same level rule with an AddCarWithEdit editor. openCarUpgrade relies on it for cars below
   * level 5, and openAddCarWithEditNoCar calls it with a null car.
   */
  public static void openAddCarWithEdit(final Context context, final UserCar car) {
    int dCarLevel = 1;
    if(car!=null){
      dCarLevel = car.getCarLevel()+1;
    }
    openCarModuleWithLevel(context, car, dCarLevel, 5, new AddCarWithEdit());
  }

  public static void openAddCarEditor(final Context context) {
    // AddCarEditor with no car, so the levels run from 1 to 5.
    openCarEditor(context,null,new AddCarEditor());
  }

  public static void openAddCarWithEditNoCar(final Context context) {
    openAddCarWithEdit(context,null);
  }

  public static void openCarUpgrade(final Context context, final UserCar car) {
    // This calls car.getCarLevel() without a null check, so the car must be non-null. Below level
    // 5 the car goes back into the add-car editor one level up, for example level 3 gives a
    // minimum of 4. At level 5 or above it opens the car edit screen instead.
    if(car.getCarLevel()<5){
      openAddCarWithEdit(context,car);
    }else{
      ((CarModule) ModuleRegistry.getInstance().get("ICarModule")).openCarEditWithCard(context,car);
    }
  }

  public static void openReceiptAddressList(final Context context) {
    getUserModule().openReceiptAddressList(context);
  }

  /**
   * The refuel module is looked up under "IRefuelModel" and cast to ServiceModule.
   */
  public static void openRefuelPage(final Context context) {
    getRefuelModel().openRecharge(context);
  }
  public static void openCarSelectDefault(final Context context, final UserCar car) {
    // Car selection with the default select operation object.
    openCarSelect(context,car, new CarSelectDefaultOperation());
  }

  /**
   * Core car-select route. The operation object passed to CarModule.selectCar differs per entry
   * point: default, H5 or maintenance.
   */
  public static void openCarSelect(final Context context, final UserCar car, CarSelectOperation operation) {
    getCarModule().selectCar(context, car, operation);
  }

  public static void openCarSelectForMaintenance(final Context context, final UserCar car, final MaintenanceArg arg) {
    // The maintenance argument is wrapped inside the select operation, so it reaches the module
    // only through that object.
    openCarSelect(context, car, new CarSelectMaintenanceOperation(arg));
  }

  /**
   * All ten arguments are forwarded unchanged and in the same order to
   * UserModule.openShippingMethod.
   */
  public static void openShippingMethod(final Context context,final UserCar car, final long storeId, final List<ServiceCategoryNum> serviceCategoryNums, final String serviceSkuIds, final long promotionId, final boolean supportFreeDetection , final boolean freeProductCost, final String cardId, List<SimpleGoods> simpleGoodsList) {
    getUserModule().openShippingMethod(context,car,storeId,serviceCategoryNums,serviceSkuIds,promotionId,supportFreeDetection,freeProductCost,cardId,simpleGoodsList);
  }

  /**
   * Same argument list as openShippingMethod, sent to UserModule.openShippingStore instead.
   */
  public static void openShippingStore(final Context context,final UserCar car, final long storeId, final List<ServiceCategoryNum> serviceCategoryNums, final String serviceSkuIds, final long promotionId, final boolean supportFreeDetection , final boolean freeProductCost, final String cardId, List<SimpleGoods> simpleGoodsList) {
    getUserModule().openShippingStore(context,car,storeId,serviceCategoryNums,serviceSkuIds,promotionId,supportFreeDetection,freeProductCost,cardId,simpleGoodsList);
  }
  public static void openShippingMethodWithoutCar(final Context context, final long storeId, final List<ServiceCategoryNum> serviceCategoryNums, final String serviceSkuIds, final long promotionId, final boolean supportFreeDetection , final boolean freeProductCost, final String cardId, List<SimpleGoods> simpleGoodsList) {
    // Reuses the shipping-method path with a null car.
    UserCar car = null;
    openShippingMethod(context,car,storeId,serviceCategoryNums,serviceSkuIds,promotionId,supportFreeDetection,freeProductCost,cardId,simpleGoodsList);
  }

  /**
   * Opens the weex page vip/vipCenter with four flags. The boolean and integer values are boxed
   * into the map and later serialised to JSON under "arg" by openWeexPageWithArgs.
   */
  public static void openVipCenter(final Context context) {
    Map<String,Object> map = new HashMap<>();
    map.put("statusBarHidden",true);
    map.put("navigationBarHidden",true);
    map.put("type",0);
    map.put("needBack",true);
    openWeexPageWithArgs(context,"vip/vipCenter",map);
  }

  public static void openShippingHome(final Context context) {
    getUserModule().openShippingHome(context);
  }

  public static void openUserCoupons(final Context context) {
    getUserModule().openCoupons(context);
  }

  /**
   * Opens the H5 car edit first and only then hands the callback to EventBusHelper.
   */
  public static void openCarWithCallback(Context context, UserCar car, final boolean need5Level,
      EventBusHelper.Callback2<CarChangeEvent> callback) {
    openCarEditForH5(context, car, need5Level);
    // A null callback is skipped here, unlike openCarSelectH5, which posts whatever it is given.
    if (callback == null) {
      return;
    }
    EventBusHelper.getInstance().postEvent(callback);
  }

  public static void openAddCarWithCallback(final Context context, final EventBusHelper.Callback2<CarChangeEvent> callback) {
    // The callback is registered with setCallback, where the other callback routes call postEvent.
    // The editor is opened before the registration.
    openAddCarDefaultEdit(context);
    // The add-car flow opens with no car; the callback gets the car change the editor posts.
    EventBusHelper.getInstance().setCallback(callback);
  }

  public static void openAddCarDefaultEdit(final Context context) {
    openAddCarWithEditNoCar(context);
  }

  public static void openCarEditWithIllegal(final Context context, final UserCar car){
    // Calls the three-argument CarModule.openCarEditWithIllegal with false. openIllegalCar uses a
    // two-argument variant for cars at level 5 or above.
    getCarModule().openCarEditWithIllegal(context,car,false);
  }

  public static void openCallbackEditor(final Context context) {
    // Confirms at level 2 instead of the usual 5. openCallbackEditorFive opens the same editor
    // with a confirm level of 5.
    openCarModuleWithLevel(context, null, 1, 2, new CallbackEditor());
  }

  public static void openCallbackChoose(final Context context) {
    // CallbackChoose editor with no car, levels 1 to 5.
    openCarModuleWithLevel(context, null, 1, 5, new CallbackChoose());
  }

  public static void openCallbackEditorFive(final Context context) {
    openCarModuleWithLevel(context,null,1, 5,new CallbackEditor());
  }

  /**
   * arg must be non-null because its type is read first. Type 8 picks MaintenanceNoEdit and any
   * other type picks MaintenanceEditor. Both go through openCarEditor with a null car, so the
   * levels are 1 to 5.
   */
  public static void openMaintenance(final Context context, final MaintenanceArg arg) {
    if(arg.getType()==8){
      openCarEditor(context,null,new MaintenanceNoEdit(arg));
    }else{
      openCarEditor(context,null,new MaintenanceEditor(arg));
    }
  }

  /** Maintenance for a car with its argument (the name JumpHelper, the car operations and weex use). */
  public static void openMaintenanceForCarArg(final Context context, final UserCar car, final MaintenanceArg arg) {
    openMaintenanceForCar(context, car, arg);
  }

  public static void openMaintenanceForCar(final Context context, final UserCar car,
      final MaintenanceArg arg) {
    // A car meeting level 5 goes straight to the maintenance plan. Anything less is sent to the
    // maintenance completion screen first. The car must be non-null.
    if(car.isCarLevelRequirement(5)){
      getMaintenanceModule().openMaintenancePlan(context,car,arg,null);
    }else{
      openMaintenancePerfect(context, car, arg, true, null);
    }
    // Posted after either branch on the greenrobot EventBus default bus, not through
    // EventBusHelper. It posts a CountEvent holding 0.
    de.greenrobot.event.EventBus.getDefault().post(new CountEvent(0));
  }

  /**
   * For type 8 the car is checked against level 5. For every other type CarUtils.isCarComplete
   * decides. Either way, a passing car opens the maintenance plan and a failing one opens the
   * completion screen, and the store handler goes along in all four paths. In the type-8 branch
   * car must be non-null.
   */
  public static void openMaintenanceWithHandler(final Context context, final UserCar car,
      final MaintenanceArg arg, final StoreHandler storeHandler) {
    if (arg.getType() == 8) {
      if (car.isCarLevelRequirement(5)) {
        getMaintenanceModule().openMaintenancePlan(context, car, arg, storeHandler);
      } else {
        openMaintenancePerfect(context, car, arg, true, storeHandler);
      }
    } else if (CarUtils.isCarComplete(car)) {
      getMaintenanceModule().openMaintenancePlan(context, car, arg, storeHandler);
    } else {
      openMaintenancePerfect(context, car, arg, true, storeHandler);
    }
  }

  public static void openMaintenanceWithCar(final Context context, final UserCar car,
      final MaintenanceArg arg) {
    // The handler-based route with a null store handler.
    openMaintenanceWithHandler(context, car, arg, null);
  }

  public static void openCarEditWithMaintenanceNeedYear(final Context context, final UserCar car,
      final MaintenanceArg arg, final boolean canChangeCar) {
    // The module's parameter order differs from this method's: canChangeCar comes before arg,
    // followed by a trailing null.
    getCarModule().openCarEditWithMaintenanceNeedYear(context,car,canChangeCar,arg,null);
  }

  public static void openMaintenancePerfect(final Context context, final UserCar car,
      final MaintenanceArg arg, final boolean hiddenList, final StoreHandler storeHandler) {
    // Only the car, the argument and the store handler reach CarModule.openMaintenancePerfect.
    getCarModule().openMaintenancePerfect(context, car, arg, storeHandler);
  }

  public static void openTireSpecWithHandler(final Context context, final UserCar car, final StoreHandler handler) {
    // Reuse the last tire footprint when it belongs to the same car
    TireFootprint footprint = getUserModule().getLatestTireFootprint();
    ObjectUtils.check(footprint);
    // Reuse needs every condition: a non-null, non-empty footprint that has a car whose id equals
    // the given car's id. Because of the short-circuit, car.getId() runs only after the footprint
    // checks pass, but a null car then fails there. Example: footprint car id 42 and car id 42
    // open the tire list directly, while car id 7 falls through to spec selection.
    if (footprint != null && !footprint.isEmpty() && footprint.getCar() != null
        && car.getId() == footprint.getCar().getId()) {
      // The brand is passed as null because a reused footprint carries none.
      openTireListWithHandler(context, footprint.getCar(), footprint.getTireSpec(), null, handler);
      return;
    }
    // The fallback passes a null spec name, so spec selection starts without one and keeps the
    // handler.
    openTireSpecOpenList(context, car, null, handler);
  }

    public static void openTireSpecForCar(final Context context, final UserCar car) {
        // Spec selection with no spec name and no store handler.
        openTireSpecByName(context,car,null);
    }

  public static void openTireSpec(final Context context, final UserCar car) {
    // Reuse the last tire footprint when it belongs to the same car
    TireFootprint footprint = getUserModule().getLatestTireFootprint();
    ObjectUtils.check(footprint);
    if (footprint != null && !footprint.isEmpty() && footprint.getCar() != null
        && car.getId() == footprint.getCar().getId()) {
      // Unlike openTireSpecWithHandler, this reuse path opens the plain tire list with no brand
      // and no handler.
      openTireList(context, footprint.getCar(), footprint.getTireSpec());
      return;
    }
    openTireSpecForCar(context, car);
  }

  /**
   * The default car comes from UserModule. The tag plays two roles: it is the brand when the
   * footprint is reused and the spec name in the fallback. The default car must be non-null once
   * the footprint checks pass.
   */
  public static void openTireSpecForDefaultCar(final Context context, final String tag) {
    UserModule userModule = getUserModule();
    UserCar car = userModule.getDefaultCar();
    TireFootprint footprint = userModule.getLatestTireFootprint();
    ObjectUtils.check(footprint);
    if (footprint != null && !footprint.isEmpty() && footprint.getCar() != null
        && car.getId() == footprint.getCar().getId()) {
      openTireListWithBrand(context, footprint.getCar(), footprint.getTireSpec(), tag);
      return;
    }
    openTireSpecByName(context, car, tag);
  }

    public static void openTireSpecSelect(Context context, UserCar car, SelectTireSpecOperation operation) {
        // The same selection with no store handler.
        openTireSpecSelectWithHandler(context, car, operation, null);
    }

    /**
     * Core tire-spec route. The goods module is registered as "IGoodsModule" but cast to
     * StoreModule.
     */
    public static void openTireSpecSelectWithHandler(Context context,  UserCar car, SelectTireSpecOperation operation, StoreHandler storeHandler) {
        getGoodsModule().selectTireSpec(context,car,operation,storeHandler);
    }

    /**
     * The spec name is carried inside a SelectTireSpecOpenTireListOperation rather than passed on
     * its own.
     */
    public static void openTireSpecOpenList(Context context,  UserCar car, String spectire, StoreHandler storeHandler) {
        openTireSpecSelectWithHandler(context,car,new SelectTireSpecOpenTireListOperation(spectire),storeHandler);
    }

    public static void openTireSpecByName(Context context,  UserCar car, String spectire){
        openTireSpecOpenList(context,car,spectire,null);
    }

    public static void openWebPage(final Context context, final String url) {
    // A null title means openWebActivity adds no "title" extra.
    openWebPage(context, url, null);
  }

  public static void openOrderDetailByNo(final Context context, final String orderNo) {
    // needShareRightNow defaults to false.
    openOrderDetailByNo(context,orderNo,false);
  }
  public static void openWebPage(Context context, String url, String title) {
    // No feedback entry: hasFeedback is false.
    openWebPageSimple(context, url, title, false);
  }

  public static void openWebPageSimple(final Context context, final String url, final String title,
      final boolean hasFeedback) {
    // isData and needUserInfo are both false on this path.
    openWebActivity(context, false, url, title, hasFeedback, false);
  }

  public static void openWebPageFlag(final Context context, final String url, final boolean needUserInfo) {
    // No title and no feedback; only the needUserInfo flag varies.
    openWebActivity(context, false, url, null, false, needUserInfo);
  }

  /**
   * Core H5 route that every openWebPage variant reaches. The "url", "isData", "needFeedback" and
   * "NEED_USERINFO" extras are always set. A null or empty title is omitted rather than sent as an
   * empty string.
   */
  public static void openWebActivity(final Context context, final boolean isData, final String url, final String title,
      final boolean hasFeedback, final boolean needUserInfo) {
    Intent intent = new Intent(context, WebActivity.class);
    intent.putExtra("url", url);
    if (!TextUtils.isEmpty(title)) {
      intent.putExtra("title", title);
    }
    intent.putExtra("isData", isData);
    intent.putExtra("needFeedback", hasFeedback);
    intent.putExtra("NEED_USERINFO", needUserInfo);
    // Logs the whole intent as a URI string, extras included, through LogUtils.debug before the
    // start.
    LogUtils.debug("intent.toUri", intent.toUri(0));
    context.startActivity(intent);
  }

  public static void openAddCarInfo(Context context, UserCar car, String fromPage, String dictId, long attrType) {
    // Arguments pass unchanged to the maintenance module, which is resolved through
    // ModuleRegistry.find.
    getMaintenanceModule().openAddCarInfo(context,car,fromPage,dictId,attrType);
  }

  public static void openAddCarAttr(Context context, UserCar car, String dictId, long attrType) {
    getMaintenanceModule().openAddCarAttr(context,car,dictId,attrType);
  }

  /**
   * Looks up the car status by order number.
   */
  public static void openCarStatus(Context context, String orderNo) {
    getMaintenanceModule().openCarStatus(context,orderNo);
  }

  public static void openCarEditWithMaintenance(final Context context, UserCar car, final MaintenanceArg maintenanceArg, final boolean canChangeCar) {
    // As in openCarEditWithMaintenanceNeedYear, canChangeCar comes before the argument and a null
    // is appended.
    getCarModule().openCarEditWithMaintenance(context,car,canChangeCar,maintenanceArg,null);
  }

  public static void openStoreById(final Context context, final long storeId) {
    // Opens the store with an empty category code and name.
    openStoreById(context, storeId, "", "");
  }

  /**
   * Builds a NewStoreListBean holding only the store id converted to a string, for example 1024
   * becomes "1024". The category code and name go alongside it to the store module.
   */
  public static void openStoreById(Context context, long storeId, String categoryCode, String categoryName) {
    NewStoreListBean newStoreListBean = new NewStoreListBean();
    newStoreListBean.setId(String.valueOf(storeId));
    getStoreModule().openStoreDetail(context, newStoreListBean, categoryCode, categoryName);
  }

  /**
   * Uses the same "IStoreModule" key as getStoreModule, but resolves it through
   * ModuleRegistry.find instead of getInstance().get.
   */
  public static void openStoreList(final Context context, final String storeIdOrService) {
    ((com.lordera.qichechaoren.framework.service.store.StoreModule) ModuleRegistry.find("IStoreModule")).openStoreMallOrServiceStores(context,storeIdOrService);
  }

  public static void openStoreServiceList(final Context context, final String categoryCode,
      final String categoryName) {
    getStoreModule().openStoreServiceList(context,categoryCode,categoryName);
  }

  public static void openFuelCardPay(Context context, long rechargeId, long rightsPackageId) {
    getRefuelModel().openFuelCardPay(context,rechargeId,rightsPackageId);
  }

  /**
   * car must be non-null. Below level 5 the IllegalEditor opens one level up, so level 3 gives
   * minimum 4 and confirm 5. At level 5 or above the two-argument openCarEditWithIllegal runs on a
   * CarModule fetched with getInstance().get rather than find.
   */
  public static void openIllegalCar(final Context context, final UserCar car) {
    if(car.getCarLevel()<5){
      openCarModuleWithLevel(context,car,car.getCarLevel()+1,5, new IllegalEditor());
    }else{
      ((CarModule) ModuleRegistry.getInstance().get("ICarModule")).openCarEditWithIllegal(context,car);
    }
  }

  public static void openIllegalPage(final Context context, final UserCar car) {
    // The "IIllegalModule" key is cast to the service.car CarModule, which is a different type
    // from the modules.car CarModule used for editing.
    getIllegalModule().gotoIllegalPage(context,car);
  }

  /**
   * The car is converted with CarInfo.genateCardCar and placed under "car" for the weex page
   * illegal/illegalList.
   */
  public static void openIllegalList(Context context,UserCar car,boolean isSingle) {
    Map<String,Object> map = new HashMap<>();
    map.put("car", new CarInfo().genateCardCar(car));
    openWeexPageWithArgs(context,"illegal/illegalList",map);
  }

  public static void openMineAppointment(Context context) {
    // Passes a null argument map, which openWeexPageWithArgs stores as the value of "arg".
    openWeexPageWithArgs(context,"store/mineAppointment",null);
  }

  public static void openCardSaleList(Context context, String storeId) {
    Map<String,String> map = new HashMap<>();
    map.put("storeId",storeId);
    openWeexPageWithArgs(context,"card/cardSaleList",map);
  }

  /**
   * The weex path "cardDetail" has no folder prefix. openCardPurchase opens the same page with
   * cardId and goodsId keys.
   */
  public static void openCardDetail(Context context, String cardId, String storeId, String cardType) {
    Map<String,String> map = new HashMap<>();
    map.put("storeId",storeId);
    map.put("cardId",cardId);
    map.put("cardType",cardType);
    openWeexPageWithArgs(context,"cardDetail",map);
  }

  public static void openSelectLogisticsCompany(final Context context) {
    findOrderModule().openSelectLogisticsCompany(context);
  }
   public static void openAfterSaleDetail(final Context context, final long afterSaleId) {
        findOrderModule().showAfterSaleDetail(context, afterSaleId);
   }
  public static void openLogisticsDetail(final Context context, final long orderId) {
    findOrderModule().openLogisticsDetail(context, orderId);
  }
  public static void openBankCardBinding(Context context, String channelToken) {
    // Resolves the order module with getOrderModule, while its neighbours use findOrderModule.
    getOrderModule().openBankCardBinding(context,channelToken);
  }
  @Deprecated
  public static void openFillLogisticsInfo(Context context, long afterSaleId, int orderState) {
    // orderState is accepted but not passed on. Only the after-sale id reaches the module.
    findOrderModule().openFillLogisticsInfo(context,afterSaleId);
  }

  public static void openApplyRefund(Context context, OrderRo orderRo, OrderItem orderItem) {
    findOrderModule().openApplyRefund(context, orderRo, orderItem);
  }

  public static void openLogisticsDetail(Context context, OrderRo orderRo) {
    findOrderModule().openLogisticsDetail(context, orderRo);
  }

  /** A package's track by order, logistics company and waybill number. */
  public static void openLogisticsDetail(Context context, long orderId, String company, String no) {
    findOrderModule().openLogisticsDetail(context, orderId, company, no);
  }

  public static void openApplyAfterSale(Context context, OrderRo orderRo, OrderItem orderItem) {
    findOrderModule().openApplyAfterSale(context, orderRo, orderItem);
  }

  public static void openOrderDetailByNo(Context context, String orderNo, boolean needShareRightNow) {
    // Also used by the two-argument openOrderDetailByNo, with needShareRightNow false.
    findOrderModule().openOrderDetail(context,orderNo,needShareRightNow);
  }

  public static void openBankCardVerification(Context context, String cardNo,
      String cardName, String cardData, String channelToken) {
    findOrderModule().openBankCardVerification(context, cardNo, cardName, cardData,
        channelToken);
  }

  public static void openGroupPaySuccess(Context context, long orderId, String orderNo, String groupId) {
    // openOrderPayment reaches the same openGroupPaySuccess method, but through findOrderModule.
    getOrderModule().openGroupPaySuccess(context,orderId,orderNo,groupId);
  }

  public static void openOrderPayment(Context context, long orderId, String orderNo, String groupId) {
    // Despite the method's name, this opens the group pay success page with the same four
    // arguments.
    findOrderModule().openGroupPaySuccess(context, orderId, orderNo, groupId);
  }

  public static void openInvoice(Context context, String orderNo) {
    findOrderModule().openInvoice(context,orderNo);
  }

  /**
   * Both ids are passed to the weex page order/paySuccess as strings.
   */
  public static void openPaySuccess(Context context, String orderId, String orderNo) {
    Map<String, String> map = new HashMap<>();
    map.put("orderId", orderId);
    map.put("orderNo", orderNo);
    openWeexPageWithArgs(context, "order/paySuccess", map);
  }

  public static void openInvoiceAddress(Context context, InvoiceAddress invoiceAddress) {
    // Opens the invoice address editor, with the address to edit, through the order module.
    getOrderModule().openInvoiceAddressEdit(context, invoiceAddress);
  }

  public static void openAddressEdit(Context context, final AddressBean address) {
    // A delivery address is edited on the order module's contact edit screen, while
    // openUserAddress edits through UserModule.
    getOrderModule().openContactEdit(context,address);
  }

  public static void openAddressCreate(Context context) {
    getUserModule().openAddressCreate(context);
  }

  public static void openUserAddress(Context context, AddressBean addressBean) {
    getUserModule().editAddress(context,addressBean);
  }

  public static void openCitySelect(Context context, ArrayList<City> cityList, EventBusHelper.Callback2<CityEvent> callback ) {
    // The callback goes to the guide module together with the city list.
    getGuideModule().selectCities(context, cityList, callback);
  }

  /**
   * Parses trim as JSON into a GoodsArg and does nothing when parsing yields null. The category
   * code wins over the coupon id, and the brand route runs whenever neither is set, even with an
   * empty brand id. A non-empty name in the parsed argument replaces the name parameter. Example:
   * category "A1", empty parsed name and name "Oil" give openGoodsList("A1", "Oil"); if name is
   * also empty, openGoodsByCategory("A1") runs.
   */
  public static void openGoodsFromArg(Context context,String trim,String name) {
    GoodsArg goodsArg = JsonUtils.fromJson(trim, GoodsArg.class);
    if(goodsArg==null){
      return;
    }
    if (!TextUtils.isEmpty(goodsArg.getCategoryCode())) {
      if (!TextUtils.isEmpty(goodsArg.getName())) {
        name = goodsArg.getName();
      }
      if (!TextUtils.isEmpty(name)) {
        RouteHelper.openGoodsList(context, goodsArg.getCategoryCode(), name);
      } else {
        RouteHelper.openGoodsByCategory(context, goodsArg.getCategoryCode());
      }
    } else if (!TextUtils.isEmpty(goodsArg.getCouponId())) {
      RouteHelper.openCouponGoods(context, goodsArg.getCouponId());
    } else {
      RouteHelper.openBrandList(context, goodsArg.getBrandId(), goodsArg.getName());
    }
  }

  public static void openGoodsList(Context context, String code, String name) {
    getGoodsModule().openGoodsList(context,code,name);
  }

  /** The goods list of a brand; the name heads the page. */
  public static void openBrandList(Context context, String brandId, String name) {
    getGoodsModule().openGoodsListByBrand(context,brandId,name);
  }

  public static void openCouponGoods(final Context context, final String couponCode) {
    getGoodsModule().openGoodsListByCoupon(context, couponCode);
  }

  public static void openGoodsByCategory(Context context, String categoryId) {
    getGoodsModule().openGoodsByCategory(context,categoryId);
  }

  /**
   * Forwards the jump URL, type and title to the weex module's openPageWithTitle.
   */
  public static void openWeexWithTitle(Context context, String jumpUrl, String type, String title) {
    getWeexModule().openPageWithTitle(context, jumpUrl, type, title);
  }

  /**
   * Each getter below casts the registry result to a concrete type. A key bound to a different
   * type fails with ClassCastException at the route that asked for it.
   */
  private static UserModule getUserModule() {
    return (UserModule) ModuleRegistry.getInstance().get("IUserModule");
  }

  private static ServiceModule getRefuelModel() {
    // The "IRefuelModel" key is cast to ServiceModule.
    return (ServiceModule) ModuleRegistry.getInstance().get("IRefuelModel");
  }

  private static StoreModule getGoodsModule() {
    return (StoreModule) ModuleRegistry.getInstance().get("IGoodsModule");
  }

  private static SearchModule getGuideModule() {
    // The "IGuideModule" key is cast to SearchModule, which serves the city picker, city selection
    // and the home list.
    return (SearchModule) ModuleRegistry.getInstance().get("IGuideModule");
  }

  private static com.lordera.qichechaoren.framework.service.car.CarModule getIllegalModule() {
    return (com.lordera.qichechaoren.framework.service.car.CarModule) ModuleRegistry.getInstance().get("IIllegalModule");
  }

  private static JumpModule getWeexModule() {
    return (JumpModule) ModuleRegistry.getInstance().get("IWeexModule");
  }

  private static OrderModule getOrderModule() {
    return (OrderModule) ModuleRegistry.getInstance().get("IOrderModule");
  }

  /**
   * This resolves OrderModule through ModuleRegistry.find, while getOrderModule goes through
   * getInstance().get. Each route keeps the lookup it already uses.
   */
  private static OrderModule findOrderModule() {
    return (OrderModule) ModuleRegistry.find("IOrderModule");
  }

  /**
   * Uses find. openCarUpgrade and openIllegalCar fetch the same "ICarModule" key through
   * getInstance().get instead.
   */
  private static CarModule getCarModule() {
    return (CarModule) ModuleRegistry.find("ICarModule");
  }

  private static MaintenanceModule getMaintenanceModule() {
    return (MaintenanceModule) ModuleRegistry.find("IMaintenanceModule");
  }

  private static com.lordera.qichechaoren.framework.service.store.StoreModule getStoreModule() {
    return (com.lordera.qichechaoren.framework.service.store.StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
  }

  public static void openTireList(Context context,UserCar car, Spec spec) {
    // Tire list for a car and a spec, with no brand and no handler.
    getGoodsModule().openTireList(context,car,spec);
  }


  /**
   * The brand may be null: openTireSpecWithHandler passes null when it reuses a footprint.
   */
  public static void openTireListWithHandler(Context context, UserCar car, Spec spec, String brand, StoreHandler storeHandler) {
    getGoodsModule().openTireListWithHandler(context,car,spec,brand,storeHandler);
  }

  /**
   * openTireSpecForDefaultCar calls this with its tag as the brand.
   */
  public static void openTireListWithBrand(Context context,UserCar car, Spec spec, String brand) {
    getGoodsModule().openTireListWithBrand(context,car,spec,brand);
  }

  /** The tire list for a car type and tire parameters. */
  public static void openTireList(Context context,long carTypeId, String tireParams) {
    getGoodsModule().openTireList(context,carTypeId,tireParams);
  }


  /**
   * The goods id, car, tire parameters and store handler pass unchanged to the goods module.
   */
  public static void openTireGoodsDetail(Context context,long goodsId, UserCar car, String tireParams, StoreHandler storeHandler) {
    getGoodsModule().openTireGoodsDetail(context,goodsId,car,tireParams,storeHandler);
  }

  public static void openGoodsPage(Context context, long goodsId){
    // Defaults: fromPage 0, addCar true, hasService false.
    openGoodsPageWithTabFlags(context, goodsId, 0, true, false);
  }

  public static void openGoodsPageFlag(Context context, long goodsId, boolean addCar) {
    // Only addCar varies; fromPage stays 0 and hasService false.
    openGoodsPageWithTabFlags(context, goodsId, 0, addCar, false);
  }

  public static void openGoodsPageWithFlags(Context context, long goodsId, boolean isNew, boolean hasService) {
    // Only goodsId and hasService are forwarded. fromPage stays 0 and addCar stays true.
    openGoodsPageWithTabFlags(context, goodsId, 0, true, hasService);
  }

  public static void openGoodsPageWithTab(Context context, long goodsId, int fromPage){
    // Only fromPage varies; addCar stays true and hasService false.
    openGoodsPageWithTabFlags(context, goodsId, fromPage, true, false);
  }

  /**
   * Core goods-detail route that all goods-page overloads and the H5 bridge routes reach.
   */
  public static void openGoodsPageWithTabFlags(Context context, long goodsId, int fromPage, boolean addCar, boolean hasService) {
    getGoodsModule().openGoodsDetail(context,goodsId,fromPage,addCar,hasService);
  }

  /**
   * Builds card order parameters from the card and goods ids and places the order under the tag
   * "IntentHelper". The result arrives asynchronously: a successful order with info opens the
   * cashier desk, and any other outcome shows a toast or nothing.
   */
  public static void createOrderAndOpen(final Context context, String cardId,
      String goodsId) {
    OrderModule orderModule = getOrderModule();
    orderModule.placeOrder("IntentHelper",
        orderModule.buildCardOrderParams(context,cardId,goodsId),new TwlCallback<OrderResult>(){
          @Override public void onSuccess(TwlResponse<OrderResult> response) {
            // LogController is released first on both the success and the failure path.
            LogController.getInstance().release();
            // A null response shows nothing. A response without info shows its message as a toast.
            if (null == response || null == response.getInfo()) {
              if (null != response) {
                ToastUtils.show(context,response.getMsg());
              }
            } else {
              OrderResult orderResult = response.getInfo();
              OrderModule orderModule = getOrderModule();
              // The order id is converted to a string and sent with the order number, an empty
              // string, true and false. The module is looked up again inside the callback.
              orderModule.openCashierDesk(context, String.valueOf(orderResult.getOrderId()), orderResult.getOrderNo(),"", true,false);
            }
          }

          @Override public void onFailed(String exception) {
            LogController.getInstance().release();
            // The failure text itself is shown as the toast.
            ToastUtils.show(context, exception);
          }
        });
  }

  public static void openPaint(Context context, StoreInfo storeInfo) {
    getWeexModule().openPaint(context,storeInfo);
  }

  /**
   * Does nothing: a route target that accepts a context and opens no screen.
   */
  public static void noOp(Context context) {

  }

  /**
   * The appointment page opens only after ensureLogin reports result code 0 or 1. Any other code
   * leaves the user where they are. The map becomes the weex "arg".
   */
  public static void openStoreAppointmentAfterLogin(final Context context, final HashMap<String, Object> map) {
    IAppModule module = ((IAppModule) ModuleRegistry.getInstance().get("IAppModule"));
    module.ensureLogin(context, new LoginManager.LoginListener() {
      @Override public void LoginResult(int resultCode) {
        if(resultCode==0 || resultCode==1){
        RouteHelper.openWeexPageWithArgs(context, "store/storeAppointment", map);
        }
      }
    });
  }

  public static void openWeexPageWithArgs(final Context context, String url, Map arg) {
    Map<String, Object> params = new HashMap<>();
    params.put("arg", arg);
    SchemeJumpHelper.jump(context,
        String.format("qccr://weex/%s?as=%s", url, JsonUtils.toJson(params)), "weex");
  }

  public static void openWeexPage(Context context, final String url) {
    // An empty map and an empty fourth argument are passed, so only the url selects the
    // page.
    HashMap<String, String> map = new HashMap<>();
    getWeexModule().openPageWithArgs(context, map, url, "");
  }

  public static void openOrderConfirm(Context context, ArrayList<Goods> goodsList, UserCar car,
      long carModelId) {
    // The handler-based route with a null store handler.
    openOrderConfirmWithHandler(context, goodsList, car, carModelId, null);
  }

  public static void openOrderConfirmWithHandler(Context context, ArrayList<Goods> goodsList, UserCar car,
      long carModelId, StoreHandler storeHandler) {
    // The goods list, car, car model id and store handler are forwarded unchanged to the order
    // module.
    getOrderModule().openOrderConfirm(context, goodsList, car, carModelId, storeHandler);
  }

  public static void openOrderConfirmWithParam(Context context, ArrayList<Goods> goodsList, UserCar car,
      long carModelId, StoreHandler storeHandler,OrderConfirmParam orderConfirmParam) {
    // Same as openOrderConfirmWithHandler plus an OrderConfirmParam as the final argument.
    getOrderModule().openOrderConfirmWithParam(context, goodsList, car, carModelId, storeHandler,orderConfirmParam);
  }

  public static void openOrderList(Context context,OrderStatus orderStatus) {
    // Opens the order list filtered by the given OrderStatus.
    findOrderModule().openOrderList(context,orderStatus);
  }

  public static void openFillLogisticsInfo(Context context, long afterSaleId){
    // Makes the same module call as the deprecated overload, which also takes an order state.
    findOrderModule().openFillLogisticsInfo(context,afterSaleId);
  }

  public static void openOrderConfirmPage(Context context, Map<String, Object> arg) {
    // The confirm page is a weex page, so the map is carried as JSON inside the scheme URL.
    openWeexPageWithArgs(context,"order/orderConfirm",arg);
  }


  // ---- routes the H5 bridge (WebJsInterface) asks for, joined to the screens above ----

  /** Tires of a brand: the tire spec page of the default car with the brand as tag. */
  public static void openTireBrandList(Context context, String brand) {
    // The brand becomes the tag, so it is used as a brand when the footprint is reused and as a
    // spec name otherwise.
    openTireSpecForDefaultCar(context, brand);
  }

  /** A tire's detail page. */
  public static void openTireDetail(Context context, long goodsId, int tab, boolean addCar, boolean hasService) {
    // The tab is passed as fromPage.
    openGoodsPageWithTabFlags(context, goodsId, tab, addCar, hasService);
  }

  /** Goods of a category code. */
  public static void openGoodList(Context context, String code, String name) {
    openGoodsList(context, code, name);
  }

  /** A goods detail page. */
  public static void openGoodDetail(Context context, long goodsId, boolean addCar) {
    openGoodsPageFlag(context, goodsId, addCar);
  }

  /** A goods detail page opened for preview. */
  public static void openGoodPreview(Context context, long goodsId, boolean isNew, boolean hasService) {
    // Only goodsId and hasService take effect further down.
    openGoodsPageWithFlags(context, goodsId, isNew, hasService);
  }

  /** The tire page of a car. */
  public static void openTire(Context context, UserCar car) {
    // Goes through the footprint check in openTireSpec, so the car must be non-null once that
    // check runs.
    openTireSpec(context, car);
  }

  /** Refuelling (fuel card) page. */
  public static void openSupplementOil(Context context) {
    openRefuelPage(context);
  }

  /** The violation query of the current car. */
  public static void openIllegal(Context context) {
    // The current car comes from AppUtils.getCurrentCar and is passed as is.
    openIllegalPage(context, com.lordera.qichechaoren.framework.util.AppUtils.getCurrentCar());
  }

  public static void openWallet(Context context) {
    // The wallet entry opens the shipping home screen of UserModule.
    openShippingHome(context);
  }

  public static void openCart(Context context) {
    // The cart entry calls openNewCarFootPrint on the weex module.
    getWeexModule().openNewCarFootPrint(context);
  }

  /** A news article (an H5 page). */
  public static void openNewsDetail(Context context, String url, boolean needUserInfo) {
    // Opens with no title and no feedback; needUserInfo is the only flag passed.
    openWebPageFlag(context, url, needUserInfo);
  }

  /** An order's detail by its number. */
  public static void openOrderDetail(Context context, String orderNo) {
    // needShareRightNow is false through the two-argument overload.
    openOrderDetailByNo(context, orderNo);
  }

  // ---- routes the scheme router (SchemeJumpHelper) asks for ----

  /** Buying a card (weex card detail). */
  public static void openCardPurchase(Context context, long cardId, long goodsId) {
    // Both ids are converted to strings. The keys differ from openCardDetail although the page is
    // the same.
    Map<String, String> map = new HashMap<>();
    map.put("cardId", String.valueOf(cardId));
    map.put("goodsId", String.valueOf(goodsId));
    openWeexPageWithArgs(context, "cardDetail", map);
  }

  /** A car check report (weex page) by record id and car. */
  public static void openCarReport(Context context, String recordId, String carInfo, String from) {
    // The three strings go under recordId, carInfo and from for the weex page car/report.
    Map<String, String> map = new HashMap<>();
    map.put("recordId", recordId);
    map.put("carInfo", carInfo);
    map.put("from", from);
    openWeexPageWithArgs(context, "car/report", map);
  }

  /** The logistics of an order's package (weex page). */
  public static void openLogistics(Context context, String orderId, String company, String logisticsId) {
    // The logistics id is sent under the key "id", not "logisticsId".
    Map<String, String> map = new HashMap<>();
    map.put("orderId", orderId);
    map.put("company", company);
    map.put("id", logisticsId);
    openWeexPageWithArgs(context, "order/logistics", map);
  }
}
