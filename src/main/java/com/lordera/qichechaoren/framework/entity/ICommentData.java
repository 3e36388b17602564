/*
 * Read-only view of one comment entry: author name and face, text, time, images, reply and score.
 */
package com.lordera.qichechaoren.framework.entity;

public interface ICommentData {
	
	public String getFace();

	public String getComment();//评论

	public String getCommentTime();

	public String getImgs();

	public String getUserName();

	public String getReply();

    public float getScore();

}
