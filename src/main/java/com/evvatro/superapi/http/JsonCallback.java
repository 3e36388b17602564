package com.evvatro.superapi.http;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A request's answer parsed as T (the type argument of the anonymous subclass).
 */
public abstract class JsonCallback<T> {

    /** The type to parse the answer into: T of new JsonCallback&lt;T&gt;(){...}. */
    public Type getType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    public abstract void onFailure(Exception e);

    public abstract void onResponse(T response) throws IOException;
}
