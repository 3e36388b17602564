/*
 * Relays a camera auto-focus result once: the next callback posts the given message code to the
 * stored handler after 1500 ms, with the success flag as the message object.
 */
package com.lordera.qichechaoren.framework.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class AutoFocusHandler implements Camera.AutoFocusCallback {

  private static final String logTag = AutoFocusHandler.class.getSimpleName();

  private Handler handler;
  private int messageWhat;

  void setHandler(Handler handler, int messageWhat) {
    this.handler = handler;
    this.messageWhat = messageWhat;
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    if (handler != null) {
      Message message = handler.obtainMessage(messageWhat, success);
      handler.sendMessageDelayed(message, 1500L);
      // Clearing the handler makes each focus cycle need a fresh setHandler call; later callbacks
      // are only logged.
      handler = null;
    } else {
      Log.d(logTag, "Got auto-focus callback, but no handler for it");
    }
  }

}
