/*
 * Runs the home screen. onCreateView inflates the layout, wires clicks and starts a Baidu location
 * client, then fills the banners, activity ads, seckill slot and brand grid from the JSON the host
 * activity passed as the URL_RESPONSE extra. When that JSON is unusable, it falls back to a
 * HOME_AD_LIST request. Image views carry their ad bean or goods id as a view tag, which onClick
 * and onActivityResult read back later. Actions that need a login pass request codes 120, 121 or
 * 123 to checkLogin, and onActivityResult repeats the action for the same code when the result
 * code is 1501. userCar is reloaded on every resume, EventBus registration lasts from
 * onActivityCreated to onDestroy, and the location client lives only as long as the view.
 */
package com.lordera.qichechaoren.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.a.D;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.google.gson.Gson;
import com.huewu.pla.lib.MultiColumnListView;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaoyangActivity;
import com.lordera.qichechaoren.activity.CarCategoryActivity;
import com.lordera.qichechaoren.activity.CarEngineOilListActivity;
import com.lordera.qichechaoren.activity.CarInfoActivity;
import com.lordera.qichechaoren.activity.CarTireChooseActivity;
import com.lordera.qichechaoren.activity.SpikeDetailActivity;
import com.lordera.qichechaoren.activity.WashCarCouponsActivity;
import com.lordera.qichechaoren.activity.WashCarStoreActivity;
import com.lordera.qichechaoren.activity.WebActivity;
import com.lordera.qichechaoren.adapter.PlaBrandAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.AdAndMiaoSaListBean;
import com.lordera.qichechaoren.bean.CarCategoryBean;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.constant.ApiUrls;
import com.lordera.qichechaoren.event.BusEvent;
import com.lordera.qichechaoren.handler.CountDownHandler;
import com.lordera.qichechaoren.response.AdAndMiaoSaListResponse;
import com.lordera.qichechaoren.util.AppPrefs;
import com.lordera.qichechaoren.util.DisplayUtils;
import com.lordera.qichechaoren.util.HttpClient;
import com.lordera.qichechaoren.util.ImageLoader;
import com.lordera.qichechaoren.util.StringUtils;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.AbSlidingPlayView;
import com.lordera.qichechaoren.widget.OnFooterLoadMoreListener;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 首页
 * 
 */
public class HomeFragment extends BaseFragment implements OnFooterLoadMoreListener {
    private AbSlidingPlayView bannerView = null;
    private ImageView logoImage;
    private LinearLayout locationLayout;
    private TextView titleText;
    private ImageView seckillImage;
    private ImageView customerImage1, customerImage2, customerImage3;
    private TextView engineOilText;
    private TextView countdownText;
    private MultiColumnListView brandListView;
    private PlaBrandAdapter brandAdapter;
    /**
     * Static, so one value is shared by every instance; onActivityResult hands it to handleAdClick
     * for request code 122.
     */
    static AdAndMiaoSaListBean pendingAdBean;
    /**
     * Created by the first seckill load and only reset, not replaced, by later loads.
     */
    private CountDownHandler countDownTimer;
    private UserCar userCar;
    AbPullToRefreshView refreshView = null;
    /**
     * Red bag page data read by showRedBag, which opens the page directly once redbagUrl is
     * non-empty and otherwise requests RED_BAG_INFO first.
     */
    String redbagTitle;
    String redbagUrl;
    int redbagId;
    private HomeLocationListener locationListener;
    /**
     * Created in onCreateView and nulled in onDestroyView, so each new view gets a fresh client.
     */
    LocationClient locationClient;

    public HomeFragment() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        initViews(v);
        // Location starts with each new view; because onDestroyView stops and drops the client, a
        // recreated view starts a new one.
        startLocation();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This can run again for the same instance, while unregistering happens only in onDestroy;
        // greenrobot EventBus throws when a subscriber that is already registered registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset make a repeated call harmless, and they leave room for the
        // new client startLocation creates for the next view.
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
            locationClient = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEvent event) {
        // Bus events are only logged; nothing on screen reacts to them.
        Log.e("eventbus", "event");
    }

    private void initViews(View v) {
        refreshView = (AbPullToRefreshView) v.findViewById(R.id.frame_view);
        refreshView.setOnFooterLoadMoreListener(this);
        // Pull-down refresh is off; this fragment is registered as the footer load-more listener
        // instead.
        refreshView.setPullRefreshEnable(false);
        refreshView.getHeaderView().setProgressBarDrawable(getResources().getDrawable(R.drawable.header_progress));
        refreshView.getFooterView().setProgressBarDrawable(getResources().getDrawable(R.drawable.header_progress));

        bannerView = (AbSlidingPlayView) v.findViewById(R.id.banner_view);
        //设置广告播放区的大小
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        // The banner height is 38% of the screen width using integer division, e.g. a 1080 px
        // width gives 1080 * 38 / 100 = 410 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width * 38 / 100);
        bannerView.setLayoutParams(params);

        bannerView.setNavGravity(Gravity.CENTER);
        Bitmap bBitmapNormal = BitmapFactory.decodeResource(getResources(), R.drawable.dot_normal);
        Bitmap bBitmapFocus = BitmapFactory.decodeResource(getResources(), R.drawable.dot_matched);
        bannerView.setIndicatorImages(bBitmapNormal, bBitmapFocus);

        locationLayout = (LinearLayout) v.findViewById(R.id.location_layout);
        titleText = (TextView) v.findViewById(R.id.tv_title);
        logoImage = (ImageView) v.findViewById(R.id.iv_logo);

        seckillImage = (ImageView) v.findViewById(R.id.iv_seckill);
        customerImage1 = (ImageView) v.findViewById(R.id.iv_customer1);
        customerImage2 = (ImageView) v.findViewById(R.id.iv_customer2);
        customerImage3 = (ImageView) v.findViewById(R.id.iv_customer3);
        engineOilText = (TextView) v.findViewById(R.id.tv_engine_oil);
        countdownText = (TextView) v.findViewById(R.id.tv_countdown);
        brandListView = (MultiColumnListView) v.findViewById(R.id.pla_brand_list);

        locationLayout.setOnClickListener(this);
        seckillImage.setOnClickListener(this);
        customerImage1.setOnClickListener(this);
        customerImage2.setOnClickListener(this);
        customerImage3.setOnClickListener(this);
        engineOilText.setOnClickListener(this);

        v.findViewById(R.id.car_maintenance).setOnClickListener(this);
        v.findViewById(R.id.car_tyre).setOnClickListener(this);
        v.findViewById(R.id.car_wash).setOnClickListener(this);

        // Only the maintenance entry also reacts to long clicks.
        v.findViewById(R.id.car_maintenance).setOnLongClickListener(new HomeLongClickListener(this));

        Intent i = getActivity().getIntent();
        // parseHomeResponse returns true on failure, so the network request runs only when the
        // passed JSON was an error response or lacked an info block.
        if (parseHomeResponse(i.getStringExtra("URL_RESPONSE"))) {
            loadAdList();
        }
    }

    /**
     * 开启百度定位

     */
    private void startLocation() {
        locationClient = new LocationClient(getActivity().getApplicationContext()); //声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationMode.Hight_Accuracy); //设置定位模式
        option.setCoorType("bd09ll"); //百度经纬度坐标系
        option.setIsNeedAddress(true); //返回地址
        option.setOpenGps(true); //打开gps
        option.setIgnoreKillProcess(true); // 在stop的时候不杀死进程
        locationClient.setLocOption(option);
        locationListener = new HomeLocationListener(this);
        locationClient.registerLocationListener(locationListener); //注册监听函数
        locationClient.start();
    }

    private boolean parseHomeResponse(String response) {
        // Starts true and turns false only when Gson yields a response with an info block, so the
        // value is an error flag, not a success flag.
        boolean isError = true;
        if (HttpClient.isResponseError(getActivity(), response)) {
            Log.e(TAG, "http parse failed!");
        } else {
            Gson gson = new Gson();
            AdAndMiaoSaListResponse homeResponse = gson.fromJson(response, AdAndMiaoSaListResponse.class);
            if (homeResponse != null && homeResponse.getInfo() != null) {
                isError = false;
                Log.e(TAG, "response is not null!");
                // Only the banner list is checked here; each show method checks its own list for
                // null.
                if (homeResponse.getInfo().getMainList() != null) {
                    loadBanners(homeResponse.getInfo().getMainList());
                }

                showCustomerAds(homeResponse);
                showSeckill(homeResponse);
                showCommonAds(homeResponse);
                showBrands(homeResponse);
            }
        }

        return isError;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1501 resumes an action. Request codes 120, 121 and 123 match the codes
        // onClick passes to checkLogin for the three activity images, and 122 handles
        // pendingAdBean.
        if (resultCode == 1501) {
            Intent i = null;
            switch (requestCode) {
            case 120:
                // Reads the same tag onClick used, so the first activity ad must already be shown;
                // without it no intent is built.
                AdAndMiaoSaListBean adBean = (AdAndMiaoSaListBean) customerImage1.getTag();
                if (adBean != null) {
                    i = new Intent(getActivity(), WebActivity.class);
                    i.putExtra("url", adBean.getUrl() + "?userId=" + app.getUserId());
                    i.putExtra("title", adBean.getTitle());
                }
                break;

            case 121:
                i = new Intent(getActivity(), WashCarCouponsActivity.class);
                break;

            case 122:
                handleAdClick(pendingAdBean);
                break;

            case 123:
                showRedBag();
                break;
            default:
                break;
            }

            if (i != null) {
                startActivity(i);
            }
        }

    }

    private void loadBanners(List<AdAndMiaoSaListBean> adList) {
        refreshBanners(adList);
    }

    protected void refreshBanners(List<AdAndMiaoSaListBean> adList) {
        // Autoplay stops before the views change. With a null or empty list, playback stays
        // stopped and the old pages remain.
        bannerView.stopPlay();

        if (adList != null && adList.size() > 0) {
            if (bannerView.getPageCount() > 0) {
                // Old pages are cleared so a reload replaces the banners instead of appending to
                // them.
                bannerView.removeAllViews();
            }

            for (int i = 0; i < adList.size(); i++) {
                View bannerView1 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_banner_image, null);
                ImageView ivBanner = (ImageView) bannerView1.findViewById(R.id.iv_banner);
                ImageLoader.displayImage(getActivity(), adList.get(i).getPath(), ivBanner);
                bannerView.addView(bannerView1);
            }

            // The listener gets the same list the pages were built from, so page positions line up
            // with list indices.
            bannerView.setOnItemClickListener(new BannerClickListener(this, adList));

            bannerView.startPlay();
        }
    }

    /**
     *  广告处理

     */
    private void handleAdClick(AdAndMiaoSaListBean adBean) {
        // Tab 3 opens the ad's URL in WebActivity with the user id appended, and tab 2 opens the
        // wash coupons; any other tab value does nothing.
        if (adBean.getTab() == 3) {
            Intent i = new Intent(getActivity(), WebActivity.class);
            i.putExtra("url", adBean.getUrl() + "?userId=" + app.getUserId());
            i.putExtra("title", adBean.getTitle());
            getActivity().startActivity(i);
        } else if (adBean.getTab() == 2) {
            Intent i = new Intent(getActivity(), WashCarCouponsActivity.class);
            getActivity().startActivity(i);
        }
    }

    @Override
    public void onClick(View v) {
        Intent i = null;
        switch (v.getId()) {
        case R.id.car_tyre:
            // Without a login or a saved car, a car model is picked first, with type 2 and
            // tireModelId -1 passed as extras.
            if (app.isLogin() && userCar != null) {
                i = new Intent(getActivity(), CarTireChooseActivity.class);
                CarCategoryBean carCategory = new CarCategoryBean();
                carCategory.setLogoImg(userCar.getCarPic());
                // The tire screen receives, as JSON, a CarCategoryBean built from the saved car's
                // picture, two-category id and category name.
                carCategory.setId(userCar.getTwoCategoryId());
                carCategory.setCategoryName(userCar.getCarCategoryName());
                i.putExtra("data", new Gson().toJson(carCategory));
            } else {
                i = new Intent(getActivity(), CarCategoryActivity.class);
                i.putExtra("type", 2);
                i.putExtra("tireModelId", -1l);
            }

            break;

        case R.id.car_maintenance: {
            if (app.isLogin() && userCar != null) {
                // The car info screen comes first when getTwoCategoryId equals getCarCategoryId,
                // or when getMileage or getUseTime is empty; only a car that passes all three
                // checks goes straight to BaoyangActivity.
                if (userCar.getTwoCategoryId().equals(userCar.getCarCategoryId())
                        || StringUtils.isEmpty(userCar.getMileage()) || StringUtils.isEmpty(userCar.getUseTime())) {
                    i = new Intent(getActivity(), CarInfoActivity.class);
                    i.putExtra("isBaoyang", true);
                    i.putExtra("fromHome", true);
                    i.putExtra("UserCar", userCar);
                } else {
                    i = new Intent(getActivity(), BaoyangActivity.class);
                    i.putExtra("data", new Gson().toJson(userCar));
                    i.putExtra("fromHome", true);

                }
            } else {
                i = new Intent(getActivity(), CarCategoryActivity.class);
                i.putExtra("isBaoyang", true);
                i.putExtra("tireModelId", -1l);
                i.putExtra("fromHome", true);
            }
        }
            break;

        case R.id.car_wash:
            i = new Intent(getActivity(), WashCarStoreActivity.class);
            break;

        case R.id.tv_engine_oil:
            i = new Intent(getActivity(), CarEngineOilListActivity.class);
            break;

        case R.id.iv_seckill:
            i = new Intent(getActivity(), SpikeDetailActivity.class);
            // The tag is the goods_market_id that showSeckill stored, and it is null before any
            // seckill loads; the countdown's current time is added only once a timer exists.
            i.putExtra("goodsId", (String) seckillImage.getTag());
            if (countDownTimer != null) {
                i.putExtra("now", countDownTimer.getNowTime());
            }
            break;

        case R.id.iv_customer1:
            // checkLogin runs only when the first image has an ad tag. When it returns false, no
            // intent is built here, and onActivityResult rebuilds the same intent for request code
            // 120.
            if (customerImage1.getTag() != null && app.checkLogin(getActivity(), 120)) {
                i = new Intent(getActivity(), WebActivity.class);
                AdAndMiaoSaListBean adBean = (AdAndMiaoSaListBean) customerImage1.getTag();
                i.putExtra("url", adBean.getUrl() + "?userId=" + app.getUserId());
                i.putExtra("title", adBean.getTitle());
            }

            break;

        case R.id.iv_customer2:
            if (app.checkLogin(getActivity(), 121)) {
                i = new Intent(getActivity(), WashCarCouponsActivity.class);
            }

            break;

        case R.id.iv_customer3:
            if (app.checkLogin(getActivity(), 123)) {
                showRedBag();
            }
            break;

        default:
            break;
        }

        if (i != null) {
            startActivity(i);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initData() {

    }

    /**
     * 红包：地址未知时先请求红包信息，否则直接打开红包页面
     */
    protected void showRedBag() {
        // An empty redbagUrl means no page is known yet, so the info is requested first and the
        // reply goes to RedBagResponseHandler.
        if (StringUtils.isEmpty(redbagUrl)) {
            D params = new D();
            params.a("status", "0");
            params.a("type", "0");

            HttpClient.getInstance(getActivity()).request(ApiUrls.RED_BAG_INFO, params, new RedBagResponseHandler(this));
        } else {
            Intent i = new Intent(getActivity(), WebActivity.class);
            // For example, redbagUrl "u", redbagId 5 and user id 7 give "u?redbagId=5&userId=7".
            i.putExtra("url", this.redbagUrl + "?redbagId=" + this.redbagId + "&userId=" + QicheChaorenApplication.getInstance().getUserId());
            i.putExtra("title", redbagTitle);
            startActivity(i);
        }
    }

    /**
     * app首页展示的数据信息
     * (包括主列表,活动列表,秒杀列表,品牌列表)
     */
    private void loadAdList() {
        D params = new D();
        params.a("type", "1");
        // The reply goes to HomeAdResponseHandler; this runs from initViews after a failed parse
        // and from onRefresh.
        HttpClient.getInstance(getActivity()).request(ApiUrls.HOME_AD_LIST, params, new HomeAdResponseHandler(this));
    }

    /**
     * 活动广告
     */
    private void showCustomerAds(AdAndMiaoSaListResponse response) {
        if (response.getInfo().getCustomerList() != null) {
            final List<AdAndMiaoSaListBean> customerAdsList = response.getInfo().getCustomerList();
            int i = 0;
            for (AdAndMiaoSaListBean ad : customerAdsList) {
                // Only entries with showOrHide 0 count, and i advances only for them, so the first
                // three visible ads fill the three images in order. For example, flags 1,0,0,0,0
                // put entries two to four into images one to three and drop the fifth.
                if (ad.getShowOrHide() == 0) {
                    switch (i) {
                    case 0:
                        ImageLoader.displayImage(getActivity(), ad.getPath(), customerImage1);
                        // The tag keeps the ad bean for onClick and onActivityResult.
                        customerImage1.setTag(ad);
                        break;

                    case 1:
                        ImageLoader.displayImage(getActivity(), ad.getPath(), customerImage2);
                        customerImage2.setTag(ad);
                        break;

                    case 2:
                        ImageLoader.displayImage(getActivity(), ad.getPath(), customerImage3);
                        customerImage3.setTag(ad);
                        break;

                    default:
                        break;
                    }
                    i++;
                }

            }
        }
    }

    private void showCommonAds(AdAndMiaoSaListResponse response) {
        if (response.getInfo().getCommonList() != null) {
            int i = 0;
            for (AdAndMiaoSaListBean ad : response.getInfo().getCommonList()) {
                if (ad.getShowOrHide() == 0) {
                }
                i++;
            }
        }
    }

    // 品牌图片
    final void showBrands(AdAndMiaoSaListResponse response) {
        if (response.getInfo().getBrandList() != null) {
            final List<AdAndMiaoSaListBean> brandList = response.getInfo().getBrandList();
            brandAdapter = new PlaBrandAdapter(getActivity(), brandList);
            brandListView.a(brandAdapter);
            DisplayUtils.setListViewHeight(brandListView, 3);
            // The click listener gets the same list as the adapter, so item positions map to the
            // same brands.
            brandListView.a(new BrandItemClickListener(this, brandList));
        }
    }

    // 秒杀
    final void showSeckill(AdAndMiaoSaListResponse response) {
        if (response.getInfo().getSeckillList() != null) {
            final List<AdAndMiaoSaListBean> customerAdsList = response.getInfo().getSeckillList();
            int i = 0;
            for (AdAndMiaoSaListBean ad : customerAdsList) {
                // i advances for hidden entries too, so only the list's first entry can fill the
                // slot, and only when it is visible; flags 1,0 show nothing.
                if (ad.getShowOrHide() == 0) {
                    switch (i) {
                    case 0:
                        ImageLoader.displayImage(getActivity(), ad.getPath(), seckillImage);
                        seckillImage.setTag(ad.getGoods_market_id());
                        // One handler serves all loads: the first creates it on countdownText, and
                        // later loads reset its start, now and end times.
                        if (countDownTimer == null) {
                            countDownTimer = new CountDownHandler(countdownText, ad.getSeckillStartTime(), ad
                                    .getNowTime(), ad.getSeckillEndTime());
                            // An uptime of 0 always lies in the past, so the first tick is queued
                            // at once.
                            countDownTimer.sendEmptyMessageAtTime(0, 0);
                        } else {
                            countDownTimer.reset(ad.getSeckillStartTime(), ad.getNowTime(), ad.getSeckillEndTime());
                            countDownTimer.sendEmptyMessageAtTime(0, 0);
                        }
                        break;
                    default:
                        break;
                    }
                }
                i++;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so that the tyre and maintenance branches in onClick see the
        // latest saved car.
        userCar = AppPrefs.getUserCar(getActivity());
    }

    @Override
    public String getFragmentName() {
        return HomeFragment.class.getName();
    }

    @Override
    public void onRefresh(AbPullToRefreshView view) {
        loadAdList();
    }

    /**
     * 上报经纬度到服务器

     */
    final void uploadLocation(double latitude, double longitude) {
        D params = new D();
        params.a("latitude", String.valueOf(latitude));
        params.a("longitude", String.valueOf(longitude));
        // The coordinates go as their String.valueOf decimal text, and the reply goes to
        // LocationUploadResponseHandler.
        HttpClient.getInstance(getActivity()).request(ApiUrls.UPLOAD_LOCATION, params, new LocationUploadResponseHandler(this));
    }
}
