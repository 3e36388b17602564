package com.lordera.qichechaoren.user.cardbag.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.lordera.qichechaoren.framework.base.ActivityBase;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.baoyang.dialog.CouponAdapter;
import com.lordera.qichechaoren.user.me.entity.UserCoupon;
import com.lordera.qichechaoren.user.me.model.UserApiImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The coupons that can no longer be used (used or expired), opened from the coupon list.
 */
public class CouponUsedActivity extends ActivityBase {
    private static final String TAG = "CouponUsedActivity";
    private CouponAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.user_activity_discount_coupon, container);
        setTitle("已失效优惠券");
        RecyclerView list = (RecyclerView) findViewById(R.id.mRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CouponAdapter(mContext);
        list.setAdapter(adapter);
        load();
    }

    private void load() {
        LogController.getInstance().enableLogging(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("statusList", "[2,3]");
        params.put("pageNo", 1);
        params.put("pageSize", 100);
        new UserApiImpl(TAG).getUserCoupons(new TwlCallback<UserCoupon>() {
            @Override
            public void onSuccess(TwlResponse<UserCoupon> response) {
                LogController.getInstance().disableLogging(mContext);
                if (response == null || ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                    return;
                }
                List<Object> rows = new ArrayList<>();
                if (response.getInfo() != null && response.getInfo().getCoupons() != null) {
                    rows.addAll(response.getInfo().getCoupons());
                }
                // the empty marker when there is nothing, else the "no more" marker
                rows.add(rows.isEmpty() ? 1 : 2);
                adapter.clear();
                adapter.addAll(rows);
            }

            @Override
            public void onFailed(String msg) {
                LogController.getInstance().disableLogging(mContext);
                if (msg != null) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
                List<Object> rows = new ArrayList<>();
                rows.add(1);
                adapter.clear();
                adapter.addAll(rows);
            }
        }, params);
    }
}
