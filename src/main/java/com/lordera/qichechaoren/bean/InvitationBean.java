/*
 * Holds invitation data as five strings: content, downloadpng, downloadurl, share and invitecode.
 * There is no logic beyond getters and setters, so any field that is not set stays null.
 */
package com.lordera.qichechaoren.bean;

public class InvitationBean{
	
	private String content;
	private String downloadpng;
	private String downloadurl;
	private String share;
	private String invitecode;
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getDownloadpng() {
		return downloadpng;
	}
	public void setDownloadpng(String downloadpng) {
		this.downloadpng = downloadpng;
	}
	public String getDownloadurl() {
		return downloadurl;
	}
	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}
	public String getShare() {
		return share;
	}
	public void setShare(String share) {
		this.share = share;
	}
	public String getInvitecode() {
		return invitecode;
	}
	public void setInvitecode(String invitecode) {
		this.invitecode = invitecode;
	}
	

}
