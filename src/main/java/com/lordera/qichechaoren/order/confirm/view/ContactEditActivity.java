/*
 * Shows a contact name and phone form, prefilled from the AddressBean in the intent extra
 * "contact", and hands the contact on when saved. onCreate inflates and binds the views, loads the
 * extra, wires the save button and fills the fields, in that order, because filling needs both the
 * views and the bean. A save click validates first; a failed check becomes a toast and nothing is
 * submitted. Here submit posts an AddressChangedEvent with code 2 and closes the page, and
 * subclasses replace it.
 */
package com.lordera.qichechaoren.order.confirm.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.address.AddressView;
import com.lordera.qichechaoren.address.presenter.AddressPresenter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.event.AddressChangedEvent;
import com.lordera.qichechaoren.base.mvp.BaseActivity;
import com.lordera.qichechaoren.base.mvp.MvpPresenter;
import com.lordera.qichechaoren.bean.AddressBean;
import com.lordera.qichechaoren.bean.AreaBean_V2;
import com.lordera.qichechaoren.utils.PhoneTextWatcher;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 联系人 编辑、创建
 */
public class ContactEditActivity extends BaseActivity implements View.OnClickListener,
        AddressView {

    @Bind(R.id.tv_contact_name)
    TextView mTvContactName;
    @Bind(R.id.et_contact_name)
    EditText mEtContactName;
    @Bind(R.id.layout_contact_name)
    RelativeLayout mLayoutContactName;
    @Bind(R.id.tv_contact_phone)
    TextView mTvContactPhone;
    @Bind(R.id.et_contact_phone)
    EditText mEtContactPhone;
    @Bind(R.id.layout_contact_phone)
    RelativeLayout mLayoutContactPhone;
    @Bind(R.id.btnSave)
    Button mBtnSave;

    // 当前联系人数据模型
    private AddressBean currentAddress;

    /**
     * Delegates to newAddressPresenter, which subclasses override to supply a different
     * AddressPresenter.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return newAddressPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates into the base activity's contentContainer and binds against that root, so the
        // @Bind fields are set before the steps below use them.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_contact_edit, contentContainer);
        ButterKnife.bind(this, rootView);

        loadIntentData();

        initView();

        fillContactInfo();
    }

    @Override
    public String getPageName() {
        return "ContactEditActivity";
    }

    /**
     * 子类可重写此方法以提供其他 presenter
     */
    protected AddressPresenter newAddressPresenter() {
        return new AddressPresenter(this);
    }

    private void loadIntentData() {
        // The intent must carry extras; with no extras this line fails, and with no "contact"
        // entry currentAddress stays null and fillContactInfo fails when it reads it.
        currentAddress = getIntent().getExtras().getParcelable("contact");
    }

    private void initView() {
        setTitle(R.string.title_activity_contact_edit);

        mBtnSave.setOnClickListener(this);
    }

    private void fillContactInfo() {
        // The watcher is attached before setText, so the phone text set below also passes through
        // it.
        mEtContactPhone.addTextChangedListener(new PhoneTextWatcher(mEtContactPhone));
        mEtContactName.setText(currentAddress.getContacts());
        mEtContactName.setSelection(mEtContactName.length());

        // 联系人默认为当前登录人
        if (TextUtils.isEmpty(currentAddress.getPhone())) {
            String userName = QicheChaorenApplication.getInstance().getUserName();
            if (!TextUtils.isEmpty(userName)) {
                mEtContactPhone.setText(userName);
            }
        } else {
            mEtContactPhone.setText(currentAddress.getPhone());
        }
        mEtContactPhone.setSelection(mEtContactPhone.length());
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btnSave:
                try {
                    // validateInput signals a failed check with IllegalArgumentException carrying
                    // a localized message; catching it here turns that message into a toast and
                    // skips submit.
                    validateInput();
                    submit();
                } catch (IllegalArgumentException e) {
                    ToastUtils.showToast(this, e.getMessage());
                }
                break;
        }
    }

    protected void submit() {
        hideLoading();
        // getContact runs again here, so the event carries the current field values with code 2
        // before the page closes.
        EventBus.getDefault().post(new AddressChangedEvent(2, getContact()));
        finish();
    }

    private void validateInput() {
        // Spaces are removed before the checks, so "12 34" is checked as "1234", and a name made
        // only of spaces counts as empty.
        String phone = mEtContactPhone.getText().toString().replace(" ", "");
        String name = mEtContactName.getText().toString().replace(" ", "");

        // The checks run in order (empty phone, invalid phone, empty name), and only the first
        // failure is reported.
        if (TextUtils.isEmpty(phone)) {
            throw new IllegalArgumentException(getString(R.string.text_txt_phone_is_not_null));
        } else if (!StringUtils.isValidPhone(phone)) {
            throw new IllegalArgumentException(getString(R.string.text_txt_phone_is_error));
        } else if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException(getString(R.string.text_txt_contact_is_not_null));
        }
        // submit later calls getContact, which overwrites these values and only trims the name's
        // ends, so " a b " ends up stored as "a b", not "ab".
        currentAddress.setContacts(name);
        currentAddress.setPhone(phone);
    }

    @Override
    public AddressBean getContact() {
        if (currentAddress == null) {
            currentAddress = new AddressBean();
        }
        // Each call sets isDefault to 1 and copies name and phone from the fields, and a bean is
        // created first if none was loaded, so the result is never null and always matches the
        // form.
        currentAddress.setIsDefault(1);
        currentAddress.setContacts(mEtContactName.getText().toString().trim());
        currentAddress.setPhone(mEtContactPhone.getText().toString().replace(" ", ""));
        return currentAddress;
    }

    @Override
    public void hideLoading() {
        // 默认什么都不用做
    }

    /**
     * This form does not use the area callbacks from AddressView, so all four are left empty.
     */
    @Override
    public void onProvincesLoaded(List<AreaBean_V2> modelList) {
    }

    @Override
    public void onCitiesLoaded(List<AreaBean_V2> modelList) {
    }

    @Override
    public void onDistrictsLoaded(List<AreaBean_V2> modelList) {
    }

    @Override
    public void onAreaSelected(int provinceIndex, int cityIndex, int districtIndex, String address) {
    }

}
