package com.lordera.qichechaoren.bean;

/**
 * The info of an older answer (FuelCardOrderResponse and RefuelPayResponse carry it); no caller in the tree reads a field of it.
 */
public class FuelCardOrderBean {
}
