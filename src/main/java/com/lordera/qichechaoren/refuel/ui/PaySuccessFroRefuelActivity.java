/*
 * Shows the success screen after a refuel recharge payment. Both buttons post
 * RefuelAddSessueEvent(1) and finish this screen: one opens the recharge record list, the other
 * opens GroupActivity after setting its pendingTabSwitch flag.
 */
package com.lordera.qichechaoren.refuel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordera.qichechaoren.framework.activity.GroupActivity;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.refuel.R;
import com.lordera.qichechaoren.refuel.data.event.RefuelAddSessueEvent;

public class PaySuccessFroRefuelActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Inflates the success layout into the base class container before wiring the two buttons.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = R.layout.refuel_activity_refuel_pay_success;
        View view = getLayoutInflater().inflate(layoutId , container);
        initView(view);
    }

    private void initView(View view) {
        setTitle(R.string.title_pay_success);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        view.findViewById(R.id.tv_go_home).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_ok) {
            de.greenrobot.event.EventBus.getDefault().post(new RefuelAddSessueEvent(1));
            startActivity(new Intent(mContext, RechargeRecordListActivity.class));
            finish();
        } else if (id == R.id.tv_go_home) {
            de.greenrobot.event.EventBus.getDefault().post(new RefuelAddSessueEvent(1));
            // The static flag is set before GroupActivity is started, so it is already true when
            // that activity runs.
            GroupActivity.pendingTabSwitch = true;
            startActivity(new Intent(mContext, GroupActivity.class));
            finish();
        }
    }
}
