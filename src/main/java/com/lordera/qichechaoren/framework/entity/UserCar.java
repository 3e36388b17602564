/*
 * Holds one user's car as a Parcelable data object. Gson @SerializedName annotations map several
 * fields to differently named JSON keys, and writeToParcel and the Parcel constructor carry the
 * fields between Android components. The car's classification lives in categoryList, where index i
 * holds level i+1 (brand, series, displacement, year, sale model). Setters such as
 * setCarCategoryInfo, setBrand, setDisplacementYear and setSaleModel first truncate that list with
 * clearAfterLevel and then pad or insert, while getters fall back to the flat fields
 * carCategoryId, carCategoryName and modelId when the list is short. Violation-query support comes
 * from ruleCitys, whose per-city requirements getIllegalRuleParams merges and
 * checkIllegalParamsCompletion tests against the car's own codes.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalCityRule;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalRuleParams;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.CarAttr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户车辆实体类
 */
public class UserCar implements Parcelable {

    /**
     * Read from the JSON key carId; isExist treats 0 as no car.
     */
    @SerializedName("carId")
    private int                  id;              // 车辆id
    /**
     * Starts as an empty string rather than null, but setCarNo can still store null.
     */
    private String               carNo            = "";  //车牌号
    @SerializedName("uid")
    private String               userId;        //用户id
    /**
     * Fallback id. getCarCategoryId returns it when the most detailed list entry has id 0, and
     * hasDisplacementYear accepts a nonzero value here in place of real displacement and year ids.
     */
    private long                 carCategoryId;
    /**
     * Fallback name. getBrandString uses it when the first two list levels give no name or the
     * list has fewer than two entries.
     */
    private String               carCategoryName; //品牌/车型名称
    /**
     * Second-level id. getTwoCategoryId uses it when categoryList has fewer than two entries or
     * its second entry has id 0; setTwoCategoryId writes it.
     */
    private long                 modelId;         //二级分类id
    /**
     * Read from the JSON key carName; clearAfterLevel blanks it on every category change at level
     * 0 or above.
     */
    @SerializedName("carName")
    private String               carHint;         //车名提示 - 废弃
    /**
     * May be null until first written. Padding for skipped levels uses empty CarCategory objects,
     * so its size can exceed the number of levels actually chosen.
     */
    private List<CarCategory>    categoryList;   //车辆品牌与车型分类
    /**
     * -1 marks unknown mileage: getMileage returns an empty string for it, and setMileage stores
     * it on unparsable input.
     */
    private long                 mileage = -1;    //里程数
    private long                 nextMileage;     //下次保养里程数
    private String               nextTuijianMileage;  //下次推荐保养/年检里程数
    private String               nextTuijianData;  //下次推荐保养/年检信息
    private String               carPic;          //车辆图片
    private int                  isDefault;    //是否为默认车辆
    // 非0是默认 0不是默认

    @SerializedName("roadTime")
    private String               useTime;          //上路时间
    /**
     * Only 01 and 02 get titles in getCartypeTitle; any other value, including null, yields an
     * empty title.
     */
    private String               carType;         //车辆类型 01 大型 02 小型
    /**
     * Raw JSON object text. getCityName parses its name key, and getCityListIds returns this whole
     * string when there are no rule cities.
     */
    private String               city;            //城市, JSON格式: id、vehicle、haoService、name
    /**
     * Starts as an empty list, but setCityList can set it to null, so readers check both null and
     * empty.
     */
    private List<IllegalCityRule> ruleCitys = new ArrayList<>();             //违章查询城市规则列表
    /**
     * Starts empty; checkIllegalParamsCompletion treats an empty value as missing when the merged
     * city rules require it.
     */
    private String               ecode            = "";
    private String               vcode            = "";
    private String               regcertCode;        //登记证编号
    private String               owner;            //车主
    @SerializedName("idNum")
    private String               idnum;          //身份证号

    private String               limitRemindingDesc;   //限行提醒描述
    /**
     * This and the two flags below are ints read as booleans through isLimitReminding, isLimited
     * and isLimitEnable, where any nonzero value means on.
     */
    private int                  limitReminding;    // 是否开启限行提醒 0 否
    private int                  limited;            //是否限行 0 否
    private int                  limitEnable;   //是否启用限行功能 0 否
    private String               limitInfoDesc;//限行信息描述
    /**
     * getLimitTip replaces an empty value with a default text and stores it back into this field.
     */
    private String               limitTip;            //首页限行提示文本

    /**
     * Read from the JSON key carTips.
     */
    @SerializedName("carTips")
    private String               carTIps;//车辆提示
    private String               remindingDescLink;    //提醒描述跳转链接
    /**
     * Parceled as a single byte, 1 for true and 0 for false.
     */
    private boolean              selected;    //是否选中


    /**
     * Created lazily by getCarAttrs, so that getter never returns null; addCarAttrs replaces the
     * first entry of the same type instead of adding a duplicate.
     */
    private List<CarAttr>      extAttr;         //扩展属性(类型 1:发动机型号)

    private CarIllegalOutline illegal;          //违章概况


    /**
     * Read from the JSON key certified; a nonzero value makes canEditCar and canDeleteCar return
     * false.
     */
    @SerializedName("certified")
    private int                  isCertified;          //车辆是否认证过
    private String               upkeepUrl;            //保养链接

    /**
     * No-argument constructor; the field initializers above supply the defaults, such as empty
     * carNo and mileage -1.
     */
    public UserCar() {
    }

    /**
     * 设置车辆品牌
     */
    public void setCarCategoryName(String carCategoryName) {
        this.carCategoryName = carCategoryName;
    }

    public void setCarCategoryId(long carCategoryId) {
        this.carCategoryId = carCategoryId;
    }

    /**
     * 一级品牌 二级车系/车型 三级排量 四级年份 五级销售车型
     * <p>
     * 把车辆品牌信息添加到关联集合中
     */
    public void addCarCategoryInfo(CarCategory brand) {
        // Creates the list lazily so a category can be added before any list exists.
        if (getCarCategoryList() == null) {
            setCarCategoryList(new ArrayList<>());
        }

        getCarCategoryList().add(brand);
    }

    /**
     * 按层级设置车辆分类,不足的层级用空分类补齐
     *
     * @param category 车辆分类信息
     */
    public void setCarCategoryInfo(CarCategory category) {
        // Category types are 1-based, so a type 3 category goes to index 2. Example: with only a
        // brand stored (size 1), a type 3 category makes clearAfterLevel(2) keep the brand, the
        // loop pads one empty entry at index 1, and the category is appended at index 2.
        int  index = category.getCarCategoryType() - 1;
        // Drops the entry at this index and everything deeper, so the new category replaces the
        // old one and invalidates lower levels.
        clearAfterLevel(index);
        int  size  = getCarCategoryList() == null ? 0 : getCarCategoryList().size();
        // Pads with empty entries until the list size equals index, so the append below lands
        // exactly at that index.
        for (; size < index; size++) {
            addCarCategoryInfo(new CarCategory());
        }
        addCarCategoryInfo(category);
    }

    /**
     * 清除所选品牌后面的层级的品牌信息
     */
    public void clearAfterLevel(int level) {
        // A negative level clears nothing, and the engine model and hint are left as they are.
        if (level < 0) {
            return;
        }

        // Any category change invalidates the engine model attribute (type 1) and the car name
        // hint, so both are reset before truncation.
        clearEngineNum(1);
        carHint = "";
        List<CarCategory> temp = getCarCategoryList();
        if (temp == null) {
            setCarCategoryList(new ArrayList<>());
            temp = getCarCategoryList();
        }

        // Keeps indices 0 to level-1: level 2 keeps brand and series and drops displacement
        // onward, and level 0 leaves an empty list.
        if (temp.size() > level) {
            setCarCategoryList(temp.subList(0, level));
        }
    }

    /**
     * 清除第一个指定类型的扩展属性
     */
    public void clearEngineNum(int type) {
        // Stops after the first removal, so a second attribute of the same type stays in the list.
        List<CarAttr> attrList = getCarAttrs();
        for (int i = 0; i < attrList.size(); i++) {
            if (attrList.get(i).getType() == type) {
                attrList.remove(i);
                break;
            }
        }
    }

    /**
     * 根据扩展属性类型获取扩展属性信息
     *
     * @param type 类型
     * @return 扩展属性信息
     */
    public CarAttr getAttrByType(long type) {
        // Returns a new empty CarAttr instead of null when no type matches, so callers such as
        // hasEngineModel can dereference the result directly.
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
     * 获取车辆的品牌与车系
     *
     * @return 车辆的品牌
     */
    public List<CarCategory> getBrand() {
        // Returns levels 1 and 2 only when at least two entries exist; otherwise it returns an
        // empty list, never a single element.
        List<CarCategory> brand = new ArrayList<>();
        if (getCarCategoryList() != null && getCarCategoryList().size() >= 2) {
            brand.add(getCarCategoryByLevel(1));
            brand.add(getCarCategoryByLevel(2));
        }
        return brand;
    }

    /**
     * 获取车辆的品牌（汉字）
     *
     * @return 车辆的品牌
     */
    public String getBrandString() {
        // Joins the brand and series names with one space and skips empty ones, so brand A with an
        // empty series gives A. When the list is short or both names are empty, it falls back to
        // carCategoryName, and the result is an empty string if that is empty too.
        StringBuilder builder = new StringBuilder();
        if (getCarCategoryList() != null && getCarCategoryList().size() >= 2) {
            String brand1 = getCarCategoryByLevel(1).getCarCategoryName();
            String brand2 = getCarCategoryByLevel(2).getCarCategoryName();
            if (!TextUtils.isEmpty(brand1) || !TextUtils.isEmpty(brand2)) {
                if (!TextUtils.isEmpty(brand1)) {
                    builder.append(brand1);
                }
                if (!TextUtils.isEmpty(brand2)) {
                    if (builder.length() > 0) {
                        builder.append(" ");
                    }
                    builder.append(brand2);
                }
            } else {
                if (!TextUtils.isEmpty(carCategoryName)) {
                    builder.append(carCategoryName);
                }
            }
        } else {
            if (!TextUtils.isEmpty(carCategoryName)) {
                builder.append(carCategoryName);
            }
        }
        return builder.toString();
    }

    /**
     * 获取车辆的品牌（汉字）
     *
     * @return 车辆的品牌
     */
    public String getTwoCategoryName() {
        // Same result as getBrandString.
        return getBrandString();
    }

    public List<CarAttr> getCarAttrs() {
        if (extAttr == null) {
            extAttr = new ArrayList<>();
        }
        return extAttr;
    }

    public void setCarAttrs(List<CarAttr> carAttrs) {
        this.extAttr = carAttrs;
    }

    /**
     * 新增单个扩展属性信息到扩展属性列表,同类型的旧属性会被替换
     *
     * @param attr 扩展属性信息
     */
    public void addCarAttrs(CarAttr attr) {
        // The remove inside the for-each is followed at once by break, so the iterator is not
        // advanced after the list changes.
        if (!getCarAttrs().isEmpty()) {
            for (CarAttr localAttr : getCarAttrs()) {
                if (localAttr.getType() == attr.getType()) {
                    getCarAttrs().remove(localAttr);
                    break;
                }
            }
        }
        // The new attribute is appended at the end, wherever the replaced one used to sit.
        getCarAttrs().add(attr);
    }

    /**
     * 获取车辆的排量（汉字）
     */
    public String getDisplacementString() {
        // Reads level 3 only when at least three entries exist; otherwise returns an empty string.
        StringBuilder builder = new StringBuilder();
        if (getCarCategoryList() != null && getCarCategoryList().size() >= 3) {
            String displacement = getCarCategoryByLevel(3).getCarCategoryName();
            if (!TextUtils.isEmpty(displacement)) {
                builder.append(displacement);
            }
        }
        return builder.toString();
    }

    /**
     * 获取年份（汉字）
     */
    public String getYearString() {
        StringBuilder builder = new StringBuilder();
        if (getCarCategoryList() != null && getCarCategoryList().size() >= 4) {
            String year = getCarCategoryByLevel(4).getCarCategoryName();
            if (!TextUtils.isEmpty(year)) {
                builder.append(year);
            }
        }
        return builder.toString();
    }

    /**
     * 获取排量和年份的集合
     */
    public List<CarCategory> getDisplacementYear() {
        // Reads indices 2 and 3 directly, so a null element comes back as null, unlike
        // getCarCategoryByLevel, which substitutes an empty CarCategory.
        List<CarCategory> percentageNyearls = new ArrayList<>();
        if (getCarCategoryList() != null && getCarCategoryList().size() >= 4) {
            percentageNyearls.add(getCarCategoryList().get(2));
            percentageNyearls.add(getCarCategoryList().get(3));
        }
        return percentageNyearls;
    }

    /**
     * 获取车辆的排量和年份（汉字）
     */
    public String getDisplacementYearString() {
        // Displacement X and year Y give X-Y. The dash is added only after a non-empty
        // displacement, so an empty displacement gives just Y, and an empty year gives X-.
        StringBuilder builder = new StringBuilder();
        if (getCarCategoryList() != null && getCarCategoryList().size() >= 4) {
            String displacement         = getCarCategoryByLevel(3).getCarCategoryName();
            String displacementAndYear2 = getCarCategoryByLevel(4).getCarCategoryName();
            if (!TextUtils.isEmpty(displacement)) {
                builder.append(displacement);
                builder.append("-");
            }
            if (!TextUtils.isEmpty(displacementAndYear2)) {
                builder.append(displacementAndYear2);
            }
        }
        return builder.toString();
    }

    /**
     * 设置品牌
     *
     * @param brandNstring 品牌信息
     */
    public void setBrand(CarCategory brandNstring, CarCategory SeriesSting) {
        // clearAfterLevel(0) empties the list, so both branches insert into an empty list and end
        // with the brand at index 0 and the series at index 1. hasBrand is evaluated after
        // clearing, so it depends only on modelId here.
        clearAfterLevel(0);
        if (hasBrand()) {
            getCarCategoryList().add(0, brandNstring);
            getCarCategoryList().add(1, SeriesSting);
        } else {
            getCarCategoryList().add(brandNstring);
            getCarCategoryList().add(SeriesSting);
        }
    }

    /**
     * Same steps and result as setBrand.
     */
    public void setBrand2(CarCategory brandNstring, CarCategory SeriesSting) {
        clearAfterLevel(0);
        if (hasBrand()) {
            getCarCategoryList().add(0, brandNstring);
            getCarCategoryList().add(1, (SeriesSting));
        } else {
            getCarCategoryList().add((brandNstring));
            getCarCategoryList().add((SeriesSting));
        }
    }

    /**
     * 设置车辆排量和年份
     *
     * @param percentageNyear 排量
     */
    public void setDisplacementYear(CarCategory percentageNyear, CarCategory yearSting) {
        // clearAfterLevel(2) keeps at most the brand and series. hasDisplacementYear needs four
        // entries, so it is false right after this call and the insert branch runs. Nothing is
        // stored unless hasBrand holds, which is judged from the series id or modelId.
        clearAfterLevel(2);
        if (hasBrand()) {
            if (hasDisplacementYear()) {
                getCarCategoryList().set(2, percentageNyear);
                getCarCategoryList().set(3, (yearSting));
            } else {
                // Pads a missing brand or series with empty entries so the inserts below land at
                // indices 2 and 3.
                while (getCarCategoryList().size() < 2) {
                    addCarCategoryInfo(new CarCategory());
                }
                getCarCategoryList().add(2, percentageNyear);
                getCarCategoryList().add(3, yearSting);
            }
        }
    }

    /**
     * 是否有年份排量
     */
    public boolean hasDisplacementYear() {
        // Needs four entries and a brand. It then holds when both the displacement and year ids
        // are nonzero, or when the fallback carCategoryId is nonzero.
        if (getCarCategoryList() != null && getCarCategoryList().size() >= 4) {
            CarCategory displacement = getCarCategoryList().get(2);
            CarCategory year        = getCarCategoryList().get(3);
            return (hasBrand() && displacement.getCarCategoryId() != 0 && year.getCarCategoryId() != 0) || (hasBrand() && carCategoryId != 0);
        }
        return false;
    }

    /**
     * 是否有销售车型
     */
    public boolean hasSaleModel() {
        // A sale model counts only with a non-empty name at index 4 and displacement and year
        // present; its id is not checked.
        if (getCarCategoryList() != null && getCarCategoryList().size() >= 5) {
            CarCategory salemodel = getCarCategoryList().get(4);
            return hasDisplacementYear() && !TextUtils.isEmpty((salemodel.getCarCategoryName()));
        }
        return false;
    }

    /**
     * 设置车辆销售型号
     *
     * @param salemodel 车辆销售型号
     */
    public void setSaleModel(CarCategory salemodel) {
        // clearAfterLevel(4) cuts the list to at most four entries, so hasSaleModel is false here
        // and the model is appended. It lands at index 4 only when exactly four entries remain;
        // with fewer, it takes a lower index.
        clearAfterLevel(4);
        if (hasSaleModel()) {
            getCarCategoryList().set(4, (salemodel));
        } else {
            getCarCategoryList().add((salemodel));
        }
    }

    /**
     * 是否有品牌
     */
    public boolean hasBrand() {
        // True when the series id, or modelId as its fallback, is nonzero.
        return getTwoCategoryId() != 0;
    }

    //当前是否为有效车
    public boolean isExist() {
        return id != 0;
    }

    //当前是否有发动机型号
    public boolean hasEngineModel() {
        // Type 1 is the engine model attribute, as also used by setEngineModel and
        // clearAfterLevel.
        return !TextUtils.isEmpty(getAttrByType(1).getAttr());
    }

    @Deprecated
    public void setCarHint(String carHint) {
        this.carHint = carHint;
    }

    /**
     * 设置发动机型号属性
     *
     * @param engineModel 发动机型号
     */
    public void setEngineModel(String engineModel) {
        // Goes through addCarAttrs, so any existing type 1 attribute is replaced rather than
        // duplicated.
        addCarAttrs(new CarAttr(engineModel, 1L));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCarNo() {
        return carNo;
    }

    /**
     * 获取带有分隔符的车牌号
     *
     * @return 车牌号
     */
    public String getCarNoWithPoint() {
        // Inserts a middle dot after the first two characters, so a seven-character plate becomes
        // eight characters with the dot at index 2. Null, empty, and plates of two characters or
        // fewer come back unchanged.
        String carNo = getCarNo();
        if (!TextUtils.isEmpty(carNo) && carNo.length() > 2) {
            StringBuilder builder = new StringBuilder(carNo);
            builder.insert(2, '·');
            carNo = builder.toString();
        }
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCarCategoryId() {
        // Prefers the id of the most detailed category entry and uses the stored carCategoryId
        // only when that id is 0.
        if (getMostDetailedCategory().getCarCategoryId() != 0) {
            return getMostDetailedCategory().getCarCategoryId();
        }
        return carCategoryId;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCartypeTitle() {
        if (TextUtils.equals("01", carType)) {
            return "大型汽车";
        } else if (TextUtils.equals("02", carType)) {
            return "小型汽车";
        } else {
            return "";
        }
    }


    /**
     * 获取车辆所有品牌与车型分类信息,品牌与车型放在一个集合里
     *
     * @return 车辆所有品牌与车型分类信息
     */
    public List<CarCategory> getCarCategoryList() {
        // Returns the stored list itself, which can be null; callers that add to it must check
        // first.
        return categoryList;
    }

    /**
     * 设置车辆所有品牌与车型分类
     *
     * @param categoryList 车辆所有品牌与车型分类集合
     */
    public void setCarCategoryList(List<CarCategory> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * 获取某一层级的车辆品牌或车型具体信息
     *
     * @param countEnum 品牌或车型的层级
     * @return 品牌或车型具体信息
     */
    public CarCategory getCarCategoryByLevel(int countEnum) {
        // Converts the 1-based level to an index. Levels beyond the list and null entries give a
        // new empty CarCategory, never null.
        countEnum -= 1;
        if (getCarCategoryList() == null || countEnum >= getCarCategoryList().size()) {
            return new CarCategory();
        }
        CarCategory result = getCarCategoryList().get(countEnum);
        if (result == null) {
            result = new CarCategory();
        }
        return result;
    }


    /**
     * 获取车辆分类的层级数
     * 层级: 1: 品牌,2: 车系, 3: 排量, 4:年份, 5: 销售车型
     */
    public int getCarLevel() {
        // Counts every entry, including empty padding placeholders.
        return getCarCategoryList() == null ? 0 : getCarCategoryList().size();
    }

    /**
     * 二级分类id,没有时取modelId
     */
    public long getTwoCategoryId() {
        // Example: if the series entry has id 0 and modelId is 7, the result is 7. With fewer than
        // two entries, modelId is returned directly.
        if (getCarCategoryList() != null && getCarCategoryList().size() >= 2) {
            long carCategorId = getCarCategoryList().get(1).getCarCategoryId();
            if (carCategorId == 0) {
                carCategorId = modelId;
            }
            return carCategorId;
        }
        return modelId;
    }

    public void setTwoCategoryId(long modelId) {
        this.modelId = modelId;
    }

    /**
     * 排量id
     *
     * @return id
     */
    public long getDisplacementId() {
        // Returns 0 when the list has fewer than three entries.
        if (getCarCategoryList() != null && getCarCategoryList().size() >= 3) {
            return getCarCategoryByLevel(3).getCarCategoryId();
        }
        return 0;
    }

    /**
     * 年份id
     *
     * @return id
     */
    public long getYearId() {
        // Returns 0 when the list has fewer than four entries.
        if (getCarCategoryList() != null && getCarCategoryList().size() >= 4) {
            return getCarCategoryByLevel(4).getCarCategoryId();
        }
        return 0;
    }

    public long getSaleModelId() {
        // When there is no sale model, this returns the id of a new empty CarCategory.
        return getSaleModel().getCarCategoryId();
    }

    public CarCategory getSaleModel() {
        // Returns the stored index 4 entry only when hasSaleModel holds; otherwise it returns a
        // new empty CarCategory.
        CarCategory saleModel = new CarCategory();
        if (hasSaleModel()) {
            saleModel = getCarCategoryList().get(4);
        }
        return saleModel;
    }

    /**
     * 销售车型名字
     *
     * @return 名字
     */
    public String getSaleModelName() {
        String name = getSaleModel().getCarCategoryName();
        // Turns a null name into an empty string.
        return name == null ? "" : name;
    }


    /**
     * Returns the raw value, including -1 for unknown.
     */
    public long getLikeMileage() {
        return mileage;
    }

    /**
     * 设置里程,无法解析时置为-1
     */
    public void setMileage(String mileageStr) {
        try {
            // Parses as an int, so non-numeric text, null, empty text and values outside the int
            // range all store -1.
            mileage = Integer.parseInt(mileageStr);
        } catch (Exception e) {
            mileage = -1;
        }
    }

    /**
     * 获取里程,未设置时返回空串
     */
    public String getMileage() {
        if (mileage == -1) {
            return "";
        }
        return String.valueOf(mileage);
    }

    /**
     * 维护里程: 即当前里程与下次保养里程的最大值
     */
    public String getMaintenanceMileage() {
        // Mileage 12000 with next mileage 15000 gives 15000. An unknown mileage of -1 gives
        // nextMileage whenever that is -1 or more.
        if (mileage <= nextMileage) {
            return nextMileage + "";
        } else {
            return mileage + "";
        }
    }

    public void setNextMileage(long nextMileage) {
        this.nextMileage = nextMileage;
    }

    public String getNextTuijianMileage() {
        return nextTuijianMileage;
    }

    public void setNextTuijianMileage(String nextTuijianMileage) {
        this.nextTuijianMileage = nextTuijianMileage;
    }

    public String getNextTuijianData() {
        return nextTuijianData;
    }

    public void setNextTuijianData(String nextTuijianData) {
        this.nextTuijianData = nextTuijianData;
    }

    public String getCarPic() {
        // Takes the first non-empty logo among the category entries, skipping null entries; carPic
        // is used only when no entry has one.
        List<CarCategory> tempCars = getCarCategoryList();
        String carPic_ = "";
        if (tempCars != null && !getCarCategoryList().isEmpty()) {
            for (CarCategory temp : getCarCategoryList()) {
                if (temp == null) {
                    continue;
                }
                carPic_ = temp.getLogoImg();
                if (!TextUtils.isEmpty(carPic_)) {
                    break;
                }
            }
        }
        return TextUtils.isEmpty(carPic_) ? carPic : carPic_;
    }

    public void setCarPic(String carPic) {
        this.carPic = carPic;
    }

    public boolean isDefault() {
        return isDefault != 0;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault_) {
        this.isDefault = isDefault_;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public boolean isLimitReminding() {
        return limitReminding != 0;
    }

    public int getLimitReminding() {
        return limitReminding;
    }

    public void setLimitReminding(int limitReminding) {
        this.limitReminding = limitReminding;
    }

    public String getLimitRemindingDesc() {
        return limitRemindingDesc;
    }

    public void setLimitRemindingDesc(String limitRemindingDesc) {
        this.limitRemindingDesc = limitRemindingDesc;
    }

    public int getLimited() {
        return limited;
    }

    public void setLimited(int limited) {
        this.limited = limited;
    }

    public boolean isLimited() {
        return limited != 0;
    }

    public boolean isLimitEnable() {
        return limitEnable != 0;
    }

    public int getLimitEnable() {
        return limitEnable;
    }

    public void setLimitEnable(int limitEnable) {
        this.limitEnable = limitEnable;
    }

    public String getLimitInfoDesc() {
        return limitInfoDesc;
    }

    public void setLimitInfoDesc(String limitInfoDesc) {
        this.limitInfoDesc = limitInfoDesc;
    }

    public String getCity() {
        return city;
    }

    /**
     * 获取以|分隔的城市id,没有城市规则时返回city
     */
    public String getCityListIds() {
        // Joins city ids with |, so ids 1 and 2 give 1|2. If the list holds only null rules, the
        // result is an empty string rather than city.
        StringBuilder builder = new StringBuilder();
        if (ruleCitys == null || ruleCitys.isEmpty() ) {
            return city;
        }
        for (IllegalCityRule rule : ruleCitys) {
            if (rule == null) {
                continue;
            }
            builder.append(rule.getCityId());
            builder.append("|");
        }
        // Removes the trailing separator left by the loop.
        if (builder.length() > 1) {
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder.toString();
    }

    /**
     * Joins city names with /; unlike getCityListIds, it returns an empty string when there are no
     * rules.
     */
    public String getCityListString() {
        StringBuilder builder = new StringBuilder();
        if (ruleCitys == null || ruleCitys.isEmpty() ) {
           return builder.toString();
        }
        for (IllegalCityRule rule : ruleCitys) {
            if (rule == null) {
                continue;
            }
            builder.append(rule.getCityName());
            builder.append("/");
        }
        if (builder.length() > 1) {
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder.toString();
    }

    /**
     * 从city的JSON中取城市名称
     *
     * @return 城市名称
     */
    public String getCityName() {
        // Returns null when city cannot be parsed as JSON or has no name key, because getString
        // throws JSONException for a missing key.
        try {
            return new JSONObject(city).getString("name");
        } catch (JSONException e) {
            return null;
        }
    }

    public void setCity(String city_) {
        this.city = city_;
    }

    /**
     * Builds the same JSON shape that getCityName reads. On JSONException, city keeps its previous
     * value.
     */
    public void setCity(int id, String vehicle, String carService, String name) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("vehicle", vehicle);
            jsonObject.put("haoService", carService);
            jsonObject.put("name", name);
            this.city = jsonObject.toString();
        } catch (JSONException e) {
        }
    }

    public String getEcode() {
        return ecode;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getCarTIps() {
        return carTIps;
    }

    public void setCarTIps(String carTIps) {
        this.carTIps = carTIps;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getLimitTip() {
        // Writing the default back means later parceling and toString also carry the default text.
        if (TextUtils.isEmpty(limitTip)) {
            limitTip = "今日限行";
        }
        return limitTip;
    }

    public void setLimitTip(String limitTip) {
        this.limitTip = limitTip;
    }

    public String getIdnum() {
        return idnum;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public String getRegcertCode() {
        return regcertCode;
    }

    public void setRegcertCode(String regcertCode) {
        this.regcertCode = regcertCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getRemindingDescLink() {
        return remindingDescLink;
    }

    public void setRemindingDescLink(String remindingDescLink) {
        this.remindingDescLink = remindingDescLink;
    }

    /**
     * 获取最详细的车辆类型和品牌
     *
     * @return 最详细的车辆类型和品牌
     */
    public CarCategory getMostDetailedCategory() {
        // Uses the last entry if its id is nonzero, otherwise the second to last whatever its id.
        // Example: [brand, series, empty placeholder] returns the series. A single entry with id 0
        // yields a new empty CarCategory.
        if (getCarCategoryList() == null || getCarCategoryList().size() == 0) {
            return new CarCategory();
        }
        if (getCarCategoryList().get(getCarCategoryList().size() - 1).getCarCategoryId() != 0) {
            return getCarCategoryList().get(getCarCategoryList().size() - 1);
        } else if (getCarCategoryList().size() - 2 >= 0) {
            return getCarCategoryList().get(getCarCategoryList().size() - 2);
        } else {
            return new CarCategory();
        }
    }

    public CarAttr getEngineModel() {
        return getAttrByType(1L);
    }

    /**
     * Serializes the lazily created attribute list, so the result reflects an empty list rather
     * than null when no attributes were set.
     */
    public String getExtAttr() {
        return JsonUtils.toJson(getCarAttrs());
    }

    public CarIllegalOutline getIllegal() {
        return illegal;
    }

    public void setIllegal(CarIllegalOutline illegal) {
        this.illegal = illegal;
    }

    /**
     * 是否有违章查询支持的城市
     */
    public boolean hasSupportCities() {
        // False for both a null and an empty rule list.
        return ruleCitys != null && !ruleCitys.isEmpty();
    }

    /**
     * 车辆分类是否达到指定层级
     *
     * @param countEnum 层级
     */
    public boolean isCarLevelRequirement(int countEnum) {
        // Padding entries count toward the level. Level 3 needs at least three entries, and level
        // 0 holds whenever the list exists.
        return countEnum >= 0 && getCarCategoryList() != null && getCarCategoryList().size() >= countEnum;
    }

    public boolean isCertified() {
        return isCertified != 0;
    }

    public int getIsCertified() {
        return isCertified;
    }

    public void setCertified(int isCertified) {
        this.isCertified = isCertified;
    }

    public String getUpkeepUrl() {
        return upkeepUrl;
    }

    public void setUpkeepUrl(String upkeepUrl) {
        this.upkeepUrl = upkeepUrl;
    }

    public long getNextMileage() {
        return nextMileage;
    }

    public boolean canEditCar() {
        // Editing and deleting are both allowed only for cars that are not certified.
        return !isCertified();
    }

    public boolean canDeleteCar() {
        return !isCertified();
    }

    public List<IllegalCityRule> getCityList() {
        return ruleCitys;
    }

    /**
     * Stores the given list itself, which may be null.
     */
    public void setCityList( List<IllegalCityRule> cityArrayList) {
        ruleCitys = cityArrayList;
    }

    /**
     * A null rule sets the list to null, not to an empty list; otherwise the list is replaced by a
     * new one holding just this rule.
     */
    public void setCityList(IllegalCityRule cityArrayList) {
        if (cityArrayList != null) {
            ruleCitys = new ArrayList<>();
            ruleCitys.add(cityArrayList);
        } else {
            ruleCitys = null;
        }
    }


    @Override
    public String toString() {
        // Builds a debug string in a JSON-like shape with = between keys and values; nested lists
        // and objects use their own toString.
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
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. The Parcel constructor must read the same types
        // in the same order, so a field added here needs a matching read at the same position.
        dest.writeInt(this.id);
        dest.writeString(this.carNo);
        dest.writeString(this.userId);
        dest.writeLong(this.carCategoryId);
        dest.writeString(this.carCategoryName);
        dest.writeLong(this.modelId);
        dest.writeString(this.carHint);
        dest.writeTypedList(this.categoryList);
        dest.writeLong(this.mileage);
        dest.writeLong(this.nextMileage);
        dest.writeString(this.nextTuijianMileage);
        dest.writeString(this.nextTuijianData);
        dest.writeString(this.carPic);
        dest.writeInt(this.isDefault);
        dest.writeString(this.useTime);
        dest.writeString(this.carType);
        dest.writeString(this.city);
        dest.writeTypedList(this.ruleCitys);
        dest.writeString(this.ecode);
        dest.writeString(this.vcode);
        dest.writeString(this.regcertCode);
        dest.writeString(this.owner);
        dest.writeString(this.idnum);
        dest.writeString(this.limitRemindingDesc);
        dest.writeInt(this.limitReminding);
        dest.writeInt(this.limited);
        dest.writeInt(this.limitEnable);
        dest.writeString(this.limitInfoDesc);
        dest.writeString(this.limitTip);
        dest.writeString(this.carTIps);
        dest.writeString(this.remindingDescLink);
        // Parcel here gets the boolean as one byte, which the constructor reads back as nonzero.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.extAttr);
        dest.writeParcelable(this.illegal, flags);
        dest.writeInt(this.isCertified);
        dest.writeString(this.upkeepUrl);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; CREATOR calls it.
     */
    protected UserCar(Parcel in) {
        this.id = in.readInt();
        this.carNo = in.readString();
        this.userId = in.readString();
        this.carCategoryId = in.readLong();
        this.carCategoryName = in.readString();
        this.modelId = in.readLong();
        this.carHint = in.readString();
        // A list written as null comes back as null from createTypedArrayList, so categoryList,
        // ruleCitys and extAttr may all be null after unparceling.
        this.categoryList = in.createTypedArrayList(CarCategory.CREATOR);
        this.mileage = in.readLong();
        this.nextMileage = in.readLong();
        this.nextTuijianMileage = in.readString();
        this.nextTuijianData = in.readString();
        this.carPic = in.readString();
        this.isDefault = in.readInt();
        this.useTime = in.readString();
        this.carType = in.readString();
        this.city = in.readString();
        this.ruleCitys = in.createTypedArrayList(IllegalCityRule.CREATOR);
        this.ecode = in.readString();
        this.vcode = in.readString();
        this.regcertCode = in.readString();
        this.owner = in.readString();
        this.idnum = in.readString();
        this.limitRemindingDesc = in.readString();
        this.limitReminding = in.readInt();
        this.limited = in.readInt();
        this.limitEnable = in.readInt();
        this.limitInfoDesc = in.readString();
        this.limitTip = in.readString();
        this.carTIps = in.readString();
        this.remindingDescLink = in.readString();
        this.selected = in.readByte() != 0;
        this.extAttr = in.createTypedArrayList(CarAttr.CREATOR);
        // Passes the CarIllegalOutline class loader so the nested Parcelable can be resolved.
        this.illegal = in.readParcelable(CarIllegalOutline.class.getClassLoader());
        this.isCertified = in.readInt();
        this.upkeepUrl = in.readString();
    }

    /**
     * Android requires this static Creator to rebuild UserCar objects and arrays from a Parcel.
     */
    public static final Creator<UserCar> CREATOR = new Creator<UserCar>() {
        @Override
        public UserCar createFromParcel(Parcel source) {
            return new UserCar(source);
        }

        @Override
        public UserCar[] newArray(int size) {
            return new UserCar[size];
        }
    };

    /**
     * 检查违章查询所需的车辆参数是否完整
     *
     * @return 车辆参数是否完整
     */
    public boolean checkIllegalParamsCompletion() {
        // Without a city list there are no merged params, and the car counts as complete.
        // Otherwise it checks vcode, ecode, id number, owner and registration code in that order
        // and returns false at the first required field that is empty.
        IllegalRuleParams temp = getIllegalRuleParams();
        if (temp == null) {
            return true;
        }
        if (temp.needVcode() && TextUtils.isEmpty(getVcode())) {
            return false;
        } else if (temp.needEcode() && TextUtils.isEmpty(getEcode())) {
            return false;
        } else if (temp.needIdNum() && TextUtils.isEmpty(getIdnum())) {
            return false;
        } else if (temp.needOwner() && TextUtils.isEmpty(getOwner())) {
            return false;
        } else if (temp.needRegcertCode() && TextUtils.isEmpty(getRegcertCode())) {
            return false;
        }
        return true;
    }

    /**
     * 合并各城市规则需要的违章查询参数
     *
     * @return 合并后的参数,没有城市列表时为null
     */
    public IllegalRuleParams getIllegalRuleParams() {
        // Returns null only when the city list itself is null; an empty list gives a new
        // IllegalRuleParams with nothing copied in.
        List<IllegalCityRule> ruleArray = getCityList();
        if (ruleArray == null) {
            return null;
        }
        IllegalRuleParams temp   = null;
        IllegalRuleParams params = new IllegalRuleParams();

        // Null rules and rules without params are skipped. For each field a rule requires, its
        // value overwrites the earlier one, so the last city needing a field supplies the value.
        for (IllegalCityRule rule : ruleArray) {
            if (rule == null) {
                continue;
            }
            temp = rule.getParams();

            if (temp == null) {
                continue;
            }

            if (temp.needAccount()) {
                params.setAccount(temp.getAccount());
            }
            if (temp.needEcode()) {
                params.setEcode(temp.getEcode());
            }

            if (temp.needIdNum()) {
                params.setIdNum(temp.getIdNum());
            }

            if (temp.needOwner()) {
                params.setOwner(temp.getOwner());
            }

            if (temp.needRegcertCode()) {
                params.setRegcertCode(temp.getRegcertCode());
            }

            if (temp.needVcode()) {
                params.setVcode(temp.getVcode());
            }
        }
        return params;
    }
}
