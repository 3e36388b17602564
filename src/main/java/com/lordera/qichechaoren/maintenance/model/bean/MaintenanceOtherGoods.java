/*
 * Holds a service id, a total count and a list of maintenance goods; getGoodsList returns the
 * goodsROs list itself.
 */
package com.lordera.qichechaoren.maintenance.model.bean;

import java.util.List;

public class MaintenanceOtherGoods {
  public int serverId;
  public int total;
  public List<MaintenanceGoods> goodsROs;

  public int getServerId() {
    return serverId;
  }

  public List<MaintenanceGoods> getGoodsList() {
    return goodsROs;
  }
}
