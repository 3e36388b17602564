package com.lordera.qichechaoren.bean;

/**
 * One element of an old home module (a banner page, an icon, an image block): its picture and
 * name, and where it leads (etype a Links type code, bigType 4 a web page; link the page's
 * address; content the target's arguments, an id or JSON).
 */
public class HomeDataElementBean {
    private long eid;
    private String ename;
    private int etype;
    private int bigType;
    private String imgUrl;
    private String link;
    private String content;

    public long getEid() {
        return eid;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public int getEtype() {
        return etype;
    }

    public void setEtype(int etype) {
        this.etype = etype;
    }

    public int getBigType() {
        return bigType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
