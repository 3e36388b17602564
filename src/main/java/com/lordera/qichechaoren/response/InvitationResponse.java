/*
 * Wraps one InvitationBean as the info payload of a BaseResponse subclass; null until set.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.InvitationBean;

public class InvitationResponse extends BaseResponse {

    private InvitationBean info;

    public InvitationBean getInfo() {
        return info;
    }

    public void setInfo(InvitationBean info) {
        this.info = info;
    }

}
