/*
 * Form screen for creating or editing a receipt address, backed by ReceiptAddressEditPresenter. An
 * incoming "address" parcelable with id 0, or no parcelable at all, counts as new: the title says
 * new address, there is no delete action and the form stays empty. Tapping the area row disables
 * it and starts the presenter's picker chain, with each level shown in a fresh dialog that cannot
 * be cancelled by back or outside touch, and the final pick comes back through setSelectedArea.
 * Save validates the form, which also writes the fields into the held AddressBean, then hands that
 * same object to the presenter.
 */
package com.lordera.qichechaoren.user.address.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.mvp.MvpActivity;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.AreaBean_V2;
import com.lordera.qichechaoren.framework.util.PhoneNumberWatcher;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.ActionSheetDialog;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog;
import com.lordera.qichechaoren.user.address.AddressEditView;
import com.lordera.qichechaoren.user.address.presenter.ReceiptAddressEditPresenter;

import java.util.ArrayList;
import java.util.List;

public class ReceiptAddressEditActivity extends MvpActivity<ReceiptAddressEditPresenter> implements AddressEditView, View.OnClickListener {

    EditText nameEdit, phoneEdit;
    TextView cityText;
    LinearLayout cityLayout;
    EditText detailEdit;
    ImageView defaultIcon;
    View defaultButton;
    Button saveButton;


    /**
     * The current picker dialog. Each level's show method replaces it, so the item callbacks
     * dismiss the dialog that was actually shown.
     */
    private ActionSheetDialog areaPicker;
    /**
     * The one AddressBean edited on this screen. getEditingAddress, setSelectedArea and the
     * default toggle all write into it, and save sends it as it stands.
     */
    private AddressBean address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_receipt_address_edit, container);
        nameEdit = (EditText) findViewById(R.id.et_receiptName);
        phoneEdit = (EditText) findViewById(R.id.et_addressPhone);
        cityText = (TextView) findViewById(R.id.tv_city);
        cityLayout = (LinearLayout) findViewById(R.id.ll_city);
        detailEdit = (EditText) findViewById(R.id.et_addressDetail);
        defaultIcon = (ImageView) findViewById(R.id.iv_isDefault);
        defaultButton = findViewById(R.id.btn_setDefault);
        saveButton = (Button) findViewById(R.id.btn_save);

        // The address must be read before initView and initData run, because both branch on
        // isNewAddress.
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        address = getIntent().getParcelableExtra("address");
        if (address == null)
            address = new AddressBean();
    }

    private void initData() {
        if (!isNewAddress()) {
            fillForm(address);
        }
    }

    private void initView() {
        if (isNewAddress()) {
            setTitle(R.string.new_address);
        } else {
            setTitle(R.string.title_address_editor);
        }
        // The second test repeats isNewAddress, so the delete action appears only for an address
        // with a non-zero id.
        if (isNewAddress() || address != null && address.getId() == 0) {
            toolbar_right_title.setVisibility(View.GONE);
        } else {
            toolbar_right_title.setVisibility(View.VISIBLE);
            toolbar_right_title.setText(R.string.delete);
            toolbar_right_title.setTextColor(getResources().getColor(R.color.main_red));
            toolbar_right_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder("确实删除？");
                    confirmDialogBuilder.setPositiveText("删除");
                    confirmDialogBuilder.setNegativeText("取消");
                    confirmDialogBuilder.setClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button deletes, and the presenter closes the
                            // screen on success.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                presenter.deleteAddress(address.getId());

                            }
                        }
                    });
                    confirmDialogBuilder.build().show(getSupportFragmentManager(), "delete");
                }
            });
        }

        // The watcher may insert spaces into the phone text, so every read of the number strips
        // them.
        phoneEdit.addTextChangedListener(new PhoneNumberWatcher(phoneEdit));
        cityLayout.setOnClickListener(this);
        defaultButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    public void fillForm(AddressBean remoteAddress) {

        if (remoteAddress == null)
            remoteAddress = new AddressBean();
        nameEdit.setText(remoteAddress.getContacts());
        phoneEdit.setText(remoteAddress.getPhone());
        // Detail is stored as the area text, a space, then the street text (see
        // getEditingAddress), and splitting recovers the two parts. When the space split gives
        // only one piece, an underscore split is tried.
        if (!TextUtils.isEmpty(remoteAddress.getDetail())) {
            String[] datas = remoteAddress.getDetail().split(" ");
            if (datas.length < 2) {
                datas = remoteAddress.getDetail().split("_");
            }
            // A detail made only of spaces splits into an empty array, so the method returns early
            // and leaves the default button as it was.
            if (datas.length <= 0) {
                return;
            }
            if (!TextUtils.isEmpty(datas[0])) {
                cityText.setText(datas[0]);
            } else {
                cityText.setText("");
            }
            // Example: detail "AreaX Road 5" splits into three pieces. The area row gets "AreaX",
            // and the detail box gets the text with "AreaX" removed and trimmed, which is "Road
            // 5".
            if (datas.length > 1 && !TextUtils.isEmpty(datas[1])) {
                detailEdit.setText(remoteAddress.getDetail().replace(datas[0], "").trim());
            } else {
                detailEdit.setText("");
            }

        }
        // This reads the held address, not the argument. An address that is already default hides
        // the toggle.
        if (address != null && 1 == address.getIsDefault()) {
            defaultButton.setVisibility(View.GONE);
        } else {
            defaultButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ReceiptAddressEditPresenter createPresenter() {
        return new ReceiptAddressEditPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getTag() {
        return "ReceiptAddressEditActivity";
    }

    @Override
    public AddressBean getEditingAddress() {
        if (address == null) {
            address = new AddressBean();
        }

        // Writes the trimmed name, the phone with spaces removed, and the detail as area text, one
        // space, then the street text with all spaces removed. For example, area "AreaX" and
        // street "Road 5" give "AreaX Road5".
        address.setContacts(nameEdit.getText().toString().trim());
        address.setPhone(phoneEdit.getText().toString().replace(" ", ""));
        address.setDetail(cityText.getText().toString().trim() + " " + detailEdit.getText().toString().replace(" ", ""));
        return address;
    }

    public boolean isNewAddress() {
        // Id 0 marks an address that has no server id yet.
        return address == null || address.getId() == 0;
    }

    @Override
    public void onAddressSaved() {
        if (isNewAddress()) {
            showToast("新增地址成功");
        } else {
            showToast("修改地址成功");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_city) {
            // Disabled so repeated taps cannot start parallel picker chains. Every pick and cancel
            // handler turns it back on.
            cityLayout.setClickable(false);
            presenter.loadProvinces();
        } else if (view.getId() == R.id.btn_save) {
            try {
                // validateInput throws IllegalArgumentException with a user-facing message at the
                // first failed check. That message is shown as a toast, and the save does not
                // happen.
                validateInput();
                presenter.saveAddress(address);
            } catch (IllegalArgumentException e) {
                showToast(e.getMessage());
            }
        } else if (view.getId() == R.id.btn_setDefault) {
            // The icon's visibility is the toggle state, with visible meaning default. A tap flips
            // the icon and sets isDefault to 0 or 1 to match.
            boolean isDefault = defaultIcon.getVisibility() == View.VISIBLE;
            defaultIcon.setVisibility(isDefault ? View.GONE : View.VISIBLE);
            address.setIsDefault(isDefault ? 0 : 1);
        }
    }

    private void validateInput() throws IllegalArgumentException {
        AddressBean address = getEditingAddress();

        if (TextUtils.isEmpty(address.getContacts())) {
            throw new IllegalArgumentException("请输入收货人姓名");
        }

        if (TextUtils.isEmpty(address.getPhone())) {
            throw new IllegalArgumentException("请输入手机号码");
        }
        // Checks the phone text with spaces removed, which is the same value getEditingAddress
        // stored.
        if (!PriceFormatter.isMobileNumber(phoneEdit.getText().toString().replace(" ", ""))) {
            throw new IllegalArgumentException("请输入正确的手机号码");
        }

        if (TextUtils.isEmpty(cityText.getText().toString().trim())) {
            throw new IllegalArgumentException("请选择省市区");
        }

        if (TextUtils.isEmpty(detailEdit.getText().toString().trim())) {
            throw new IllegalArgumentException("请输入详细地址");
        }
    }

    @Override
    public void setSelectedArea(int province, int city, int county, String addressText) {
        // The ids come from the presenter's final pick. The area text fills the area row, and
        // focus moves to the street field.
        address.setProvince(province);
        address.setCity(city);
        address.setCounty(county);
        cityText.setText(addressText);
        detailEdit.requestFocus();
    }

    @Override
    public void showProvinces(final List<AreaBean_V2> provinces) {
        List<String> strings = new ArrayList<>();
        for (AreaBean_V2 areaBean_v2 : provinces) {
            strings.add(areaBean_v2.areaName);
        }
        areaPicker = new ActionSheetDialog(mContext);
        areaPicker.buildDialog();
        // Back and outside touches cannot close the dialog, so leaving it goes through the cancel
        // button, which resets the presenter's selection.
        areaPicker.setCancelable(false);
        areaPicker.setCanceledOnTouchOutside(false);
        areaPicker.setItems(strings, ActionSheetDialog.ItemColor.Blue, new ActionSheetDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                if (areaPicker.isShowing()) {
                    areaPicker.dismiss();
                }
                // The index is treated as 1-based, so item 1 maps to provinces.get(0).
                presenter.loadCities(provinces.get(which - 1));
                cityLayout.setClickable(true);
            }
        });
        areaPicker.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.resetSelection();
                cityLayout.setClickable(true);
            }
        });
        // Showing is skipped when the activity is finishing, because the list can arrive after the
        // screen has started to close.
        if (!isFinishing()) {
            areaPicker.show();
        }
    }

    @Override
    public void showCities(final List<AreaBean_V2> cities) {
        List<String> strings = new ArrayList<>();

        for (AreaBean_V2 areaBean_v2 : cities) {
            strings.add(areaBean_v2.areaName);
        }

        areaPicker = new ActionSheetDialog(mContext);
        areaPicker.buildDialog();
        areaPicker.setCancelable(false);
        areaPicker.setCanceledOnTouchOutside(false);
        areaPicker.setItems(strings, ActionSheetDialog.ItemColor.Blue, new ActionSheetDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                if (areaPicker.isShowing()) {
                    areaPicker.dismiss();
                }
                // Final level: selectCounty builds the area text and calls setSelectedArea.
                presenter.selectCounty(cities.get(which - 1));
                cityLayout.setClickable(true);
            }
        });
        areaPicker.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.resetSelection();
                cityLayout.setClickable(true);
            }
        });
        if (!isFinishing()) {
            areaPicker.show();
        }
    }

    @Override
    public void showCounties(final List<AreaBean_V2> counties) {
        List<String> strings = new ArrayList<>();
        for (AreaBean_V2 areaBean_v2 : counties) {
            strings.add(areaBean_v2.areaName);
        }

        areaPicker = new ActionSheetDialog(mContext);
        areaPicker.buildDialog();
        areaPicker.setCancelable(false);
        areaPicker.setCanceledOnTouchOutside(false);
        areaPicker.setItems(strings, ActionSheetDialog.ItemColor.Blue, new ActionSheetDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                if (areaPicker.isShowing()) {
                    areaPicker.dismiss();
                }
                // Middle level: the pick goes to loadDistricts, whose result opens showCities.
                presenter.loadDistricts(counties.get(which - 1));
                cityLayout.setClickable(true);
            }
        });

        areaPicker.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.resetSelection();
                cityLayout.setClickable(true);
            }
        });
        if (!isFinishing()) {
            areaPicker.show();
        }
    }

}
