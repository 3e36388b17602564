/*
 * Converts maintenance beans into order Goods, multiplying each price by 100 and rounding it.
 * returnGoodsList gives one Goods per item with team type 1. The list overload gives one Goods per
 * package with its item names joined. The single-bean overload gives a package Goods (team type 2)
 * followed by its items (team type 3).
 */
package com.lordera.qichechaoren.baoyang.data.processe;

import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养转换为系统商品
 *
 */
/** The baoyang beans as the order's goods (the beans' prices are yuan, the goods' cents). */
public class Baoyang2Good {

	public static List<Goods> returnGoodsList(BaoyangBean baoyangBean) {
		List<Goods> goodsList = new ArrayList<Goods>();
		for (BaoyangGoodBean child : baoyangBean.getList()) {
			Goods good = new Goods();
			good.setId(Long.parseLong(child.getGoodsId() + ""));
			good.setCategoryId(child.getCategoryId());
			good.setImage(child.getImage());
			// Rounding absorbs floating-point error: 19.9 * 100 is 1989.999…, which is stored as
			// 1990.
			good.setAppPrice(Math.round(child.getAppPrice() * 100));
			good.setBuyNum(child.getBuyNum());
			good.setName(child.getGoodsName());
			good.setMarketPrice(Math.round(child.getMarketPrice() * 100));
			good.setServerId(Integer.parseInt(child.getServerId() + ""));
			// Every item carries its parent bean's ditc id.
			good.setGoodsDitcid(Long.parseLong(baoyangBean.getByDitcId() + ""));
			good.setDtype(child.getDtype());
			good.setGoodsTeamType(1);
			goodsList.add(good);
		}
		return goodsList;
	}

	@Deprecated
	public static List<Goods> returnGoodsTaocanList(List<BaoyangBean> baoyangBeans) {
		List<Goods> goodsList = new ArrayList<Goods>();
		for (BaoyangBean baoyangBean : baoyangBeans) {
			StringBuilder name = new StringBuilder();
			for (BaoyangGoodBean child : baoyangBean.getList()) {
				name.append(child.getGoodsName() + "/");
			}
			// Drops the trailing slash, so names Oil and Filter give "Oil/Filter".
			if (name.length() > 1) {
				name.deleteCharAt(name.length() - 1);
			}
			Goods good = new Goods();
			good.setId(Long.parseLong(baoyangBean.getPackageId() + ""));
			good.setAppPrice(Math.round(baoyangBean.getPriceTotal() * 100));
			good.setName(name.toString());
			good.setImage(baoyangBean.getImageUrl());
			good.setBuyNum(1);
			// The market price equals the app price, and both come from the package total.
			good.setMarketPrice(Math.round(baoyangBean.getPriceTotal() * 100));
			if (!PriceFormatter.isEmpty(baoyangBean.getPackageServerId())) {
				good.setServerStringId(baoyangBean.getPackageServerId() + "");
			}
			if (baoyangBean.getPackageServerId() != null) {
				// An id string such as "3_7" from buildBaseGroups becomes "3,7".
				good.setGoodsDitcStringId(baoyangBean.getPackageServerId().replace("_", ","));
			}
			goodsList.add(good);
		}
		return goodsList;
	}

	public static List<Goods> returnGoodsTaocanList(BaoyangBean baoyangBean) {
		List<Goods> goodsList = new ArrayList<Goods>();

		Goods good = new Goods();
		good.setId(Long.parseLong(baoyangBean.getPackageId() + ""));
		good.setAppPrice(Math.round(baoyangBean.getPriceTotal() * 100));
		good.setName(baoyangBean.getBaoyangName());
		good.setImage(baoyangBean.getImageUrl());
		good.setBuyNum(1);
		good.setMarketPrice(Math.round(baoyangBean.getPriceTotal() * 100));
		// parseLong needs packageServerId to be a single number, so a joined string like "3_7", or
		// null, throws NumberFormatException.
		good.setServerId(Long.parseLong(baoyangBean.getPackageServerId()));
		good.setGoodsDitcid(baoyangBean.getPackageId());
		good.setPromotionId(baoyangBean.getPromotionId());
		good.setGoodsTeamType(2);
		goodsList.add(good);

		for (BaoyangGoodBean child : baoyangBean.getList()) {
			Goods good1 = new Goods();
			good1.setId(child.getGoodsId());
			// An item's app price is taken from its market price, not from its app price.
			good1.setAppPrice(Math.round(child.getMarketPrice() * 100));
			good1.setName(child.getGoodsName());
			good1.setImage(child.getImage());
			good1.setBuyNum(child.getBuyNum());
			good1.setServerId(child.getServerId());
			// Every item takes the package's id as its ditc id and shares the package's promotion
			// id.
			good1.setGoodsDitcid(baoyangBean.getPackageId());
			good1.setPromotionId(baoyangBean.getPromotionId());
			good1.setDtype(child.getDtype());
			good1.setCategoryId(child.getCategoryId());
			good1.setGoodsTeamType(3);
			good1.setTagList(child.tagList);
			goodsList.add(good1);
		}

		return goodsList;
	}

}
