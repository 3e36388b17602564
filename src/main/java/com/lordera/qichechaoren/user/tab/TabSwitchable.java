/*
 * Marker interface with no methods; TabPresenterImpl implements it.
 */
package com.lordera.qichechaoren.user.tab;

public interface TabSwitchable {
}
