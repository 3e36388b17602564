/*
 * Shows a four-page image guide in a ViewPager with a dot indicator, then moves on to
 * GroupActivity. Leaving is only possible from the last page, by dragging left more than a quarter
 * of the screen width or by tapping near the bottom center. onPageSelected keeps currentPage up to
 * date for the touch checks, and jumpToGroup starts the next screen at most once. On destroy,
 * network requests tagged "UserHelpActivity" are cancelled.
 */
package com.lordera.qichechaoren.framework.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.adapter.UserHelpPagerAdapter;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 用户操作引导页面
 */

public class UserHelpActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnTouchListener {

    private ViewPager viewPager;// 页卡内容
    private UserHelpPagerAdapter adapter;
    private List<View> pageViews;// Tab页面列表
    /**
     * Page count and the last-page index both come from this array's length; four images give a
     * last index of 3.
     */
    private int[] guideImages = {R.drawable.userhelp1, R.drawable.userhelp2, R.drawable.userhelp3, R.drawable.userhelp4};
    private int currentPage = 0;
    private int touchDownX = 0;
    private boolean canJump = true;
    private CircleIndicator indicator;

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_userhelp);
        indicator = (CircleIndicator) findViewById(R.id.indicator);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userhelp);
        initViews();
        initPager();

    }

    /**
     * 取消本页面发起的网络请求
     */
   @Override

    protected void onDestroy() {
       NetworkModule networkModule = (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
       networkModule.cancelRequest("UserHelpActivity");
       super.onDestroy();
    }



    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tracks the selected page so the touch handler knows when the last page is showing.
        currentPage = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                touchDownX = (int) event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                // Integer thresholds: on a 1080 px wide screen, a drag from x=900 past x=630 on
                // the last page jumps.
                if ((touchDownX - event.getX()) > (ScreenUtils.getScreenWidth(this) / 4)) {

                    if (currentPage == guideImages.length - 1) {
                        jumpToGroup();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:

                // The tap zone lies strictly between one third and two thirds of the width and
                // below three quarters of the height. On 1080x1920 that means 360<x<720 and
                // y>1440. A swipe's own release can also land here.
                if (currentPage == guideImages.length - 1
                        && (event.getX() > (ScreenUtils.getScreenWidth(this) / 3) && event.getX() < (ScreenUtils
                        .getScreenWidth(this) * 2 / 3)) && event.getY() > (ScreenUtils.getScreenHeight(this) * 3 / 4)) {

                    jumpToGroup();
                }
                break;
            default:
                break;
        }
        // Returning false lets the ViewPager still receive the touch, so paging keeps working.
        return false;
    }

    /**
     * 跳转首页（只执行一次）
     */
    private void jumpToGroup() {
        // Repeated MOVE events can all pass the threshold, and the flag keeps GroupActivity from
        // starting more than once.
        if (canJump) {
            canJump = false;
            final Intent intent = new Intent(this, GroupActivity.class);
            // The start is posted to run after the current touch event. Emptying the page list and
            // notifying the adapter clears the pager before finishing.
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    startActivity(intent);
                    pageViews.clear();
                    adapter.notifyDataSetChanged();
                    finish();
                }
            });
        }
    }

    private void initPager() {
        pageViews = new ArrayList<View>();

        for (int i = 0; i < guideImages.length; i++) {

            View view = LayoutInflater.from(this).inflate(R.layout.activity_userhelper_imageview, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView ima = (ImageView) view.findViewById(R.id.iv_splash);
            View login = view.findViewById(R.id.iv_botton);

            ima.setImageResource(guideImages[i]);
            pageViews.add(view);

            // Both branches hide the bottom view, so no page shows it.
            if (i == guideImages.length - 1) {
                login.setVisibility(View.GONE);
            }else {
                login.setVisibility(View.GONE);
            }

        }

        adapter = new UserHelpPagerAdapter(this, pageViews);
        viewPager.setAdapter(adapter);
        viewPager.setTag(adapter);
        viewPager.setOnTouchListener(this);
        viewPager.setOnPageChangeListener(this);
        indicator.configureIndicator(-1, -1, -1, 0, 0, R.drawable.shape_point_white, R.drawable.shape_point_gray);
        indicator.setViewPager(viewPager);

    }
}
