package com.lordera.qichechaoren.framework.event;

/**
 * Posted after one of the user's cars has been deleted on the server.
 */
public class UserCarDeletedEvent {
}
