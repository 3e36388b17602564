/*
 * Header view that summarises the last and the next maintenance for a car. setData fills in the
 * last and next mileage and dates and computes the remaining kilometres. It then picks a
 * months-left, due or overdue message from monthsSince(nextTime). It keeps the next mileage and
 * time it receives, so that the detail button can post them as a NamePair on EventBus, right after
 * a CountEvent(0).
 */
package com.lordera.qichechaoren.maintenance.history.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CountEvent;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.holder.NamePair;

import de.greenrobot.event.EventBus;

public class NextMaintenanceView extends FrameLayout{
    private TextView lateKmText;
    private TextView lateTimeText;
    private TextView nextKmText;
    private TextView nextTimeText;
    private TextView needKmText;
    private TextView needTimeText;
    private TextView recommendText;

    /**
     * Null until setData runs, so a detail tap before then posts a pair of nulls.
     */
    private String nextMileage;
    private String nextTime;

    public NextMaintenanceView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.maintenance_view_nextmaintenance, this);

        lateKmText = (TextView) findViewById(R.id.late_km);
        lateTimeText = (TextView) findViewById(R.id.late_time);

        nextKmText = (TextView) findViewById(R.id.next_km);
        nextTimeText = (TextView) findViewById(R.id.next_time);

        needKmText = (TextView) findViewById(R.id.need_km);
        needTimeText = (TextView) findViewById(R.id.need_time);

        recommendText = (TextView) findViewById(R.id.tuijianbaoyang);

        findViewById(R.id.detail).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // post events
                EventBus.getDefault().post(new CountEvent(0));
                EventBus.getDefault().post(new NamePair(nextMileage,nextTime));
            }
        });

    }

    @SuppressLint ("SetTextI18n") public void setData(UserCar car, String lastMileage, String lastTime, String nextMileage, String nextTime,
                                                      String recommend){
        lateKmText.setText(lastMileage+"km");
        lateTimeText.setText(PriceFormatter.formatDateYmd(lastTime));

        nextKmText.setText(nextMileage+"km");
        this.nextMileage = nextMileage;
        nextTimeText.setText(PriceFormatter.formatDateYmd(nextTime));
        this.nextTime = nextTime;

        // Remaining km is the next mileage minus the car's mileage, floored at 0. A next mileage
        // of "15000" with a car at "12000" gives 3000; a car at "16000" gives 0. A null or
        // non-numeric value makes parseInt throw, which is logged and leaves 0.
        int kmNeed = 0;
        try {
            kmNeed = Integer.parseInt(nextMileage) - Integer.parseInt(car.getMileage()) > 0 ? Integer.parseInt(nextMileage) - Integer.parseInt(car.getMileage()) : 0;
        } catch (Exception e) {
            LogUtils.logException("NextMaintenanceView", e);
        }
        needKmText.setText(kmNeed + "km");

        // A positive monthsSince shows the month count and keeps the km line. A value of 0 hides
        // the km line and says the maintenance time has been reached. A negative value hides it
        // and says the car is overdue; both of these cases use the yellow colour.
        if (PriceFormatter.monthsSince(nextTime) > 0) {
            needKmText.setVisibility(View.VISIBLE);
            needTimeText.setText(PriceFormatter.monthsSince(nextTime) + "个月");
            needTimeText.setTextColor(getResources().getColor(R.color.qccr_c_text_mid));
        } else if (PriceFormatter.monthsSince(nextTime) == 0) {
            needKmText.setVisibility(View.GONE);
            needTimeText.setText("已到保养时间");
            needTimeText.setTextColor(getResources().getColor(R.color.qccr_c_yellow_2));
        } else {
            needKmText.setVisibility(View.GONE);
            needTimeText.setText("已逾期，尽快保养");
            needTimeText.setTextColor(getResources().getColor(R.color.qccr_c_yellow_2));
        }
        recommendText.setText(recommend);
    }

}
