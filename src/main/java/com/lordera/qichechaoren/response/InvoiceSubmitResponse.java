/*
 * Response body whose info payload is one InvoiceBean, returned after an invoice is submitted.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.framework.entity.InvoiceBean;

public class InvoiceSubmitResponse extends BaseResponse {

    private InvoiceBean info;

    public InvoiceBean getInfo() {
        return info;
    }

    public void setInfo(InvoiceBean info) {
        this.info = info;
    }
}
