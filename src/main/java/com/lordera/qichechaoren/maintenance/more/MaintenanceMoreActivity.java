/*
 * Lets the user choose which maintenance items to show. The intent supplies the maintenance list
 * and the dictionary entries; each entry's selection is seeded from its matching maintenance,
 * toggles on the list are copied back to the maintenances and counted on the confirm button, and
 * confirming merges saved sub-lists into toggled items and posts the result on EventBus before
 * closing.
 */
package com.lordera.qichechaoren.maintenance.more;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceDitc;
import com.lordera.qichechaoren.maintenance.holder.MaintenanceListHolder;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class MaintenanceMoreActivity extends BaseActivity {

    RecyclerView recyclerView;
    TextView confirmButton;
    private ArrayList<Maintenance> maintenances;
    private MaintenanceDitcAdapter adapter;
    private ArrayList<MaintenanceDitc> ditcs;

    /**
     * Both extras are required; without either the activity is finished.
     */
    private void getIntentData() {
        maintenances = getIntent().getParcelableArrayListExtra("maintenance");
        ditcs = getIntent().getParcelableArrayListExtra("MAINTENANCE_DICTS");
        if (maintenances == null || ditcs == null) {
            finish();
            return;
        }

        // Matching is by equal ditcId. Every maintenance starts with rest false, so only items
        // toggled during this screen later count as changed; an entry with no matching maintenance
        // keeps its incoming selection.
        for (Maintenance maintenance : maintenances) {
            maintenance.setRest(false);
            for (MaintenanceDitc maintenanceDitc : ditcs) {
                if (maintenance.getDitcId() == maintenanceDitc.getDitcId()) {
                    if (maintenance.isShow()) {
                        maintenanceDitc.setIsSelected(1);
                    } else {
                        maintenanceDitc.setIsSelected(0);
                    }
                }
            }
        }
    }

    private void initData() {
        adapter.addAll(ditcs);
        // Passing null changes nothing and only sets the initial count on the button.
        updateSelection(null);
    }

    private void initView() {


        setTitle(R.string.title_more_baoyang);
        adapter = new MaintenanceDitcAdapter(mContext, new MaintenanceDitcHolder.OnDitcClickListener() {
            @Override
            public void onDitcClick(MaintenanceDitc maintenanceDitc) {
                updateSelection(maintenanceDitc);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View v) {
                // The stored maintenance list is JSON; when nothing is stored, no event is posted
                // but the screen still closes.
                String xx = AppPrefs.getMaintenanceList();
                if (xx != null) {
                    ArrayList<Maintenance> list = (ArrayList<Maintenance>) JsonUtils.fromJson(xx, new TypeToken<ArrayList<Maintenance>>() {}.getType());
                    for (Maintenance m : maintenances) {
                        if (list != null) {
                            for (Maintenance m2 : list) {
                                if (m.getDitcId() == m2.getDitcId()) {
                                    // Only items toggled here (rest true) take the sub-list of the
                                    // stored item with the same ditcId; untouched items keep their
                                    // own.
                                    if (m.isRest()) {
                                        m.setList(m2.getList());
                                    }
                                }
                            }
                        }
                    }


                    EventBus.getDefault().post(new MaintenanceListHolder(maintenances));
                }
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.maintenance_activity_maintenance_more, container);
        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        confirmButton = (TextView) findViewById(R.id.tv_ok);
        getIntentData();
        initView();
        initData();
    }

    /**
     * Applies the toggled entry's isShow to every maintenance with the same ditcId and marks it
     * rest, then counts shown items. For example, with four maintenances of which two were shown,
     * selecting a third gives a count of 3 in the button text.
     */
    private void updateSelection(MaintenanceDitc maintenanceDitc) {
        if (maintenances == null) {
            return;
        }
        int counsts = 0;
        for (Maintenance maintenance : maintenances) {
            if(maintenanceDitc!=null&&maintenanceDitc.getDitcId() == maintenance.getDitcId()){
                maintenance.setShow(maintenanceDitc.isShow());
                maintenance.setRest(true);
            }

            if (maintenance.isShow()) {
                counsts++;
            }
        }


        confirmButton.setText(getString(R.string.text_maintenance_more_btn, counsts));
    }
}
