/*
 * Drives the maintenance screen. It loads ads, red bags, item categories (ditcs) and maintenance
 * items through the model, flattens them into one list of MaintenanceShow rows told apart by an
 * integer tag, and hands that list to the view. Loading is a chain of callbacks: loadMaintenance
 * waits for the ad request, then loadMaintenanceDetail fetches ditcs, loadByDitcs fetches items,
 * and refreshCurrent or buildDefaultList builds the rows. Later edits (addListener, addCallback,
 * saveMaintenance, toggleOneLiterOil) change showList or maintenances in place and then redraw,
 * usually followed by refresh, which recomputes the total price and may save a choice history.
 * LogController logging is enabled when a load starts and released when rows are built or the
 * request ends.
 */
package com.lordera.qichechaoren.maintenance.presenter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlApi;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AdInfo;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttr;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.maintenance.contract.MaintenanceDataApi;
import com.lordera.qichechaoren.maintenance.contract.MaintenancePresenter;
import com.lordera.qichechaoren.maintenance.contract.MaintenanceView;
import com.lordera.qichechaoren.maintenance.contract.impl.MaintenanceDataRequest;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceDitc;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceHistory;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.entity.RedBag;
import com.lordera.qichechaoren.maintenance.holder.GoodsListHolder;
import com.lordera.qichechaoren.maintenance.holder.IndexedGoods;
import com.lordera.qichechaoren.maintenance.holder.MaintenanceListHolder;
import com.lordera.qichechaoren.maintenance.holder.NamePair;
import com.lordera.qichechaoren.maintenance.holder.TimeRangeHolder;
import com.lordera.qichechaoren.maintenance.route.MaintenanceNavigator;

import java.util.ArrayList;
import java.util.List;

public class MaintenancePresenterImpl implements MaintenancePresenter {

    private final MaintenanceView view;
    private final MaintenanceDataApi model;
    /**
     * Flat row list given to the view. buildShowList and buildDefaultList replace it, and the
     * other methods edit it by position, so each index held by an IndexedGoods or holder refers to
     * this list as last shown.
     */
    private List<MaintenanceShow> showList;
    /**
     * Ditcs from the last successful ditc request, without the first ITEM_NO_CATEGORY entry. Their
     * order decides the order of items kept by filterByDitcs.
     */
    private ArrayList<MaintenanceDitc> ditcs;
    private boolean chooseMode;
    /**
     * Set only by loadMaintenanceDetail and read by buildShowList, reload and the rows it is
     * attached to.
     */
    private MaintenanceArg arg;
    private ArrayList<CarAttr> carAttrs;
    /**
     * Items kept for the current car. They are null while a detail load is running, which makes
     * refreshCurrent, reload and buildDefaultList treat the car as having no items. addCallback
     * can replace them.
     */
    private ArrayList<Maintenance> maintenances;
    /**
     * Stays false until the first refresh or addCallback. refresh calls reload before setting it,
     * so the first refresh after a load does not write history.
     */
    private boolean loaded;
    /**
     * Emptied at the start of each buildShowList, so consecutive items with the same parent name
     * share a single titled header.
     */
    private String lastTitle = "";
    private UserCar userCar;
    /**
     * When true, buildShowList in choose mode hides every item and ignores the saved history.
     */
    private boolean fromScratch;
    /**
     * Keeps the last good red bag. Failed or empty red bag loads show null to the view but do not
     * clear this field.
     */
    private RedBag redBag;
    /**
     * Ad row built from an "upkeepPic" ad. A failed ad load does not clear it. It goes first in
     * the default list and last in the full list.
     */
    private MaintenanceShow adShow;
    /**
     * Taken from the first kept item in loadByDitcs or from the car in saveMaintenance. It is
     * passed with every showMaintenanceShows call and to the change screen.
     */
    private long carCategoryId;

    /**
     * The model and every log call in this class use the view's selected category, so the view
     * must already answer getSelectedCategory when the presenter is built.
     */
    public MaintenancePresenterImpl(MaintenanceView view) {
        this.view = view;
        this.model = new MaintenanceDataRequest(this.view.getSelectedCategory());
    }

    /**
     * Goods whose oilSpec is not 1 trigger a request for matching goods for the car category, and
     * the result is inserted after the row at indexedGoods.index by addOilGoods. Goods with
     * oilSpec 1 go to onGoodsRemoved instead.
     */
    @Override
    public void toggleOneLiterOil(final IndexedGoods indexedGoods, UserCar userCar) {
        if (indexedGoods.goods.getOilSpec() != 1) {
            // Logging covers only this request and is released in both callbacks.
            LogController.getInstance().enableLogging(view.getContext());
            model.loadMaintenanceGoods(userCar.getCarCategoryId(), indexedGoods.goods.getGoodsId(),
                    new TwlCallback<MaintenanceGoods>() {
                @Override
                public void onSuccess(TwlResponse<MaintenanceGoods> response) {
                    // A null response or null info inserts nothing, but logging is still released.
                    if (response != null && response.getInfo() != null && response.getInfo() != null) {
                        addOilGoods(response, indexedGoods);
                    }
                    LogController.getInstance().release();
                }

                @Override
                public void onFailed(String errorMessage) {
                    LogUtils.debug(view.getSelectedCategory(), errorMessage);
                    LogController.getInstance().release();
                }
            });
        } else {
            onGoodsRemoved(indexedGoods);
        }
    }

    /**
     * Fallback for every failed, empty or rejected load. It replaces showList with the ad row (if
     * any) plus one shown placeholder, tagged -12 when items are held and -11 otherwise.
     * loadMaintenanceDetail clears maintenances before its requests and loadByDitcs sets them only
     * on success, so failures in that chain produce -11.
     */
    private void buildDefaultList() {
        showList = new ArrayList<>();
        if (adShow != null) {
            showList.add(adShow);
        }
        final MaintenanceShow show = new MaintenanceShow();
        if (maintenances != null && maintenances.size() > 0) {
            show.setTag(-12);
        } else {
            show.setTag(-11);
        }
        show.setShow(true);
        showList.add(show);
        view.showMaintenanceShows(showList, carCategoryId);
        LogController.getInstance().release();
    }

    /**
     * Uses the same tag as the headers from addDitcTitle. Spacers differ from headers only because
     * they have no ditc id or title set.
     */
    private void addSpacer() {
        final MaintenanceShow spacer = new MaintenanceShow();
        spacer.setTag(-10086);
        showList.add(spacer);
    }

    /**
     * A negative code, null info or a failure all make the view show null. The stored redBag is
     * only replaced on success, so getRedBag may still return an older bag.
     */
    private void loadRedBag() {
        model.loadRedBags(new TwlCallback<RedBag>() {
            @Override
            public void onSuccess(TwlResponse<RedBag> response) {
                if (response.getCode() < 0) {
                    view.showRedBag(null);
                } else {
                    if (response.getInfo() != null) {
                        redBag = response.getInfo();
                        view.showRedBag(redBag);
                    } else {
                        view.showRedBag(null);
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                view.showRedBag(null);
            }
        });
    }

    /**
     * Builds the full list at stage 0 once items are held. When items are missing, it releases
     * logging itself, because buildShowList (which would release it) does not run, and shows
     * status code 3.
     */
    private void refreshCurrent() {
        if (this.maintenances != null) {
            this.buildShowList(0);
        } else {
            LogController.getInstance().release();
            view.showStatusCode(3);
        }
    }

    /**
     * Saves the current choices to AppPrefs as MaintenanceHistory JSON. This needs held items, a
     * non-zero car id, an earlier refresh, arg asking to save changes, and card id 0; userCar must
     * be set whenever items are held. The live Maintenance objects are modified in place: each
     * takes the show flag of its tag-3 row and the goods of its goods rows.
     */
    @Override
    public void reload() {
        if (maintenances != null && userCar.getId() != 0) {
            if (loaded && arg.isSaveChange() && arg.getCardId() == 0) {
                MaintenanceHistory history = new MaintenanceHistory();
                history.setCar(userCar);
                history.setData(System.currentTimeMillis());
                // Holds only items that changed. An item is kept when its own isChange is true or
                // any of its goods rows is marked changed, so an untouched item with untouched
                // goods is left out.
                List<Maintenance> temp = new ArrayList<>();
                for (Maintenance maintenance : maintenances) {
                    boolean change = maintenance.isChange();
                    List<MaintenanceGoods> goodsList = new ArrayList<>();
                    for (MaintenanceShow maintenanceShow : showList) {
                        if (maintenanceShow.getTag() == 3
                                && maintenanceShow.getDitcId() == maintenance.getDitcId()) {
                            maintenance.setShow(maintenanceShow.isShow());
                        }

                        // Hidden goods rows (-122, -123) count too, so an item's saved goods
                        // include rows the user cannot see.
                        if (isChosenTag(maintenanceShow) && maintenanceShow.getDitcId() == 
                                maintenance.getDitcId()) {
                            goodsList.add(maintenanceShow.getGoods());
                            if (maintenanceShow.getGoods().isChange()) {
                                change = true;
                            }
                        }
                        // goodsList is one object growing as rows match, so the item ends up with
                        // all its goods rows. If no row matches, the item keeps its previous list.
                        if (!goodsList.isEmpty()) {
                            maintenance.setList(goodsList);
                        }
                    }
                    if (change) {
                        temp.add(maintenance);
                    }
                }
                history.setMaintenanceHistory(temp);
                AppPrefs.setMaintenanceHistory(JsonUtils.toJson(history));
            }
        }
    }

    /**
     * Never returns null. Before any successful load it returns an empty RedBag.
     */
    @Override
    public RedBag getRedBag() {
        return redBag != null ? redBag : new RedBag();
    }

    /**
     * A chosen goods row that is also flagged as shown.
     */
    private boolean isVisibleChoice(MaintenanceShow maintenanceShow) {
        return maintenanceShow.isShow() && isChosenGoods(maintenanceShow);
    }

    /**
     * Only tags 1 and 2, unlike isChosenTag below, which also accepts the hidden variants.
     */
    private boolean isChosenGoods(MaintenanceShow maintenanceShow) {
        return maintenanceShow.getTag() == 1
                || maintenanceShow.getTag() == 2;
    }

    // Goods rows, whether their maintenance item is shown or not
    private boolean isChosenTag(MaintenanceShow maintenanceShow) {
        return maintenanceShow.getTag() == 1 || maintenanceShow.getTag() == 2
                || maintenanceShow.getTag() == -122 || maintenanceShow.getTag() == -123;
    }

    /**
     * Same as loadMaintenanceDetail with fromScratch false. loadMaintenance calls it after its ad
     * request ends, whether the request succeeded or failed.
     */
    @Override
    public void loadGoodsList(UserCar userCar, MaintenanceArg arg, boolean chooseMode) {
        loadMaintenanceDetail(userCar, arg, chooseMode, false);
    }

    /**
     * Walks showList in order and collects the goods of shown rows with tag 1 or 2 whose code is
     * SUCCESS, converted with toGoods. It returns null when nothing qualifies or on any exception.
     * It also returns null at the first shown chosen row whose goods code is ORIGINAL_OIL_DISABLE,
     * after opening a dialog for that row; rows after it are not checked.
     */
    @Override
    public ArrayList<Goods> getGoodsList() {
        try {
            ArrayList<Goods> goodsList = new ArrayList<>();
            List<MaintenanceGoods> maintenanceGoodsList = new ArrayList<>();
            int index = 0;
            for (final MaintenanceShow maintenanceShow : showList) {
                // index counts every row, spacers and headers included, so finalPos is the row's
                // position in showList.
                int finalPos = index;
                if (isVisibleChoice(maintenanceShow)) {
                    if (maintenanceShow.getGoods().getCode() == MaintenanceGoods.UpkeepState.ORIGINAL_OIL_DISABLE) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.view.getContext());
                        builder.setMessage("您选择的小保养还未选择机油");
                        builder.setNegativeButton("选择机油", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The row is retagged as 2 before the change screen opens with its
                                // position, the car category and the row itself.
                                maintenanceShow.setTag(2);
                                MaintenanceNavigator maintenanceModuleInterface = (MaintenanceNavigator) ModuleRegistry.find("IMaintenanceModule");
                                maintenanceModuleInterface.openMaintenanceChange(MaintenancePresenterImpl.this.view.getContext(), finalPos,
                                        carCategoryId,
                                        maintenanceShow);
                                LogUtils.debug(MaintenancePresenterImpl.this.view.getSelectedCategory(), "finalPos:" + finalPos);
                            }
                        });
                        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // This button leaves the list unchanged and only asks the view to
                                // show tab position minus one; for example, a row at 7 gives 6.
                                view.showTabIndex(finalPos - 1);
                            }
                        });
                        builder.show();
                        return null;
                    }
                    if (isPayableGoods(maintenanceShow)) {
                        maintenanceGoodsList.add(maintenanceShow.getGoods());
                    }
                }
                index++;
            }
            if (maintenanceGoodsList.size() > 0) {
                goodsList.addAll(toGoodsList(maintenanceGoodsList));
            }
            // An empty result also becomes null, so callers only test for null.
            if (goodsList.size() < 1) {
                return null;
            }
            return goodsList;
        } catch (Exception e) {
            LogUtils.logException(this.view.getSelectedCategory(), e);
        }
        return null;
    }

    /**
     * Starts a full load. The red bag request runs at the same time as the ad request. Item
     * loading starts only when the ad request ends, so a successful ad response sets adShow before
     * any rows are built.
     */
    @Override
    public void loadMaintenance(final UserCar userCar, final MaintenanceArg arg, final boolean chooseMode) {
        LogUtils.debug("userCar", JsonUtils.toJson(userCar));
        TwlApi twlApi = new TwlApi(view.getSelectedCategory());
        // The first argument is a JSON array of three ad types. All returned ads go to showAds,
        // but only "upkeepPic" becomes a list row.
        twlApi.getAdList("[\"upkeepPic\",\"upkeepDesc\",\"freeCarCheckDesc\"]", AppPrefs.getMyCity().getId(), new TwlCallback<List<AdInfo>>() {
            @Override
            public void onSuccess(TwlResponse<List<AdInfo>> response) {
                if (response != null) {
                    if (response.getInfo() != null && response.getInfo().size() > 0) {
                        for (AdInfo info : response.getInfo()) {
                            // When several ads qualify, each one replaces adShow, so the last one
                            // is used.
                            if (info != null && "upkeepPic".equals(info.getAdTypeEnum()) && info.getAdList() != null && info.getAdList().size() > 0) {
                                adShow = new MaintenanceShow();
                                adShow.setTag(-10001);
                                adShow.setShow(true);
                                adShow.setAdInfo(info);
                            }
                        }
                        view.showAds(response.getInfo());
                    }
                }
                loadGoodsList(userCar, arg, chooseMode);
            }

            @Override
            public void onFailed(String errorMessage) {
                LogUtils.debug(view.getSelectedCategory(), errorMessage);
                loadGoodsList(userCar, arg, chooseMode);
            }
        });
        loadRedBag();
    }

    /**
     * Stores the car, args, mode and flags in fields for later row building, and builds carAttrs.
     * buildCarAttrs may add the engine attribute to the car. It then requests the ditc list. Code
     * -514 shows the default list and a dialog with the server message. A handled API error shows
     * status 1 and the default list. A non-empty list goes on to loadByDitcs; anything else shows
     * the default list.
     */
    @Override
    public void loadMaintenanceDetail(final UserCar userCar, final MaintenanceArg arg, final boolean chooseMode, final boolean fromScratch) {
        this.fromScratch = fromScratch;
        this.userCar = userCar;
        LogController.getInstance().enableLogging(view.getContext());
        this.carAttrs = buildCarAttrs(userCar);
        this.arg = arg;
        this.chooseMode = chooseMode;
        // Cleared so that nothing from the previous car is used until loadByDitcs succeeds.
        this.maintenances = null;

        model.loadDitcList(this.fromScratch, userCar, carAttrs, arg, new TwlCallback<ArrayList<MaintenanceDitc>>() {
            @Override
            public void onSuccess(TwlResponse<ArrayList<MaintenanceDitc>> response) {
                if (response != null) {
                    // Checked before handleApiError, so that handler never receives -514.
                    if (response.getCode() == -514) {
                        buildDefaultList();
                        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                        builder.setMessage(response.getMsg());
                        // The dialog's only button dismisses the view's dialog; the alert itself
                        // closes on click, as AlertDialog buttons do.
                        builder.setNegativeButton("不使用卡券", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                view.dismissDialog();
                            }
                        });
                        builder.show();
                        return;
                    }
                    if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                        view.showStatusCode(1);
                        buildDefaultList();
                        return;
                    }
                    if (response.getInfo() != null && response.getInfo().size() > 0) {
                        ditcs = response.getInfo();
                        // Only the first ITEM_NO_CATEGORY ditc is removed. The break also stops
                        // iteration right after the list is modified. The toast appears only when
                        // arg targets a particular item (item id not 0).
                        for (MaintenanceDitc ditc : ditcs) {
                            if (ditc.getCode() == MaintenanceDitc.UpkeepState.ITEM_NO_CATEGORY) {
                                if (arg.getItemId() != 0) {
                                    ToastUtils.showToastFormatted(view.getContext(), "您的爱车暂无适配的" +
                                            ditc.getDitcName(), new Object[0]);
                                }
                                ditcs.remove(ditc);
                                break;
                            }
                        }
                        // getInfo() is the same list object stored in ditcs, so the removal above
                        // applies here too.
                        loadByDitcs(userCar, response.getInfo());
                    } else {
                        buildDefaultList();
                    }
                } else {
                    buildDefaultList();
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                buildDefaultList();
            }
        });
    }

    /**
     * Does nothing before a list has been built. Otherwise it saves history through reload, then
     * sums appPrice times buyNum of payable rows in list order and passes the total to showItemId.
     * hasCard is sticky once set: after any tag-3 row for ditc 5 whose code is neither SUCCESS nor
     * CARD, or any chosen ditc-5 goods row not in SUCCESS, later ditc-5 rows add nothing. Example:
     * a ditc-5 row with a failed code, then a ditc-5 row at 100×2, then a ditc-7 row at 50×1 gives
     * 50.
     */
    @Override
    public void refresh() {
        if (showList == null) {
            return;
        }
        reload();
        loaded = true;
        long totalPrice = 0;
        boolean hasCard = false;
        for (MaintenanceShow maintenanceShow : showList) {
            // Uses getMaintenance(), so every tag-3 row for ditc 5 must carry its item, as
            // addMaintenanceShow ensures.
            if (maintenanceShow.getTag() == 3
                    && maintenanceShow.getDitcId() == 5L) {
                if (maintenanceShow.getMaintenance().getCode() !=
                        Maintenance.UpkeepState.SUCCESS && maintenanceShow.getMaintenance().getCode() != Maintenance.UpkeepState.CARD) {
                    hasCard = true;
                }
            }
            if (isOilShow(maintenanceShow)) {
                if (maintenanceShow.getGoods().getCode() != MaintenanceGoods.UpkeepState.SUCCESS) {
                    hasCard = true;
                }
            }
            if (isPayableGoods(maintenanceShow)) {
                if (hasCard) {
                    if (maintenanceShow.getDitcId() != 5L) {
                        totalPrice += maintenanceShow.getGoods().getAppPrice() * maintenanceShow.getGoods().getBuyNum();
                    }
                } else {
                    totalPrice += maintenanceShow.getGoods().getAppPrice() * maintenanceShow.getGoods().getBuyNum();
                }
            }
        }

        view.showItemId(totalPrice);
    }

    /**
     * Sends the ditc ids of NEED_TO_DO_NEXT items as a JSON array. The attribute type is used only when
     * it is set and the car has a sale model. Requires items to be loaded.
     */
    @Override
    public void updateCar(final UserCar userCar, TimeRangeHolder holder) {
        List<Long> tempList = new ArrayList<>();
        for (Maintenance maintenance : maintenances) {
            if (maintenance.getCode() == Maintenance.UpkeepState.NEED_TO_DO_NEXT) {
                tempList.add(maintenance.getDitcId());
            }
        }
        // When the holder has no attribute type or the car has no sale model, the view's category
        // and the holder's ditc id go to the car-info screen instead.
        if (holder.carAttrType != 0 && userCar.hasSaleModel()) {
            RouteHelper.openAddCarAttr(view.getContext(), userCar, JsonUtils.toJson(tempList), holder.carAttrType);
        } else {
            RouteHelper.openAddCarInfo(view.getContext(), userCar,
                    view.getSelectedCategory(), JsonUtils.toJson(tempList), holder.ditcId);
        }
    }

    /**
     * Makes sure the user is logged in, and for result codes 0 or 1 requests the red bag gift with
     * the given id. Other result codes do nothing. Every outcome (success, handled API error or
     * failure) reloads the red bags so the view shows the current state.
     */
    @Override
    public void removeItem(final long id) {
        // The app module is looked up by name and cast; the registry must hold an IAppModule under
        // that key.
        IAppModule userModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
        userModule.ensureLogin(view.getContext(), new LoginManager.LoginListener() {
            @Override
            public void LoginResult(int resultCode) {
                if (resultCode == 0 || resultCode == 1) {
                    model.loadRedBagGift(id, new TwlCallback<RedBag.RedBagGift>() {
                        @Override
                        public void onSuccess(TwlResponse<RedBag.RedBagGift> response) {
                            // When handleApiError reports a handled error, the success toast is
                            // skipped and only the reload runs.
                            if (ApiErrorHandler.handleApiError(view.getContext(), response
                                    .getCode(), response.getMsg())) {
                                loadRedBag();
                            } else {
                                ToastUtils.showToastFormatted(view.getContext(), "领取成功", new Object[0]);
                                loadRedBag();
                            }
                        }

                        @Override
                        public void onFailed(String errorMessage) {
                            LogUtils.debug(view.getSelectedCategory(), errorMessage);
                            ToastUtils.showToastFormatted(view.getContext(), "领取失败", new Object[0]);
                            loadRedBag();
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes the pair into the current car's next mileage and date fields, so a load must already
     * have set userCar. The first value is also shown as a message.
     */
    @Override
    public void addItemListener(NamePair namePair) {
        userCar.setNextTuijianMileage(namePair.first);
        userCar.setNextTuijianData(namePair.second);
        view.showMessage(namePair.first);
    }

    /**
     * Rebuilds showList from maintenances and ditcs. Stage 0 comes from refreshCurrent; stage 2
     * from saveMaintenance and stage 3 from addCallback only re-add rows for chosen items. Order:
     * each chosen item's header, tag-3 row and goods rows, then a spacer, a -12 row when nothing
     * was chosen, the -10002 row carrying all items and ditcs, another spacer, and the ad row with
     * a spacer. An exception is logged and nothing is sent to the view, but logging is still
     * released.
     */
    private void buildShowList(int stage) {
        try {
            showList = new ArrayList<>();
            lastTitle = "";
            if (maintenances != null && maintenances.size() > 0) {
                MaintenanceHistory maintenanceHistory = null;
                // Saved history is read only when arg has no card item id; otherwise every history
                // check below sees null.
                if (arg.getCardItemId() == 0) {
                    maintenanceHistory = JsonUtils.fromJson(AppPrefs.getMaintenanceHistory(), MaintenanceHistory.class);
                }
                boolean hasSetMaintenance = false;
                // Used by the "something was added" check below
                boolean isSelect = false;
                for (Maintenance maintenance : maintenances) {
                    // With homeDictid set, stage 0 turns on items whose ditc id appears among its
                    // category ids, compared as decimal strings (ditc 12 matches "12"). This
                    // branch never turns an item off.
                    if (arg.getHomeDictid() != null) {
                        boolean isHomeMatch = false;
                        for (String string : arg.getHomeDictid().getUpkeepCategoryId()) {
                            if (string.equals(Long.toString(maintenance.getDitcId()))) {
                                isHomeMatch = true;
                            }
                        }
                        if (stage == 0 && isHomeMatch) {
                            maintenance.setShow(true);
                        }
                    } else {
                        // Without homeDictid, outside choose mode an item is hidden unless history
                        // keeps choices for this car. In choose mode it is hidden when fromScratch
                        // is set or a particular item is requested. Stage 0 may turn it back on
                        // below.
                        if (!chooseMode) {
                            if (maintenanceHistory == null || !maintenanceHistory.isKeepChoose(userCar)) {
                                maintenance.setShow(false);
                            }
                        } else {
                            if (fromScratch || arg.getItemId() != 0) {
                                maintenance.setShow(false);
                            }
                        }
                    }
                    // Later stages only add rows for chosen items; the ditc fields were copied at
                    // stage 0 and are not copied again.
                    if (stage != 0) {
                        if (maintenance.isChoose()) {
                            addMaintenanceShow(maintenance, stage, false);
                            isSelect = true;
                        }
                    } else {
                        boolean hasMaintenance = false;
                        // hasMaintenance marks an item found in this car's kept history. Such an
                        // item does not get the ditc's default visibility, so it keeps its current
                        // flag.
                        if (maintenanceHistory != null && maintenanceHistory.isKeepChoose(userCar) && arg.getItemId()
                                == 0 && !fromScratch) {
                            for (Maintenance maintenance1 : maintenanceHistory.getMaintenanceHistory()) {
                                if (maintenance1.getDitcId() == maintenance.getDitcId()) {
                                    hasMaintenance = true;
                                }
                            }
                        }
                        for (MaintenanceDitc ditc : ditcs) {
                            if (maintenance.getDitcId() == ditc.getDitcId()) {
                                maintenance.setCategoryName(ditc.getDitcName());
                                maintenance.setDesc(ditc.getDesc());
                                maintenance.setImage(ditc.getImage());
                                maintenance.setRecommonAd(ditc.getRecommonAd());
                                maintenance.setDetail(ditc.getDetail());
                                maintenance.setRuleDesc(ditc.getRuleDesc());
                                maintenance.setRecTag(ditc.getRecTag());
                                maintenance.setRecTagColor(ditc.getRecTagColor());
                                maintenance.setPicBackground(ditc.getPicBackground());
                                maintenance.setIsMatchChooseItem(ditc.getIsMatchChooseItem());
                                maintenance.setParentName(ditc.getParentName());
                                // With type 8 and a requested item, only ditcs flagged as matching
                                // that item (value 1) turn their item on; the others keep the flag
                                // set above.
                                if (arg.getType() == 8 && arg.getItemId() != 0) {
                                    if (ditc.getIsMatchChooseItem() == 1) {
                                        maintenance.setShow(true);
                                    }
                                } else {
                                    if (ditc.isShow()) {
                                        // The ditc's default visibility applies unless arg is type
                                        // 8 with homeDictid outside choose mode and without an
                                        // item id, or the item is in kept history.
                                        if ((arg.getType() != 8 || arg
                                                .getHomeDictid() == null || chooseMode || arg
                                                .getItemId() != 0) && !hasMaintenance) {
                                            maintenance.setShow(true);
                                        }
                                    }
                                }

                                // This check runs after every other decision, so a server the arg
                                // cannot choose always ends up hidden.
                                if (!arg.canChooseServer(maintenance.getCategoryCode())) {
                                    maintenance.setShow(false);
                                }
                                if (!PriceFormatter.isEmptyText(ditc.getOilCapacity())) {
                                    maintenance.setOilCapacity(ditc.getOilCapacity());
                                }
                                if (maintenance.isChoose()) {
                                    addMaintenanceShow(maintenance, stage, false);
                                    isSelect = true;
                                }
                            }
                            // Set when the first homeDictid category id equals some ditc id. The
                            // check sits inside the item loop, so with no items it never runs.
                            if (arg.getType() == 8 && arg.getHomeDictid
                                    () != null && !arg.getHomeDictid().getUpkeepCategoryId()
                                    .isEmpty()) {
                                String string = arg.getHomeDictid().getUpkeepCategoryId().get(0);
                                if (string.equals(Long.toString(ditc.getDitcId()))) {
                                    hasSetMaintenance = true;
                                }
                            }
                        }
                    }
                }
                // When a type-8 home request names a category that no ditc matched and arg has a
                // name, the user is told their car has no matching item.
                if (arg.getType() == 8 && arg.getHomeDictid() !=
                        null && !arg.getHomeDictid().getUpkeepCategoryId().isEmpty() && !hasSetMaintenance
                        && !TextUtils.isEmpty(arg.getName())) {
                    ToastUtils.showToastFormatted(view.getContext(), "您的爱车暂无适配的" +
                            arg.getName(), new Object[0]);
                }
                addSpacer();
                // No chosen item produced rows, so a shown -12 placeholder tells the view the list
                // is empty.
                if (!isSelect) {
                    MaintenanceShow noMaintenance = new MaintenanceShow();
                    noMaintenance.setTag(-12);
                    noMaintenance.setShow(true);
                    showList.add(noMaintenance);
                }
                MaintenanceShow carAttrsShow = new MaintenanceShow();
                carAttrsShow.setTag(-10002);
                carAttrsShow.setMaintenances(maintenances);
                carAttrsShow.setDitcs(ditcs);
                carAttrsShow.setShow(true);
                showList.add(carAttrsShow);
                addSpacer();
            } else {
                // With no items, only a -11 row and a spacer come before the optional ad row.
                MaintenanceShow show2 = new MaintenanceShow();
                show2.setTag(-11);
                showList.add(show2);
                addSpacer();
            }
            if (adShow != null) {
                showList.add(adShow);
                addSpacer();
            }
            view.showMaintenanceShows(showList, carCategoryId);
        } catch (Exception e) {
            LogUtils.logException(view.getSelectedCategory(), e);
        }
        LogController.getInstance().release();
    }

    /**
     * Second load step. Items are kept in the order of the field ditcs, and the car category comes
     * from the first kept item. A network failure is logged and shows the default list.
     */
    public void loadByDitcs(final UserCar userCar, List<MaintenanceDitc> ditcs) {
        model.loadMaintenanceList(userCar, ditcs, arg, new TwlCallback<ArrayList<Maintenance>>() {
            @Override
            public void onSuccess(TwlResponse<ArrayList<Maintenance>> response) {
                if (response != null) {
                    // Handles -514 and API errors like the ditc request, except that no status
                    // code is shown.
                    if (response.getCode() == -514) {
                        buildDefaultList();
                        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                        builder.setMessage(response.getMsg());
                        builder.setNegativeButton("不使用卡券", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                view.dismissDialog();
                            }
                        });
                        builder.show();
                        return;
                    }
                    if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), 
                            response.getMsg())) {
                        buildDefaultList();
                        return;
                    }
                    if (response.getInfo() != null && response.getInfo().size() > 0) {
                        // Rows are filtered and ordered by the field ditcs, which already lacks
                        // the removed ITEM_NO_CATEGORY entry.
                        maintenances = filterByDitcs(response.getInfo(), MaintenancePresenterImpl.this.ditcs);
                        carCategoryId = maintenances.get(0).getCarId();
                        // The items are in place, so this builds the full list at stage 0.
                        refreshCurrent();
                    } else {
                        buildDefaultList();
                    }
                } else {
                    buildDefaultList();
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                LogUtils.debug(view.getSelectedCategory(), errorMessage);
                buildDefaultList();
            }
        });
    }

    /**
     * Appends a header, the tag-3 item row and then the item's goods rows at the end of the list.
     * An exception is logged and building continues, so a failing item can leave only some of its
     * rows.
     */
    private void addMaintenanceShow(Maintenance maintenance, int rank, boolean needEdit) {
        try {
            addDitcTitle(maintenance.getDitcId(), maintenance.getParentName());
            MaintenanceShow maintenanceShow = new MaintenanceShow();
            maintenanceShow.setTag(3);
            maintenanceShow.setMaintenanceArg(arg);
            maintenanceShow.setMaintenance(maintenance);
            maintenanceShow.setDitcId(maintenance.getDitcId());
            maintenanceShow.setShow(maintenance.isShow());
            maintenanceShow.setScrollTo(maintenance.isMatchChooseItem());
            maintenanceShow.setTitle(maintenance.getParentName());
            this.showList.add(maintenanceShow);
            addGoodsShows(maintenance, 0, rank, needEdit);
        } catch (Exception e) {
            LogUtils.logException(view.getSelectedCategory(), e);
        }
    }

    /**
     * A null code is written back as SUCCESS. SUCCESS and CARD items add one goods row per goods,
     * tagged 1 when the item is shown and -122 otherwise; each goods takes the item's ditc id.
     * With a non-zero targetTag, goods with oilSpec 1 (unless type -1) and goods above 1 are held
     * back for addOilShows, and other rows are inserted at targetTag. addMaintenanceShow passes 0,
     * so rows are appended and nothing is held back.
     */
    private void addGoodsShows(Maintenance maintenance, int targetTag, int rank, boolean needEdit) {
        if (maintenance.getCode() == null) {
            maintenance.setCode(Maintenance.UpkeepState.SUCCESS);
        }
        MaintenanceGoods mainGoods;
        MaintenanceShow show2;
        switch (maintenance.getCode()) {
            case SUCCESS:
            case CARD:
                MaintenanceGoods oil_1 = null;
                MaintenanceGoods oil_2 = null;
                MaintenanceGoods mainGoods_1 = null;
                mainGoods = null;
                for (MaintenanceGoods maintenanceGoods : maintenance.getList()) {
                    maintenanceGoods.setDitcId(maintenance.getDitcId());
                    if (targetTag != 0 && maintenanceGoods.getOilSpec() == 1) {
                        if (maintenanceGoods.getType() == -1) {
                            continue;
                        }
                        mainGoods_1 = maintenanceGoods;
                        continue;
                    } else if (targetTag != 0 && maintenanceGoods.getOilSpec() > 1) {
                        mainGoods = maintenanceGoods;
                        continue;
                    }
                    if (maintenanceGoods.getOilSpec() == 1) {
                        oil_1 = maintenanceGoods;
                    }
                    if (maintenanceGoods.getOilSpec() > 1) {
                        oil_2 = maintenanceGoods;
                    }
                    MaintenanceShow show1 = new MaintenanceShow();
                    show1.setTag(maintenance.isShow() ? 1 : -122);
                    show1.setGoods(maintenanceGoods);
                    show1.setDitcId(maintenance.getDitcId());
                    show1.setMaintenance(maintenance);
                    show1.setShow(true);
                    show1.setTitle(maintenance.getParentName());
                    show1.setCarAttrs(carAttrs);
                    show1.setEdit(needEdit);
                    if (targetTag != 0) {
                        showList.add(targetTag, show1);
                        continue;
                    }
                    showList.add(show1);
                }
                // Only the last goods with oilSpec above 1 is updated, and only when its change-1L
                // flag is not yet set. It gets the item's show-1L flag, and also the change-1L
                // flag when goods with oilSpec 1 exist.
                if (oil_2 != null && canAddFirstOil(oil_2)) {
                    if (oil_1 != null) {
                        oil_2.setChange1LEntrance(true);
                    }
                    oil_2.setShow1LEntrance(maintenance.isShow1LEntrance());
                }

                addOilShows(maintenance, mainGoods_1, mainGoods, targetTag, 1);
                return;

            // Gives one row without goods, tagged 4 or -126 depending on the item's show flag and
            // carrying the item's attribute type.
            case NEED_TO_DO_NEXT:
                show2 = new MaintenanceShow();
                show2.setDitcId(maintenance.getDitcId());
                show2.setCarAttrType(maintenance.getCarAttrType());
                show2.setTag(maintenance.isShow() ? 4 : -126);
                show2.setShow(true);
                show2.setTitle(maintenance.getParentName());
                if (targetTag != 0) {
                    showList.add(targetTag, show2);
                } else {
                    showList.add(show2);
                }
                return;
            // These three states give one row carrying the item, tagged 7 or -125, then fall
            // through to the default return.
            case OUT_STOCK:
            case NO_RELATION_DATA:
            case FILTER_DISABLE:
                show2 = new MaintenanceShow();
                show2.setDitcId(maintenance.getDitcId());
                show2.setMaintenance(maintenance);
                show2.setTag(maintenance.isShow() ? 7 : -125);
                show2.setShow(true);
                show2.setTitle(maintenance.getParentName());
                if (targetTag != 0) {
                    showList.add(targetTag, show2);
                } else {
                    showList.add(show2);
                }
            default:
                return;
        }
    }

    /**
     * Header row placed before each item. It has the spacer's tag but carries the ditc id. A title
     * is set only when it differs from the previous header's, and lastTitle is reset on each
     * build.
     */
    private void addDitcTitle(long id, String title) {
        MaintenanceShow cpyItem = new MaintenanceShow();
        cpyItem.setTag(-10086);
        cpyItem.setDitcId(id);
        if (!TextUtils.equals(lastTitle, title)) {
            cpyItem.setTitle(title);
            lastTitle = title;
        }
        showList.add(cpyItem);
    }

    /**
     * True only for goods with oilSpec above 1 whose change-1L flag is still clear.
     */
    private boolean canAddFirstOil(MaintenanceGoods maintenanceGoods) {
        return maintenanceGoods.getOilSpec() > 1 && !maintenanceGoods.isChange1LEntrance();
    }

    /**
     * Removes no row. It clears the show-4L flag on the goods at the index, copies that row's tag
     * onto the row just before it, redraws and refreshes. Any exception, such as a bad index, is
     * logged and nothing is redrawn.
     */
    private void onGoodsRemoved(IndexedGoods indexedGoods) {
        try {
            MaintenanceShow maintenanceShow = showList.get(indexedGoods.index);
            maintenanceShow.getGoods().setShow4LEntrance(false);
            MaintenanceShow show = showList.get(indexedGoods.index - 1);
            show.setTag(maintenanceShow.getTag());
            view.showMaintenanceList(showList);
            refresh();
        } catch (Exception e) {
            LogUtils.logException(view.getSelectedCategory(), e);
        }
    }

    /**
     * Inserts the fetched goods as a new row right after the row at the index, copying its tag,
     * ditc id and item; both goods are marked changed. The item list in maintenances is updated
     * too. If it already holds add-1L goods of type -1, those goods are removed and the new goods
     * inserted; other add-1L goods leave the list as it is. Insertion goes right after the goods
     * whose id matches the original row: [A, B] with A original becomes [A, new, B].
     */
    private void addOilGoods(TwlResponse<MaintenanceGoods> response, final IndexedGoods indexedGoods) {
        try {
            final MaintenanceShow orginShow = showList.get(indexedGoods.index);
            orginShow.getGoods().setChange1LEntrance(true);
            orginShow.getGoods().setChange(true);
            MaintenanceGoods maintenanceGoods = response.getInfo();
            maintenanceGoods.setDitcId(orginShow.getDitcId());
            maintenanceGoods.setAdd1LOil(true);
            maintenanceGoods.setChange(true);
            final MaintenanceShow show = new MaintenanceShow();
            show.setTag(orginShow.getTag());
            show.setDitcId(orginShow.getDitcId());
            show.setMaintenance(orginShow.getMaintenance());
            show.setGoods(maintenanceGoods);
            show.setShow(true);
            // Inserted after the original row, so indexes held for later rows move up by one.
            showList.add(indexedGoods.index + 1, show);
            boolean hasChanged = false;

            for (Maintenance maintenance : maintenances) {
                if (maintenance.getDitcId() == show.getDitcId()) {
                    for (MaintenanceGoods maintenanceGoods1 : maintenance.getList()) {
                        if (maintenanceGoods1.isAdd1LOil()) {
                            if (maintenanceGoods1.getType() == -1) {
                                maintenance.getList().remove(maintenanceGoods1);
                                break;
                            }
                            hasChanged = true;
                            break;
                        }
                    }
                }
            }

            if (!hasChanged) {
                for (Maintenance maintenance : maintenances) {
                    if (maintenance.getDitcId() == show.getDitcId()) {
                        int i = 0;
                        for (MaintenanceGoods maintenanceGoods1 : maintenance.getList()) {
                            if (maintenanceGoods1.getGoodsId() == orginShow.getGoods().getGoodsId()) {
                                maintenanceGoods1.setChange1LEntrance(true);
                                maintenanceGoods1.setChange(true);
                                maintenance.getList().add(i + 1, maintenanceGoods);
                                break;
                            }
                            i++;
                        }
                    }
                }
            }

            view.showMaintenanceList(showList);
            refresh();
        } catch (Exception e) {
            LogUtils.logException(view.getSelectedCategory(), e);
        }
    }

    /**
     * Both rows go in at the same index, so the second insert pushes the first down. With stage 5
     * the oil4 row ends at 5 and the oil1 row at 6. Each null goods is skipped.
     */
    private void addOilShows(Maintenance maintenance, MaintenanceGoods oil1, MaintenanceGoods oil4, int stage, int tag) {
        if (oil1 != null) {
            MaintenanceShow maintenanceShow = new MaintenanceShow();
            maintenanceShow.setTag(tag);
            maintenanceShow.setGoods(oil1);
            maintenanceShow.setMaintenance(maintenance);
            maintenanceShow.setDitcId(maintenance.getDitcId());
            maintenanceShow.setCarAttrs(carAttrs);
            maintenanceShow.setShow(true);
            maintenanceShow.setTitle(maintenance.getParentName());
            this.showList.add(stage, maintenanceShow);
        }
        if (oil4 != null) {
            MaintenanceShow show2 = new MaintenanceShow();
            show2.setTag(tag);
            show2.setGoods(oil4);
            show2.setMaintenance(maintenance);
            show2.setDitcId(maintenance.getDitcId());
            show2.setCarAttrs(carAttrs);
            show2.setShow(true);
            show2.setTitle(maintenance.getParentName());
            // With both goods present, the larger spec is marked as having its change-1L entrance.
            if (oil1 != null) {
                oil4.setChange1LEntrance(true);
            }
            this.showList.add(stage, show2);
        }
    }

    /**
     * Applies a choice from the change screen; holder.quantity is the row index being changed.
     * First it clears the recommend message of tag-3 rows above that index with the same ditc. A
     * single goods replaces the row's goods and tag. A goods list replaces the tag-2 rows of the
     * same category with new rows inserted after the item's tag-3 row. The list is then redrawn
     * and the price recomputed.
     */
    @Override
    public void addListener(GoodsListHolder holder) {
        try {
            Maintenance maintenance = new Maintenance();
            List<MaintenanceGoods> temp = holder.goodsList;
            MaintenanceGoods goods = holder.goods;
            int index = holder.quantity;
            for (int i = index - 1; i >= 0; i--) {
                if (isSameDitc(showList.get(i), index)) {
                    showList.get(i).getMaintenance().setRecommendMsg("");
                }
            }
            if (goods != null) {
                // The bracketed marker text is removed from the name before the goods is shown.
                goods.setGoodsName(goods.getGoodsName().replace("[当前选择]", ""));
                goods.setChange1LEntrance(false);
                goods.setChange(true);
                // If any chosen ditc-5 row of the same category has oilSpec 1, the new goods keeps
                // its change-1L entrance.
                for (MaintenanceShow show : showList) {
                    if (isOilShow(show) && 
                            show.getGoods().getCategoryId() == showList.get(index).getGoods().getCategoryId() && show.getGoods().getOilSpec() == 1) {
                        goods.setChange1LEntrance(true);
                        break;
                    }
                }
                showList.get(index).setGoods(goods);
                showList.get(index).setTag(holder.rank);
            } else if (temp != null) {
                int count = 0;
                for (MaintenanceShow maintenanceShow : showList) {
                    // The index is clamped to the last row. count stops at the first tag-3 row of
                    // that ditc, and the increment below puts insertion right after it. For rows
                    // [header, item, goods] and quantity 2, count stops at 1 and becomes 2.
                    if (isSameDitc(maintenanceShow, holder.quantity >= showList.size() ? 
                            showList.size() - 1 : holder.quantity)) {
                        break;
                    }
                    count++;
                }
                MaintenanceGoods oil_1 = null;
                MaintenanceGoods oil_2 = null;
                count++;
                if (count >= showList.size()) {
                    count = showList.size() - 1;
                }
                long categoryId = temp.get(0).getCategoryId();
                // Walks backward so removals do not shift rows not yet visited. The item is taken
                // from the removed rows; if none match, the empty Maintenance made at the start is
                // used.
                for (int i_2 = showList.size(); i_2 > 0; i_2--) {
                    MaintenanceShow show = showList.get(i_2 - 1);
                    if (show.getTag() == 2 && show.getGoods()
                            .getCategoryId() == categoryId) {
                        maintenance = showList.get(i_2 - 1).getMaintenance();
                        showList.remove(i_2 - 1);
                    }
                }
                // Inserting from last to first at the same index keeps the new goods in their
                // given order. Oil goods are held back and added at that same index by
                // addOilShows, so they appear ahead of the others.
                for (int i_2 = temp.size(); i_2 > 0; i_2--) {
                    MaintenanceGoods maintenanceGoods = temp.get(i_2 - 1);
                    maintenanceGoods.setChange(true);
                    if (maintenanceGoods.getOilSpec() == 1) {
                        oil_1 = maintenanceGoods;
                    } else if (maintenanceGoods.getOilSpec() > 1) {
                        maintenance.setShow1LEntrance(maintenanceGoods.isShow1LEntrance());
                        oil_2 = maintenanceGoods;
                    } else {
                        MaintenanceShow maintenanceShow = new MaintenanceShow();
                        maintenanceShow.setTag(holder.rank);
                        maintenanceShow.setMaintenance(maintenance);
                        maintenanceShow.setGoods(temp.get(i_2 - 1));
                        maintenanceShow.setCarAttrs(carAttrs);
                        maintenanceShow.setDitcId(maintenance.getDitcId());
                        maintenanceShow.setShow(true);
                        maintenanceShow.setTitle(maintenance.getParentName());
                        this.showList.add(count, maintenanceShow);
                    }
                }
                addOilShows(maintenance, oil_1, oil_2, count, holder.rank);
            }
            if (temp == null) {
                List<MaintenanceGoods> chosen = new ArrayList<>();
                chosen.add(goods);
            }
            view.showMaintenanceList(showList);
            refresh();
        } catch (Exception e) {
            LogUtils.logException(view.getSelectedCategory(), e);
        }
    }

    /**
     * Takes the item list returned by another screen, updates the -10002 row and marks the
     * presenter loaded. Each item not marked rest rebuilds its goods list from the chosen rows
     * (tags 1 and 2) with its ditc id, in list order. The list is cleared only at the first
     * matching row, so an item without chosen rows keeps its old list. The list is then rebuilt at
     * stage 3.
     */
    @Override
    public void addCallback(MaintenanceListHolder holder) {
        try {
            loaded = true;
            maintenances = holder.maintenances;
            for (int i = 0; i < showList.size(); ++i) {
                MaintenanceShow show = showList.get(i);
                if (show.getTag() == -10002) {
                    show.setMaintenances(maintenances);
                }
            }
            long currentDitcId = 0;
            for (Maintenance maintenance : maintenances) {
                for (int i = 0; i < showList.size(); i++) {
                    MaintenanceShow show = showList.get(i);
                    if (!maintenance.isRest() && show.getDitcId() == maintenance.getDitcId() && isChosenGoods(show)) {
                        if (currentDitcId != show.getDitcId()) {
                            maintenance.getList().clear();
                        }
                        currentDitcId = show.getDitcId();
                        maintenance.getList().add(show.getGoods());
                    }
                }
            }

            buildShowList(3);
        } catch (Exception e) {
            LogUtils.logException(view.getSelectedCategory(), e);
        }
    }

    /**
     * Adds the engine attribute (type 1) to the car's own attribute list when it is not empty. It
     * returns a new list of the car's attributes, so later changes to the car's list do not reach
     * carAttrs.
     */
    private ArrayList<CarAttr> buildCarAttrs(final UserCar userCar) {
        if (!TextUtils.isEmpty(userCar.getEngineModel().getAttr())) {
            CarAttr carAttr = new CarAttr();
            carAttr.setType(1L);
            carAttr.setAttr(userCar.getEngineModel().getAttr());
            userCar.addCarAttrs(carAttr);
        }
        return new ArrayList<>(userCar
                .getCarAttrs());
    }

    /**
     * Payable means shown, tag 1 or 2, and goods code SUCCESS.
     */
    private boolean isPayableGoods(MaintenanceShow maintenanceShow) {
        return isVisibleChoice(maintenanceShow)
                && maintenanceShow.getGoods().getCode() == MaintenanceGoods.UpkeepState.SUCCESS;
    }

    /**
     * The row at the index must exist; the row tested must be a tag-3 item row with the same ditc
     * id.
     */
    private boolean isSameDitc(MaintenanceShow show, int index) {
        return show.getDitcId() == showList.get(index).getDitcId() && show.getTag() == 3;
    }

    /**
     * Ditc 5 goods rows with tag 1 or 2, whether shown or not.
     */
    private boolean isOilShow(MaintenanceShow maintenanceShow) {
        return maintenanceShow.getDitcId() == 5L && isChosenGoods(maintenanceShow);
    }

    /**
     * Keeps only goods in SUCCESS state and converts each with toGoods.
     */
    private static List<Goods> toGoodsList(List<MaintenanceGoods> list) {
        List<Goods> goodsList = new ArrayList<>();
        for (MaintenanceGoods maintenanceGoods : list) {
            if (maintenanceGoods.getCode() == MaintenanceGoods.UpkeepState.SUCCESS) {
                goodsList.add(maintenanceGoods.toGoods());
            }
        }
        return goodsList;
    }

    /**
     * The loop reads the field ditcs. The result follows ditc order, then source order within one
     * ditc. Items whose ditc id is not listed are dropped; for example, ditcs [3, 1] and items [1,
     * 2, 3] give [3, 1].
     */
    private ArrayList<Maintenance> filterByDitcs(ArrayList<Maintenance> src, ArrayList<MaintenanceDitc> ditcs) {
        ArrayList<Maintenance> tempList = new ArrayList<>();
        for (MaintenanceDitc ditc : this.ditcs) {
            for (Maintenance maintenance : src) {
                if (ditc.getDitcId() == maintenance.getDitcId()) {
                    tempList.add(maintenance);
                }
            }
        }
        return tempList;
    }

    /**
     * Applies items from another screen in choose mode. Their state is merged into the list saved
     * in AppPrefs (when one exists), which is written back, and into the current maintenances, so
     * items must already be held. The list is then rebuilt at stage 2. Logging enabled here is
     * released by buildShowList.
     */
    @Override
    public void saveMaintenance(ArrayList<Maintenance> maintenances, UserCar userCar) {
        this.carAttrs = buildCarAttrs(userCar);
        LogController.getInstance().enableLogging(view.getContext());
        this.carCategoryId = userCar.getCarCategoryId();
        this.chooseMode = true;
        String otherTempList = AppPrefs.getMaintenanceList();
        if (otherTempList != null) {
            ArrayList<Maintenance> allList = JsonUtils.fromJson(otherTempList, new TypeToken
                    <ArrayList<Maintenance>>() {}.getType());
            mergeMaintenanceState(maintenances, allList);
            AppPrefs.setMaintenanceList(JsonUtils.toJson(allList));
        }
        mergeMaintenanceState(maintenances, this.maintenances);
        buildShowList(2);
    }

    /**
     * For each item in allList, copies five fields from every item in alChoose with the same ditc
     * id, so the last match wins. Items with no match are left unchanged.
     */
    private void mergeMaintenanceState(ArrayList<Maintenance> alChoose, ArrayList<Maintenance> allList) {
        for (Maintenance temp : allList) {
            for (Maintenance maintenance : alChoose) {
                if (temp.getDitcId() == maintenance.getDitcId()) {
                    temp.setShow1LEntrance(maintenance.isShow1LEntrance());
                    temp.setCode(maintenance.getCode());
                    temp.setList(maintenance.getList());
                    temp.setUnUseMsg(maintenance.getUnUseMsg());
                    temp.setOilCapacity(maintenance.getOilCapacity());
                }
            }
        }
    }
}
