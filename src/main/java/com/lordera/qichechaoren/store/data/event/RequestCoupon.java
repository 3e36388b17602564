/*
 * Declares an empty public class with no fields or methods.
 */
package com.lordera.qichechaoren.store.data.event;

public class RequestCoupon {//网络请求相关
}
