/*
 * Fills one list with coupons and leads to the code-redeem page. The shared load either shows a
 * list handed in the Intent or asks COUPON_LIST for status 0 and type 0 through HttpRequestProxy.
 * The typed callback then swaps in a new adapter or shows a toast. The title button and the
 * receive link both open CodeRedActivity, and the reload on restart refreshes the list after
 * returning from it.
 */
package com.lordera.qichechaoren.base.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.adapter.CouponAdapter;
import com.lordera.qichechaoren.framework.activity.CodeRedActivity;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.utils.StatisticsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the user's coupons (or those handed on as COUPON_LIST_DATA). The list loads when the
 * activity is created and again each time it restarts.
 */
public class CouponListActivity extends BaseActivity implements View.OnClickListener {

    ListView listView;
    CouponAdapter couponAdapter;
    private List<UserCouponBean> couponList;

    String statusFilter;
    /**
     * Tagged with the page name, and every coupon request goes through this one proxy.
     */
    HttpRequestProxy requestProxy = new HttpRequestProxy("CouponListActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into the base activity's content container, so views are looked up on rootView.
        View rootView = getLayoutInflater().inflate(R.layout.activity_my_car_layout, contentContainer);
        initView(rootView);
        initTitleBar();

    }

    private void initView(View rootView) {
        //设置页面标题
        setTitle(R.string.my_coupon_title_bar);

        listView = (ListView) rootView.findViewById(R.id.coupon_list);
        //ListView增加headView
        View dividerView = new View(this);
        // A 1 dp empty header puts a divider above the first coupon; it is added before
        // setAdapter, which older ListViews require.
        dividerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 1f)));
        listView.addHeaderView(dividerView);
        // couponList is still null here; each later load sets a new adapter rather than filling
        // this one.
        couponAdapter = new CouponAdapter(context, couponList);
        listView.setAdapter(couponAdapter);

        rootView.findViewById(R.id.receive_coupon_tv).setOnClickListener(this);
    }

    private void initTitleBar() {
        titleBar.setBackgroundResource(R.drawable.bg_myaccount_nav_bar);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(2131296463);
        rightButton.setTextColor(getResources().getColor(R.color.app_font_color));
        rightButton.setOnClickListener(new TitleButtonClickListener(this));
        // The first load starts here, after initView has set listView, which both load paths use.
        loadCoupons();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return from another activity reloads the list, e.g. coming back from
        // CodeRedActivity.
        loadCoupons();
    }

    private void loadCoupons() {
        // a list handed on (the wallet's coupons of one kind) is shown as it is
        List<UserCouponBean> handed = (List<UserCouponBean>) getIntent().getSerializableExtra("COUPON_LIST_DATA");
        // A handed list skips the request, so on each restart the same Intent list is shown again.
        if (handed != null) {
            couponList = handed;
            couponAdapter = new CouponAdapter(this, couponList);
            listView.setAdapter(couponAdapter);
            return;
        }
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("status", 0);
        data.put("type", 0);
        // The type token makes the proxy parse the answer as TwlResponse<CouponPage>, which
        // CouponResponseCallback then receives.
        requestProxy.request(1, ApiUrls.COUPON_LIST, data, new CouponListTypeToken(this).getType(), new CouponResponseCallback(this));
    }

    /** The title button also leads to redeeming a coupon by its code. */
    static class TitleButtonClickListener implements View.OnClickListener {
        /**
         * The activity it opens CodeRedActivity from.
         */
        private final CouponListActivity activity;

        TitleButtonClickListener(CouponListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.startActivity(new Intent(activity, CodeRedActivity.class));
        }
    }

    /**
     * Subclassing TypeToken keeps the full generic type, which a plain class literal would lose;
     * the constructor argument is not stored.
     */
    static class CouponListTypeToken extends com.google.gson.reflect.TypeToken<com.lordera.qichechaoren.framework.entity.TwlResponse<CouponPage>> {
        CouponListTypeToken(CouponListActivity activity) {
        }
    }

    /** The answer's payload: the user's usable coupons. */
    static class CouponPage {
        /**
         * Filled by field name from the answer's info object, so this name must match that key.
         */
        List<UserCouponBean> coupons;
    }

    /** The user's coupons replace the list. */
    static class CouponResponseCallback implements com.lordera.qichechaoren.framework.base.net.TwlCallback<CouponPage> {
        private final CouponListActivity activity;

        CouponResponseCallback(CouponListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(com.lordera.qichechaoren.framework.entity.TwlResponse<CouponPage> response) {
            // A null answer, a failed one and one without info all end in onFailed; only the null
            // case uses the fixed message.
            if (response == null || !response.isSuccess() || response.getInfo() == null) {
                onFailed(response == null ? "加载失败" : response.getMsg());
                return;
            }
            // A fresh adapter replaces the old one, and a null coupons list is passed on as it is.
            activity.couponList = response.getInfo().coupons;
            activity.couponAdapter = new CouponAdapter(activity, activity.couponList);
            activity.listView.setAdapter(activity.couponAdapter);
        }

        @Override
        public void onFailed(String message) {
            com.lordera.qichechaoren.framework.util.ToastUtils.showToast(activity, message);
        }
    }



	@Override
	@Instrumented
	public void onClick(View view) {
		// The analytics agent is told of the click before it is handled.
		VdsAgent.onClick(this, view);
		switch(view.getId()){
		case R.id.receive_coupon_tv:
			// Only this link logs the coupon_command event; the title button opens the same page
			// without it.
			StatisticsUtils.onEvent(this,"coupon_command",null,0);
			Intent intent = new Intent(this, CodeRedActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}



}
