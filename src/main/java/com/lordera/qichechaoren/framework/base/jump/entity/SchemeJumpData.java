package com.lordera.qichechaoren.framework.base.jump.entity;

/**
 * The JSON data of a qccr:// link: {"arg": {...}} parsed into the route's argument type.
 */
public class SchemeJumpData<T> {
    private T arg;

    public SchemeJumpData() {
    }

    public SchemeJumpData(T arg) {
        this.arg = arg;
    }

    public T getArg() {
        return arg;
    }

    public void setArg(T arg) {
        this.arg = arg;
    }
}
