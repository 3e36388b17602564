/*
 * Carries a raw response; the presenter posts type 1 for category queries and type 2 for submits.
 */
package com.lordera.qichechaoren.user.vipcard.event;

public class ResponseEvent {

    public int type;
    public Object data;

    public ResponseEvent(int type, Object data){
        this.type = type;
        this.data = data;
    }

}
