/*
 * Lets the user add a delivery address, or edit, make default or delete an existing one, and sends
 * each action to the server as a request tagged with this activity's name. The intent's type
 * chooses the mode: 0 adds, any other value reads the AddressBean extra into fields, and type 1
 * also fills the form. The area is picked in three picker rounds (province, city, county), each
 * fetched by parent id. The static listener classes share currentState, addressBuffer and the
 * province, city and county ids across those rounds. After an update, the address is fetched again
 * and the form is redrawn from the server's copy.
 */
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
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.framework.util.PhoneNumberWatcher;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.ActionSheetDialog;
import com.lordera.qichechaoren.framework.widget.CommonDialog;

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

    // 0 for a new address. loadIntent treats every other value as an edit, but only 1 makes
    // initViews fill the form.
    int type;
    private EditText nameEdit;
    private EditText phoneEdit;
    EditText detailEdit;
    TextView areaText;
    private LinearLayout optionLayout;
    private LinearLayout defaultLayout;
    private LinearLayout deleteLayout;
    // Area text built up across picker rounds. A province pick replaces it, and city and county
    // picks add a space and the name. It is then copied into areaText.
    StringBuffer addressBuffer;

    RelativeLayout regionLayout;
    ActionSheetDialog areaPicker;

    // Picker round: 0 province, 1 city, 2 county. It goes back to 0 on a tap on the area row, on a
    // county pick, and when the picker is closed without a pick.
    int currentState = 0;
    // -1 means no id for that level. It is sent as the string "-1" if the form is saved without
    // one, for example an edited address whose bean had city 0.
    int province = -1;
    int city = -1;
    int county = -1;
    // 1 when the address is, or is to become, the default. It is read from the bean in edit mode
    // and set to 1 by the default row, and it stays 1 even if that save stops at validation.
    private int isDefault = 0;
    // Set only in edit mode. Update, detail and delete send it; adding a new address does not.
    private long addressId;
    private String contacts;
    private String phone;
    private String detail;
    // One list of picker row names, cleared and refilled on every round.
    private ArrayList<String> areaNames;

    private View.OnFocusChangeListener focusListener = new AddressFocusListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the base activity's contentContainer. loadIntent must run before
        // initViews, because initViews reads type and fillForm reads the fields that loadIntent
        // copies from the bean.
        View v = getLayoutInflater().inflate(R.layout.at_address_editor, contentContainer);
        loadIntent();
        initViews(v);
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending requests tagged with this name, so no response handler reaches the
        // views after the activity is gone.
        QicheChaorenApplication.appService.cancelAll("AddressEditorActivity");
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.ll_default:
            // Making the address the default saves the whole form at once with isDefault 1. The
            // usual validation applies, so an incomplete form only shows a toast.
            isDefault = 1;
            if (type == 0) {
                addAddress();
            } else {
                saveAddress();
            }
            break;
        case R.id.ll_delete:
            StatisticsUtils.onEvent(context, "my_address_delete",null, 0);
            // Deleting needs a confirmation first: only the dialog's positive button sends the
            // delete request.
            final CommonDialog confirmDialog = new CommonDialog(context);
            confirmDialog.builder();
            confirmDialog.setTitle("删除地址");
            confirmDialog.setMessage("确认删除？");
            confirmDialog.setPositiveButton("", new DeleteAddressLinstener(this));
            confirmDialog.setNegativeButton("", new CancelDeleteLinstener(this));
            confirmDialog.show();
            break;
        case R.id.rl_area:
            // The row stays unclickable while a level is loading, so a second tap cannot start a
            // parallel request; the success and error listeners enable it again. Starting at state
            // 0 with parent id 0 restarts from the province list and drops any half-finished
            // round.
            regionLayout.setClickable(false);
            currentState = 0;
            loadAreas(0);
            break;
        default:
        }
    }

    private void loadIntent() {
        Intent intent = getIntent();
        // A missing extra counts as 0, which is add mode.
        type = intent.getIntExtra("type", 0);
        if (type == 0) {
            setTitle("添加新地址");
        } else {
            setTitle("编辑收货地址");
            // In edit mode the extra must be present; a null bean makes the getter calls below
            // throw NullPointerException.
            AddressBean address = (AddressBean) intent.getSerializableExtra("address");
            isDefault = address.getIsDefault();
            contacts = address.getContacts();
            phone = address.getPhone();
            // The province id comes from the bean's post code field, parsed as an int. A
            // non-numeric value throws NumberFormatException, and an empty one leaves province at
            // -1.
            if (!StringUtils.isEmpty(address.getPostCode())) {
                province = Integer.parseInt(address.getPostCode());
            }
            // A city or county of 0 counts as none and keeps the -1 default.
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
        // In both modes the title bar's right button becomes the save button.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("保存");
        rightButton.setOnClickListener(new SaveClickListener(this));
        nameEdit = (EditText) v.findViewById(R.id.et_name_editor);
        areaText = (TextView) v.findViewById(R.id.tv_area);
        phoneEdit = (EditText) v.findViewById(R.id.et_phone_editor);
        detailEdit = (EditText) v.findViewById(R.id.et_detail);
        regionLayout = (RelativeLayout) v.findViewById(R.id.rl_area);
        defaultLayout = (LinearLayout) v.findViewById(R.id.ll_default);
        deleteLayout = (LinearLayout) v.findViewById(R.id.ll_delete);
        optionLayout = (LinearLayout) v.findViewById(R.id.ll_options);
        // Validation and saving remove every space from the phone text, so any spacing in this
        // field never reaches the check or the server.
        phoneEdit.addTextChangedListener(new PhoneNumberWatcher(phoneEdit));
        if (type == 1) {
            fillForm();
        }
    }

    private void fillForm() {
        nameEdit.setText(contacts);
        // The stored detail is split on '_' first, then at its last space: what comes before goes
        // to the area field and the rest to the detail field. For example, "X_Y" shows area "X" and
        // detail "Y", "省 市 区 Y" area "省 市 区". Saving joins the two with a space, so an edited
        // address comes back in the space form.
        String[] detailInfo = detail.split("_");
        areaText.setText(detailInfo[0]);
        if (detailInfo.length > 1) {
            detailEdit.setText(detailInfo[1]);
        } else {
            String[] detailInfo2 = detail.split(" ");
            if (detailInfo2.length > 1) {
                areaText.setText(detail.substring(0, detail.lastIndexOf(' ')));
                detailEdit.setText(detailInfo2[detailInfo2.length - 1]);
            } else {
                areaText.setText("");
                detailEdit.setText(detailInfo[0]);
            }
        }

        phoneEdit.setText(phone);
        // Only edit mode makes the option row visible, and the default option is then hidden if
        // the address already is the default.
        optionLayout.setVisibility(View.VISIBLE);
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

    // Fetches the address by id after an update. DetailSuccessListener copies the first list entry
    // back and refills the form, while the province, city and county ids keep the values just
    // sent.
    final void requestAddressDetail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("addressId", "" + addressId);
        Type typeToken = new AddressDetailType(this).getType();
        GsonRequest<List<AddressBean>> request = new GsonRequest<List<AddressBean>>(1,
                ApiUrls.ADDRESS_DETAIL, params, typeToken, new DetailSuccessListener(this),
                new DetailErrorListener(this));
        request.setTag("AddressEditorActivity");
        QicheChaorenApplication.appService.add(request);
    }

    protected void saveAddress() {
        // validateForm returns true when a check failed, so the request is built only when every
        // check passed.
        if (!validateForm()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("isDefult", "" + isDefault);
            params.put("addressId", "" + addressId);
            params.put("province", "" + province);
            params.put("city", "" + city);
            params.put("district", "" + county);
            // For area text "A B C" and detail "D", the value sent is "A B C D".
            params.put("detail", areaText.getText().toString().trim() + " "
                                         + detailEdit.getText().toString().trim());
            params.put("code", "");
            params.put("name", nameEdit.getText().toString().trim());
            // A number typed as "123 456" goes out as "123456".
            params.put("phone", phoneEdit.getText().toString().replace(" ", ""));
            Type typeToken = new UpdateAddressType(this).getType();
            GsonRequest<List<AddressBean>> request = new GsonRequest<List<AddressBean>>(
                    1, ApiUrls.ADDRESS_UPDATE, params, typeToken, new UpdateSuccessListener(this),
                    new UpdateErrorListener(this));
            request.setTag("AddressEditorActivity");
            QicheChaorenApplication.appService.add(request);
        }
    }

    // Checks run in a fixed order (name, phone, area, detail, then the phone's format), and only
    // the first failure is toasted. Name, area and detail are trimmed and the phone loses its
    // spaces before each check. The method returns true on failure and false when everything
    // passes, so callers negate it.
    private boolean validateForm() {
        boolean error = true;
        if (StringUtils.isEmpty(nameEdit.getText().toString().trim())) {
            ToastUtils.showToast(context, "收货人信息不能为空");
        } else if (StringUtils.isEmpty(phoneEdit.getText().toString().replace(" ", ""))) {
            ToastUtils.showToast(context, "收货人电话不能为空");
        } else if (StringUtils.isEmpty(areaText.getText().toString().trim())) {
            ToastUtils.showToast(context, "所在地址不能为空");
        } else if (StringUtils.isEmpty(detailEdit.getText().toString().trim())) {
            ToastUtils.showToast(context, "详细地址不能为空");
        } else if (!StringUtils.isMobile(phoneEdit.getText().toString().replace(" ", ""))) {
            ToastUtils.showToast(context, "手机号输入不正确");
        } else {
            error = false;
        }
        return error;
    }

    // Sends the same parameters as saveAddress except addressId. Success closes the editor;
    // failure enables the area row again and toasts.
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
            QicheChaorenApplication.appService.add(request);
        }
    }

    // Asks for the children of area pid, with 0 giving the top level. AreaSuccessListener shows
    // them in a picker, and AreaSelectListener calls back here with the picked id until the county
    // round.
    private void loadAreas(int pid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pid", "" + pid);
        Type typeToken = new AreaType(this).getType();
        GsonRequest<List<AreaBean>> request = new GsonRequest<List<AreaBean>>(1,
                                                                              ApiUrls.AREA_PICK_LIST, params,
                                                                              typeToken,
                                                                              new AreaSuccessListener(this),
                                                                              new AreaErrorListener(this));
        request.setTag("AddressEditorActivity");
        QicheChaorenApplication.appService.add(request);
    }

    // Builds a new dialog on every call. Back and outside taps cannot cancel it, so closing
    // without a pick goes through AreaPickerDismissListener. The areas list goes to the select
    // listener so that a row maps back to its AreaBean and id.
    private void showAreaPicker(final List<AreaBean> areas) {
        if (areaNames == null) {
            areaNames = new ArrayList<String>();
        } else {
            areaNames.clear();
        }
        for (AreaBean area : areas) {
            String areaName = area.getAreaName();
            areaNames.add(areaName);
        }
        areaPicker = new ActionSheetDialog(context).buildDialog();
        areaPicker.setCancelable(false);
        areaPicker.setCanceledOnTouchOutside(false);
        areaPicker.setItems(areaNames, ActionSheetDialog.ItemColor.Blue, new AreaSelectListener(this, areas));
        areaPicker.setCancelListener(new AreaPickerDismissListener(this));
        // A response can arrive while the activity is finishing; the dialog is then not shown.
        if (!isFinishing()) {
            areaPicker.show();
        }
    }

    /** Entering a field makes the area row focusable again (it gives up focus while the picker is open). */
    static class AddressFocusListener implements View.OnFocusChangeListener {
        private final AddressEditorActivity activity;

        AddressFocusListener(AddressEditorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus has an effect; losing focus changes nothing.
            if (hasFocus) {
                activity.regionLayout.setFocusable(true);
            }
        }
    }

    /** The title bar's save: a new address is added, an edited one updated. */
    static class SaveClickListener implements View.OnClickListener {
        private final AddressEditorActivity activity;

        SaveClickListener(AddressEditorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (activity.type == 0) {
                activity.addAddress();
            } else {
                activity.saveAddress();
            }
        }
    }

    /** The delete dialog's confirm: the address is deleted and the editor closes. */
    static class DeleteAddressLinstener implements View.OnClickListener {
        private final AddressEditorActivity activity;

        DeleteAddressLinstener(AddressEditorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The reply is read as a BaseResponse rather than an address list. isSuccess decides
            // between closing the editor and toasting the server's message.
            Map<String, String> params = new HashMap<String, String>();
            params.put("addressId", "" + activity.addressId);
            GsonRequest<com.lordera.qichechaoren.response.BaseResponse> request =
                    new GsonRequest<com.lordera.qichechaoren.response.BaseResponse>(1, ApiUrls.DELETE_ADDRESS, params,
                            com.lordera.qichechaoren.response.BaseResponse.class,
                            new com.android.volley.Response.Listener<com.lordera.qichechaoren.response.BaseResponse>() {
                                @Override
                                public void onResponse(com.lordera.qichechaoren.response.BaseResponse response) {
                                    if (response.isSuccess()) {
                                        activity.finish();
                                    } else {
                                        ToastUtils.showToast(activity, response.getMsg());
                                    }
                                }
                            }, new RequestErrorListener(activity));
            request.setTag("AddressEditorActivity");
            QicheChaorenApplication.appService.add(request);
        }
    }

    /** The delete dialog's cancel: the address stays. */
    static class CancelDeleteLinstener implements View.OnClickListener {
        CancelDeleteLinstener(AddressEditorActivity activity) {
        }

        @Override
        public void onClick(View v) {
        }
    }

    /** Any failed request: the user is told and may try again. */
    static class RequestErrorListener implements com.android.volley.Response.ErrorListener {
        private final AddressEditorActivity activity;

        RequestErrorListener(AddressEditorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            // Every failed request makes the area row clickable again, undoing the lock set by an
            // area tap or a picker round.
            activity.regionLayout.setClickable(true);
            ToastUtils.showToast(activity, "网络异常，请稍后重试");
        }
    }

    // Subclassing Gson's TypeToken keeps the full List<AddressBean> type at runtime. getType()
    // passes it to GsonRequest so the JSON array becomes AddressBean objects; the token classes
    // below work the same way.
    static class AddressDetailType extends com.google.gson.reflect.TypeToken<List<AddressBean>> {
        AddressDetailType(AddressEditorActivity activity) {
        }
    }

    static class UpdateAddressType extends com.google.gson.reflect.TypeToken<List<AddressBean>> {
        UpdateAddressType(AddressEditorActivity activity) {
        }
    }

    static class AddAddressType extends com.google.gson.reflect.TypeToken<List<AddressBean>> {
        AddAddressType(AddressEditorActivity activity) {
        }
    }

    // The same pattern for the area list, List<AreaBean>.
    static class AreaType extends com.google.gson.reflect.TypeToken<List<AreaBean>> {
        AreaType(AddressEditorActivity activity) {
        }
    }

    /** The saved address as the server keeps it: the form shows it again. */
    static class DetailSuccessListener implements com.android.volley.Response.Listener<List<AddressBean>> {
        private final AddressEditorActivity activity;

        DetailSuccessListener(AddressEditorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(List<AddressBean> response) {
            // A null or empty answer leaves the form as it is.
            if (response == null || response.isEmpty()) {
                return;
            }
            AddressBean address = response.get(0);
            // Only the fields fillForm shows are refreshed; addressId and the area ids are left
            // untouched.
            activity.isDefault = address.getIsDefault();
            activity.contacts = address.getContacts();
            activity.phone = address.getPhone();
            activity.detail = address.getDetail();
            activity.fillForm();
        }
    }

    // Detail, update and add errors all reuse the shared handler unchanged.
    static class DetailErrorListener extends RequestErrorListener {
        DetailErrorListener(AddressEditorActivity activity) {
            super(activity);
        }
    }

    /** An update is confirmed and the form reloads the address as saved. */
    static class UpdateSuccessListener implements com.android.volley.Response.Listener<List<AddressBean>> {
        private final AddressEditorActivity activity;

        UpdateSuccessListener(AddressEditorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(List<AddressBean> response) {
            // The editor stays open; the refetch below redraws it from the server's copy.
            ToastUtils.showToast(activity, "保存成功");
            activity.requestAddressDetail();
        }
    }

    static class UpdateErrorListener extends RequestErrorListener {
        UpdateErrorListener(AddressEditorActivity activity) {
            super(activity);
        }
    }

    /** A new address is saved: the editor closes. */
    static class AddSuccessListener implements com.android.volley.Response.Listener<List<AddressBean>> {
        private final AddressEditorActivity activity;

        AddSuccessListener(AddressEditorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(List<AddressBean> response) {
            ToastUtils.showToast(activity, "添加成功");
            // The editor closes on any successful response, whatever the list holds.
            activity.finish();
        }
    }

    static class AddErrorListener extends RequestErrorListener {
        AddErrorListener(AddressEditorActivity activity) {
            super(activity);
        }
    }

    /** One level of areas arrived: the picker offers them. */
    static class AreaSuccessListener implements com.android.volley.Response.Listener<List<AreaBean>> {
        private final AddressEditorActivity activity;

        AreaSuccessListener(AddressEditorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(List<AreaBean> response) {
            // The row is enabled before the empty check, so a level with no children does not
            // leave it locked. In that case currentState stays advanced until the next tap on the
            // row resets it.
            activity.regionLayout.setClickable(true);
            if (response == null || response.isEmpty()) {
                return;
            }
            activity.showAreaPicker(response);
        }
    }

    static class AreaErrorListener extends RequestErrorListener {
        AreaErrorListener(AddressEditorActivity activity) {
            super(activity);
        }
    }

    /**
     * A picked area joins the area text (province, then city, then county); the next level is
     * asked for until a county is picked. The picker counts its rows from 1.
     */
    static class AreaSelectListener implements ActionSheetDialog.OnItemClickListener {
        private final AddressEditorActivity activity;
        private final List<AreaBean> areas;

        AreaSelectListener(AddressEditorActivity activity, List<AreaBean> areas) {
            this.activity = activity;
            this.areas = areas;
        }

        @Override
        public void onItemClick(int position) {
            AreaBean area = areas.get(position - 1);
            // Trace: picking A (aid a) in round 0 sets the buffer to "A" and province to a, clears
            // city and county, moves to round 1 and loads a's children. Picking B then gives "A B"
            // and sets city. Picking C gives "A B C", sets county and returns to round 0 without
            // another request.
            if (activity.currentState == 0) {
                activity.addressBuffer = new StringBuffer(area.getAreaName());
                activity.province = area.getAid();
                // A new province drops any city and county from an earlier choice.
                activity.city = -1;
                activity.county = -1;
            } else {
                activity.addressBuffer.append(" ").append(area.getAreaName());
                if (activity.currentState == 1) {
                    activity.city = area.getAid();
                } else {
                    activity.county = area.getAid();
                }
            }
            activity.areaText.setText(activity.addressBuffer.toString());
            if (activity.currentState < 2) {
                activity.currentState++;
                // Locked until the next level arrives or fails.
                activity.regionLayout.setClickable(false);
                activity.loadAreas(area.getAid());
            } else {
                activity.currentState = 0;
            }
        }
    }

    /** The picker closed without a pick: the choice starts again from the province next time. */
    static class AreaPickerDismissListener implements View.OnClickListener {
        private final AddressEditorActivity activity;

        AreaPickerDismissListener(AddressEditorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The area text and any ids already picked are kept; only the round restarts.
            activity.currentState = 0;
            activity.regionLayout.setClickable(true);
        }
    }
}
