package com.lordera.qichechaoren.event;

import com.lordera.qichechaoren.framework.oldsupport.violation.modle.QueryViolationResponse;

/** A car's violations were queried elsewhere: the older car page refreshes its preview when info came back. */
public class ViolationRefreshEvent {
    public final QueryViolationResponse.InfoEntity info;

    public ViolationRefreshEvent(QueryViolationResponse.InfoEntity info) {
        this.info = info;
    }
}
