/*
 * Turns the contact editor into a creator: saving hands the form's contact to the presenter's
 * saveAddress instead of posting an event and closing.
 */
package com.lordera.qichechaoren.order.confirm.view;

import com.lordera.qichechaoren.address.presenter.AddressPresenter;

/**
 * 联系人 创建
 */
public class ContactCreateActivity extends ContactEditActivity {

    @Override
    protected void submit() {
        ((AddressPresenter) presenter).saveAddress(getContact());
    }

}
