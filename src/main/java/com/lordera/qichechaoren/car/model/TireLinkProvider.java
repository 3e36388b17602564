package com.lordera.qichechaoren.car.model;

/** The link the older tyre page's banner opens. */
public interface TireLinkProvider {
    String getLink();
}
