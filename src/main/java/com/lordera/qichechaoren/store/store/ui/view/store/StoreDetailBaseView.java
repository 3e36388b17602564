/*
 * Custom FrameLayout that shows a store's header: an image banner with a page counter, the name, a
 * star and numeric score, special-service tags, opening hours with a status badge, the address,
 * the distance and a live marker. The constructor chain calls initViews, which inflates the layout
 * once and caches the child views. setData hands a detail bean to bindData, which fills each
 * section through small private helpers and keeps the bean in a field. Tapping the location icon
 * asks LocationHelper for the current position, and this view, as the callback, then starts
 * navigation from there to the store.
 */
package com.lordera.qichechaoren.store.store.ui.view.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.jump.SchemeJumpHelper;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreBusinessBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBannerBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreSpecialServiceBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreTipBean;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.StarBar;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.adapter.BannerViewHolder;

import java.util.List;

/**
 * Implements LocationCallback so that the view itself can be passed to requestLocation and receive
 * queryLocationSuccess.
 */
public class StoreDetailBaseView extends FrameLayout implements
        LocationHelper.LocationCallback {
    private TextView openTimeView;//营业时间
    private View liveView;//直播
    private View timeLayout;//营业时间布局
    private TextView closeView;//打烊标识
    private TextView nameView;//店名
    private TextView ratingView;//评分
    private TextView addressView;//地址
    private View locationView;//定位
    private TextView distanceView;//距离
    private LinearLayout serviceTagLayout;//服务流
    private StarBar starBar;//星星评分
    private TextView indicatorView;
    private ConvenientBanner banner;


    /**
     * Holds the last bean accepted by bindData and stays null until a non-null bean is bound.
     * queryLocationSuccess reads the destination coordinates, name and address from it.
     */
    private NewStoreDetailBean storeDetail;

    public StoreDetailBaseView(Context context) {
        this(context, null);
    }

    public StoreDetailBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and the child views are cached before
     * any bind call.
     */
    public StoreDetailBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // With a non-null root, inflate attaches the layout's content to this FrameLayout and
        // returns that root, so the lookups below search this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.store_detail_new_base_view,
                this);
        openTimeView = (TextView) view.findViewById(R.id.tv_store_open_time);
        liveView = view.findViewById(R.id.storeLive);
        timeLayout = view.findViewById(R.id.v_store_time);
        closeView = (TextView) view.findViewById(R.id.tv_store_close);
        nameView = (TextView) view.findViewById(R.id.tv_store_name);
        ratingView = (TextView) view.findViewById(R.id.tv_store_comment_rating);
        addressView = (TextView) view.findViewById(R.id.tv_store_address);
        locationView = view.findViewById(R.id.v_address_location);
        distanceView = (TextView) view.findViewById(R.id.tv_store_address_distance);
        serviceTagLayout = (LinearLayout) view.findViewById(R.id.v_store_service_tag);
        starBar = (StarBar) view.findViewById(R.id.starBar);
        banner = (ConvenientBanner)view.findViewById(R.id.store_slider);
        indicatorView = (TextView) view.findViewById(R.id.indicator);
        // Sizes the top area at 2:1 against the screen width. For example, a 1080 px wide screen
        // gives a 1080 x 540 px box.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ScreenUtils.getScreenWidth(getContext()),
                ScreenUtils.getScreenWidth(getContext()) / 2);
        view.findViewById(R.id.top).setLayoutParams(layoutParams);
    }



    /**
     * Public entry point that only forwards to bindData, which is protected so that subclasses can
     * override it.
     */
    public void setData(NewStoreDetailBean storeDetail) {
        bindData(storeDetail);
    }

    /**
     * A null bean returns before anything changes, so the previous content stays on screen. The
     * banner block runs only for a non-empty list; otherwise the banner, its listeners and the
     * counter keep what they had.
     */
    @SuppressLint("SetTextI18n")
    protected void bindData(final NewStoreDetailBean detail) {
        if (detail == null) {
            return;
        }
        storeDetail = detail;
        if(detail.getStoreBannerShowRos() != null && !detail.getStoreBannerShowRos().isEmpty()) {
            banner.setPages(new CBViewHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createHolder() {
                    return new BannerViewHolder();
                }
            },detail.getStoreBannerShowRos());
            // Indexes into the list of the bean captured here rather than the field. It jumps only
            // when the tapped item has a non-empty jump URL, and it passes a source label with the
            // jump.
            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    NewStoreDetailBannerBean bannerBean = detail.getStoreBannerShowRos().get(i);
                    if (bannerBean != null && !TextUtils.isEmpty(bannerBean.getBannerJumpUrl())) {
                        SchemeJumpHelper.jump(getContext(),bannerBean.getBannerJumpUrl(),"store_detail");
                    }
                }
            });

            // Auto-scrolling and looping are switched on only with two or more pages. The
            // isTurning check keeps a rebind from restarting the timer. A single page has looping
            // turned off.
            if(detail.getStoreBannerShowRos().size() > 1){
                if (!banner.isTurning()) {
                    banner.startTurning(4000);//自动开始翻页，间隔4秒
                }
                banner.setCanLoop(true);
            }else{
                banner.setCanLoop(false);
            }

            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Turns the zero-based position into a one-based counter. For example,
                    // position 2 of three banners shows 3/3.
                    indicatorView.setText((position + 1) + "/"+ detail.getStoreBannerShowRos().size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Sets the counter to the first page, because onPageSelected has not yet fired for the
            // new pages.
            indicatorView.setText(1 + "/"+ detail.getStoreBannerShowRos().size());
        }



        nameView.setText(detail.getStoreName());
        starBar.setIntegerMark(true);
        starBar.setStoreStarMark((float) detail.getScore());
        bindSpecialServices(detail.getStoreSpecialServiceRos());
        bindTip(detail.getStoreTipShowRo());
        bindBusinessHours(detail.getStoreBusinessRo());
        showScore(detail);
        addressView.setText(detail.getAddress());
        distanceView.setText(String.format("%s", detail.getStoreDistance()));
        // The listener only requests a location. Navigation happens later, in
        // queryLocationSuccess, when LocationHelper reports back.
        locationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationHelper.getInstance(getContext()).requestLocation(StoreDetailBaseView.this);
            }
        });

        // Only a living value of exactly 1 shows the live marker; any other value hides it.
        if(detail.getLiving() == 1){
            liveView.setVisibility(VISIBLE);
        }else {
            liveView.setVisibility(GONE);
        }

        // The listener is attached even while the marker is hidden. It opens a web page with the
        // store id appended as a query parameter.
        liveView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteHelper.openWebPage(getContext(),"https://video.example/appstatic/appVideo/view/appVideo.shtml?from=CAPP&storeId="+detail.getStoreId());
            }
        });


    }

    /**
     * A null bean hides the whole time block. Otherwise the text is the label, the start and end
     * times joined by a hyphen, a space, then the days. When both days are present they go through
     * the store_start_end_day string resource; otherwise whichever day is non-empty is appended as
     * is. For example, times 09:00 and 18:00 with only startDay set end in 09:00-18:00 followed by
     * that day.
     */
    private void bindBusinessHours(NewStoreBusinessBean storeBusinessRo) {
        if (storeBusinessRo == null) {
            timeLayout.setVisibility(GONE);
            return;
        }
        timeLayout.setVisibility(VISIBLE);
        StringBuilder openTimeSb = new StringBuilder(String.format("营业时间: %s-%s", storeBusinessRo.getBusinessStart(),
                storeBusinessRo.getBusinessEnd()));
        String startDay = storeBusinessRo.getStartDay();
        String endDay = storeBusinessRo.getEndDay();
        openTimeSb.append(" ");
        if (!TextUtils.isEmpty(startDay) && !TextUtils.isEmpty(endDay)) {
            openTimeSb.append(getContext().getString(R.string.store_start_end_day, startDay, endDay));
        } else {
            if (!TextUtils.isEmpty(startDay)) {
                openTimeSb.append(startDay);
            }
            if (!TextUtils.isEmpty(endDay)) {
                openTimeSb.append(endDay);
            }
        }
        openTimeView.setText(openTimeSb);

        // Statuses -1 and 0 each get their own text on the grey badge. Every other value,
        // including unknown codes, is shown as open on the red badge.
        switch (storeBusinessRo.getBusinessStatus()) {
            case -1: // 休业中
                closeView.setText("休业中");
                closeView.setBackgroundResource(R.drawable.qccr_shape_corners_lefttop16_grey_bg);
                break;
            case 0: // 已打烊
                closeView.setText("已打烊");
                closeView.setBackgroundResource(R.drawable.qccr_shape_corners_lefttop16_grey_bg);
                break;
            default: // 营业中
                closeView.setText("营业中");
                closeView.setBackgroundResource(R.drawable.qccr_shape_corners_lefttop16_red_bg);
                break;
        }
    }

    private void bindTip(NewStoreTipBean storeTipShowRo) {
    }

    /**
     * Clears the old tags first so that a rebind does not stack duplicates. A null or empty list
     * leaves the row empty.
     */
    private void bindSpecialServices(List<NewStoreSpecialServiceBean> storeSpecialServiceRos) {
        serviceTagLayout.removeAllViews();
        if (storeSpecialServiceRos == null || storeSpecialServiceRos.size() <= 0) {
        } else {
            for (NewStoreSpecialServiceBean bean : storeSpecialServiceRos) {
                TextView tagView = createServiceTag(bean);
                serviceTagLayout.addView(tagView);
            }
        }
    }

    /**
     * Each tag is a 16 dp square of white text with a 10 dp left margin, using LinearLayout params
     * for the tag row. The type string picks the text and colour: inspection is green, appoint is
     * yellow, and any other value falls to the red default.
     */
    private TextView createServiceTag(NewStoreSpecialServiceBean bean) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textView.setHeight(ScreenUtils.dp2px(getContext(), 16f));
        textView.setWidth(ScreenUtils.dp2px(getContext(), 16f));
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(ScreenUtils.dp2px(getContext(), 10f), 0, 0, 0);
        textView.setLayoutParams(params);
        switch (bean.getSpecailServiceType()) {
            case "inspection":  // 检测
                textView.setBackgroundResource(R.drawable.shape_corners2_green);
                textView.setText("检");
                break;
            case "appoint":
                textView.setText("预");
                textView.setBackgroundResource(R.drawable.shape_corners2_yellow);
                break;
            default:
                textView.setText("救");
                textView.setBackgroundResource(R.drawable.shape_corners2_red);
        }
        return textView;
    }

    private void showScore(NewStoreDetailBean storeDetail) {
        // Rounds the score to one decimal. For example, 4.36 times 10 is 43.6, which rounds to 44,
        // and dividing by 10 gives 4.4, shown with the unit suffix.
        ratingView.setText(String.format("%s分", Math.round(storeDetail.getScore() * 10) * 1.0f / 10));
    }

    /**
     * Returns when nothing has been bound. Otherwise it fetches the store module from the registry
     * by its key. It passes the current position as the start and the store's latitude and
     * longitude as the end, plus the name and address.
     */
    @Override
    public void queryLocationSuccess(Location location) {
        if (storeDetail == null) {
            return;
        }
        StoreModule iStoreModule = (StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
        Location end = new Location(storeDetail.getStoreLat(), storeDetail.getStoreLng());
        iStoreModule.navigateToStore(getContext(), location, end, storeDetail.getStoreName(), storeDetail.getAddress());
    }

}
