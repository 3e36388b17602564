/*
 * Holds one image URL set at construction; the class exposes no getter.
 */
package com.lordera.qichechaoren.bean;

/**
* @Description: 上传图片返回的地址
*/
public class UploadImgBean {
	private String url;

	public UploadImgBean(String url) {
		this.url=url;
	}
}
