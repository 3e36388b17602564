package com.lordera.qichechaoren.user.address;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface AddressSelectorContract {
}
