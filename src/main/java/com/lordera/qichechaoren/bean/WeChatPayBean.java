package com.lordera.qichechaoren.bean;

/**
 * The info of an older answer (WeChatPayResponse carries it); no caller in the tree reads a field of it.
 */
public class WeChatPayBean {
}
