package com.lordera.qichechaoren.user.vipcard.entity;

/**
 * One task of the VIP programme and whether it is done.
 */
public class UserProdTaskRO {
}
