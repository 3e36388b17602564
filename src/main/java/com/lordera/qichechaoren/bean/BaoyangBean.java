/*
 * Holds one maintenance package as Gson fills it, plus screen state such as the chosen and
 * recommended flags, and turns packages into Goods entries. getBaoyangId and getBaoyangName fall
 * back to the package id and name when the category values are absent, so one bean serves both
 * shapes of data. returnGoodsTaocanList collapses each package into a single Goods line, while
 * returnGoodsList expands one package into one Goods per item it contains.
 */
package com.lordera.qichechaoren.bean;

import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 保养套餐
 * @Title BaoyangBean
 */
public class BaoyangBean implements Serializable {
	private static final long serialVersionUID = 1L;
	@SerializedName("categoryName")
	private String baoyangName;
	@SerializedName("ditcId")
	private long baoyangId;
	private List<BaoyangGoodBean> list;
	private int isTaoCan;
	private double priceTotal;
	private long packageId;
	private String packageName;
	private String packageServerId;
	private double originalTotalPrice;
	private boolean choose; //选择状态
	private int serverId;
	private int brandId;
	private String packageImg;
	private boolean recommend; //推荐保养
	private long byDitcId;     //推荐保养的ditcId
	public static final String BAOYANG_PIC = "http://static.autocare.example/upload/1/discount_package.png";
	private boolean nowShow;

	public String getPackageImg() {
		return packageImg;
	}

	public void setPackageImg(String packageImg) {
		this.packageImg = packageImg;
	}

		public boolean isNowShow() {
			return nowShow;
		}

		public void setNowShow(boolean nowShow) {
			this.nowShow = nowShow;
		}

		public long getByDitcId() {
		return byDitcId;
	}

	public void setByDitcId(long byDitcId) {
		this.byDitcId = byDitcId;
	}

	public boolean isRecommend() {
		return recommend;
	}

	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public long getPackageId() {
		return packageId;
	}

	public void setPackageId(long packageId) {
		this.packageId = packageId;
	}

	public double getOriginalTotalPrice() {
		return originalTotalPrice;
	}

	public void setOriginalTotalPrice(double originalTotalPrice) {
		this.originalTotalPrice = originalTotalPrice;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public double getPriceTotal() {
		return priceTotal;
	}

	public void setPriceTotal(double priceTotal) {
		this.priceTotal = priceTotal;
	}

	public int getIsTaoCan() {
		return isTaoCan;
	}

	public void setIsTaoCan(int isTaoCan) {
		this.isTaoCan = isTaoCan;
	}

	public List<BaoyangGoodBean> getList() {
		return list;
	}

	public void setList(List<BaoyangGoodBean> list) {
		this.list = list;
	}

	public long getBaoyangId() {
		// Zero counts as unset: baoyangId 0 with packageId 42 returns 42, while any nonzero
		// baoyangId wins.
		return baoyangId == 0 ? packageId : baoyangId;
	}

	public void setBaoyangId(long baoyangId) {
		this.baoyangId = baoyangId;
	}

	public String getBaoyangName() {
		// An empty category name falls back to packageName.
		return StringUtils.isEmpty(baoyangName) ? packageName : baoyangName;
	}

	public void setBaoyangName(String baoyangName) {
		this.baoyangName = baoyangName;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	public boolean isChoose() {
		return choose;
	}

	public String getPackageServerId() {
		return packageServerId;
	}

	public void setPackageServerId(String packageServerId) {
		this.packageServerId = packageServerId;
	}

	public BaoyangBean() {
		super();
	}

	/**
	 * 保养套餐
	 * 
	 */
	public List<Goods> returnGoodsTaocanList(List<BaoyangBean> list) {
		// Uses only its argument and none of this bean's fields. Each package becomes one Goods
		// whose name joins its items' names with "/", with team type 0 and a buy count of 1.
		final List<Goods> tempList = new ArrayList<Goods>();
		
		for (BaoyangBean baoyang : list) {
			StringBuilder goodsName = new StringBuilder();
			for (BaoyangGoodBean bb : baoyang.getList()) {
				goodsName.append(bb.getGoodsName()+"/");
			}
			// Items A and B give "A/B/", which is cut to "A/B". An empty item list leaves the name
			// empty.
			if (goodsName.length() > 1) {
				goodsName.deleteCharAt(goodsName.length()-1); //去除最后的“/”
			}
			Goods good = new Goods();
			// The long package id goes through its decimal text into Integer.parseInt, so it must
			// lie within int range or NumberFormatException is thrown.
			good.setId(Integer.parseInt(""+baoyang.getPackageId()));
			good.setAppPrice(baoyang.getPriceTotal());
			good.setName(goodsName.toString()); //套餐 名字
			good.setImage(baoyang.getPackageImg());
			good.setBuyNum(1);
			// Both prices come from priceTotal; originalTotalPrice is not read here.
			good.setMarketPrice(baoyang.getPriceTotal());
			good.setServerStringId(""+baoyang.getPackageServerId()); //套餐id
			// packageServerId must be non-null here, because replace is called on it directly.
			good.setGoodsDitcStringId(baoyang.getPackageServerId().replace("_", ",")); //"123_456"转化成"123,456"
			good.setGoodsTeamType(0);
			tempList.add(good);
		}
		return tempList;
	}
	
	/**
	 * 保养套餐
	 * 
	 */
	public List<Goods> returnGoodsList(BaoyangBean baoyang) {
		// Also uses only its argument. Each contained item becomes one Goods with team type 1, its
		// sale count as buy count and the package's byDitcId as ditc id.
		final List<Goods> tempList = new ArrayList<Goods>();
		for (BaoyangGoodBean good : baoyang.getList()) {
			Goods g = new Goods();
			// As with the package id, each value parsed here goes through its text into
			// Integer.parseInt and must be a decimal within int range.
			g.setId(Integer.parseInt("" + good.getGoodsId()));
			g.setCategoryId(good.getCategoryId());
			g.setImage(good.getImage());
			g.setAppPrice(good.getAppPrice());
			g.setBuyNum(good.getSaleNum());
			g.setName(good.getGoodsName());
			g.setMarketPrice(good.getMarketPrice());
			g.setServerId(Integer.parseInt(""+good.getServerId()));
			g.setGoodsDitcid(Integer.parseInt("" + baoyang.getByDitcId()));
			g.setGoodsTeamType(1);
			tempList.add(g);
		}
		return tempList;
	}
}
