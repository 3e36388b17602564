/*
 * Shows the first-run guide as four swipeable full-screen images and leaves for the home screen
 * from the last page. Each image is inflated into its own page, and only the last page shows the
 * hint layout. onPageSelected keeps currentPage up to date. The touch listener reads currentPage
 * and, on the last page only, lets a long drag or a tap near the bottom open home. enterHome lets
 * that navigation happen once.
 */
package com.lordera.qichechaoren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.stats.agent.StatisticsTracker;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.GuidePagerAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class UserHelpActivity extends Activity implements OnPageChangeListener, View.OnTouchListener {
    private ViewPager viewPager;
    private CircleIndicator indicator;
    private int[] guideImages = new int[]{R.drawable.guide_01, R.drawable.guide_02, R.drawable.guide_03,
            R.drawable.guide_04};
    private int currentPage = 0;
    private int downX = 0;
    GuidePagerAdapter pagerAdapter;
    List<View> pageViews;
    /**
     * Set to false on the first navigation, so repeated move events do not post more home tasks.
     */
    private boolean canNavigate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initViews();
        initPages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsTracker.onPause(this);
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelRequests("UserHelpActivity");
        super.onDestroy();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        indicator = (CircleIndicator) findViewById(R.id.guide_indicator);
    }

    private void initPages() {
        pageViews = new ArrayList<View>();
        for (int i = 0; i < guideImages.length; i++) {
            View page = LayoutInflater.from(this).inflate(R.layout.item_help_page, null);
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView image = (ImageView) page.findViewById(R.id.imageview_guide);
            View hintLayout = page.findViewById(R.id.layout_hint);
            image.setImageResource(guideImages[i]);
            pageViews.add(page);
            // The hint shows only on the last page, the one from which home can be reached.
            if (i == guideImages.length - 1) {
                hintLayout.setVisibility(View.VISIBLE);
            } else {
                hintLayout.setVisibility(View.GONE);
            }
        }
        pagerAdapter = new GuidePagerAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setTag(pagerAdapter);
        viewPager.setOnTouchListener(this);
        viewPager.setOnPageChangeListener(this);
        indicator.configureIndicator(-1, -1, -1, 0, 0, R.drawable.ic_dot_deep_blue, R.drawable.ic_dot_gray_2);
        indicator.setViewPager(viewPager);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    /**
     * Returns false so the ViewPager still gets every event and swipes as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press position is kept to measure the drag distance in ACTION_MOVE.
                downX = (int) event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                // A release in the middle third across and the bottom quarter down opens home: on
                // a 1080×1920 screen, x must be between 360 and 720 and y above 1440.
                if (currentPage == guideImages.length - 1 && event.getX() > QicheChaorenApplication.screenWidth
                        / 3 && event.getX() < 2 * QicheChaorenApplication.screenWidth / 3 && event.getY() > 3 * QicheChaorenApplication.screenHeight / 4) {
                    enterHome();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A leftward drag longer than a quarter of the width opens home, e.g. more than
                // 270 px on a 1080 px screen; this can fire on every move event, and canNavigate
                // limits it to one navigation.
                if (downX - event.getX() > QicheChaorenApplication.screenWidth / 4) {
                    if (currentPage == guideImages.length - 1) {
                        enterHome();
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void enterHome() {
        if (canNavigate) {
            canNavigate = false;
            Intent intent = new Intent(this, HomeActivityNew.class);
            Handler handler = new Handler();
            // The navigation is posted to the handler rather than run inside the touch callback.
            handler.post(new HomeNavigationTask(this, intent));
        }
    }

}
