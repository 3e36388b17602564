package com.lordera.qichechaoren.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.AddressBean;
import com.lordera.qichechaoren.bean.AreaBean;
import com.lordera.qichechaoren.common.ApiUrls;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.util.EventStatUtil;
import com.lordera.qichechaoren.util.PhoneTextWatcher;
import com.lordera.qichechaoren.util.StringUtil;
import com.lordera.qichechaoren.util.ToastUtil;
import com.lordera.qichechaoren.widget.AreaPickerDialog;
import com.lordera.qichechaoren.widget.ConfirmDialog;
import com.lordera.qichechaoren.widget.PickerTheme;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地址编辑
 */
@SuppressLint({ "ResourceAsColor" })
public class AddressEditorActivity extends BaseActivity implements View.OnClickListener {

    // 0 means add a new address. loadIntent treats any other value as edit mode, but initViews
    // fills the form only when the value is exactly 1.
    int type;
    private EditText nameEdit;
    private EditText phoneEdit;
    EditText detailEdit;
    TextView areaText;
    private LinearLayout optionLayout;
    private LinearLayout defaultLayout;
    private LinearLayout deleteLayout;
    StringBuffer addressBuffer;

    RelativeLayout regionLayout;
    AreaPickerDialog areaPicker;

    int currentState = 0;
    // province, city and county stay -1 unless the edited address supplies them. They are sent
    // as-is in the add and update parameters.
    int province = -1;
    int city = -1;
    int county = -1;
    private int isDefault = 0;
    private long addressId;
    private String contacts;
    private String phone;
    private String detail;
    private ArrayList<String> areaNames;

    private View.OnFocusChangeListener focusListener = new AddressFocusListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = getLayoutInflater().inflate(R.layout.at_address_editor, contentFrame);
        loadIntent();
        initViews(v);
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Every request built in this screen uses the tag "AddressEditorActivity", so this cancels
        // all of them together.
        QicheChaorenApplication.requestManager.cancelRequests("AddressEditorActivity");
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.ll_default:
            // Choosing "default" saves the whole form immediately, by add or update depending on
            // type. isDefault stays 1 even if validation then fails.
            isDefault = 1;
            if (type == 0) {
                addAddress();
            } else {
                saveAddress();
            }
            break;
        case R.id.ll_delete:
            EventStatUtil.onEvent(context, "my_address_delete",null, 0);
            final ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.builder();
            confirmDialog.setTitle("删除地址");
            confirmDialog.setMessage("确认删除？");
            confirmDialog.setPositiveButton("", new DeleteAddressLinstener(this));
            confirmDialog.setNegativeButton("", new CancelDeleteLinstener(this));
            confirmDialog.show();
            break;
        case R.id.rl_area:
            // The area row stays unclickable while the area list loads, so repeated taps do not
            // send more requests.
            regionLayout.setClickable(false);
            // Area selection starts with pid 0.
            loadAreas(0);
            break;
        default:
        }
    }

    private void loadIntent() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        if (type == 0) {
            setTitle("添加新地址");
        } else {
            setTitle("编辑收货地址");
            // In edit mode the "address" extra must be present, because it is cast and
            // dereferenced directly.
            AddressBean address = (AddressBean) intent.getSerializableExtra("address");
            isDefault = address.getIsDefault();
            contacts = address.getContacts();
            phone = address.getPhone();
            // The province id is read from postCode. A non-empty value that is not an integer
            // makes parseInt throw NumberFormatException. A city or county of 0 keeps the -1
            // default.
            if (!StringUtil.isEmpty(address.getPostCode())) {
                province = Integer.parseInt(address.getPostCode());
            }
            if (address.getCity() != 0) {
                city = address.getCity();
            }
            if (address.getCounty() != 0) {
                county = address.getCounty();
            }
            detail = address.getDetail();
            addressId = address.getId();
        }
    }

    private void initViews(View v) {
        // This title replaces the one loadIntent set, because initViews runs after loadIntent.
        setTitle(R.string.navigation_title_address_editor);
        rightTitleView.setVisibility(View.VISIBLE);
        rightTitleView.setText("保存");
        rightTitleView.setOnClickListener(new SaveClickListener(this));
        nameEdit = (EditText) v.findViewById(R.id.et_name_editor);
        areaText = (TextView) v.findViewById(R.id.tv_area);
        phoneEdit = (EditText) v.findViewById(R.id.et_phone_editor);
        detailEdit = (EditText) v.findViewById(R.id.et_detail);
        regionLayout = (RelativeLayout) v.findViewById(R.id.rl_area);
        defaultLayout = (LinearLayout) v.findViewById(R.id.ll_default);
        deleteLayout = (LinearLayout) v.findViewById(R.id.ll_delete);
        optionLayout = (LinearLayout) v.findViewById(R.id.ll_options);
        // The phone field may hold spaces. Every read strips them with replace(" ", "") before
        // validating or sending.
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(phoneEdit));
        if (type == 1) {
            fillForm();
        }
    }

    private void fillForm() {
        nameEdit.setText(contacts);
        // The stored detail is split on '_' first, then on a space: the first part goes to the
        // area field and the second to the detail field. For example, "X_Y" shows area "X" and
        // detail "Y". Saving joins the two with a space, so an edited address comes back in the
        // space form.
        String[] detailInfo = detail.split("_");
        areaText.setText(detailInfo[0]);
        if (detailInfo.length > 1) {
            detailEdit.setText(detailInfo[1]);
        } else {
            String[] detailInfo2 = detail.split(" ");
            if (detailInfo2.length > 1) {
                areaText.setText(detailInfo2[0]);
                detailEdit.setText(detailInfo2[1]);
            } else {
                detailEdit.setText(detailInfo[0]);
            }
        }

        phoneEdit.setText(phone);
        optionLayout.setVisibility(View.VISIBLE);
        // An address that is already the default hides the "set as default" option.
        if (isDefault == 1) {
            defaultLayout.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        regionLayout.setOnClickListener(this);
        defaultLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        nameEdit.setOnFocusChangeListener(focusListener);
        phoneEdit.setOnFocusChangeListener(focusListener);
        detailEdit.setOnFocusChangeListener(focusListener);
    }

    final void requestAddressDetail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("addressId", "" + addressId);
        Type typeToken = new AddressDetailType(this).getType();
        GsonRequest<List<AddressBean>> request = new GsonRequest<List<AddressBean>>(1,
                ApiUrls.ADDRESS_DETAIL, params, typeToken, new DetailSuccessListener(this),
                new DetailErrorListener(this));
        request.setTag("AddressEditorActivity");
        QicheChaorenApplication.requestManager.addRequest(request);
    }

    protected void saveAddress() {
        // validateForm returns true when a check fails, so the request is sent only when it
        // returns false.
        if (!validateForm()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("isDefult", "" + isDefault);
            params.put("addressId", "" + addressId);
            params.put("province", "" + province);
            params.put("city", "" + city);
            params.put("district", "" + county);
            // The area text and the street detail are joined with one space. fillForm splits on
            // that space when the address is edited again.
            params.put("detail", areaText.getText().toString().trim() + " "
                                         + detailEdit.getText().toString().trim());
            params.put("code", "");
            params.put("name", nameEdit.getText().toString().trim());
            params.put("phone", phoneEdit.getText().toString().replace(" ", ""));
            Type typeToken = new UpdateAddressType(this).getType();
            GsonRequest<List<AddressBean>> request = new GsonRequest<List<AddressBean>>(
                    1, ApiUrls.ADDRESS_UPDATE, params, typeToken, new UpdateSuccessListener(this),
                    new UpdateErrorListener(this));
            request.setTag("AddressEditorActivity");
            QicheChaorenApplication.requestManager.addRequest(request);
        }
    }

    // Checks run in this order and only the first failure shows a toast. The mobile-number format
    // is checked only after all four fields are non-empty.
    private boolean validateForm() {
        boolean error = true;
        if (StringUtil.isEmpty(nameEdit.getText().toString().trim())) {
            ToastUtil.showToast(context, "收货人信息不能为空");
        } else if (StringUtil.isEmpty(phoneEdit.getText().toString().replace(" ", ""))) {
            ToastUtil.showToast(context, "收货人电话不能为空");
        } else if (StringUtil.isEmpty(areaText.getText().toString().trim())) {
            ToastUtil.showToast(context, "所在地址不能为空");
        } else if (StringUtil.isEmpty(detailEdit.getText().toString().trim())) {
            ToastUtil.showToast(context, "详细地址不能为空");
        } else if (!StringUtil.isMobile(phoneEdit.getText().toString().replace(" ", ""))) {
            ToastUtil.showToast(context, "手机号输入不正确");
        } else {
            error = false;
        }
        return error;
    }

    // Sends the same parameters as saveAddress, without addressId, to ApiUrls.ADDRESS_ADD.
    final void addAddress() {
        if (!validateForm()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("isDefult", "" + isDefault);
            params.put("province", "" + province);
            params.put("city", "" + city);
            params.put("district", "" + county);
            params.put("detail", areaText.getText().toString().trim() + " "
                    + detailEdit.getText().toString().trim());
            params.put("code", "");
            params.put("name", nameEdit.getText().toString().trim());
            params.put("phone", phoneEdit.getText().toString().replace(" ", ""));
            Type typeToken = new AddAddressType(this).getType();
            GsonRequest<List<AddressBean>> request = new GsonRequest<List<AddressBean>>(1,
                                                                                        ApiUrls.ADDRESS_ADD,
                                                                                        params,
                                                                                        typeToken,
                                                                                        new AddSuccessListener(this),
                                                                                        new AddErrorListener(this));
            request.setTag("AddressEditorActivity");
            QicheChaorenApplication.requestManager.addRequest(request);
        }
    }

    private void loadAreas(int pid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pid", "" + pid);
        Type typeToken = new AreaType(this).getType();
        GsonRequest<List<AreaBean>> request = new GsonRequest<List<AreaBean>>(1,
                                                                              ApiUrls.AREA_LIST, params,
                                                                              typeToken,
                                                                              new AreaSuccessListener(this),
                                                                              new AreaErrorListener(this));
        request.setTag("AddressEditorActivity");
        QicheChaorenApplication.requestManager.addRequest(request);
    }

    private void showAreaPicker(final List<AreaBean> areas) {
        // areaNames is reused across calls and cleared, so names from an earlier list never mix
        // into the new one.
        if (areaNames == null) {
            areaNames = new ArrayList<String>();
        } else {
            areaNames.clear();
        }
        for (AreaBean area : areas) {
            String areaName = area.getAreaName();
            areaNames.add(areaName);
        }
        areaPicker = new AreaPickerDialog(context).builder();
        // The picker cannot be cancelled by back or outside touch, so it closes only through its
        // own listeners.
        areaPicker.setCancelable(false);
        areaPicker.setCanceledOnTouchOutside(false);
        areaPicker.addItems(areaNames, PickerTheme.Blue, new AreaSelectListener(this, areas));
        areaPicker.setOnDismissListener(new AreaPickerDismissListener(this));
        // The area response can arrive after the activity has started finishing. Showing a dialog
        // then is skipped.
        if (!isFinishing()) {
            areaPicker.show();
        }
    }
}
