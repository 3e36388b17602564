package com.lordera.qichechaoren.bean;

import com.lordera.qichechaoren.response.BaseResponse;

/** An old answer whose info is of the given type. */
public class ResponseEntity<T> extends BaseResponse<T> {
    private T info;

    public T getInfo() {
        return info;
    }
}
