package com.lordera.qichechaoren.user.vipcard.api;

/**
 * VIP Card Api
 */
public interface VipCardApi {
}
