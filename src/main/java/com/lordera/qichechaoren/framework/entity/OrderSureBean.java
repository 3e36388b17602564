package com.lordera.qichechaoren.framework.entity;

/**
 * The answer of the obsolete order-commit call that the card-order confirm model still names
 * (ICardOrderConfirmContract.IConfirmModel.commitOrder); nothing reads its content.
 */
public class OrderSureBean {
}
