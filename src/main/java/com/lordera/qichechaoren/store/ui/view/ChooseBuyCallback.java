package com.lordera.qichechaoren.store.ui.view;

/** Told when the service choice dialog closes: after a service was bought, or without one. */
public interface ChooseBuyCallback {
    void ServerChoose();

    void NoServerChooese();
}
