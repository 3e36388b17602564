/*
 * Maps numeric element type codes to the activity class name each one opens and the intent extra
 * key for its arguments. Each constant stores these three values in public fields. match scans the
 * declared constants by reflection and returns the one whose code equals the given one, falling
 * back to UNKNOW. JumpHelper in this package uses match to choose the argument type and modulePath
 * to start an activity.
 */
package com.lordera.qichechaoren.home.util;

import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.utils.LogUtils;

import java.lang.reflect.Field;

/**
 * (Where a screen's name is built in another package, the constant names the built copy.)
 * Each constant ties an element type code to the activity class launched for it and the intent
 * extra key for its arguments.
 */
public enum Links {
	/**
	 * A null modulePath or argsKey means no class name or extra key is recorded for that type;
	 * UNKNOW is also what match returns for unrecognized codes.
	 */
	UNKNOW(0, null, null),
	/**
	 * The argsKey values come from the framework JumpHelper imported above, not from the
	 * JumpHelper in this package.
	 */
	WEB(1, "com.lordera.qichechaoren.framework.base.net.webview.WebActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	STORE_LIST(2, null, null),
	GOOD_LIST(3, "com.lordera.qichechaoren.activity.CarEngineOilListActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	GOOD_DETAIL(4, "com.lordera.qichechaoren.activity.GoodDetailActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	STORE_DETAIL(5, "com.lordera.qichechaoren.store.store.ui.activity.StoreDetailActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	MIAO_SHA(6, "com.lordera.qichechaoren.activity.SpikeDetailActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	RED_BAG(7, null, null),
	BAO_YANG(8, "com.lordera.qichechaoren.activity.BaoyangActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	SUPPLEMENT_OIL(9, "com.lordera.qichechaoren.refuel.ui.RechargeActivity", null),
	ILLEGAL(10, "com.lordera.qichechaoren.violation.ui.ViolationCarInfoActivity", null),
	/**
	 * Codes 11 to 13 and 27 reuse the web view activity; JumpHelper keeps 11 to 13 from being
	 * remapped to WEB when the big type is 4.
	 */
	RESCUE(11, "com.lordera.qichechaoren.framework.base.net.webview.WebActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	INSURANCE(12, "com.lordera.qichechaoren.framework.base.net.webview.WebActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	BATTERY(13, "com.lordera.qichechaoren.framework.base.net.webview.WebActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	WASH_CAR_STORE_LIST(14, "com.lordera.qichechaoren.activity.WashCarStoreActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	DELICACY_WASH_CAR(15, "com.lordera.qichechaoren.activity.WashCarStoreActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	INSIDE_WASH(16, "com.lordera.qichechaoren.activity.WashCarStoreActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	WAX(17, "com.lordera.qichechaoren.activity.WashCarStoreActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	CHANGE_TIRE(18, null, JumpHelper.JUMP_JSON_STRING_PARAM),
	CAR_ENGINE_OIL_LIST(19, "com.lordera.qichechaoren.activity.CarEngineOilListActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	WIPER(20, "com.lordera.qichechaoren.activity.CarEngineOilListActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	TRAVELLING_RECORDER(21, "com.lordera.qichechaoren.activity.CarEngineOilListActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	PM2_5(22, "com.lordera.qichechaoren.activity.CarEngineOilListActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	ANTIFREEZE(23, "com.lordera.qichechaoren.activity.CarEngineOilListActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	TIRE_LIST(24, "com.lordera.qichechaoren.activity.CarTireListActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	TIRE_DETAIL(25, "com.lordera.qichechaoren.activity.GoodDetailActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	BRAND_LIST(26,"com.lordera.qichechaoren.activity.CarEngineOilListActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	STORE_4S(27, "com.lordera.qichechaoren.framework.base.net.webview.WebActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	PROMOTION_SHOP_LIST(28, "com.lordera.qichechaoren.store.ui.ShopPromotionActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	/**
	 * Codes run 0 to 28 and then 30 to 36, so no constant has 29 and match(29) returns UNKNOW;
	 * each code appears once, so match can hit only one constant.
	 */
	WASH_CAR_COUPON(30, "com.lordera.qichechaoren.framework.activity.WashCarCouponsActivity", null),
	CAR_CATEGRY(31, "com.lordera.qichechaoren.car.category.view.CarCategoryActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	CAR_TIRE_CHOOSE(32, "com.lordera.qichechaoren.activity.CarTireChooseActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	MY_CAR(33, "com.lordera.qichechaoren.activity.CarInfoActivity", JumpHelper.JUMP_JSON_STRING_PARAM),
	WALLET(34, "com.lordera.qichechaoren.activity.WalletActivity", null),
	CART(35, "com.lordera.qichechaoren.goodsmodule.cart.view.CartActivity", null),
	/**
	 * CITY_LITS has no case in JumpHelper.getJumpArgs, so code 36 yields null there.
	 */
	CITY_LITS(36, "com.lordera.qichechaoren.activity.CityCategoryActivity", null);

	public int typeCode;
	public String modulePath;
	public String argsKey;

	private Links(int typeCode, String modulePath, String argsKey) {
		this.typeCode = typeCode;
		this.modulePath = modulePath;
		this.argsKey = argsKey;
	}

	/**
	 * Linear scan over the reflected fields that are enum constants; for example match(8) returns
	 * BAO_YANG, and a code no constant holds ends the loop and returns UNKNOW.
	 */
	public static Links match(int typeCode) {
		for (Field field : Links.class.getDeclaredFields()) {
			if (field.isEnumConstant()) {
				try {
					// The field is static, so get takes null as its receiver.
					Links links = (Links) field.get(null);
					if (links.typeCode == typeCode) {
						return links;
					}
				} catch (Exception e) {
					// A failed read is logged and skipped, and the scan continues with the next
					// field.
					LogUtils.error("xc", e.getMessage());
				}
			}
		}
		return UNKNOW;
	}
}
