/*
 * Lets the user create, edit or delete one maintenance record for a car. onCreate takes the record
 * from the intent or starts a blank one, builds the form, and for a record that already has a
 * trade id shows a delete action and fills in the fields. It then fetches the maintenance items
 * into a two-column grid, with those already on the record selected. The save button sets the
 * record's command code, and submitForm checks the fields, copies them into the record and passes
 * it to saveRecord, which deletion uses too. A successful reply posts a refresh event and closes
 * the screen.
 */
package com.lordera.qichechaoren.maintenance.history.view;

import de.greenrobot.event.EventBus;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceItem;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceRecord;
import com.lordera.qichechaoren.maintenance.holder.RefreshHistoryEvent;
import com.lordera.qichechaoren.maintenance.request.service.maintenance.MaintenanceApi;
import com.lordera.qichechaoren.maintenance.request.service.maintenance.MaintenanceApiImpl;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class HistoryAddActivity extends BaseActivity implements View.OnClickListener, RecyclerArrayAdapter.OnItemClickListener {

    private TextView useTimeView;
    private TextView saveButton;
    private EditText mileageEdit;
    private EditText priceEdit;
    private EditText remarkEdit;
    private RecyclerView recyclerView;
    private MaintenanceItemAdapter historyAdapter;
    /**
     * Stays null until the item fetch returns a non-empty list; until then submitForm does
     * nothing.
     */
    private List<MaintenanceItem> maintenanceItems;
    /**
     * The one record every step edits: the picker sets its trade time, submitForm its other fields
     * and onClick its command code. It is never null after getIntentData.
     */
    private MaintenanceRecord record;

    /**
     * Created in onCreate with the same tag that onDestroy cancels.
     */
    MaintenanceApi recordApi;

    /**
     * Car taken from the intent, used only to fill in a missing user car id on submit.
     */
    private UserCar userCar;


    private void showUseTimePicker() {
        View view = getLayoutInflater().inflate(R.layout.dialog_my_car_usetime, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);

        // Hides the third child of the picker's inner layout; this depends on the platform
        // picker's own view order, and the cast fails if its first child is not a LinearLayout.
        ViewGroup root = (ViewGroup) datePicker.getChildAt(0);
        LinearLayout linearLayout = (LinearLayout) root.getChildAt(0);
        linearLayout.getChildAt(2).setVisibility(View.GONE);

        datePicker.setMaxDate(System.currentTimeMillis());
        // Long literals keep the product from overflowing int: 1000 × 3600 × 24 × 365 × 30 =
        // 946,080,000,000 ms, about thirty years before now.
        datePicker.setMinDate(System.currentTimeMillis() - 1000l * 3600l * 24l * 365l * 30l);

        DateTime dateTime = new DateTime();
        datePicker.updateDate(dateTime.getYear(), dateTime.getMonthOfYear(), 0);

        new AlertDialog.Builder(this)
                .setTitle("保养时间")
                .setView(view)
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // DatePicker months start at 0, so March 2020 comes back as month 2 and is
                        // shown as "2020.3"; monthStartTime gets the same month counted from 1.
                        useTimeView.setText(datePicker.getYear() + "." + (datePicker.getMonth() + 1));
                        record.setTradeTime(PriceFormatter.monthStartTime(datePicker.getYear(), datePicker.getMonth() + 1));
                    }
                }).setNegativeButton(getString(R.string.cancel), null).show();
    }

    private void submitForm() {


        // The checks run in screen order and stop at the first empty field with a toast, so only
        // one message shows at a time.
        String useTime = useTimeView.getText().toString().trim();
        if (TextUtils.isEmpty(useTime)) {
            Toast.makeText(HistoryAddActivity.this, "请选择您做保养的时间", Toast.LENGTH_SHORT).show();
            return;
        }

        String travelKm = mileageEdit.getText().toString().trim();
        if (TextUtils.isEmpty(travelKm)) {
            Toast.makeText(HistoryAddActivity.this, "请选择您保养时的里程", Toast.LENGTH_SHORT).show();
            return;
        }

        String price = priceEdit.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            Toast.makeText(HistoryAddActivity.this, "请填写您保养时花费的费用", Toast.LENGTH_SHORT).show();
            return;
        }

        // With no items loaded there is nothing to choose from, so the method returns without a
        // message.
        if (maintenanceItems == null || maintenanceItems.isEmpty()) {
            return;
        }

        List<MaintenanceItem> maintenanceItemsTemp = new ArrayList<>();
        // Only selected items go into the record, and each one's product name is taken from its
        // category name.
        for (MaintenanceItem maintenanceItem : maintenanceItems) {
            if (maintenanceItem.isSelect()) {

                maintenanceItem.setCategoryId(maintenanceItem.getCategoryId());
                maintenanceItem.setProductName(maintenanceItem.getCategoryName());
                maintenanceItem.setMaintainId(maintenanceItem.getMaintainId());

                maintenanceItemsTemp.add(maintenanceItem);
            }
        }

        if (maintenanceItemsTemp.isEmpty()) {
            Toast.makeText(HistoryAddActivity.this, "请选择保养项目", Toast.LENGTH_SHORT).show();
            return;
        }

        // A user car id already on an edited record is kept in place of the car passed in.
        if (TextUtils.isEmpty(record.getUserCarId()) && userCar != null) {
            record.setUserCarId(userCar.getId() + "");
        }


        record.setMileage(travelKm);
        // The price is stored in hundredths: "12.5" becomes 1250, and Math.round absorbs floating
        // error such as 19.99 × 100 giving 1998.9999….
        record.setRealCost(Math.round(Double.parseDouble(price) * 100));
        record.setExtROs(maintenanceItemsTemp);
        String remarkStr = remarkEdit.getText().toString().trim();
        // An empty remark field leaves any remark already on the record as it was.
        if (!TextUtils.isEmpty(remarkStr)) {
            record.setRemark(remarkStr);
        }


        // onClick set the command code before calling this method, so saveRecord sends a create or
        // an update.
        saveRecord(record);


    }

    private void getIntentData() {
        // A record to edit arrives as a parcelable under "HISTORY_ID"; without one, a blank record
        // with trade id 0 is created, which initView and onClick treat as new.
        record = getIntent().getParcelableExtra("HISTORY_ID");
        userCar = getIntent().getParcelableExtra("car");
        if (record == null) {
            record = new MaintenanceRecord();
        }
    }

    private void initData() {
        // Uses historyAdapter, so it must run after initView.
        recordApi.fetchItems(0L, new TwlCallback<List<MaintenanceItem>>() {
            @Override
            public void onSuccess(TwlResponse<List<MaintenanceItem>> response) {
                if (response.getInfo() != null && !response.getInfo().isEmpty()) {

                    // Selects each fetched item whose maintain id matches one already on the
                    // record, so an edited record opens with its items checked.
                    if (record != null && record.getExtROs() != null) {
                        for (MaintenanceItem item : record.getExtROs()) {
                            for (MaintenanceItem product : response.getInfo()) {
                                if (product.getMaintainId().equals(item.getMaintainId())) {
                                    product.setSelect(true);
                                }
                            }
                        }
                    }
                    // A null or empty reply skips this, and maintenanceItems stays null.
                    maintenanceItems = response.getInfo();
                    historyAdapter.addAll(maintenanceItems);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                Toast.makeText(HistoryAddActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        recyclerView = ((RecyclerView) findViewById(R.id.rv_data));
        recyclerView.setOnClickListener(this);
        saveButton = ((TextView) findViewById(R.id.btn));
        saveButton.setOnClickListener(this);
        useTimeView = ((TextView) findViewById(R.id.tv_useTime));
        useTimeView.setOnClickListener(this);
        mileageEdit = ((EditText) findViewById(R.id.et_travelKm));
        priceEdit = ((EditText) findViewById(R.id.et_price));
        remarkEdit = ((EditText) findViewById(R.id.et_remark));
        setTitle("添加保养记录");

        //删除
        if (record.getCarTradeId() != 0) {
            toolbar_right_title.setVisibility(View.VISIBLE);
            toolbar_right_title.setText("删除");
            toolbar_right_title.setTextColor(getResources().getColor(R.color.red));
            toolbar_right_title.setOnClickListener(this);
            saveButton.setText("完成");
            useTimeView.setText(PriceFormatter.formatDateYearMonth(record.getTradeTime()));
            mileageEdit.setText(record.getMileage());
            priceEdit.setText(PriceFormatter.formatAmount(record.getRealCost())); // the field is read back as a plain number
            remarkEdit.setText(record.getRemark());
        }

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        historyAdapter = new MaintenanceItemAdapter(mContext);
        historyAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(historyAdapter);

        //金额输入小数点后2位
        priceEdit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A dot typed into an empty field becomes "0.", which still parses as a number on
                // submit.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // Once the text from the dot on is three characters long, as ".34" in "12.34", any
                // further input is refused by returning an empty string, wherever the cursor is;
                // returning null keeps the input as typed.
                if (dest.toString().contains(".")) {

                    int index = dest.toString().indexOf(".");
                    String sub = dest.toString().substring(index);
                    if (sub.length() == 3) {
                        return "";
                    }
                }
                return null;
            }
        }});
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_right_title) {
            // Deletion asks for confirmation first; the cancel button only closes the dialog.
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mContext);
            builder.setMessage("确认要删除此保养记录？");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Command 0 sends the record straight to saveRecord, with no form checks.
                    record.setCmd(0);
                    saveRecord(record);
                }
            });


            builder.show();
        } else if (v.getId() == R.id.btn) {

            // The command is set before submitForm runs, so it stays on the record even when a
            // check stops the save.
            if (record.getCarTradeId() == 0) {        //没有id为新的记录,否则为更新已有记录
                record.setCmd(1);
            } else {
                record.setCmd(2);
            }

            submitForm();
        } else if (v.getId() == R.id.tv_useTime) {
            showUseTimePicker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.maintenance_activity_history_add, container);
        // This tag is the one the cancelRequest call in onDestroy uses.
        recordApi = new MaintenanceApiImpl("HistoryAddActivity");
        // The order matters: initView reads the record that getIntentData sets, and initData fills
        // the adapter that initView creates.
        getIntentData();
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("HistoryAddActivity");
        super.onDestroy();
    }

    private void saveRecord(MaintenanceRecord record) {
        // Save and delete both come here, and the command code on the record tells them apart.
        recordApi.submitRecord(record,new TwlCallback<Integer>() {
            @Override
            public void onSuccess(TwlResponse<Integer> response) {
                // When the error handler reports an error, the screen stays open with the form as
                // it was.
                if(ApiErrorHandler.handleApiError(mContext,response.getCode(),response.getMsg())) {
                    return;
                }
                // Screens listening for RefreshHistoryEvent get it before this one closes.
                EventBus.getDefault().post(new RefreshHistoryEvent());
                finish();
            }

            @Override
            public void onFailed(String errorMsg) {
                // A failed request only shows the message, and the record and form stay as they
                // were so the user can try again.
                Toast.makeText(HistoryAddActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onItemClick(int position) {

    }
}
