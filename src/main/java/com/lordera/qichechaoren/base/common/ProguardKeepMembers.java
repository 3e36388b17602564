/*
 * Empty marker interface: UserCouponBean implements it, and onCreate references its class.
 */
package com.lordera.qichechaoren.base.common;

public interface ProguardKeepMembers {
}
