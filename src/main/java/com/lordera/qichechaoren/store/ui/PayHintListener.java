package com.lordera.qichechaoren.store.ui;

/**
 * Told when the user goes on to pay from the pay reminder.
 */
public interface PayHintListener {
    void Click();
}
