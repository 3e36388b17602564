/*
 * Shows the success page after a fuel-card purchase and offers two exits: the recharge record list
 * or the home screen. Both exits post a RefuelAddSessueEvent with value 1 through EventBus before
 * leaving, so listeners are told about the purchase whichever button is used. Both then finish
 * this activity, so back does not return here.
 */
package com.lordera.qichechaoren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.refuel.data.event.RefuelAddSessueEvent;
import com.lordera.qichechaoren.refuel.ui.RechargeRecordListActivity;

import de.greenrobot.event.EventBus;

/**
 * 油卡购买：支付成功界面
 */
public class PaySuccessFroRefuelActivity extends BaseActivity implements View.OnClickListener {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_pay_success_for_refuel, contentView);
        bindViews(view);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_recharge_record:
                // Posted before the next activity starts and before finish.
                EventBus.getDefault().d(new RefuelAddSessueEvent(1));
                Intent intent = new Intent(context, RechargeRecordListActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_refuel_back_home:
                EventBus.getDefault().d(new RefuelAddSessueEvent(1));
                // Sets the home screen's pendingTabSwitch flag before starting HomeActivityNew,
                // the same way PaySuccessActivity's back-home button does.
                HomeActivityNew.pendingTabSwitch = true;
                startActivity(new Intent(context, HomeActivityNew.class));
                finish();
                break;
        }
    }

    private void bindViews(View view) {
        setTitle(R.string.pay_success);
        // Listeners are set on the inflated view rather than kept in fields, since nothing else
        // here needs the buttons.
        view.findViewById(R.id.btn_recharge_record).setOnClickListener(this);
        view.findViewById(R.id.btn_refuel_back_home).setOnClickListener(this);
    }
}
