/*
 * Callback that receives a UDIMChatAdatper through its single udchat method.
 */
package cn.udesk.saas.sdk.activity;

public interface UDIMChatAdatperCallback {
    void udchat(UDIMChatAdatper udimChatAdatper);
}
