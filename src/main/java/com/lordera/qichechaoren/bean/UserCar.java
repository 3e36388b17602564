/*
 * A Gson- and Parcelable-backed model of one user's car. It holds the plate, owner and
 * registration codes, the traffic-restriction flags and a city JSON string. It also holds an
 * ordered list of car categories, where the accessors treat levels 0 and 1 as brand and series, 2
 * and 3 as displacement and year, and 4 as sale model. The setters for a level first call
 * clearAfterLevel to cut off deeper entries, then append, so the list position always equals the
 * level. Extended attributes are kept in a list keyed by type, with type 1 used for the engine
 * model. The Parcel constructor and writeToParcel must read and write the same fields in the same
 * order.
 */
package com.lordera.qichechaoren.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.car.illegal.bean.IllegalCityRule;
import com.lordera.qichechaoren.car.illegal.bean.IllegalRuleParams;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttr;
import com.lordera.qichechaoren.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCar  implements Parcelable {
	/**
	 * Rebuilds instances through the protected Parcel constructor, which must mirror writeToParcel
	 * field for field.
	 */
	public static final Parcelable.Creator<UserCar> CREATOR = new Parcelable.Creator<UserCar>() {
		@Override
		public UserCar createFromParcel(Parcel in) {
			return new UserCar(in);
		}

		@Override
		public UserCar[] newArray(int size) {
			return new UserCar[size];
		}
	};

    /**
     * Filled from the JSON key "carId"; isExist treats 0 as a car that has no server record.
     */
    @SerializedName("carId")
    private int id;
    /**
     * 车牌号
     */
    private String carNo;

    /**
     * 用户ID
     */
    @SerializedName("uid")
    private String userId;

    /**
     * 爱车类型
     */
    private long carCategoryId;

    /**
     * 车型名称
     */
    private String carCategoryName;

    /**
     * 爱车二级品牌Id
     */
    private long modelId;
    /**
     * 传递给接口的车型提示信息
     */
    @SerializedName("carName")
    private String carHint;

    /**
     * Index equals category level. Entries can be null or empty CarCategory placeholders with id
     * 0, which setCarCategoryInfo inserts when padding. The whole list may also be null.
     */
    private List<CarCategory> categoryList;
    /**
     * 行驶里程(数).整数
     */
    private long mileage = -1;

    /**
     * 车型LOGO
     */
    private String carPic;

    /**
     * 是否默认车型 ， 0：否 ； 1：是
     */
    private int isDefault;

    /**
     * 上路时间
     */
    @SerializedName("roadTime")
    private String useTime;

    /**
     * 车型类型：01：大型汽车，02：小型汽车
     */
    private String carType;

    /**
     * 城市信息，json串形式
     * {"id":1001,"vehicle":"01","haoService":"01","name":"泸州"}
     * id:城市编号
     * vehicle:汽车类型
     * haoService:服务标记
     * name:城市名称
     */
    private String city;
    /**
     * City rules that getIllegalRuleParams merges and the getCityList* helpers format; null or
     * empty makes hasSupportCities false.
     */
    private List<IllegalCityRule> ruleCitys;

    /**
     * E码
     */
    private String ecode;

    /**
     * V码
     */
    private String vcode;

    /**
     * 注册证书号
     */
    private String regcertCode;

    /**
     * 车主
     */
    private String owner;

    /**
     * 身份证号
     */
    @SerializedName("idNum")
    private String idnum;
	/**
	 * 限行提示描述文本
	 */
	private String limitRemindingDesc;
	/*限行预警，0：无，1：有*/
	private int limitReminding;
	/*是否限行 0：不限行 ，1：限行*/
	private int limited;
	/* 车辆是否可用 ，0：不可用，1：可用*/
	private int limitEnable;
	/*限行信息*/
	private String limitInfoDesc;
	/*车辆状态提示文案 默认今日限行*/
	private String limitTip;
	private String remindingDescLink;

    /**
     * Created lazily by getCarAttrs; each type should appear once, which addCarAttrs keeps by
     * replacing any entry of the same type.
     */
    private List<CarAttr> extAttr; //  扩展属性 例如 发动机型号

    private CarIllegalOutline illegal;

	public UserCar() {

	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; inserting or reordering a field
	 * on one side only shifts every later read.
	 */
	protected UserCar(Parcel in) {
		id = in.readInt();
		carNo = in.readString();
		userId = in.readString();
		carCategoryId = in.readLong();
		carCategoryName = in.readString();
		modelId = in.readLong();
		carHint = in.readString();
		// writeTypedList writes a marker for a null list, so a list that was null when written
		// comes back as null, not empty.
		categoryList = in.createTypedArrayList(CarCategory.CREATOR);
		mileage = in.readLong();
		carPic = in.readString();
		isDefault = in.readInt();
		useTime = in.readString();
		carType = in.readString();
		city = in.readString();
		ruleCitys = in.createTypedArrayList(IllegalCityRule.CREATOR);
		ecode = in.readString();
		vcode = in.readString();
		regcertCode = in.readString();
		owner = in.readString();
		idnum = in.readString();
		limitRemindingDesc = in.readString();
		limitReminding = in.readInt();
		limited = in.readInt();
		limitEnable = in.readInt();
		limitInfoDesc = in.readString();
		limitTip = in.readString();
		remindingDescLink = in.readString();
		extAttr = in.createTypedArrayList(CarAttr.CREATOR);
		// Uses the CarIllegalOutline class loader so the framework can instantiate that type when
		// unparcelling.
		illegal = in.readParcelable(CarIllegalOutline.class.getClassLoader());
	}

	/**
	 * Relies on id staying 0 until a server record supplies a carId.
	 */
	public boolean isExist(){
		return id!=0;
	}

	/**
	 * 车图片,如果车型没有设置图片，则显示车的图片，
	 * 否则则显示车型图片
	 *
	 * @return
	 */
	public String getCarPic() {
		// Scans categories in level order and keeps the first non-empty logo, e.g. brand logo ""
		// and series logo "s.png" gives "s.png". When no category has a logo, the stored carPic is
		// returned instead.
		String pic = "";
		if (getCarCategoryList() != null && !getCarCategoryList().isEmpty()) {// 显示车型的logo
			for (CarCategory cc : getCarCategoryList()) {
				if (cc != null) {
					pic = cc.getLogoImg();
					if (!TextUtils.isEmpty(pic)) {
						break;
					}
				}
			}
		}
		if (TextUtils.isEmpty(pic)) {
			return carPic;
		} else {
			return pic;
		}
	}

	public void setCarPic(String carPic) {
		this.carPic = carPic;
	}

	/**
	 * Getter:
	 * {@link UserCar#id}
	 */
	public int getId() {
		return id;
	}

	/**
	 * Setter:
	 * {@link UserCar#id}
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Getter:
	 * {@link UserCar#isDefault}
	 */
	public int getIsDefault() {
		return isDefault;
	}

	/**
	 * Getter:
	 * {@link UserCar#isDefault}
	 */
	public boolean isDefault() {
		// Any nonzero value counts as default, not only 1.
		return isDefault != 0;
	}

	/**
	 * Setter:
	 * {@link UserCar#isDefault}
	 */
	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	/**
	 * Getter:
	 * {@link UserCar#useTime}
	 */
	public String getUseTime() {
		return useTime;
	}

	/**
	 * Setter:
	 * {@link UserCar#useTime}
	 */
	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}

	/**
	 * Getter:
	 * {@link UserCar#carType}
	 */
	public String getCarType() {
		return carType;
	}

	/**
	 * Getter:
	 * {@link UserCar#carType}
	 */
	public String getCartypeTitle(){
		// TextUtils.equals is null-safe, so a null or unknown carType yields "" rather than
		// throwing.
		if(TextUtils.equals("01",carType)){
			return "大型汽车";
		}else if(TextUtils.equals("02",carType)){
			return "小型汽车";
		}else{
			return "";
		}
	}
	/**
	 * Setter:
	 * {@link UserCar#carType}
	 */
	public void setCarType(String carType) {
		this.carType = carType;
	}

	/**
	 * Getter:
	 * {@link UserCar#city}
	 */
	public String getCity() {
		return city;
	}

	/**
	 * Returns null only when the rule list is null; an empty list yields a fresh, unfilled params
	 * object. For each rule, only the fields that rule flags as needed are copied, so when two
	 * rules need the same field the later rule's value wins.
	 */
	public IllegalRuleParams getIllegalRuleParams() {
		List<IllegalCityRule> rules = getCityList();
		if (rules == null) {
			return null;
		}

		IllegalRuleParams params = new IllegalRuleParams();
		for (IllegalCityRule r : rules) {
			if (r == null) {
				continue;
			}

			IllegalRuleParams pr = r.getParams();
			if (pr != null) {
				if (pr.needAccount()) {
					params.setAccount(pr.getAccount());
				}

				if (pr.needEcode()) {
					params.setEcode(pr.getEcode());
				}

				if (pr.needIdNum()) {
					params.setIdNum(pr.getIdNum());
				}

				if (pr.needOwner()) {
					params.setOwner(pr.getOwner());
				}

				if (pr.needRegcertCode()) {
					params.setRegcertCode(pr.getRegcertCode());
				}

				if (pr.needVcode()) {
					params.setVcode(pr.getVcode());
				}
			}
		}

		return params;
	}

	/**
	 * With no rule list there is nothing to require, so the result is true. The checks run in a
	 * fixed order, vcode, ecode, idnum, owner, regcertCode, and the first needed field that is
	 * empty on this car decides false.
	 */
	public boolean checkIllegalParamsCompletion() {
		boolean completed = true;
		IllegalRuleParams params = getIllegalRuleParams();
		if (params != null) {
			if (params.needVcode() && TextUtils.isEmpty(getVcode())) {
				completed = false;
			} else if (params.needEcode() && TextUtils.isEmpty(getEcode())) {
				completed = false;
			} else if (params.needIdNum() && TextUtils.isEmpty(getIdnum())) {
				completed = false;
			} else if (params.needOwner() && TextUtils.isEmpty(getOwner())) {
				completed = false;
			} else if (params.needRegcertCode() && TextUtils.isEmpty(getRegcertCode())) {
				completed = false;
			}
		}
		return completed;
	}

	public boolean hasSupportCities() {
		return ruleCitys != null && !ruleCitys.isEmpty();
	}

	public List<IllegalCityRule> getCityList() {
		return ruleCitys;
	}
	public void setCityList(List<IllegalCityRule> cityList) {
		this.ruleCitys = cityList;
	}

	/**
	 * Wraps a single rule in a new one-element list; passing null clears the rules to null rather
	 * than to an empty list.
	 */
	public void setCityList(IllegalCityRule cityRule) {
		if (cityRule != null) {
			ruleCitys = new ArrayList<>();
			ruleCitys.add(cityRule);
		} else {
			ruleCitys = null;
		}
	}

	/**
	 * Joins city names with "/" and trims the trailing separator, e.g. names A and B build "A/B/"
	 * and return "A/B". Null entries are skipped, and with no rules the result is "".
	 */
	public String getCityListString() {
		StringBuilder sb = new StringBuilder();
		if (ruleCitys != null && !ruleCitys.isEmpty()) {
			for (IllegalCityRule c : ruleCitys) {
				if (c == null) {
					continue;
				}
				sb.append(c.getCityName()).append("/");
			}

			if (sb.length() > 1) {
				sb.delete(sb.length() - 1, sb.length());
			}
		}
		return sb.toString();
	}

	/**
	 * Same scheme with "," between city ids, e.g. 1001 and 1002 give "1001,1002".
	 */
	public String getCityListIds() {
		StringBuilder sb = new StringBuilder();
		if (ruleCitys != null && !ruleCitys.isEmpty()) {
			for (IllegalCityRule c : ruleCitys) {
				if (c == null) {
					continue;
				}
				sb.append(c.getCityId()).append(",");
			}

			if (sb.length() > 1) {
				sb.delete(sb.length() - 1, sb.length());
			}
		}
		return sb.toString();
	}

	/**
	 * Setter:
	 * {@link UserCar#city}
	 */
	public void setCity(String originalJsonStr) {
		this.city = originalJsonStr;
	}

	/**
	 * 城市名称
	 *
	 * {"id":1001,"vehicle":"01","haoService":"01","name":"泸州"}
	 *
	 * @return
	 */
	public String getCityName() {
		// JSONObject.getString throws for a missing "name" key, and the empty catch turns that,
		// like any unparsable string, into a null result.
		String cityname = null;
		if (city == null) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(city);
			cityname = json.getString("name");
		} catch (JSONException e) {
		}
		return cityname;
	}

	/**
	 * 实例化json串
	 *
	 * @param cityId 城市ID
	 * @param vehicleType 大型小型标记
	 * @param isHaoService haoService标记
	 * @param cityName  城市名称
	 */
	public void setCity(int cityId, String vehicleType, String isHaoService, String cityName) {
		// org.json drops a key whose value is null, so a null cityName leaves "name" out and
		// getCityName later returns null. If put throws, city keeps its previous value.
		try {
			JSONObject json = new JSONObject();
			json.put("id", cityId);
			json.put("vehicle", vehicleType);
			json.put("haoService", isHaoService);
			json.put("name", cityName);
			city = json.toString();
		} catch (JSONException e) {
		}
	}

	/**
	 * Getter:
	 * {@link UserCar#ecode}
	 */
	public String getEcode() {
		return ecode;
	}

	/**
	 * Setter:
	 * {@link UserCar#ecode}
	 */
	public void setEcode(String ecode) {
		this.ecode = ecode;
	}

	/**
	 * Getter:
	 * {@link UserCar#vcode}
	 */
	public String getVcode() {
		return vcode;
	}

	/**
	 * Setter:
	 * {@link UserCar#vcode}
	 */
	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

	/**
	 * Getter:
	 * {@link UserCar#regcertCode}
	 */
	public String getRegcertCode() {
		return regcertCode;
	}

	/**
	 * Setter:
	 * {@link UserCar#regcertCode}
	 */
	public void setRegcertCode(String regcertCode) {
		this.regcertCode = regcertCode;
	}

	/**
	 * Getter:
	 * {@link UserCar#owner}
	 */
	public String getOwner() {
		return owner;
	}

	/**
	 * Setter:
	 * {@link UserCar#owner}
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * Getter:
	 * {@link UserCar#idnum}
	 */
	public String getIdnum() {
		return idnum;
	}

	/**
	 * Setter:
	 * {@link UserCar#idnum}
	 */
	public void setIdnum(String idnum) {
		this.idnum = idnum;
	}

    /**
     * 获取用户ID
     * @return
     */
	public String getUserId() {
		return userId;
	}

	/**
	 * 设置用户ID
	 * @param userId
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * 获取最后一级车型ID  **/
	public long getCarCategoryId() {
		// Takes the id of the most detailed category and falls back to the stored carCategoryId
		// when that id is 0, including when the list is empty.
		long id = getMostDetailedCategory().getCarCategoryId();
		return id == 0 ? carCategoryId : id;
	}

	/**
	 * 设置单一车型ID
	 * @param carCategoryId
	 */
	public void setCarCategoryId(long carCategoryId) {
		this.carCategoryId = carCategoryId;
	}

	/**  获取二级车型项 **/
	public long getTwoCategoryId() {
		// Uses the level-1 entry's id when the list has at least two entries, and otherwise, or
		// when that id is 0, falls back to the stored modelId.
		long twoId = 0;
		if (getCarCategoryList() != null && getCarCategoryList().size() >= 2) {
			twoId = getCarCategoryList().get(1).getCarCategoryId();
			if (twoId == 0) {
				twoId = modelId;
			}
			return twoId;
		} else {
			return modelId;
		}
	}

	public void setTwoCategoryId(long modelId) {
		this.modelId = modelId;
	}

	/**
	 * 保存车型名称提示信息，不推荐使用
	 * @param carHint
	 */
	@Deprecated
	public String getCarHint() {
		return carHint;
	}

	public void setCarHint(String carHint) {
		this.carHint = carHint;
	}

	/**
	 * 获取汽车里程
	 * @return
	 */
	public String getMileage() {
		// -1 is the unset marker, shown as an empty string.
		return mileage == -1 ? "" : String.valueOf(mileage);
	}

	/**
	 * 设置车辆行驶里程
	 * @param mileage
	 */
	public void setMileage(String mileage) {
		try {
			// Any parse failure stores -1, including null, text, and numbers beyond the int range,
			// since Integer.parseInt is used even though the field is a long.
			this.mileage = Integer.parseInt(mileage);
		} catch (Exception e) {
			this.mileage = -1;
		}
	}

	/**
	 * Getter:
	 * {@link UserCar#carNo}
	 */
	public String getCarNo() {
		return carNo;
	}

	/**
	 * Inserts a middle dot after the first two characters when the plate is longer than two, e.g.
	 * "AB12345" becomes "AB·12345"; shorter, empty or null plates come back unchanged.
	 */
	public String getCarNoWithPoint() {
		String carNo = getCarNo();
		if (!TextUtils.isEmpty(carNo) && carNo.length() > 2) {
			StringBuilder sb = new StringBuilder(carNo);
			sb.insert(2, '·');
			return sb.toString();
		} else {
			return carNo;
		}
	}

	/**
	 * Setter:
	 * {@link UserCar#carNo}
	 */
	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	/**
	 * This flag and limited and limitEnable below each have an is* form that treats any nonzero
	 * value as true.
	 */
	public int getLimitReminding() {
		return limitReminding;
	}

	public boolean isLimitReminding(){
		return limitReminding!=0;
	}

	public void setLimitReminding(int limitReminding) {
		this.limitReminding = limitReminding;
	}

	public int getLimited() {
		return limited;
	}

	public boolean isLimited(){
		return limited!=0;
	}

	public void setLimited(int limited) {
		this.limited = limited;
	}

	public int getLimitEnable() {
		return limitEnable;
	}

	public boolean isLimitEnable(){
		return limitEnable!=0;
	}

	public void setLimitEnable(int limitEnable) {
		this.limitEnable = limitEnable;
	}

	public String getLimitRemindingDesc() {
		return limitRemindingDesc;
	}

	public void setLimitRemindingDesc(String limitRemindingDesc) {
		this.limitRemindingDesc = limitRemindingDesc;
	}

	public String getRemindingDescLink() {
		return remindingDescLink;
	}

	public void setRemindingDescLink(String remindingDescLink) {
		this.remindingDescLink = remindingDescLink;
	}

    public String getLimitInfoDesc() {
		return limitInfoDesc;
	}

	public void setLimitInfoDesc(String limitInfoDesc) {
		this.limitInfoDesc = limitInfoDesc;
	}

	public CarIllegalOutline getIllegal() {
        return illegal;
    }

    public void setIllegal(CarIllegalOutline illegal) {
        this.illegal = illegal;
    }

	/*----------------  车型获取与设置  ---------------*/

	/**
	 * 获取各级车型信息列表
	 * @return
	 */
	public List<CarCategory> getCarCategoryList() {
		// Returns the live list, possibly null; setBrand, setDisplacementYear and setSaleModel
		// modify it in place.
		return categoryList;
	}

	public void setCarCategoryList(List<CarCategory> categoryList) {
		this.categoryList = categoryList;
	}

	/**
	 * Never returns null: a null slot or an index past the end gives a new placeholder. The list
	 * itself must be non-null and the level non-negative, which callers check first.
	 */
	public CarCategory getCarCategoryByLevel(int level) {
		CarCategory carCategory;
		if (level < getCarCategoryList().size()) {
			carCategory = getCarCategoryList().get(level);
			if (carCategory == null) {
				carCategory = new CarCategory();
			}
			return carCategory;

		} else {
			return new CarCategory();
		}
	}

	/**
	 * A negative level does nothing. Any other level removes the type-1 (engine model) attribute,
	 * and levels below 4 also clear carHint. The list is created if null and then cut to its first
	 * level entries, e.g. level 2 on five entries keeps indexes 0 and 1. The stored list is then a
	 * subList view of the previous list.
	 */
	public void clearAfterLevel(int level) {
		if (level >= 0) {
			clearEngineNum(1);
			if (level < 4) { // level < 4 时清空车型提示信息
				carHint = "";
			}
			List<CarCategory> carCategorys = getCarCategoryList();
			if (carCategorys == null) {
				setCarCategoryList(new ArrayList<CarCategory>());
				carCategorys = getCarCategoryList();
			}
			if (carCategorys.size() > level) {
				setCarCategoryList(carCategorys.subList(0, level));
			}
		}
	}

	/**
	 * 品牌
	 **/
	public boolean hasBrand() {
		// Goes through getTwoCategoryId, so a nonzero modelId alone counts as a brand even with no
		// category entries.
		return getTwoCategoryId() != 0;
	}

	/**
	 * 设置品牌
	 **/
	public void setBrand(CarCategory brand, CarCategory series) {
		// clearAfterLevel(0) leaves the list empty, so brand and series are appended as indexes 0
		// and 1.
		clearAfterLevel(0);
		if (hasBrand() && getCarCategoryList().size() >= 2) {
			getCarCategoryList().set(0, brand);
			getCarCategoryList().set(1, series);
		} else {
			getCarCategoryList().add(brand);
			getCarCategoryList().add(series);
		}
	}

	/**
	 * 获取车品牌及系列
	 **/
	public List<CarCategory> getBrand() {
		// Placeholders stand in for null slots, so the result holds either exactly two non-null
		// entries or none.
		List<CarCategory> list = new ArrayList<CarCategory>();
		if (getCarCategoryList() != null && getCarCategoryList().size() >= 2) {
			list.add(getCarCategoryByLevel(0));
			list.add(getCarCategoryByLevel(1));
		}
		return list;
	}

	public String getTwoCategoryName() {
		return getBrandString();
	}

	/**
	 * 获取品牌系列
	 *
	 * @return string形式返回
	 **/
	public String getBrandString() {
		// Joins brand and series with a space, e.g. "X" and "Y" give "X Y" and "X" alone gives "X
		// ". carHint is used only when both names are empty or there are fewer than two entries.
		StringBuilder sb = new StringBuilder();
		if (getCarCategoryList() != null && getCarCategoryList().size() >= 2) {
			String brand = getCarCategoryByLevel(0).getCarCategoryName();
			String model = getCarCategoryByLevel(1).getCarCategoryName();
			if (TextUtils.isEmpty(brand) && TextUtils.isEmpty(model)) {
				if (!TextUtils.isEmpty(carHint)) {
					sb.append(carHint);
				}
			} else {
				if (!TextUtils.isEmpty(brand)) {
					sb.append(brand).append(" ");
				}
				if (!TextUtils.isEmpty(model)) {
					sb.append(model);
				}
			}
		} else {
			if (!TextUtils.isEmpty(carHint)) {
				sb.append(carHint);
			}
		}
		return sb.toString();
	}

	/**
	 * 排量年款
	 **/
	public boolean hasDisplacementYear() {
		// && binds tighter than ||: the result is true with a brand plus nonzero displacement and
		// year ids, or with a brand plus a nonzero stored carCategoryId.
		if (getCarCategoryList() != null && getCarCategoryList().size() >= 4) {
			CarCategory displacement = getCarCategoryList().get(2);
			CarCategory year = getCarCategoryList().get(3);

			return hasBrand() && displacement.getCarCategoryId() != 0
					&& year.getCarCategoryId() != 0 || hasBrand() && carCategoryId != 0;
		} else {
			return false;
		}
	}

	/**
	 * 设置排量年款
	 **/
	public void setDisplacementYear(CarCategory displacementCC,
									CarCategory yearCC) {
		// clearAfterLevel(2) keeps only brand and series at indexes 0 and 1, so the two new
		// entries become indexes 2 and 3. Nothing is added when no brand is set or fewer than two
		// entries remain.
		clearAfterLevel(2);
		if (hasBrand() && getCarCategoryList().size() >= 2) {
			if (hasDisplacementYear()) {
				getCarCategoryList().set(2, displacementCC);
				getCarCategoryList().set(3, yearCC);
			} else {
				getCarCategoryList().add(2, displacementCC);
				getCarCategoryList().add(3, yearCC);
			}
		}
	}

	/**
	 * 获取排量年款
	 **/
	public List<CarCategory> getDisplacementYear() {
		// Returns the raw entries, so null slots pass through, unlike getBrand.
		List<CarCategory> list = new ArrayList<CarCategory>();
		if ((getCarCategoryList() != null) && getCarCategoryList().size() >= 4) {
			list.add(getCarCategoryList().get(2));
			list.add(getCarCategoryList().get(3));
		}
		return list;
	}

	/**
	 * Needs only three entries, while getYearId needs four.
	 */
	public long getDisplacementId() {
		if (getCarCategoryList() == null || getCarCategoryList().size() < 3) {
			return 0;
		} else {
			return getCarCategoryByLevel(2).getCarCategoryId();
		}
	}

	public long getYearId() {
		if (getCarCategoryList() != null && getCarCategoryList().size() >= 4) {
			return getCarCategoryByLevel(3).getCarCategoryId();
		} else {
			return 0;
		}
	}

	/**
	 * 获取排量年款
	 *
	 * @return
	 */
	public String getDisplacementYearString() {
		// Joins the two names with "-", e.g. "D" and "Y" give "D-Y". A displacement alone leaves a
		// trailing "-", and fewer than four entries give "".
		StringBuilder sb = new StringBuilder();
		if (getCarCategoryList() != null && getCarCategoryList().size() >= 4) {
			String displacement = getCarCategoryByLevel(2).getCarCategoryName();
			String year = getCarCategoryByLevel(3).getCarCategoryName();
			if (!TextUtils.isEmpty(displacement)) {
				sb.append(displacement).append("-");
			}
			if (!TextUtils.isEmpty(year)) {
				sb.append(year);
			}
		}
		return sb.toString();
	}

	/**
	 * 销售车型
	 **/
	public boolean hasSaleModel() {
		// Requires five entries, a valid displacement and year, and a non-empty name at index 4.
		if (getCarCategoryList() != null && getCarCategoryList().size() >= 5) {
			CarCategory cc = getCarCategoryList().get(4);
			return hasDisplacementYear() && !TextUtils.isEmpty(cc.getCarCategoryName());
		} else {
			return false;
		}
	}

	/**
	 * 设置销售车型
	 **/
	public void setSaleModel(CarCategory saleModel) {
		// clearAfterLevel(4) leaves at most four entries, so hasSaleModel is false and the model
		// is appended. It lands at index 4 only when four entries already precede it.
		clearAfterLevel(4);
		if (hasSaleModel()) {
			getCarCategoryList().set(4, saleModel);
		} else {
			getCarCategoryList().add(saleModel);
		}
	}

	/**
	 * 获取销售车型
	 **/
	public CarCategory getSaleModel() {
		// Returns a placeholder rather than null when no sale model is set.
		CarCategory cc = new CarCategory();
		if (hasSaleModel()) {
			return getCarCategoryList().get(4);
		}
		return cc;
	}

	public String getSaleModelName() {
		String cn = getSaleModel().getCarCategoryName();
		if (cn == null) {
			return "";
		}
		return cn;
	}

	public long getSaleModelId() {
		return getSaleModel().getCarCategoryId();
	}

    /*----------------  .发动机型号获取与设置  ---------------*/
	/**
	 * 是否有发动机型号
	 */
	public boolean hasEngineModel() {
		// The engine model is the extended attribute of type 1; the check compares the returned
		// attribute's type with 0.
		return getAttrByType(1L).getType() != 0;
	}

	/**
	 * 获取发动机型号
	 **/
	public CarAttr getEngineModel() {
		return getAttrByType(1L);
	}

	/**
	 * 设置发动机型号
	 **/
	public void setEngineModel(String engineModel) {
		// addCarAttrs replaces any existing type-1 attribute, so repeated calls keep a single
		// engine model.
		addCarAttrs(new CarAttr(engineModel, 1L));
	}

	public void addCarCategoryInfo(CarCategory carCategory) {
		if (getCarCategoryList() == null) {
			setCarCategoryList(new ArrayList<CarCategory>());
		}
		getCarCategoryList().add(carCategory);
	}

	/*
	 * 通过车型层级设置车型信息
	 *
	 * @param info
	 */
	public void setCarCategoryInfo(CarCategory info) {
		// categoryType is treated as a 1-based level, and the entry ends up at index
		// categoryType-1. For example, type 3 on a one-entry list keeps that entry, pads one
		// placeholder at index 1, then appends at index 2. For a type of 0 or less nothing is
		// cleared and the entry is appended at the end.
		int categoryType = info.getCarCategoryType();
		clearAfterLevel(categoryType - 1);
		int startSize = getCarCategoryList() == null ? 0 : getCarCategoryList().size();
		for (int i = startSize; i < categoryType - 1; i++) {
			addCarCategoryInfo(new CarCategory());
		}
		addCarCategoryInfo(info);
	}


	/**
	 * 返回车型选择的最后一项
	 *
	 * @return 最精确的车型
	 */
	public CarCategory getMostDetailedCategory() {
		// Returns the last entry when its id is nonzero, otherwise the second-to-last entry
		// whatever its id; with a null or empty list, or a single entry of id 0, a placeholder.
		// For example, [brand 5, series 7, placeholder 0] yields the series.
		return (getCarCategoryList() == null || getCarCategoryList().size() == 0) ? new CarCategory()
				: getCarCategoryList().get(getCarCategoryList().size() - 1)
				.getCarCategoryId() != 0 ? getCarCategoryList().get(
				getCarCategoryList().size() - 1) : getCarCategoryList()
				.size() - 2 >= 0 ? getCarCategoryList().get(
				getCarCategoryList().size() - 2) : new CarCategory();
	}
    /*----------------  扩展属性  ---------------*/
	public List<CarAttr> getCarAttrs() {
		// Creates the list on first access so callers can add or remove directly; getExtAttr still
		// sees null until this has run.
		if (extAttr == null) {
			extAttr = new ArrayList<>();
		}
		return extAttr;
	}

	public String getExtAttr() {
		// Serialises the attribute list to a JSON string, or null if it was never created.
		return extAttr == null ? null : JsonUtils.toJson(extAttr);
	}

	public void setCarAttrs(List<CarAttr> extAttr) {
		this.extAttr = extAttr;
	}

	/**
	 * Removes only the first attribute of the given type; the break also avoids skipping the
	 * element that shifts into index i.
	 */
	public void clearEngineNum(int type) {
		List<CarAttr> extAttr = getCarAttrs();
		for (int i = 0; i < extAttr.size(); i++) {
			if (extAttr.get(i).getType() == type) {
				extAttr.remove(i);
				break;
			}
		}
	}

	/**
	 * The fallback CarAttr is not added to the list, so changing it does not affect this car.
	 */
	public CarAttr getAttrByType(long type) {
		if (!getCarAttrs().isEmpty()) {
			for (CarAttr attr : getCarAttrs()) {
				if (attr.getType() == type) {
					return attr;
				}
			}
		}
		return new CarAttr();
	}

	/**
	 * The break after remove is required: continuing a for-each over an ArrayList after removing
	 * from it throws ConcurrentModificationException. The new attribute always goes at the end.
	 */
	public void addCarAttrs(CarAttr e) {
		if (!getCarAttrs().isEmpty()) {
			for (CarAttr attr : getCarAttrs()) {
				if (attr.getType() == e.getType()) {
					getCarAttrs().remove(attr);
					break;
				}
			}
		}
		getCarAttrs().add(e);
	}

	public void setLimitTip(String limitTip) {
		this.limitTip = limitTip;
	}

	/**
	 * Writes the default text into the field, so toString and writeToParcel after this call
	 * include it.
	 */
	public String getLimitTip() {
		if (TextUtils.isEmpty(limitTip)) {
			limitTip = "今日限行";
		}
		return limitTip;
	}

	@Override
	public String toString() {
		// Output resembles JSON but uses = between names and values and does not escape strings,
		// so JSON parsers reject it.
		return "{" +
				"\"id\"=" + id +
				", \"carNo\"=\"" + carNo + "\"" +
				", \"userId\"=\"" + userId + "\"" +
				", \"carCategoryId\"=" + carCategoryId +
				", \"carCategoryName\"=\"" + carCategoryName + "\"" +
				", \"modelId\"=" + modelId +
				", \"carHint\"=\"" + carHint + "\"" +
				", \"categoryList\"=" + categoryList +
				", \"mileage\"=" + mileage +
				", \"carPic\"=\"" + carPic + "\"" +
				", \"isDefault\"=" + isDefault +
				", \"useTime\"=\"" + useTime + "\"" +
				", \"carType\"=\"" + carType + "\"" +
				", \"city\"=\"" + city + "\"" +
				", \"ruleCitys\"=" + ruleCitys +
				", \"ecode\"=\"" + ecode + "\"" +
				", \"vcode\"=\"" + vcode + "\"" +
				", \"regcertCode\"=\"" + regcertCode + "\"" +
				", \"owner\"=\"" + owner + "\"" +
				", \"idnum\"=\"" + idnum + "\"" +
				", \"limitRemindingDesc\"=\"" + limitRemindingDesc + "\"" +
				", \"limitReminding\"=" + limitReminding +
				", \"limited\"=" + limited +
				", \"limitEnable\"=" + limitEnable +
				", \"limitInfoDesc\"=\"" + limitInfoDesc + "\"" +
				", \"limitTip\"=\"" + limitTip + "\"" +
				", \"remindingDescLink\"=\"" + remindingDescLink + "\"" +
				", \"extAttr\"=" + extAttr +
				", \"illegal\"=" + illegal +
				'}';
	}

	@Override
	public int describeContents() {
		// 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match the Parcel constructor exactly; add any new field at the same position
		// in both.
		dest.writeInt(id);
		dest.writeString(carNo);
		dest.writeString(userId);
		dest.writeLong(carCategoryId);
		dest.writeString(carCategoryName);
		dest.writeLong(modelId);
		dest.writeString(carHint);
		// Null lists are written with a marker and read back as null, not as empty lists.
		dest.writeTypedList(categoryList);
		dest.writeLong(mileage);
		dest.writeString(carPic);
		dest.writeInt(isDefault);
		dest.writeString(useTime);
		dest.writeString(carType);
		dest.writeString(city);
		dest.writeTypedList(ruleCitys);
		dest.writeString(ecode);
		dest.writeString(vcode);
		dest.writeString(regcertCode);
		dest.writeString(owner);
		dest.writeString(idnum);
		dest.writeString(limitRemindingDesc);
		dest.writeInt(limitReminding);
		dest.writeInt(limited);
		dest.writeInt(limitEnable);
		dest.writeString(limitInfoDesc);
		dest.writeString(limitTip);
		dest.writeString(remindingDescLink);
		dest.writeTypedList(extAttr);
		// Passes flags on so the nested object follows the same write options.
		dest.writeParcelable(illegal, flags);
	}

	/**
	 * Returns only the stored name; it is not derived from the category list.
	 */
	public String getCarCategoryName() {
		return carCategoryName;
	}

	public void setCarCategoryName(String carCategoryName) {
		this.carCategoryName = carCategoryName;
	}
}
