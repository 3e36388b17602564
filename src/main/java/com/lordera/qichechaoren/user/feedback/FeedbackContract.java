/*
 * Defines what the feedback view asks of its presenter: input checks, image compression and
 * submission, and the image grid's size limits.
 */
package com.lordera.qichechaoren.user.feedback;

public interface FeedbackContract {

	boolean isContentEmpty();

	boolean isPhoneNotEmpty();

	boolean isPhoneValid();

	/**
	 * 压缩图片
	 */
	void compressImages();

	/**
	 * 提交反馈信息
	 */
	void submitFeedback();

	/**
	 * 获取最多上传图片的数量
	 */
	int getMaxImageCount();

	/**
	 * 图片列表的每一行的数量
	 */
	int getSpanCount();
}
