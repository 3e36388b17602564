package com.lordera.qichechaoren.bean;

/**电子发票邮箱
 */
public class InvoiceAddress extends AddressBean {
}
