/*
 * Callbacks the presenter uses to push goods detail, SKU, red bag and comment data to the screen.
 * The presenter passes null to showGoodsDetail and showSku to blank them after a failed load, and
 * getActivity supplies the context for toasts and login.
 */
package com.lordera.qichechaoren.goodsmodule.purchase;

import android.app.Activity;

import com.lordera.qichechaoren.framework.entity.RedBag;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentSummeryViewRO;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;
import com.lordera.qichechaoren.goodsmodule.detail.entity.SkuGroup;

/**
 * 商品详情View
 */
public interface GoodsDetailView {

    void showBuyDialog();

    void showRedBag(RedBag bags);

    void appendComments(V2CommentSummeryViewRO commentPage);

    void showGoodsDetail(GoodsDetail goodsDetail);

    void showSku(SkuGroup selectedSku);

    void showComments(V2CommentSummeryViewRO commentPage);

    void updateBuyNum(GoodsDetail goodsDetail);

    Activity getActivity();
}
