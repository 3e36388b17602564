/*
 * Edits the contact name and phone of a receipt address passed in the "contact" intent extra.
 * onCreate binds the views, reads the extra, then fills the inputs, prefilling an empty phone with
 * the user module's username. On a save click, validateAndFillInput checks the inputs and throws
 * IllegalArgumentException, whose message is shown as a toast. Otherwise saveAndFinish posts an
 * AddressSelection event carrying the edited address and closes the page. The area callbacks
 * required by AddressEditView do nothing here.
 */
package com.lordera.qichechaoren.user.shipping.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.mvp.MvpActivity;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.AreaBean_V2;
import com.lordera.qichechaoren.framework.event.AddressSelection;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.PhoneNumberWatcher;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.user.address.AddressEditView;
import com.lordera.qichechaoren.user.address.presenter.ReceiptAddressEditPresenter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ContactEditActivity extends MvpActivity<ReceiptAddressEditPresenter> implements View.OnClickListener, AddressEditView {

	EditText nameInput;
	EditText phoneInput;
	Button saveButton;

	private AddressBean address;

	/**
	 * Spaces are removed from both inputs before checking, so "138 0000 0000" is checked as
	 * "13800000000". The checks run in this order: empty phone, phone format, empty name. The
	 * first failure throws, and the address is written only when all three pass.
	 */
	private void validateAndFillInput () {
		String mPhone = phoneInput.getText().toString().replace(" ", "");
		String mName = nameInput.getText().toString().replace(" ", "");
		if (TextUtils.isEmpty(mPhone)) {
			throw new IllegalArgumentException(getString(R.string.please_input_contact_phone));
		}
		if(!PriceFormatter.isMobileNumber(mPhone)) {
		    throw new IllegalArgumentException(getString(R.string.phone_format_error));
		}
		if (TextUtils.isEmpty(mName)) {
			throw new IllegalArgumentException(getString(R.string.please_input_contact_name));
		}
		address.setContacts(mName);
		address.setPhone(mPhone);
	}
	
	/**
	 * Subclasses replace this step; ContactCreateActivity sends the address to the presenter
	 * instead. The posted event is what makes ReceiptAddressFragment reload its list.
	 */
	protected void saveAndFinish() {
		onAddressSaved();
		// getEditingAddress runs again here and overwrites the name with the trimmed text, so "Li
		// Ming" is kept with its inner space even though validation removed it.
		EventBus.getDefault().post(new AddressSelection(2, getEditingAddress()));
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnSave) {
			// Validation runs first, so invalid input never reaches saveAndFinish; the exception
			// message is already the localized text for the toast.
			try {
				validateAndFillInput ();
			    saveAndFinish();
			} catch(IllegalArgumentException e) {
				ToastUtils.show(this, e.getMessage());
			}
		}
	}

	private void getIntentData() {
		// Must run before initData, which reads the address fields.
		address = getIntent().getExtras().getParcelable("contact");
	}
	
	private void initData() {
		phoneInput.addTextChangedListener(new PhoneNumberWatcher(phoneInput));
		nameInput.setText(address.getContacts());
		nameInput.setSelection(nameInput.length());
		// The username is used as the phone only when the address has none and the username is
		// non-empty; otherwise the field stays blank.
		if (TextUtils.isEmpty(address.getPhone())) {
			String token = ((UserModule)ModuleRegistry.getInstance().
					get("IUserModule")).getUsername();
			if (!TextUtils.isEmpty(token)) {
				phoneInput.setText(token);
			}
		}else {
			phoneInput.setText(address.getPhone());
		}
		// Moves the cursor to the end of whatever text was set.
		phoneInput.setSelection(phoneInput.length());
	}

	private void initView() {
		setTitle(R.string.modify_contact_info);
		saveButton.setOnClickListener(this);
	}

	/**
	 * Creates a blank address if none was passed, always marks it as default (1), and copies the
	 * current input text into it: the name trimmed, the phone with its spaces removed.
	 */
	@Override
	public AddressBean getEditingAddress() {
		if (address == null) {
			address = new AddressBean();
		}
		address.setIsDefault(1);
		address.setContacts(nameInput.getText().toString().trim());
		address.setPhone(phoneInput.getText().toString().replace(" ", ""));
		return address;
	}

	@Override
	public void onAddressSaved () {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates into the container inherited from the base activity rather than replacing the
		// content view.
		LayoutInflater.from(this).inflate(R.layout.activity_contact_edit, container);
		TextView nameLabel = (TextView) findViewById(R.id.tv_contact_name);
		nameInput = (EditText) findViewById(R.id.et_contact_name);
		RelativeLayout nameLayout = (RelativeLayout) findViewById(R.id.layout_contact_name);
		TextView phoneLabel = (TextView) findViewById(R.id.tv_contact_phone);
		phoneInput = (EditText) findViewById(R.id.et_contact_phone);
		RelativeLayout phoneLayout = (RelativeLayout) findViewById(R.id.layout_contact_phone);
		saveButton = (Button) findViewById(R.id.btnSave);
		getIntentData();
		initView();
		initData();
	}

	@Override
	public String getTag() {
		return ContactEditActivity.class.getSimpleName();
	}

    @Override
    public void showProvinces(List<AreaBean_V2> provinces) {

    }

    @Override
    public void showCities(List<AreaBean_V2> cities) {

    }

    @Override
    public void showCounties(List<AreaBean_V2> counties) {

    }

    @Override
    public void setSelectedArea(int provinceIndex, int citiesIndex, int countiesIndex, String detailIndex) {

    }

    @Override
    protected ReceiptAddressEditPresenter createPresenter() {
        return new ReceiptAddressEditPresenter(this);
    }
}
