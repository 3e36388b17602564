/*
 * Wraps a SendAuth.Resp in a single object. The field is public and can be changed.
 */
package com.lordera.qichechaoren.framework.entity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXEntryEvent {

    public WXEntryEvent(SendAuth.Resp resp){
        this.baseResp=resp;
    }

    public SendAuth.Resp baseResp;

}
