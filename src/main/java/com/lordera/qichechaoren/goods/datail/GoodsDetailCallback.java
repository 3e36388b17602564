package com.lordera.qichechaoren.goods.datail;

import com.lordera.qichechaoren.goodsmodule.detail.IGoodsDetail;

/** The older goods detail's presenter as its dialogs and rows take it: the goods detail's presenter. */
public interface GoodsDetailCallback extends IGoodsDetail.IPresenter {
}
