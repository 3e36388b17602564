/*
 * Pairs a numeric server id with a string product id.
 */
package com.lordera.qichechaoren.superCard.model.bean;

public class ServerOrder {

    public long serverId;
    public String serverProductId;
}
