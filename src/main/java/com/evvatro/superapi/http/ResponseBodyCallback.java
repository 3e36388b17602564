package com.evvatro.superapi.http;

import java.io.IOException;

import okhttp3.Response;

/** A request's raw answer. */
public interface ResponseBodyCallback {
    void onFailure(Exception e);

    void onResponse(Response response) throws IOException;
}
