package com.netease.nim.uikit.bean;

import java.io.Serializable;

/** Extra content a chat session is opened with (handed to the chat screen as the "message" extra). */
public class CMessage implements Serializable {
}
