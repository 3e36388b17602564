/*
 * Screen for adding or editing one receipt address, backed by an AddressPresenter. onCreate binds
 * the views, takes an AddressBean from the intent extra "address" (or starts a blank one), sets
 * the title and delete action, then fills the form for an existing address. Tapping the city row
 * asks the presenter for a province picker. Each picker lists area names and hands the tapped
 * AreaBean_V2 back to presenter.selectAddress, and onAreaSelected writes the chosen ids into the
 * shared address field. Save copies the form into that same field, validates it and passes it to
 * the presenter.
 */
package com.lordera.qichechaoren.address.view;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.address.AddressView;
import com.lordera.qichechaoren.address.presenter.AddressPresenter;
import com.lordera.qichechaoren.base.mvp.BaseActivity;
import com.lordera.qichechaoren.base.mvp.MvpPresenter;
import com.lordera.qichechaoren.bean.AddressBean;
import com.lordera.qichechaoren.bean.AreaBean_V2;
import com.lordera.qichechaoren.utils.PhoneTextWatcher;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.widget.ActionSheetDialog;
import com.lordera.qichechaoren.widget.DialogColor;

import java.util.ArrayList;
import java.util.List;

public class ReceiptAddressEditActivity extends BaseActivity implements View.OnClickListener, AddressView{

	@Bind(R.id.et_receipt_name)
	EditText mEtReceiptName;

	@Bind(R.id.et_receipt_phone)
	EditText mEtAddressPhone;

	@Bind(R.id.tv_city)
	TextView mTvCity;

	@Bind(R.id.ll_city)
	LinearLayout mLlCity;

	@Bind(R.id.et_addrss_detail)
	EditText mEtAddressDetail;

	@Bind(R.id.iv_is_default)
	ImageView mIvIsDefault;

	@Bind(R.id.rl_set_default)
	View mBtnSetDefault;

	@Bind(R.id.btn_save)
	Button mBtnSave;

	/**
	 * Holds the most recent area picker; each show*Picker call replaces it with a new dialog.
	 */
	ActionSheetDialog areaPicker;

	/**
	 * The one AddressBean this screen edits. getAddress, onAreaSelected and the default toggle all
	 * write into it, and save sends this same object.
	 */
	AddressBean address;

	@Override protected MvpPresenter createPresenter() {
		return newPresenter();
	}

	@Override public String getPageName() {
		return "ReceiptAddressEditActivity";
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated into the base class's container, so ButterKnife binds against
		// container.
		getLayoutInflater().inflate(R.layout.activity_payment_receipt_address_edit,container);
		ButterKnife.bind(this,container);
		// Must come before initViews and fillForm, because both branch on isNewAddress, which
		// reads address.
		loadAddressFromIntent();
		initViews();
		fillForm();
	}

	private void loadAddressFromIntent(){
		// When the extra is absent, a blank bean replaces null, so later code can call methods on
		// address. isNewAddress then depends on that bean's id.
		address = getIntent().getParcelableExtra("address");
		if(address == null){
			address = new AddressBean();
		}
	}

	private void initViews(){

		if (isNewAddress()) {
			setTitle(R.string.add_address);
		} else {
			setTitle(R.string.receipt_address_info);
		}

		// For an existing address, the right-hand title text becomes a blue delete action handled
		// by DeleteAddressListener; otherwise it is hidden.
		if (!isNewAddress()&&(address!=null||address.getId()!=0)) {

			rightTextView.setVisibility(View.VISIBLE);
			rightTextView.setText(R.string.delete);
			rightTextView.setTextColor(getResources().getColor(R.color.blue_3aa1fb));
			rightTextView.setOnClickListener(new DeleteAddressListener(this));
		} else {
			rightTextView.setVisibility(View.GONE);
		}

		// PhoneTextWatcher reformats the phone field as the user types. getAddress and
		// validateInput strip spaces from this text, so any spaces it adds never reach the saved
		// phone.
		mEtAddressPhone.addTextChangedListener(new PhoneTextWatcher(mEtAddressPhone));

		mLlCity.setOnClickListener(this);
		mBtnSetDefault.setOnClickListener(this);
		mBtnSave.setOnClickListener(this);
	}

	private void fillForm(){
		if(!isNewAddress()){
			fillAddress(address);
		}

	}

	/**
	 * An address counts as new when it is null or its id is 0. The title, the delete action, form
	 * filling and the save toast all branch on this.
	 */
	public boolean isNewAddress(){
		return address == null || address.getId() == 0;
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	protected AddressPresenter newPresenter(){
		return new AddressPresenter(this);
	}

	/**
	 * Splits detail into area text and street text, reversing getAddress, which joins them with
	 * one space. Example: "X Y" splits on the space into "X" and "Y", so the city view shows "X"
	 * and the street field shows "Y". When the space split gives fewer than two parts, the text is
	 * split on underscores instead.
	 */
	public void fillAddress(AddressBean addr) {
		if (addr == null) {
			addr = new AddressBean();
		}
		mEtReceiptName.setText(addr.getContacts());
		mEtAddressPhone.setText(addr.getPhone());
		if(!TextUtils.isEmpty(addr.getDetail())){
			String []strings =addr.getDetail().split(" ");
			if (strings.length<2){
				strings=addr.getDetail().split("_");
			}

			if(strings.length <= 0){
				return;
			}

			if(!TextUtils.isEmpty(strings[0])){
				mTvCity.setText(strings[0]);
			}else{
				mTvCity.setText("");
			}

			// Street text is filled only when a second, non-empty part exists; otherwise the field
			// is cleared.
			if(strings.length > 1 && !TextUtils.isEmpty(strings[1])){
				mEtAddressDetail.setText(addr.getDetail().replace(strings[0],"").trim());
			}else{
				mEtAddressDetail.setText("");
			}
		}
		// The set-default row is hidden when the edited address already has isDefault 1.
		if(address!=null&&address.getIsDefault()==1){
			mBtnSetDefault.setVisibility(View.GONE);
		}else{
			mBtnSetDefault.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Copies the form into the shared address and returns that same object. The name is trimmed
	 * and every space is removed from the phone. Detail becomes the trimmed area text, one space,
	 * and the street text with all spaces removed: area "X Y" and street "No 5" give "X Y No5".
	 */
	@Override public AddressBean getAddress() {
		if(address == null){
			address = new AddressBean();
		}
		address.setContacts(mEtReceiptName.getText().toString().trim());
		address.setPhone(mEtAddressPhone.getText().toString().replace(" ", ""));
		address.setDetail(mTvCity.getText().toString().trim() + " " + mEtAddressDetail.getText().toString().replace(" ", ""));
		return address;
	}

	@Override public void showSaveSuccess() {
		if(isNewAddress()){
			showToast("新增地址成功");
		}else{
			showToast("修改地址成功");
		}
	}

	/**
	 * Builds an action sheet that cannot be cancelled, with names in list order, so the tapped
	 * position indexes straight back into provinces.
	 */
	@Override public void showProvincePicker(final List<AreaBean_V2> provinces) {

		final List<String> strings = new ArrayList<String>();
		for (AreaBean_V2 v1 : provinces) {
			strings.add(v1.areaName);
		}

		areaPicker = new ActionSheetDialog(context)
				.builder();
		areaPicker.setCancelable(false);
		areaPicker.setCanceledOnTouchOutside(false);
		areaPicker.addSheetItems(strings, DialogColor.Blue, new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((AddressPresenter) presenter).selectAddress(provinces.get(position));
			}
		});
		// Dismissing the sheet re-enables the city row, which onClick disabled so that repeated
		// taps cannot stack pickers.
		areaPicker.setOnDismissListener(new OnDismissListener() {
			@Override public void onDismiss(DialogInterface dialog) {
				mLlCity.setClickable(true);
			}
		});
		// Skips showing the dialog while the activity is finishing, because a dialog attached to a
		// finishing activity can fail to open its window.
		if (!isFinishing()) {
			areaPicker.show();
		}
	}

	/**
	 * Same flow as showProvincePicker, applied to the city list.
	 */
	@Override public void showCityPicker(final List<AreaBean_V2> cities) {
		final List<String> strings = new ArrayList<String>();
		for (AreaBean_V2 v1 : cities) {
			strings.add(v1.areaName);
		}
		areaPicker = new ActionSheetDialog(context)
				.builder();
		areaPicker.setCancelable(false);
		areaPicker.setCanceledOnTouchOutside(false);
		areaPicker.addSheetItems(strings, DialogColor.Blue, new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((AddressPresenter) presenter).selectAddress(cities.get(position));
			}
		});
		areaPicker.setOnDismissListener(new OnDismissListener() {
			@Override public void onDismiss(DialogInterface dialog) {
				mLlCity.setClickable(true);
			}
		});
		if (!isFinishing()) {
			areaPicker.show();
		}
	}

	/**
	 * Same flow as showProvincePicker, applied to the county list.
	 */
	@Override public void showCountyPicker(final List<AreaBean_V2> counties) {
		final List<String> strings = new ArrayList<String>();
		for (AreaBean_V2 v1 : counties) {
			strings.add(v1.areaName);
		}
		areaPicker = new ActionSheetDialog(context)
				.builder();
		areaPicker.setCancelable(false);
		areaPicker.setCanceledOnTouchOutside(false);
		areaPicker.addSheetItems(strings, DialogColor.Blue, new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((AddressPresenter) presenter).selectAddress(counties.get(position));
			}
		});
		areaPicker.setOnDismissListener(new OnDismissListener() {
			@Override public void onDismiss(DialogInterface dialog) {
				mLlCity.setClickable(true);
			}
		});
		if (!isFinishing()) {
			areaPicker.show();
		}
	}


	/**
	 * The parameter address shadows the field, hence this.address. The three ids go onto the
	 * edited bean, and the combined name goes into the city view.
	 */
	@Override public void onAreaSelected(int province, int city, int county, String address) {
		this.address.setProvince(province);
		this.address.setCity(city);
		this.address.setCounty(county);
		mTvCity.setText(address);

		// Moves the cursor to the street field, the next input to fill after the area is chosen.
		mEtAddressDetail.requestFocus();
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {

			case R.id.ll_city: {
				// Stays disabled until a picker's dismiss listener turns it back on.
				mLlCity.setClickable(false);
				((AddressPresenter)presenter).showProvincePicker();
				break;
			}
			case R.id.btn_save: {
				try {
					// validateInput also refreshes address from the form through getAddress, so
					// save receives the current form values. On the first invalid field it throws,
					// the message is shown as a toast, and save is skipped.
					validateInput();
					((AddressPresenter)presenter).save(address);
				} catch (IllegalArgumentException e) {
					showToast(e.getMessage());
				}
				break;
			}
			case R.id.rl_set_default: {

				// The checkmark's visibility is the toggle state: visible means the address is
				// currently default. A tap flips both the icon and isDefault, 1 to 0 or 0 to 1.
				boolean isDefault = mIvIsDefault.getVisibility() == View.VISIBLE;
				mIvIsDefault.setVisibility(isDefault ? View.GONE : View.VISIBLE);

				address.setIsDefault(isDefault ? 0 : 1);

				break;
			}
		}
	}

	/**
	 * Checks the name, phone presence, phone format, area and street in that order, throwing at
	 * the first failure. The format check uses the phone text with spaces removed, the same value
	 * getAddress stored.
	 */
	private void validateInput() throws IllegalArgumentException {

		AddressBean addr = getAddress();
		if (TextUtils.isEmpty(addr.getContacts())) {
			throw new IllegalArgumentException("请输入收货人姓名");
		}
		if (TextUtils.isEmpty(addr.getPhone())) {
			throw new IllegalArgumentException("请输入手机号码");
		}

		if (!StringUtils.isValidPhone(mEtAddressPhone.getText().toString().replace(" ", ""))) {
			throw new IllegalArgumentException("请输入正确的手机号码");
		}

		if (TextUtils.isEmpty(mTvCity.getText().toString().trim())) {
			throw new IllegalArgumentException("请选择省市区");
		}

		if (TextUtils.isEmpty(mEtAddressDetail.getText().toString().trim())) {
			throw new IllegalArgumentException("请输入详细地址");
		}
	}

}
