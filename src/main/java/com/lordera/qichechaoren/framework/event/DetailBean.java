/*
 * Plain data holder for a long id, a title string and a url string.
 */
package com.lordera.qichechaoren.framework.event;

public class DetailBean {
    public long id;

    public String title;

    public String url;
}
