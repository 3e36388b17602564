/*
 * Screen shown after an evaluation is submitted. It combines a coupon card that flips to reveal
 * its content, an empty state that links to the home page, and a one-page pager holding a single
 * EvaluateFragment with comments. onCreate looks up views, then creates an
 * EvaluateCommentListPresenter and wires the fragment to it. The presenter answers through the
 * view callbacks: showCouponState, showComments, completeRefresh, showEmptyView and waitForLayout.
 * Success info loads on create and again on each new intent, and comments reload on every
 * onResume.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.list.EvaluateCommentListPresenter;
import com.lordera.qichechaoren.evaluate.list.EvaluateListPresenter;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.mvp.ActivityHost;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;
import com.lordera.qichechaoren.framework.module.search.SearchModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;

import java.util.List;

public class EvaluateSuccessActivity extends BaseActivity implements EvaluateCommentView {

    private NavigateLayout navigateLayout;
    private ViewPager contentPager;
    private EvaluateListPresenter evaluatePresenter;
    /**
     * A single slot read by the pager adapter and by the comment callbacks.
     */
    private EvaluateFragment[] fragments = new EvaluateFragment[1];
    private ImageView evaluateImage;
    private TextView evaluateText;
    private TextView clickButton;
    private RelativeLayout openedLayout;
    private RelativeLayout notOpenedLayout;
    private TextView canOpenText;
    private TextView toShopText;
    private TextView couponTitle;
    private TextView couponDescription;
    private LinearLayout toShopLayout;
    private LinearLayout indicatorLayout;
    private ViewPager navViewPager;
    private PageHost mvpPresenter = new ActivityHost(this, "EvaluateSuccessActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater.from(this).inflate(R.layout.evaluate_success_activity, container);
        // initView must run first, because initData uses contentPager and the other fields it
        // sets.
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one before success info
        // is reloaded.
        setIntent(intent);
        evaluatePresenter.loadSuccessInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on the first start after onCreate as well as on every return to this screen.
        evaluatePresenter.loadComments();
    }

    private void initData() {
        // Created before the fragment is set up, because the fragment and its load-more callback
        // both need it.
        evaluatePresenter = new EvaluateCommentListPresenter(this);
        // After a recreation the fragment manager has restored the pager's fragment, and the pager
        // shows that one instead of a new one, so it gets the presenter before its list is built.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.id_stickynavlayout_viewpager);
        fragments[0] = restored instanceof EvaluateFragment ? (EvaluateFragment) restored : EvaluateFragment.newInstance();
        fragments[0].setPresenter(evaluatePresenter);
        fragments[0].setLoadListener(new SimpleCallback() {
            @Override
            public void run() {
                // Load-more requests from the list go straight to the presenter.
                evaluatePresenter.loadMore();
            }
        });

        // A fixed count of 1, so getItem is only ever asked for position 0.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return 1;
            }

        };
        contentPager.setAdapter(mAdapter);
        contentPager.setCurrentItem(0);
        // Requested only after the pager and its fragment are in place.
        evaluatePresenter.loadSuccessInfo();
    }

    private void initView() {
        setTitle(getString(R.string.evaluate_success_title));
        contentPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        evaluateText = (TextView) findViewById(R.id.evaluate_textview);
        clickButton = (TextView) findViewById(R.id.evaluate_click_btn);
        couponTitle = (TextView) findViewById(R.id.evaluate_coupon_title);
        couponDescription = (TextView) findViewById(R.id.evaluate_coupon_description);
        openedLayout = (RelativeLayout) findViewById(R.id.evaluate_has_open_layout);
        notOpenedLayout = (RelativeLayout) findViewById(R.id.has_not_open_layout);
        canOpenText = (TextView) findViewById(R.id.evaluate_can_open_text);
        toShopText = (TextView) findViewById(R.id.evaluate_to_shop);
        toShopLayout = (LinearLayout) findViewById(R.id.evaluate_to_shop_layout);
        indicatorLayout = (LinearLayout) findViewById(R.id.id_stickynavlayout_indicator);
        LinearLayout topView = (LinearLayout) findViewById(R.id.id_stickynavlayout_topview);
        // Same id as contentPager, so both fields hold the same view. Hiding navViewPager in
        // showEmptyView also hides the comment list.
        navViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        evaluateImage = (ImageView) findViewById(R.id.evaluate_image);
        navigateLayout = (NavigateLayout) findViewById(R.id.evaluate_success_layout);
    }

    /**
     * pointCount is not read; the text is always hidden.
     */
    private void hideText(String pointCount) {
        evaluateText.setVisibility(View.GONE);
    }

    @Override
    public void showCouponState(String pointCount, String couponNames, String couponNote) {
        // pointCount goes only to hideText; the coupon name and note drive the coupon card.
        hideText(pointCount);
        showCouponInfo(couponNames, couponNote);
    }

    @Override
    public void completeRefresh(int level) {
        // Guards callbacks that arrive before initData has filled the slot.
        if (fragments[0] == null) return;
        if (level == 1) {
            fragments[0].completeRefresh();
        }
    }

    @Override
    public void showComments(List<EvaluateOrderCommentsItem> items, int level) {
        if (fragments[0] == null) return;
        // Only level 1 reaches the single fragment; other levels are ignored.
        if (level == 1) {
            fragments[0].showItems(items);
        }
    }

    @Override
    public void showEmptyView() {
        // Empty state: the link to shop is shown, and the indicator and the comment pager are
        // hidden.
        toShopLayout.setVisibility(View.VISIBLE);
        indicatorLayout.setVisibility(View.GONE);
        navViewPager.setVisibility(View.GONE);
        // Clicking fetches the module registered as "IGuideModule", casts it to SearchModule,
        // opens its home page and then calls hideLoading.
        toShopText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchModule) ModuleRegistry.getInstance().get("IGuideModule")).openHomePage(EvaluateSuccessActivity.this);
                hideLoading();
            }
        });
    }

    /**
     * With a coupon, the card starts in its unopened layout, and tapping clickButton plays the
     * flip, which then swaps in the opened layout.
     */
    private void showCouponInfo(String fee, String description) {
        // A fee that is empty, null or the literal string "null" counts as no coupon, and the
        // plain image is shown. The description shown is the coupon note passed from
        // showCouponState.
        if (!"null".equals(fee) && !TextUtils.isEmpty(fee)) {
            evaluateImage.setVisibility(View.GONE);
            canOpenText.setVisibility(View.VISIBLE);
            notOpenedLayout.setVisibility(View.VISIBLE);
            openedLayout.setVisibility(View.GONE);
            couponTitle.setText(fee);
            couponDescription.setText(description);
            clickButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playRevealAnimation();
                }
            });
        } else {
            evaluateImage.setVisibility(View.VISIBLE);
            canOpenText.setVisibility(View.GONE);
            notOpenedLayout.setVisibility(View.GONE);
            openedLayout.setVisibility(View.GONE);
        }
    }

    private void playRevealAnimation() {
        Animation animation = new FlipAnimation();
        // A repeat count of 1 plays the flip twice. fillAfter keeps the final transform, and
        // onAnimationEnd fires only after the second run.
        animation.setRepeatCount(1);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The opened layout replaces the unopened one only once the animation has
                // finished.
                notOpenedLayout.setVisibility(View.GONE);
                openedLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        clickButton.startAnimation(animation);
    }

    @Override
    public void waitForLayout() {
        // Runs once on the next layout pass, setting the pager height to the navigate layout's
        // height minus the indicator's height. For example, 1600 - 120 gives 1480.
        navigateLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int height = navigateLayout.getMeasuredHeight();
                        height = height - indicatorLayout.getMeasuredHeight();
                        ViewGroup.LayoutParams params = contentPager.getLayoutParams();
                        params.height = height;
                        contentPager.setLayoutParams(params);
                        // Removing the listener makes the resize happen once instead of on every
                        // later layout pass.
                        navigateLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
    }

    @Override
    public Context getContext() {
        return mvpPresenter.getContext();
    }

    @Override
    public void showToast(String msg, Object... args) {
        // The arguments are ignored here and msg is shown as is; the resource variant likewise
        // drops them.
        mvpPresenter.showToast(msg);
    }

    @Override
    public void showToast(int resid, Object... args) {
        mvpPresenter.showToast(resid);
    }

    @Override
    public String getTag() {
        return mvpPresenter.getTag();
    }

    @Override
    public void finish2() {
        mvpPresenter.finish2();
    }

    @Override
    public Activity getActivity() {
        return mvpPresenter.getActivity();
    }

    @Override
    public void hideLoading() {
        LogController.getInstance().release();
    }

    @Override
    public Bundle getBundle() {
        return mvpPresenter.getBundle();
    }
}
