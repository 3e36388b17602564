package com.lordera.qichechaoren.bean;

/**
 * The info of an older answer (OrderListResponseInfo carries it); no caller in the tree reads a field of it.
 */
public class OrderInfoBean {
}
