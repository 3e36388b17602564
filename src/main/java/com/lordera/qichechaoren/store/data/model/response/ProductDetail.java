/*
 * Plain data holder with public fields and no behaviour; times are Date values, counts are int,
 * and pics holds a list of picture strings.
 */
package com.lordera.qichechaoren.store.data.model.response;

import java.util.Date;
import java.util.List;

public class ProductDetail {
	public Date endTime;
	public String firstCategoryId;
	public String firstCategoryName;
	public int leftTime;
	public List<String> pics;
	public int saleNum;
	public String secondCategoryId;
	public String secondCategoryName;
	public int verificationCodeAging;
	public Date startTime;
	public String timeRules;
	public String desc;
	public String titile;
	public String value;
	public String cycle;
}
