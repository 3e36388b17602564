/*
 * Lists the coupons handed over by the caller and offers a help screen for using them. Nothing is
 * fetched here: the coupon list and its usage text both come from intent extras. The list is bound
 * to a CouponAdapter only when it has items; otherwise the list's empty view shows. The title-bar
 * text button opens CouponExplainActivity and passes on the caller's FROM tag and the usage text.
 */
package com.lordera.qichechaoren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.CouponAdapter;
import com.lordera.qichechaoren.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.util.UserCarUtil;

import java.util.List;

public class CouponListActivity extends BaseActivity {
    private ListView  listView;
    private TextView headerText;
    private List<UserCouponBean> coupons;
    private CouponAdapter couponAdapter;
    private String from;
    String useExplanation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_coupon_list, contentContainer);
        readIntentExtras();
        initViews(view);
        setupData();
    }

    private void readIntentExtras() {
        from = getIntent().getStringExtra("FROM");
    }

    private void initViews(View view) {
        setTitle(R.string.title_my_coupons);
        headerText = (TextView) view.findViewById(R.id.text_view_header);
        listView = (ListView) view.findViewById(R.id.list_view);
        listView.setEmptyView(findViewById(R.id.empty_view));
        // A blank header row 10 dp tall adds spacing above the first coupon, and it is added
        // before any adapter is set.
        View headerView = new View(this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                UserCarUtil.dpToPx(this, 10.0F)));
        listView.addHeaderView(headerView);
    }

    private void setupData() {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("使用帮助");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing FROM extra is forwarded as an empty string rather than null.
                if(from== null){
                    from ="";
                }
                Intent intent = new Intent(context,CouponExplainActivity.class);
                intent.putExtra("FROM", from);
                // useExplanation is assigned further down in setupData, after this listener is
                // registered, but a click can only come later, so the value read here is already
                // set.
                intent.putExtra("USE_EXPLANATION",useExplanation);
                startActivity(intent);
            }
        });
        // The caller must put a Serializable list of UserCouponBean under this key; a missing
        // extra gives null.
        coupons = (List<UserCouponBean>) getIntent().getSerializableExtra("COUPON_LIST_DATA");
        useExplanation =  getIntent().getStringExtra("COUPON_USE_EXPLANATION");
        // With null or empty data no adapter is attached, so the empty view set in initViews stays
        // visible.
        if (coupons != null && coupons.size() > 0) {
            couponAdapter = new CouponAdapter(context, coupons);
            listView.setAdapter(couponAdapter);
        }
    }


}
