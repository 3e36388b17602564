/*
 * Holds a single long now value and does not extend BaseResponse.
 */
package com.lordera.qichechaoren.response;

public class SpikeServerTimeResponse {

    private long now;

    public void setNow(long now) {
        this.now = now;
    }

    public long getNow() {
        return now;
    }
}
