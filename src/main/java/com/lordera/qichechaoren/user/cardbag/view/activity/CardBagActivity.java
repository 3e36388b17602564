/*
 * Card bag screen with two tabs in a ViewPager: index 0 is the discount coupon fragment and index
 * 1 is the card voucher fragment. The intent extra "super_card" picks which tab opens first. When
 * a result comes back with request code 1 and RESULT_OK, the "coupon_type" extra picks the tab to
 * show and reload. On the first visit only, a guide runnable is posted to the toolbar shortly
 * after creation. showConfirmPopup layers a showcase and two popups, and listener classes handle
 * their dismissal.
 */
package com.lordera.qichechaoren.user.cardbag.view.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.cardbag.view.CardBagTabFragmentAdapter;
import com.lordera.qichechaoren.user.common.logger.TagLogger;
import com.lordera.qichechaoren.user.cardbag.view.fragment.CardVoucherFragment;
import com.lordera.qichechaoren.user.cardbag.view.fragment.DiscountCouponFragment;

import java.util.ArrayList;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class CardBagActivity extends BaseActivity implements ViewPager.OnPageChangeListener  {

    private DiscountCouponFragment discountCouponFragment;
    private CardVoucherFragment cardVoucherFragment;
    private TagLogger logger;
    private TabLayout tabLayout;
    private ArrayList<Fragment> mFragments;
    private CardBagTabFragmentAdapter pagerAdapter;
    private ViewPager viewPager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode && RESULT_OK == resultCode) {
            if (-1 == data.getLongExtra("coupon_type", -1)) {
                return;
            } else if (1 == data.getLongExtra("coupon_type", -1)) {
                viewPager.setCurrentItem(0);
                discountCouponFragment.loadData();
            } else if (2 == data.getLongExtra("coupon_type", -1)) {
                viewPager.setCurrentItem(1);
                cardVoucherFragment.loadFirstPage();
            }
            ToastUtils.show(this, R.string.exchange_suc);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the base class's container first, because initView looks its
        // views up in the inflated view.
        initView(getLayoutInflater().inflate(R.layout.user_activity_card_bag,container));
        initData();
    }

    private void initData() {
        // The preference defaults to true, so the guide shows on first launch. It is cleared
        // before posting, so the guide will not come back even if the activity dies before the
        // runnable runs.
        if (AppPrefs.getBooleanOr("cardBagGuide", true)) {
            AppPrefs.setBoolean("cardBagGuide", false);
            // Posting on the toolbar view runs the guide on the UI thread 100 ms later instead of
            // inside onCreate.
            toolbar_right_title.postDelayed(new ShowGuideRunnable(this),100);
        }
    }

    private void initView(View view) {
        setTitle(R.string.user_card_bag_title_1);
        toolbar_right_title.setVisibility(View.VISIBLE);
        toolbar_right_title.setText(R.string.user_card_bag_title_2);
        toolbar_right_title.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.text_333333));
        toolbar_right_title.setOnClickListener(new ToolbarRightClickListener(this));
        logger = new TagLogger("CardBagActivity");
        tabLayout = (TabLayout) view.findViewById(R.id.car_bag_tabs);
        viewPager = (ViewPager) view.findViewById(R.id.car_bag_pager);
        discountCouponFragment = new DiscountCouponFragment();
        cardVoucherFragment = new CardVoucherFragment();
        mFragments = new ArrayList<>();
        // The order of this list fixes the tab indices used by setCurrentItem: 0 is coupons and 1
        // is vouchers.
        mFragments.add(discountCouponFragment);
        mFragments.add(cardVoucherFragment);
        pagerAdapter = new CardBagTabFragmentAdapter(getSupportFragmentManager(),mFragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // The offscreen limit equals the fragment count (2), so both pages are kept.
        // onActivityResult can then reload whichever tab was not visible.
        viewPager.setOffscreenPageLimit(mFragments.size());
        tabLayout.setupWithViewPager(viewPager);
        // hasExtra is checked before getExtras is read. A missing or false flag opens the coupon
        // tab.
        if (getIntent().hasExtra("super_card")
                && getIntent().getExtras().getBoolean("super_card")) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    final void showConfirmPopup(View view) {
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(this);
        builder.setTarget(view);
        builder.setDelay(0);
        builder.singleUse("CardBagActivity" + SystemClock.currentThreadTimeMillis());
        builder.setMaskColour(0xaa000000);
        MaterialShowcaseView showcase = builder.build();
        View confirmButton = View.inflate(mContext, R.layout.user_view_card_bag_confirm_pop, null);
        final PopupWindow popWindow = new PopupWindow(confirmButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.showAtLocation((View) findViewById(R.id.car_bag_tabs), Gravity.TOP | Gravity.LEFT, 0, 0);
        View textView = View.inflate(mContext, R.layout.user_view_card_bag_confirm_pop_text, null);
        final PopupWindow popTextWindow = new PopupWindow(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popTextWindow.setBackgroundDrawable(new BitmapDrawable());
        popTextWindow.setTouchable(true);
        popTextWindow.setFocusable(true);
        popTextWindow.setOutsideTouchable(true);
        popTextWindow.showAtLocation((View) findViewById(R.id.car_bag_tabs), Gravity.TOP | Gravity.LEFT, 0, 0);
        popTextWindow.setOnDismissListener(new PopupDismissListener(this, popWindow, showcase));
        textView.findViewById(R.id.tv_i_know).setOnClickListener(new KnowButtonClickListener(this, popTextWindow));
    }
}
