package com.evvatro.superapi.http;

import java.io.IOException;

/** A request's answer as text with its HTTP status. */
public interface StringCallback {
    void onFailure(Exception e);

    void onResponse(int code, String body) throws IOException;
}
