/*
 * Rebuilds maintenance groups for display and merges repeated goods within a group.
 * resetBaoyangList builds fresh beans tagged from package info, while mergeBaoyangList edits one
 * group in place.
 */
package com.lordera.qichechaoren.baoyang.data.processe;

import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangPBean;

import java.util.ArrayList;
import java.util.List;

public class ChangeBaoyangList {
	/** How many of the changed items the packages recommend (the older maintenance pages read it). */
	public static int RECOMMEND_GOODS;

	/**
	 * 重建保养列表，并按套餐信息标记推荐项
	 */
	public static List<BaoyangBean> resetBaoyangList(List<BaoyangBean> changeList, List<BaoyangPBean> packageList) {
		// Each new bean takes the source's baoyang id as its ditc id. It takes desc and image from
		// the first package entry with a positive, matching ditc id, and is marked recommended
		// when that entry's isSelected is nonzero. That counter is never reset here, so it grows
		// across calls. Item lists are new lists holding the same item objects.
		List<BaoyangBean> b_list = new ArrayList<BaoyangBean>();
		for (BaoyangBean b_item : changeList) {
			List<BaoyangGoodBean> b_goodlist = new ArrayList<BaoyangGoodBean>();
			BaoyangBean newBean = new BaoyangBean();
			newBean.setBaoyangName(b_item.getBaoyangName());
			newBean.setByDitcId(b_item.getBaoyangId());
			if (packageList != null) {
				for (BaoyangPBean baoyangPBean : packageList) {
					if (baoyangPBean.getDitcId() > 0 && b_item.getBaoyangId() == baoyangPBean.getDitcId()) {
						if (baoyangPBean.isSelected != 0) {
							RECOMMEND_GOODS++;
							newBean.setRecommend(true);
						}
						newBean.desc = baoyangPBean.desc;
						newBean.setImageUrl(baoyangPBean.image);
						break;
					}
				}
			}
			newBean.setShow(true);
			b_list.add(newBean);
			newBean.setList(b_goodlist);
			for (BaoyangGoodBean b_goodBean : b_item.getList()) {
				b_goodlist.add(b_goodBean);
			}
		}

		return b_list;
	}

	public static BaoyangBean mergeBaoyangList(List<BaoyangBean> changeList, int index) {
		BaoyangBean b_item = changeList.get(index);
		long itemId = 0l;
		// Walks backwards and folds each item into the one before it when they share a goods id.
		// For [A×1, A×1, B×1], the earlier A gets the later A's count plus one, which is 2, and
		// the later A is removed, giving [A×2, B×1]. Only adjacent repeats merge, and the earlier
		// item's own count is replaced rather than added.
		for (int i = b_item.getList().size(); i > 0; i--) {
			BaoyangGoodBean goodBean = b_item.getList().get(i - 1);
			if (itemId == 0l) {
				itemId = goodBean.getGoodsId();
			} else {
				if (itemId == goodBean.getGoodsId()) {
					goodBean.setBuyNum(b_item.getList().get(i).getBuyNum() + 1);
					b_item.getList().remove(i);
				} else {
					itemId = goodBean.getGoodsId();
				}
			}
		}
		return b_item;
	}

}
