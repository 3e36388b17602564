/*
 * Payment subtype that adds the result string returned by Alipay. Its parcel form is the Payment
 * fields, written by the superclass, followed by alipayResult. The Parcel constructor reads them
 * back in that order and is reached through AlipayPaymentCreator.
 */
package com.lordera.qichechaoren.bean;

import com.lordera.qichechaoren.framework.entity.Payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付宝支付
 * 
 */
public class AlipayPayment extends Payment {
	private String alipayResult;

	public String getAlipayResult() {
		return alipayResult;
	}

	public void setAlipayResult(String alipayResult) {
		this.alipayResult = alipayResult;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.alipayResult);
	}

	public AlipayPayment() {
	}

	protected AlipayPayment(Parcel in) {
		super(in);
		this.alipayResult = in.readString();
	}

	public static final Parcelable.Creator<AlipayPayment> CREATOR = new AlipayPaymentCreator();
}
