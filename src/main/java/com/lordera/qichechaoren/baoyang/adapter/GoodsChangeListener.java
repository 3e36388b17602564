package com.lordera.qichechaoren.baoyang.adapter;

import com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean;

import java.util.List;

/** Told when a package row's goods change (flag: what changed). */
public interface GoodsChangeListener {
    void onGoodsChange(int flag, BaoyangGoodBean item, List<BaoyangGoodBean> child, int positiongroup, int childPosition);
}
