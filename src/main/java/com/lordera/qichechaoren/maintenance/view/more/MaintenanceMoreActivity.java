/*
 * Lets the user pick maintenance items from a list of item definitions (ditcs) and keeps a
 * parallel list of Maintenance choices, both read from the launching intent, in step with it.
 * onCreate inflates the layout into mContainer and then runs three steps in order: initData copies
 * each maintenance's chosen flag onto the ditc with the same id, initViews builds the adapter and
 * the OK button listener, and bindAdapterData gives the ditcs to the adapter and shows the chosen
 * count. This order matters, because the adapter exists only after initViews, and the ditcs must
 * already be reconciled when they reach it. updateSelection writes a ditc's selection back onto
 * the maintenances and refreshes the OK button label.
 */
package com.lordera.qichechaoren.maintenance.view.more;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.maintenance.adapter.MaintenanceDitcAdapter;
import com.lordera.qichechaoren.maintenance.model.bean.Maintenance;
import com.lordera.qichechaoren.maintenance.model.bean.MaintenanceDitc;

import java.util.ArrayList;

public class MaintenanceMoreActivity extends BaseActivity {

    @Bind(R.id.rv_data)
    RecyclerView mRvData;
    @Bind(R.id.tv_ok)
    TextView mTvOk;

    private MaintenanceDitcAdapter adapter;
    private ArrayList<MaintenanceDitc> ditcs;
    ArrayList<Maintenance> maintenances;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this, getLayoutInflater().inflate(R.layout.activity_maintenance_more, mContainer));
        initData();
        initViews();
        bindAdapterData();
    }

    private void initData(){
        maintenances = getIntent().getParcelableArrayListExtra("maintenance");
        ditcs = getIntent().getParcelableArrayListExtra("MAINTENANCE_DICTS");
        if(maintenances != null && ditcs != null){
            for(Maintenance maintenance : maintenances){
                // Clears the changed flag on every maintenance; updateSelection sets it again only
                // for those whose ditc selection is applied.
                maintenance.setRest(false);
                // mirror each maintenance's choice onto the matching ditc
                for(MaintenanceDitc ditc : ditcs){
                    if(maintenance.getDitcId() == ditc.getDitcId()){
                        if(maintenance.isChoose()){
                            // Selection is stored on the ditc as 1 or 0, the form the row holder
                            // reads back with getIsSelected() == 1.
                            ditc.setIsSelected(1);
                        }else {
                            ditc.setIsSelected(0);
                        }
                    }
                }
            }
        }else {
            // Either extra missing closes the activity; finish() does not leave onCreate, so the
            // remaining setup steps still run after it.
            finish();
        }
    }

    private void initViews(){
        setTitle(R.string.maintenance_title);
        adapter = new MaintenanceDitcAdapter(mContext, new DitcSelectListener(this));
        mRvData.setLayoutManager(new LinearLayoutManager(this));
        mRvData.setAdapter(adapter);
        mTvOk.setOnClickListener(new OkClickListener(this));
    }

    private void bindAdapterData(){
        adapter.setData(ditcs);
        // Passing null changes no choice and only counts the chosen maintenances for the button
        // label.
        updateSelection(null);
    }

    /**
     * Applies a ditc's selection to each maintenance with the same id and marks it changed, then
     * counts all chosen maintenances. Example: three maintenances with two chosen, and a ditc
     * matching the third with isSelected 1, makes it chosen, so the label shows 3.
     */
    private void updateSelection(MaintenanceDitc ditc){
        if(maintenances != null){
            int num = 0;
            for(Maintenance maintenance : maintenances){
                if(ditc != null && ditc.getDitcId() == maintenance.getDitcId()){
                    maintenance.setChoose(ditc.getIsSelected() == 1);
                    maintenance.setRest(true);
                }
                if(maintenance.isChoose()){
                    num++;
                }
            }
            // The count fills the placeholder in the qicai_maintenance_ok string; with no
            // maintenances list the label keeps its layout text.
            mTvOk.setText(getString(R.string.qicai_maintenance_ok, num));
        }
    }
}
