/*
 * Marker interface for the address network API; it declares no methods.
 */
package com.lordera.qichechaoren.user.address;

public interface AddressRemoteApi {

}
