/*
 * Hands the edited contact to the presenter's saveAddress instead of posting and finishing.
 */
package com.lordera.qichechaoren.user.shipping.view;

/**
 * 类描述：新建收货联系人页面
 *
 */
public class ContactCreateActivity extends ContactEditActivity{

	@Override
	protected void saveAndFinish() {
	    presenter.saveAddress(getEditingAddress());
	}
}
