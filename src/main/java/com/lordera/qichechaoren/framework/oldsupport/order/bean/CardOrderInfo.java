/*
 * Carries one card exchange record, with its ids, card name and a list of Goods2, and lets it
 * cross Android component boundaries as a Parcelable. writeToParcel and the Parcel constructor
 * form a pair that must write and read the same six fields in the same order, with the goods list
 * first. CREATOR is how the framework reaches that constructor.
 */
package com.lordera.qichechaoren.framework.oldsupport.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CardOrderInfo implements Parcelable {

	private long cardExchangeId;
	private long cardId;
	private String cardName;
	private List<Goods2> goodsInfoROs;
	private long userId;
	private long itemId;

	public CardOrderInfo() {
		super();
	}

	public long getCardExchangeId() {
		return this.cardExchangeId;
	}

	public long getCardId() {
		return this.cardId;
	}

	public String getCardName() {
		return this.cardName;
	}

	public List<Goods2> getGoodsInfoROs() {
		return this.goodsInfoROs;
	}

	public long getItemId() {
		return this.itemId;
	}

	public long getUserId() {
		return this.userId;
	}

	public void setCardExchangeId(long cardExchangeId) {
		this.cardExchangeId = cardExchangeId;
	}

	public void setCardId(long cardId) {
		this.cardId = cardId;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public void setGoodsInfoROs(List<Goods2> goodsInfoROs) {
		this.goodsInfoROs = goodsInfoROs;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The list goes first through writeTypedList, so each Goods2 is written without its class
		// name, and the reader must rebuild it with Goods2.CREATOR, as the constructor does.
		dest.writeTypedList(goodsInfoROs);
		dest.writeLong(this.userId);
		dest.writeLong(this.itemId);
		dest.writeLong(this.cardExchangeId);
		dest.writeLong(this.cardId);
		dest.writeString(this.cardName);
	}

	protected CardOrderInfo(Parcel in) {
		// Mirrors the write order exactly; swapping any two reads would load values into the wrong
		// fields.
		goodsInfoROs = in.createTypedArrayList(Goods2.CREATOR);
		this.userId = in.readLong();
		this.itemId = in.readLong();
		this.cardExchangeId = in.readLong();
		this.cardId = in.readLong();
		this.cardName = in.readString();
	}

	public static final Creator<CardOrderInfo> CREATOR = new Creator<CardOrderInfo>() {
		@Override
		public CardOrderInfo createFromParcel(Parcel source) {
			return new CardOrderInfo(source);
		}

		@Override
		public CardOrderInfo[] newArray(int size) {
			return new CardOrderInfo[size];
		}
	};
}
