/*
 * Models a traffic-violation query response whose info holds totals, a query state, share texts
 * and a list of individual violation records. InfoEntity and its nested DataEntity are Parcelable,
 * so a parsed result can be put into an Intent or Bundle and rebuilt on the other side. Gson fills
 * the fields from JSON, with the key total_num renamed onto total_violation_num. For each class
 * the parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.lordera.qichechaoren.framework.oldsupport.violation.modle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.framework.base.common.ProguardKeepMembers;
import com.lordera.qichechaoren.framework.entity.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class QueryViolationResponse extends BaseResponse {
	
	private InfoEntity info;

	public void setInfo(InfoEntity info) {
		this.info = info;
	}

	public InfoEntity getInfo() {
		return info;
	}

	public static class InfoEntity implements Parcelable,ProguardKeepMembers {
		/**
		 * JSON key total_num maps to this field, and the accessors keep the name total_num, so
		 * renaming the field needs no change elsewhere.
		 */
		@SerializedName("total_num")
		private int total_violation_num;//总共的违章条数
		private int total_money;//罚款总金额
		private int total_score;//总共要记的分
		/**
		 * Stored and parcelled as a plain int; its values are not interpreted in this class.
		 */
		private int state;//查询状态
		private List<DataEntity> data;

		public String getShareUrl() {
			return shareUrl;
		}

		public void setShareUrl(String shareUrl) {
			this.shareUrl = shareUrl;
		}

		/**
		 * Although declared after its accessors, shareUrl is the last string written to and read
		 * from the parcel.
		 */
		private String shareUrl;
		private String shareMainTitle;  //分享标题
		private String shareViceTitle;  //分享副标题
		private String shareImg;  //分享图片

		public String getShareMainTitle() {
			return shareMainTitle;
		}

		public void setShareMainTitle(String shareMainTitle) {
			this.shareMainTitle = shareMainTitle;
		}

		public String getShareViceTitle() {
			return shareViceTitle;
		}

		public void setShareViceTitle(String shareViceTitle) {
			this.shareViceTitle = shareViceTitle;
		}

		public String getShareImg() {
			return shareImg;
		}

		public void setShareImg(String shareImg) {
			this.shareImg = shareImg;
		}

		public void setTotal_num(int total_num) {
			this.total_violation_num = total_num;
		}

		public void setTotal_money(int total_money) {
			this.total_money = total_money;
		}

		public void setTotal_score(int total_score) {
			this.total_score = total_score;
		}

		public void setState(int state) {
			this.state = state;
		}

		public void setData(List<DataEntity> data) {
			this.data = data;
		}

		public int getTotal_num() {
			return total_violation_num;
		}

		public int getTotal_money() {
			return total_money;
		}

		public int getTotal_score() {
			return total_score;
		}

		public int getState() {
			return state;
		}

		public List<DataEntity> getData() {
			return data;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.total_violation_num);
			dest.writeInt(this.total_money);
			dest.writeInt(this.total_score);
			dest.writeInt(this.state);
			dest.writeString(this.shareMainTitle);
			dest.writeString(this.shareViceTitle);
			dest.writeString(this.shareImg);
			dest.writeString(this.shareUrl);
			dest.writeList(this.data);
		}

		/**
		 * No-argument constructor used when the object is built from JSON or filled through
		 * setters.
		 */
		public InfoEntity() {
		}

		protected InfoEntity(Parcel in) {
			this.total_violation_num = in.readInt();
			this.total_money = in.readInt();
			this.total_score = in.readInt();
			this.state = in.readInt();
			this.shareMainTitle=in.readString();
			this.shareViceTitle=in.readString();
			this.shareImg=in.readString();
			this.shareUrl = in.readString();
			// A fresh ArrayList is always created before reading, so data is never null after
			// unparcelling.
			this.data = new ArrayList<DataEntity>();
			// The DataEntity class loader lets readList locate DataEntity's CREATOR for each
			// element.
			in.readList(this.data, DataEntity.class.getClassLoader());
		}

		/**
		 * Android looks up this static CREATOR field by name when rebuilding an InfoEntity from a
		 * parcel.
		 */
		public static final Parcelable.Creator<InfoEntity> CREATOR = new Parcelable.Creator<InfoEntity>() {
			@Override
			public InfoEntity createFromParcel(Parcel source) {
				return new InfoEntity(source);
			}

			@Override
			public InfoEntity[] newArray(int size) {
				return new InfoEntity[size];
			}
		};

		@Override
		public int describeContents() {
			// Zero means the parcel carries no file descriptors.
			return 0;
		}

		/**
		 * One violation record; money and point stay as the strings received, while handled is an
		 * int flag.
		 */
		public static class DataEntity implements Parcelable, ProguardKeepMembers{
			private String date;
			private String address;
			private String detail;
			private String money;
			private String point;
			private int handled;

			public int getHandled() {
				return handled;
			}

			public void setHandled(int handled) {
				this.handled = handled;
			}

			public void setDate(String date) {
				this.date = date;
			}

			public void setAddress(String address) {
				this.address = address;
			}

			public void setDetail(String detail) {
				this.detail = detail;
			}

			public void setMoney(String money) {
				this.money = money;
			}

			public void setPoint(String point) {
				this.point = point;
			}

			public String getDate() {
				return date;
			}

			public String getAddress() {
				return address;
			}

			public String getDetail() {
				return detail;
			}

			public String getMoney() {
				return money;
			}

			public String getPoint() {
				return point;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(this.date);
				dest.writeString(this.address);
				dest.writeString(this.detail);
				dest.writeString(this.money);
				dest.writeString(this.point);
				// handled is written last, matching the last readInt in the parcel constructor.
				dest.writeInt(handled);
			}

			public DataEntity() {
			}

			/**
			 * Reads in the same order writeToParcel writes: five strings, then handled.
			 */
			protected DataEntity(Parcel in) {
				this.date = in.readString();
				this.address = in.readString();
				this.detail = in.readString();
				this.money = in.readString();
				this.point = in.readString();
				this.handled = in.readInt();
			}

			@Override
			public int describeContents() {
				return 0;
			}

			public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
				@Override
				public DataEntity createFromParcel(Parcel source) {
					return new DataEntity(source);
				}

				@Override
				public DataEntity[] newArray(int size) {
					return new DataEntity[size];
				}
			};
		}
	}
}
