package com.lordera.qichechaoren.framework.event;

/** The services chosen on the store detail page are to be cleared. */
public class ServiceCleanEvent {
}
