/*
 * An ad banner carousel: a ViewPager that seems to loop, dot indicators, automatic scrolling and a
 * click action per ad. initView sizes the pager from the screen width, swaps the ViewPager's
 * internal scroller for FixedSpeedScroller through reflection, and creates AutoScrollHandler over
 * the pager and the imageViews list. setViewData stores the ads and calls setupAds. setupAds
 * rebuilds the images and dots, installs AdPagerAdapter, jumps to a middle page, replaces the
 * page-change and touch listeners, and starts auto-scrolling once when there is more than one ad.
 * onAdClick acts on the ad at currentIndex by its tab value.
 */
package com.lordera.qichechaoren.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.activity.WashCarCouponsActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.AdAndMiaoSaListBean;
import com.lordera.qichechaoren.framework.entity.MenuBean;
import com.lordera.qichechaoren.util.ActivityNavigator;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告页与秒杀首页广告及秒杀列表
 */
public class QicheChaorenAdViewPage extends RelativeLayout {
    private static boolean sInitialized = false;
    /**
     * 滚动图片
     */
    private ViewPager viewPager;
    /**
     * 图片圆点集合
     */
    LinearLayout indicatorLayout;

    /**
     * 图片视图集合
     */
    ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

    /**
     * 当前图片下标
     */
    int currentIndex;
    int pageIndex = 0;
    /**
     * 广告集合
     */
    List<AdAndMiaoSaListBean> adList;

    Activity activity;
    List<MenuBean> menuList;
    AutoScrollHandler autoScrollHandler;
    private AdPageChangeListener pageChangeListener;
    /**
     * Cleared after the first auto-scroll start, so later setViewData calls do not send the start
     * message again.
     */
    private boolean firstLoad = true;
    /**
     * Height-to-width ratio of the pager. A value below 1 is replaced by the default 271:720 in
     * updateViewPagerHeight.
     */
    private int scaleH = 0, scaleW = 0;
    private int screenWidth;
    private Context context;


    public QicheChaorenAdViewPage(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public QicheChaorenAdViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public QicheChaorenAdViewPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public void updateViewPagerHeight() {
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        if (scaleH < 1) scaleH = 271;
        if (scaleW < 1) scaleW = 720;
        // With a screen width of 1080 and the default ratio, the height is 1080 * 271 / 720 = 406
        // after integer division. The defaults are written back into the fields, so the getters
        // return 271 and 720 afterwards.
        params.height = screenWidth * scaleH / scaleW;
        viewPager.setLayoutParams(params);
    }

    public int getScaleH() {
        return scaleH;
    }

    public void setScaleH(int scaleH) {
        this.scaleH = scaleH;
    }

    public int getScaleW() {
        return scaleW;
    }

    public void setScaleW(int scaleW) {
        this.scaleW = scaleW;
    }

    private void initView() {
        View.inflate(getContext(), R.layout.qiche_view_ad_pager, this);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        findViewById(R.id.viewpager).getLayoutParams().height = (int) (windowManager.getDefaultDisplay().getWidth() * .31f);
        // The display width in pixels, which is the base for the pager height.
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(1);
        // Replaces the 31%-of-width height set just above with the scaleH/scaleW ratio. Changing
        // the scale later has no effect until this method is called again.
        updateViewPagerHeight();
        indicatorLayout = (LinearLayout) findViewById(R.id.layout_indicator);
        replaceScroller();
        // The handler is given the same imageViews list object that setupAds clears and refills in
        // place.
        autoScrollHandler = new AutoScrollHandler(viewPager, imageViews);
    }

    private void replaceScroller() {
        try {
            Field scrollerField = null;
            // The private field name inside ViewPager. If it is missing or cannot be set, the
            // exceptions are swallowed and the default scroller stays.
            scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext());
            scrollerField.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Needs adList and activity to be set, and currentIndex to point into adList. Tab 3 opens the
     * ad URL as a web page with the user id appended as a query, tab 2 opens the wash-car coupons
     * screen, and any other tab does nothing.
     */
    public void onAdClick() {
        if (adList.get(currentIndex).getTab() == 3) {
            String url = adList.get(currentIndex).getUrl()+"?userId="+QicheChaorenApplication.getInstance().getUserId();
            ActivityNavigator.openWebPage((Context) activity, url, adList.get(currentIndex).getTitle());
        } else if (adList.get(currentIndex).getTab() == 2) {
            Intent intent = new Intent(activity, WashCarCouponsActivity.class);
            activity.startActivity(intent);
        }
    }

    private void setupAds() {
        // Cleared in place so the count matches adList and the list object shared with the handler
        // stays the same.
        if (imageViews != null && imageViews.size() > 0) {
            imageViews.clear();
        }
        if (indicatorLayout != null) {
            indicatorLayout.removeAllViews();
        }
        for (int i = 0; i < adList.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageViews.add(imageView);
            imageViews.get(i).setScaleType(ImageView.ScaleType.CENTER_CROP);
            // img_banner_default is passed for both fallback drawables.
            ImageLoadUtil.loadImageWithFallback(context, adList.get(i).getPath(), imageViews.get(i), R.drawable.img_banner_default, R.drawable.img_banner_default);
            ImageView img = new ImageView(context);

            img.setBackgroundResource(R.drawable.ad_dot_focus);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 15;
            lp.rightMargin = 15;
            img.setLayoutParams(lp);
            // Only the first dot starts enabled, matching the start page, whose position modulo
            // the count is 0.
            if (i == 0) {
                img.setEnabled(true);
            } else {
                img.setEnabled(false);
            }
            indicatorLayout.addView(img);
        }
        AdPagerAdapter adPagerAdapter = new AdPagerAdapter(this);
        viewPager.setAdapter(adPagerAdapter);

        // adList is non-empty here because setViewData guards it. With 4 ads this is 1073741823 -
        // 3 = 1073741820, which shows ad 0.
        int item = Integer.MAX_VALUE / 2
                - Integer.MAX_VALUE / 2 % imageViews.size();
        viewPager.setCurrentItem(item);

        // addOnPageChangeListener adds to a list, so the previous listener is removed first.
        // Otherwise repeated setViewData calls would stack listeners.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new AdPageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // setOnTouchListener replaces any earlier touch listener, so no removal is needed.
        viewPager.setOnTouchListener(new AdTouchListener(this));
        // Auto-scrolling starts only when there is more than one ad, and at most once per view
        // instance.
        if (firstLoad && imageViews.size() > 1) {
            autoScrollHandler.sendEmptyMessage(3000);
            firstLoad = false;
        }
    }

    public void setViewData(List<AdAndMiaoSaListBean> adList) {
        // A null or empty list is ignored, leaving the earlier ads in place.
        if (adList != null && adList.size() > 0) {
            this.adList = adList;
            this.setVisibility(View.VISIBLE);
            setupAds();
        }
    }

    /**
     * The menu list is only stored here.
     */
    public void setMenu(List<MenuBean> menuList) {
        this.menuList = menuList;
    }

}
