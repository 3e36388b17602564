/*
 * Drives a car-picking screen through brand and series choices. init reads the stop level and a
 * CarLevelEditor from the view's bundle, registers on EventBus and loads two category lists into
 * the view. selectBrand stores the brand and loads its children, sorted and grouped by
 * manufacturer. selectSeries stores the series, packs brand and series into the shared UserCar,
 * then either hands the car to the editor or opens CarNewCategory for level 3. brandCategory,
 * seriesCategory and userCar persist across these calls, and onDestroy must pair with init to
 * unregister and cancel tagged requests.
 */
package com.lordera.qichechaoren.car.category.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.lordera.qichechaoren.car.category.api.CarCategoryClient;
import com.lordera.qichechaoren.car.category.api.CarCategoryService;
import com.lordera.qichechaoren.car.category.view.CarCategoryView;
import com.lordera.qichechaoren.car.category.view.CarNewCategory;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.modules.car.CarLevelEditor;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.module.FlowStep;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PinyinConverter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CarCategoryPresenter implements CarCategoryPresenterContract, FlowStep {
    /**
     * Client built with the view's tag, the same tag onDestroy uses to cancel pending requests.
     */
    private CarCategoryService categoryModel;
    private CarCategory brandCategory;
    private CarCategory seriesCategory;

    private CarCategoryView view;

    /**
     * Read from the bundle in init and compared with getRequiredLevel to decide whether selection
     * ends at the series level.
     */
    private int untilLevel;
    private UserCar userCar;
    /**
     * Receives the finished UserCar in complete and is passed on to the next screen in next.
     */
    private CarLevelEditor carLevelEditor;

    private PinyinConverter pinyinConverter = PinyinConverter.getInstance();

    public CarCategoryPresenter(CarCategoryView view) {
        this.view = view;
        categoryModel = new CarCategoryClient(view.getTag());
    }

    /**
     * Replaces the car's category list with exactly two entries, brand first and series second.
     * Either may be null if it was never set, e.g. when selectSeries runs without a prior
     * selectBrand and createBrand is false.
     */
    private void fillCarCategoryList() {
        if (userCar == null) {
            userCar = new UserCar();
        }
        List<CarCategory> carCategoryList = new ArrayList<>();
        carCategoryList.add(brandCategory);
        carCategoryList.add(seriesCategory);
        userCar.setCarCategoryList(carCategoryList);
    }

    @Override
    public void complete() {
        carLevelEditor.onCarChosen(view.getContext(), userCar);
    }

    @Override
    public boolean hasNext() {
        // True when untilLevel is 2 or less. With untilLevel 2 this is true and selectSeries calls
        // complete; with untilLevel 3 it is false and selectSeries opens the level-3 screen.
        return untilLevel <= getRequiredLevel();
    }

    public int getRequiredLevel() {
        return 2;
    }

    @Override
    public void init() {
        // Registration lets onEvent receive IntEvent posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
        if (userCar == null) {
            userCar = new UserCar();
        }
        untilLevel = view.getBundle().getInt("untilLevel");
        carLevelEditor = view.getBundle().getParcelable("carLevelEditor");

        // Both loads run at once and may finish in either order. Each one stops without updating
        // the view when ApiErrorHandler reports that it handled the response's error code.
        categoryModel.loadAllCategories(new TwlCallback<List<CarCategory>>() {
            @Override
            public void onSuccess(TwlResponse<List<CarCategory>> listTwlResponse) {
                LogController.getInstance().disableLogging(view.getContext());
                if (listTwlResponse != null) {
                    if (ApiErrorHandler.handleApiError(view.getContext(), listTwlResponse.getCode(), listTwlResponse.getMsg())) {
                        return;
                    }
                    view.showSeriesList(listTwlResponse.getInfo());
                }
            }

            @Override
            public void onFailed(String msg) {
                LogController.getInstance().disableLogging(view.getContext());
                LogUtils.warn(view.getTag(),"热门品牌 failed: " + msg);
            }
        });

        categoryModel.loadRootCategories(new TwlCallback<List<CarCategory>>() {
            @Override
            public void onSuccess(TwlResponse<List<CarCategory>> listTwlResponse) {
                LogController.getInstance().disableLogging(view.getContext());
                if (listTwlResponse != null) {
                    if (ApiErrorHandler.handleApiError(view.getContext(), listTwlResponse.getCode(), listTwlResponse.getMsg())) {
                        return;
                    }
                    view.showYearList(listTwlResponse.getInfo());
                }
            }

            @Override
            public void onFailed(String msg) {
                LogController.getInstance().disableLogging(view.getContext());
                LogUtils.warn(view.getTag(),"所有品牌 failed: " + msg);
            }
        });
    }

    @Override
    public void next() {
        // Reads seriesCategory's id as the parent for level 3, so this must run only after
        // seriesCategory is set, as selectSeries does.
        Intent intent = new Intent(view.getContext(), CarNewCategory.class);
        intent.putExtra("userCar", userCar);
        intent.putExtra("carLevelParentId", seriesCategory.getCarCategoryId());
        intent.putExtra("LEVEL", 3);
        intent.putExtra("carLevelEditor", carLevelEditor);
        view.getContext().startActivity(intent);
    }

    /**
     * Called by EventBus for every posted IntEvent; only the values 1000 and -1 close the view,
     * and all other values are ignored.
     */
    @SuppressWarnings("unused")
    public void onEvent(IntEvent event) {
        int id = event.value;
        if (1000 == id || id == -1) {
            view.finish2();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests that carry the view's tag, the tag the category client was
        // created with.
        EventBus.getDefault().unregister(this);
        ((NetworkModule) ModuleRegistry.find("INetworkModule")).cancelRequest(view.getTag());
    }

    @Override
    public void searchCar(String keyword) {
        // Results go to the view as received. Failures are only logged, so the view keeps its
        // previous list.
        categoryModel.searchCategories(keyword, new TwlCallback<List<CarCategory>>() {
            @Override
            public void onSuccess(TwlResponse<List<CarCategory>> listTwlResponse) {
                if (listTwlResponse != null) {
                    if (ApiErrorHandler.handleApiError(view.getContext(), listTwlResponse.getCode(), listTwlResponse.getMsg())) {
                        return;
                    }
                    view.showCategoryList(listTwlResponse.getInfo());
                }
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.warn(view.getTag(),"搜索车辆 failed:" + msg);
            }
        });
    }

    @Override
    public void selectBrand(final CarCategory brand) {
        // Stored before the request, so a later selectSeries uses this brand even if loading the
        // children fails.
        brandCategory = brand;
        view.setSelectedCategory(brandCategory);
        categoryModel.loadChildCategories(brand.getCarCategoryId(), new TwlCallback<List<CarCategory>>() {
            // Held on the callback object, so it carries across every entry of one response and
            // starts empty for each brand selection.
            String lastManufacturer = "";

            @Override
            public void onSuccess(TwlResponse<List<CarCategory>> listTwlResponse) {
                if (listTwlResponse != null) {
                    if (ApiErrorHandler.handleApiError(view.getContext(), listTwlResponse.getCode(), listTwlResponse.getMsg())) {
                        return;
                    }
                    // Sorts in place by manufacturer so that equal names sit next to each other,
                    // which buildIndexedList relies on to blank repeats. Every entry needs a
                    // non-null manufacturer for this comparison.
                    Collections.sort(listTwlResponse.getInfo(), new Comparator<CarCategory>() {
                        @Override
                        public int compare(CarCategory lhs, CarCategory rhs) {
                            return lhs.getManufacturer().compareTo(rhs.getManufacturer());
                        }
                    });

                    List<CarCategory> indexList = buildIndexedList(listTwlResponse.getInfo());
                    view.showModelList(indexList);
                }
            }

            // Sets each entry's index letter and blanks the manufacturer name when it repeats the previous one
            private List<CarCategory> buildIndexedList(List<CarCategory> info) {
                List<CarCategory> indexList = new ArrayList<>();

                for (int i = 0; i < info.size(); i++) {
                    CarCategory category = info.get(i);

                    if (!TextUtils.isEmpty(category.getManufacturer())) {
                        // Takes the first letter of the pinyin form and upper-cases it, e.g. a
                        // result starting with 'b' gives 'B'. Anything outside A–Z, such as a
                        // digit, falls back to '#'.
                        String shortCut = pinyinConverter.convert(category.getManufacturer()).substring(0, 1).toUpperCase();

                        if (shortCut.matches("[A-Z]")) {
                            category.setShortCut(shortCut.toUpperCase());
                        } else {
                            category.setShortCut("#");
                        }
                        // Only the first entry of each run of equal manufacturers keeps its name,
                        // e.g. A, A, B becomes A, blank, B. Entries with an empty manufacturer get
                        // no letter and leave the run unchanged.
                        if (lastManufacturer.equals(category.getManufacturer())) {
                            category.setManufacturer("");
                        } else {
                            lastManufacturer = category.getManufacturer();
                        }

                    }
                    indexList.add(category);
                }

                return indexList;
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    @Override
    public void selectSeries(CarCategory series, boolean createBrand) {
        // A brand is built from the series' parent name, id and logo with type 1, and it replaces
        // any brand chosen earlier.
        if (createBrand) {
            CarCategory brand = new CarCategory();
            brand.setCarCategoryName(series.getPName());
            brand.setCarCategoryId(series.getParentId());
            brand.setLogoImg(series.getPlogo());
            brand.setCarCategoryType(1);
            this.brandCategory = brand;
        }
        this.seriesCategory = series;

        fillCarCategoryList();

        // complete ends the flow here; otherwise next carries the car on to the level-3 screen.
        if (hasNext()) {
            complete();
        } else {
            next();
        }
    }
}
