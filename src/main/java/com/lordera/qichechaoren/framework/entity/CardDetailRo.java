package com.lordera.qichechaoren.framework.entity;

/**
 * A card's detail as the goods detail contract (IGoodsDetail) passes it between its model and view
 * (getCardInfo / getCardInfoSuccess); no built code reads its fields.
 */
public class CardDetailRo {
}
