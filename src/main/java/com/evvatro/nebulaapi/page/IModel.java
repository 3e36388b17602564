package com.evvatro.nebulaapi.page;

/** A recorded event, written as one JSON line. */
public interface IModel {
    String toJson();
}
