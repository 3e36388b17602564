package com.lordera.qichechaoren.event;

/** A web page the old home is about to open (its address and title). */
public class WebUrlEvent {
    public final String url;
    public final String title;

    public WebUrlEvent(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
