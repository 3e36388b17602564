/*
 * Shows the tire specifications that fit the user's car in two lists, front and rear, fetched from
 * the spec service once the car is described in enough detail. onCreateView reads the car and two
 * navigation strategies from the arguments and registers on the EventBus. It then calls initView,
 * which sets up the no-data prompt and creates both adapters, before loadCar fetches specs;
 * loadCar clears those adapters first, so this order is required. A CarTextEvent replaces the car
 * and reloads the lists. A SpecHolder event, posted when a spec is tapped, records a footprint and
 * hands the spec to specOperation, and onDestroyView cancels tagged requests and unregisters.
 */
package com.lordera.qichechaoren.goodsmodule.spec;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.car.catalog.SpecApi;
import com.lordera.qichechaoren.framework.car.catalog.SpecApiImpl;
import com.lordera.qichechaoren.framework.entity.TireFootprint;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarTextEvent;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.SpecWrapper;
import com.lordera.qichechaoren.framework.oldsupport.car.tire.SelectTireSpecOperation;
import com.lordera.qichechaoren.framework.oldsupport.car.tire.TireSpecName;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.spec.holder.SpecHolder;

/**
 * 列出适合用户车辆的轮胎
 *
 */
public class FindTireFragment extends BaseFragment {

    /**
     * Front-tire list; tireList2 below holds the rear-tire specs.
     */
    RecyclerView tireList;
    RecyclerView tireList2;
    LinearLayout noDataLayout;
    TextView addCarButton;
    private TextView addCarHint;
    ImageView carLogo;
    TextView carName;
    TextView carDesc;
    IconFontTextView tireHintMore;
    IconFontTextView tireHint;

    /**
     * Static, so every instance shares it; each onCreateView appends the current thread time, so
     * the value grows by one suffix per view created.
     */
    public static String fragmentTag = FindTireFragment.class.getSimpleName();
    private UserCar car;
    private TireSpecAdapter frontAdapter;
    private TireSpecAdapter backAdapter;
    /**
     * Spec service used by loadCar; it is built with whatever value fragmentTag holds when this
     * instance is constructed.
     */
    private SpecApi logger = new SpecApiImpl(fragmentTag);
    /**
     * Both strategies come from the arguments in onCreateView and drive all navigation away from
     * this screen.
     */
    private SelectTireSpecOperation specOperation;
    private StoreHandler storeHandler;

    /**
     * Picks one of three states: no car or no brand shows the no-data prompt with a button that
     * opens the spec list; a car below level 4 (say level 3) shows the same prompt reworded to ask
     * for more car detail and opens car info; level 4 and up hides the prompt, since those are the
     * levels loadCar fills.
     */
    private void initView() {
        if (!hasCarBrand()) {
            noDataLayout.setVisibility(View.VISIBLE);
            addCarButton.setOnClickListener(new DebouncedClickListener() {

                @Override
                public void singleClick(View v) {
                    specOperation.openSpecList(getActivity());
                }
            });
        } else if (car.getCarLevel() < 4) {
            noDataLayout.setVisibility(View.VISIBLE);
            addCarHint.setText("完善爱车信息，匹配专属轮胎");
            addCarButton.setText("完善爱车");
            addCarButton.setOnClickListener(new DebouncedClickListener() {

                @Override
                public void singleClick(View v) {
                    specOperation.showCarInfo(getActivity(),car);;
                }
            });
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
        // Single-column vertical grid with nested scrolling off, so the enclosing ScrollView moves
        // both lists as one page.
        frontAdapter = new TireSpecAdapter(getActivity());
        tireList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        tireList.setAdapter(frontAdapter);
        tireList.setNestedScrollingEnabled(false);


        backAdapter = new TireSpecAdapter(getActivity());
        tireList2.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        tireList2.setAdapter(backAdapter);
        tireList2.setNestedScrollingEnabled(false);

        // This link starts hidden in onCreateView; loadCar shows it only when several specs match
        // a car below level 5.
        tireHintMore.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View v) {
                specOperation.showCarInfo(getActivity(), car);
            }
        });
    }

    /**
     * Returns true here; onEvent(SpecHolder) saves a footprint only when this is true, and being
     * protected it can be overridden.
     */
    protected boolean shouldRecordFootprint() {
        return true;
    }

    private boolean hasCarBrand() {
        return car != null && car.hasBrand();
    }

    @Override
    public String getFragmentName() {
        return fragmentTag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.goods_find_tire_fragment, container, false);

        rootView.findViewById(R.id.tire_hint);
        rootView.findViewById(R.id.layout_tire_hint);
        tireHintMore = (IconFontTextView) rootView.findViewById(R.id.tv_tire_hint_more);
        tireHintMore.setVisibility(View.GONE);
        tireHint = (IconFontTextView) rootView.findViewById(R.id.tv_tire_hint);

        addCarButton = (TextView) rootView.findViewById(R.id.add_car);
        addCarHint = (TextView) rootView.findViewById(R.id.add_car_hint);
        carLogo = (ImageView) rootView.findViewById(R.id.iv_car_logo);
        carName = (TextView) rootView.findViewById(R.id.tv_car_name);
        carDesc = (TextView) rootView.findViewById(R.id.tv_car_desc);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.layout_nodata);
        tireList2 = (RecyclerView) rootView.findViewById(R.id.lv_tireList2);
        TextView tireTextView2 = (TextView) rootView.findViewById(R.id.tv_tireList2);
        TextView tireTextView = (TextView) rootView.findViewById(R.id.tv_tireList);
        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.sv_scroll);
        ImageView imageView3 = (ImageView) rootView.findViewById(R.id.imageView3);
        tireList = (RecyclerView) rootView.findViewById(R.id.lv_tireList);

        // getArguments() must be non-null here; the host activity passes its intent extras as the
        // arguments.
        car = getArguments().getParcelable("userCar");
        specOperation = getArguments().getParcelable("specSelectJumpStrategy");
        storeHandler = getArguments().getParcelable("StoreToOrderConfirmJumpStrategy");

        // Paired with the de.greenrobot.event.EventBus.getDefault().unregister(this) call in onDestroyView.
        de.greenrobot.event.EventBus.getDefault().register(this);
        // the tag also keys the network requests cancelled in onDestroyView
        fragmentTag = fragmentTag + android.os.SystemClock.currentThreadTimeMillis();
        // initView must run before loadCar because loadCar calls clear() on the adapters that
        // initView creates.
        initView();
        loadCar(car);
        return rootView;
    }

    /**
     * Empty; all loading goes through loadCar.
     */
    @Override
    public void httpGetData() {
    }

    @Override
    public void onDestroyView() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(fragmentTag);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * A logged-out user's car is kept only as a temporary car in prefs before the lists reload.
     */
    public void onEvent(CarTextEvent event) {
        car = event.car;
        if (!CommonUtil.isUserLoggedIn()) {
            AppPrefs.setTempCar(car);
        }
        loadCar(car);
    }

    /**
     * Clears both lists before any check, so a car without a brand or below level 4 leaves the
     * lists empty instead of showing the previous car's specs.
     */
    public void loadCar(UserCar car) {
        frontAdapter.clear();
        backAdapter.clear();
        this.car = car;
        if (!hasCarBrand() || this.car.getCarLevel() < 4) {
            return;
        }
        ImageLoadUtil.loadImage(getActivity(), this.car.getCarPic(), carLogo);
        carName.setText(this.car.getTwoCategoryName());
        carDesc.setVisibility(View.VISIBLE);
        // The subtitle depends on level: 4 shows displacement and year, 5 shows the sale model,
        // and any higher level hides it.
        if (this.car.getCarLevel() == 4) {
            carDesc.setText(this.car.getDisplacementYearString());
        } else if (this.car.getCarLevel() == 5) {
            carDesc.setText(this.car.getSaleModelName());
        } else {
            carDesc.setVisibility(View.GONE);
        }

        noDataLayout.setVisibility(View.GONE);
        // Throws a ClassCastException under any other host activity; it is caught and printed so
        // the spec request still goes out.
        try {
            ((FindTireTabActivity) getActivity()).showChangeCarTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logging is enabled for the request and released again in both onSuccess and onFailed.
        LogController.getInstance().enableLogging(getContext());
        logger.getSpecs(this.car.getCarCategoryId(), new TwlCallback<SpecWrapper>() {
            @Override
            public void onSuccess(TwlResponse<SpecWrapper> response) {
                LogController.getInstance().release();
                if (response != null) {
                    // Stops when the error handler has dealt with a non-success code, and again
                    // when the body is null.
                    if (ApiErrorHandler.handleApiError(getContext(), response.getCode(), response.getMsg())) {
                        return;
                    }
                    if (response.getInfo() == null) {
                        return;
                    }
                    // size counts all specs returned; name becomes the first front spec's
                    // tyreSpec, or the first rear one's when no front spec gave a name.
                    int size = 0;
                    String name = "";
                    if (response.getInfo().getFrontSpec() != null) {
                        frontAdapter.addAll(response.getInfo().getFrontSpec());
                        frontAdapter.setUserCar(FindTireFragment.this.car);
                        size = size + response.getInfo().getFrontSpec().size();
                        if (response.getInfo().getFrontSpec().size() > 0) {
                            name = response.getInfo().getFrontSpec().get(0).getTyreSpec();
                        }

                    }
                    if (response.getInfo().getBackSpec() != null) {
                        backAdapter.addAll(response.getInfo().getBackSpec());
                        backAdapter.setUserCar(FindTireFragment.this.car);
                        size = size + response.getInfo().getBackSpec().size();
                        if (TextUtils.isEmpty(name) && response.getInfo().getBackSpec().size() > 0) {
                            name = response.getInfo().getBackSpec().get(0).getTyreSpec();
                        }
                    }

                    // With both sides present, each adapter is marked front or rear and size
                    // becomes the larger side, so 2 front and 3 rear give 3, not 5. A blank Spec
                    // is added to the rear list, or with only one side to that side's list;
                    // tapping an entry whose tyreSpec is empty opens the search tab.
                    if (response.getInfo().getBackSpec() != null && !response.getInfo().getBackSpec().isEmpty() && response.getInfo().getFrontSpec() != null && !response.getInfo().getFrontSpec().isEmpty()) {
                        frontAdapter.setFrontRear(true, false);
                        backAdapter.setFrontRear(false, true);
                        int front = response.getInfo().getFrontSpec().size();
                        int back = response.getInfo().getBackSpec().size();
                        size = front > back ? front : back;
                        backAdapter.add(new Spec());
                    } else if (response.getInfo().getBackSpec() != null && !response.getInfo().getBackSpec().isEmpty()) {
                        backAdapter.add(new Spec());
                    } else if (response.getInfo().getFrontSpec() != null && !response.getInfo().getFrontSpec().isEmpty()) {
                        frontAdapter.add(new Spec());
                    }
                    // Posts the tire name, which stays "" when there are no front or rear specs.
                    de.greenrobot.event.EventBus.getDefault().post(new TireSpecName(name));


                    // Hint choice, for example 2 specs on a level-4 car asks for more car detail
                    // and shows the more link. Several specs at level 5 ask the user to pick one,
                    // while 0 or 1 spec, or a level above 5, shows the original-spec text.
                    if (size > 1 && FindTireFragment.this.car.getCarLevel() == 5) {
                        tireHintMore.setVisibility(View.GONE);
                        tireHint.setText("该车型适配多种轮胎规格，请选择适配您爱车的规格");
                    } else if (size > 1 && FindTireFragment.this.car.getCarLevel() < 5) {
                        tireHint.setText("完善车型，精确匹配规格");
                        tireHintMore.setVisibility(View.VISIBLE);
                    } else {
                        tireHintMore.setVisibility(View.GONE);
                        tireHint.setText("您爱车的原配轮胎规格为");
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                LogController.getInstance().release();
                LogUtils.warn(fragmentTag, "httpGetTireList failed:" + message);
            }
        });
    }


    /**
     * An empty tyreSpec switches the host to its search tab, which needs the host to be
     * FindTireTabActivity. Otherwise the footprint is saved through the user module only for the
     * default car or a logged-out user. It is always stored as the red footprint, then the front
     * list refreshes and specOperation confirms the spec; car must be non-null.
     */
    public void onEvent(SpecHolder holder) {
        Spec spec = holder.getSpec();
        if (TextUtils.isEmpty(spec.getTyreSpec())) {
            ((FindTireTabActivity) getActivity()).showSearchTab();
            return;
        }
        TireFootprint footprint = new TireFootprint();
        footprint.setCar(car);
        footprint.setTireModel(spec.getTyreSpec());
        footprint.setTireSpec(spec);
        UserModule userService = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        if (shouldRecordFootprint() && (car.isDefault() || !userService.isLogin())) {
            userService.saveTireFootprint(footprint);
        }
        AppPrefs.setRedFootprint(footprint);
        frontAdapter.notifyDataSetChanged();
        specOperation.confirmSpec(getActivity(), car, spec, storeHandler);
    }

}
