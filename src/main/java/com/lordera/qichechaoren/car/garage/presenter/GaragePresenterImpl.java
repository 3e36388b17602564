/*
 * Drives a car-center view by loading the user's cars for the saved city and their per-car
 * results, fetching a car-wash advert, and querying violations for the selected car with timed
 * retries. Each reply arrives in a callback that stores the data in a field and tells the view
 * what to show. The callbacks share the car list, the selected car and the retry state, so
 * setSelectedCar must run before saving, deleting or querying. init registers with EventBus so
 * that a list refresh event reloads the cars. release unregisters, cancels pending requests by
 * their tags and stops the retry timer.
 */
package com.lordera.qichechaoren.car.garage.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.car.R;
import com.lordera.qichechaoren.car.center.entity.ResultNew;
import com.lordera.qichechaoren.car.center.view.CarCenterView;
import com.lordera.qichechaoren.car.usercar.api.CarWashingAdvertApi;
import com.lordera.qichechaoren.car.usercar.api.CarWashingAdvertHttpApi;
import com.lordera.qichechaoren.car.usercar.api.UserCarApi;
import com.lordera.qichechaoren.car.usercar.api.UserCarHttpApi;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.CarWashingAdvertBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarChangeEvent;
import com.lordera.qichechaoren.framework.event.CarListRefreshEvent;
import com.lordera.qichechaoren.framework.illegal.api.IllegalQueryApi;
import com.lordera.qichechaoren.framework.illegal.impl.IllegalQueryImpl;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.EventBusHelper;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;

import java.io.IOException;
import java.util.List;

import de.greenrobot.event.EventBus;

public class GaragePresenterImpl implements GaragePresenter {

    private CarCenterView view;
    private UserCarApi carRepository;
    private CarWashingAdvertApi washRepository;
    private IllegalQueryApi illegalApi;

    /**
     * All retries of one violation query reuse this id; startIllegalQuery sets it to the current
     * time in milliseconds.
     */
    private String illegalQueryId;
    /**
     * Retries left for the current query. startIllegalQuery sets it to 3 and each timer start
     * takes one, so a query is sent at most four times.
     */
    private int illegalRetryCount;
    /**
     * Null until the first successful load. Only that first load goes on to fetch results; later
     * loads just replace the list.
     */
    private List<UserCar> cars;
    /**
     * Read by findResult. It is replaced only by a non-empty response, so an empty reply keeps the
     * earlier results.
     */
    private List<ResultNew> carResults;
    private CarWashingAdvertBean washAdvert;
    private UserCar selectedCar;
    /**
     * Runs one five-second interval and does nothing on ticks. When it finishes, it sends the
     * violation query again with the same query id.
     */
    final CountDownTimer retryTimer = new CountDownTimer(5000, 5000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            loadIllegalOutline();
        }
    };

    /**
     * The car and advert APIs share the view tag, but the violation API gets the tag plus
     * "violation". That lets startIllegalQuery cancel a pending violation request without touching
     * the other requests.
     */
    public GaragePresenterImpl(CarCenterView view) {
        this.view = view;
        carRepository = new UserCarHttpApi(view.getTag());
        washRepository = new CarWashingAdvertHttpApi(view.getTag());
        illegalApi = new IllegalQueryImpl(view.getTag() + "violation");
    }

    /**
     * If the error handler consumes the reply, loading is only hidden. On the first load the list
     * goes to loadCarResults, which shows it once results arrive. On later loads the list is shown
     * at once through showCarList and results are not fetched again, so findResult still answers
     * from the first fetch.
     */
    private void loadMyCars() {
        carRepository.queryUserCarsByCity(AppPrefs.getMyCity().getId(), new TwlCallback<List<UserCar>>() {
                    @Override
                    public void onSuccess(TwlResponse<List<UserCar>> listResponse) {
                        if (listResponse != null) {
                            if (ApiErrorHandler.handleApiError(view.getContext(),
                                    listResponse.getCode(), listResponse.getMsg())) {
                                view.hideLoading();
                                return;
                            }
                            if (cars != null) {
                                cars = listResponse.getInfo();
                                view.showCarList(cars);
                                return;
                            }
                            cars = listResponse.getInfo();
                            loadCarResults(cars);
                        } else {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        view.hideLoading();
                        LogUtils.warn(view.getTag(), "获取我的爱车失败:" + message);
                    }
                }
        );

    }

    /**
     * Sends query type 0 for the selected car with the id fixed in startIllegalQuery. Example:
     * with 3 retries left, reply code 3010004 drops the count to 2 and starts the timer. That code
     * is not negative, so the outline is also stored on the car and shown.
     */
    private void loadIllegalOutline() {
        illegalApi.queryIllegal(0, illegalQueryId, selectedCar, new TwlCallback<CarIllegalOutline>() {

                    @Override
                    public void onSuccess(TwlResponse<CarIllegalOutline> result) {
                        if (result != null) {
                            // query again after the timer while retries remain
                            if (result.getCode() == 3010004 && illegalRetryCount > 0) {
                                illegalRetryCount--;
                                retryTimer.start();
                            }
                            // Any non-negative code counts as a result, including the one that
                            // scheduled a retry. A negative code clears the outline and shows the
                            // server message.
                            if (result.getCode() >= 0) {
                                selectedCar.setIllegal(result.getInfo());
                                view.showIllegalOutline(selectedCar.getIllegal());
                            } else {
                                view.showIllegalOutline(null);
                                view.showToast(result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // A transport failure also uses up one retry while any remain, and the
                        // message is shown either way.
                        if (illegalRetryCount > 0) {
                            illegalRetryCount--;
                            retryTimer.start();
                        }
                        view.showToast(message);
                    }
                }
        );
    }

    @Override
    public void loadWashAdvert() {
        // Stores the advert for the saved city, or null when the reply is missing, unsuccessful or
        // has no info, then asks the view to redraw; the view reads the advert through
        // getWashAdvert. On failure the field keeps its old value and only a warning is logged.
        washRepository.queryCarWashingAdvert(AppPrefs.getMyCity().getId(), new TwlCallback<CarWashingAdvertBean>() {
                    @Override
                    public void onSuccess(TwlResponse<CarWashingAdvertBean> result) {
                        if (result == null || !result.isSuccess() || result.getInfo() == null) {
                            washAdvert = null;
                        } else {
                            washAdvert = result.getInfo();
                        }
                        view.showEmptyView();
                    }

                    @Override
                    public void onFailed(String error) {
                        LogUtils.warn(view.getTag(), "获取当前天气失败:" + error);
                    }
                }
        );
    }

    @Override
    public void refresh() {
        // In this class hideLoading is called only when loadMyCars gets an error reply, a null
        // reply or a failure.
        view.showLoading();
        loadMyCars();
    }

    @Override
    public void init() {
        // Without this, onEvent below never receives CarListRefreshEvent. release must unregister
        // to stop those deliveries.
        EventBus.getDefault().register(this);
    }

    @Override
    public void saveCarInfo() {
        view.showLoading();
        carRepository.saveUserCar(selectedCar, new TwlCallback<UserCar>() {
            @Override
            public void onSuccess(TwlResponse<UserCar> resp) {
                if (resp != null) {
                    // When the error handler consumes the reply, code -20502003 also clears carNo.
                    // Every handled error and every transport failure calls disableLogging on the
                    // view context. A non-negative code shows a success toast and reloads the
                    // list; any other code leaves the screen as it is.
                    if (ApiErrorHandler.handleApiError(view.getContext(), resp.getCode(), resp.getMsg())) {
                        if (resp.getCode() == -20502003) {
                            selectedCar.setCarNo("");
                        }
                        LogController.getInstance().disableLogging(view.getContext());
                        return;
                    }
                    if (resp.getCode() >= 0) {
                        view.showToast(R.string.edit_success);
                        loadMyCars();
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                LogController.getInstance().disableLogging(view.getContext());
            }
        });
    }

    /**
     * EventBus calls this after init has registered the presenter, choosing it by the onEvent
     * method name and the parameter type.
     */
    public void onEvent(CarListRefreshEvent event) {
        loadMyCars();
    }

    @Override
    public void deleteCar() {
        // A certified car is refused with a toast before any request is sent.
        if (selectedCar.isCertified()) {
            view.showToast("认证车辆不支持删除");
            return;
        }

        view.showLoading();
        carRepository.deleteUserCar(selectedCar, new TwlCallback<Object>() {
            @Override
            public void onSuccess(TwlResponse<Object> resp) {
                if (ApiErrorHandler.handleApiError(view.getContext(), resp.getCode(), resp.getMsg())) {
                    LogController.getInstance().disableLogging(view.getContext());
                    return;
                }
                // After a successful delete, the list is fetched again.
                loadMyCars();
            }

            @Override
            public void onFailed(String message) {
                LogController.getInstance().disableLogging(view.getContext());
            }
        });
    }

    @Override
    public void chooseNewCar() {
        RouteHelper.openAddCarWithCallback(view.getContext(), new EventBusHelper.Callback2<CarChangeEvent>() {
            @Override
            public void call(CarChangeEvent arg) {
                UserCar car = arg.car;
                // A null car or id 0 means nothing was added.
                if (car == null || car.getId() == 0) {
                    return;
                }
                // If the list has not loaded yet, a full reload runs instead, and that reload also
                // fetches results.
                if (cars == null) {
                    loadMyCars();
                    return;
                }
                // Clears the default flag on each car already listed, then puts the new car first.
                // Results are not fetched again, so findResult returns null for the new car.
                for (UserCar c : cars) {
                    c.setIsDefault(0);
                }
                cars.add(0, arg.car);
                view.showUserCars(cars);
            }
        });
    }

    @Override
    public void openEditCar() {
        RouteHelper.openIllegalList(view.getContext(), selectedCar, true);
    }

    @Override
    public UserCar getSelectedCar() {
        // Never returns null: with no car selected, an empty UserCar is returned.
        return selectedCar == null ? new UserCar() : selectedCar;
    }

    @Override
    public CarWashingAdvertBean getWashAdvert() {
        return washAdvert;
    }

    @Override
    public ResultNew findResult(UserCar car) {
        // Searches the results in order by car id. Returns null when results were never loaded or
        // no entry matches.
        if (carResults == null) {
            return null;
        }
        for (ResultNew rn : carResults) {
            if (rn.getCarId() == car.getId()) {
                return rn;
            }
        }
        return null;
    }

    @Override
    public void release() {
        // Cancels by the same two tags the constructor gave the APIs, then stops the timer so no
        // retry fires after release.
        EventBus.getDefault().unregister(this);
        NetworkModule networkModule = (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
        networkModule.cancelRequest(view.getTag());
        networkModule.cancelRequest(view.getTag() + "violation");
        retryTimer.cancel();
    }

    @Override
    public void unbindCar(UserCar car) {
        carRepository.loadCarInfo(car.getId(), new JsonCallback<TwlResponse<Object>>() {

            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onResponse(TwlResponse<Object> objectTwlResponse) throws IOException {

            }
        });
    }

    @Override
    public void startIllegalQuery() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule"))
                .cancelRequest(view.getTag() + "violation");
        // The old violation request was cancelled just above. Stopping the timer as well keeps a
        // pending retry of the old query from running beside the new one.
        retryTimer.cancel();
        // A new id and a retry budget of 3 start a fresh query chain.
        illegalQueryId = String.valueOf(System.currentTimeMillis());
        illegalRetryCount = 3;
        loadIllegalOutline();
    }

    @Override
    public void setSelectedCar(UserCar car) {
        this.selectedCar = car;
    }

    @Override
    public void openWashAdvert(CarWashingAdvertBean advert) {
        // A null advert is ignored. An advert with an empty link falls back to a fixed default
        // page.
        if (advert == null) {
            return;
        }
        String moreUrl = advert.getMoreUrl();
        if (TextUtils.isEmpty(moreUrl)) {
            moreUrl = "http://sale.carshop.example/washCar/washcar.shtml?cityId=22";
        }
        RouteHelper.openWebPage(view.getContext(), moreUrl);
    }

    private void loadCarResults(final List<UserCar> carList) {
        // The list is shown whether or not results arrive, so a failed results call only leaves
        // findResult with its earlier answers.
        carRepository.queryCarResultList(carList, new TwlCallback<List<ResultNew>>() {
            @Override
            public void onSuccess(TwlResponse<List<ResultNew>> response) {
                if (response.getInfo() != null && !response.getInfo().isEmpty()) {
                    carResults = response.getInfo();
                }
                view.showUserCars(carList);
            }

            @Override
            public void onFailed(String message) {
                view.showUserCars(carList);
            }
        });
    }
}
