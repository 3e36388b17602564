package com.lordera.qichechaoren.bean;

import com.lordera.qichechaoren.framework.entity.AddressBean;

/**电子发票邮箱
 */
public class InvoiceAddress extends AddressBean {
}
