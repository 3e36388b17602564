package com.lordera.qichechaoren.response.info;

/**
 * The info of an older answer (CartItemAddLesResponse carries it); no caller in the tree reads a field of it.
 */
public class CartItemAddLesResponseInfo {
}
