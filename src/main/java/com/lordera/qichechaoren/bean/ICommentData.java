/*
 * Read-only view of a comment: user name, time, text, face, score, reply and images.
 */
package com.lordera.qichechaoren.bean;

public interface ICommentData {

    public String getUserName();

    public String getCommentTime();

    public String getComment();

    public String getFace();

    public float getScore();

    public String getReply();

    public String getImgs();
}
