package com.lordera.qichechaoren.user.vipcard.entity;

/**
 * A rights package as the driving-licence query reports it.
 */
public class UserRightsPackageRO {
}
