package com.lordera.qichechaoren.bean;

/**
 * 描述：最近门店参数封装
 */
public class NearStoreArgs {
}
