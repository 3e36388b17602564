/*
 * Holds two text fields, a description and a disclaimer.
 */
package com.lordera.qichechaoren.superCard.model.bean;

public class SuperCardDescBean {

    public String description;
    public String disclaimer;
}
