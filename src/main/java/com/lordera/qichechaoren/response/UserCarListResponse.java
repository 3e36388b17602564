/*
 * Extends BaseResponse with a list of UserCar entries in info; the list is stored as given and is
 * null until set.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.UserCar;

import java.util.List;

public class UserCarListResponse extends BaseResponse {

	private List<UserCar> info;

	public List<UserCar> getInfo() {
		return info;
	}

	public void setInfo(List<UserCar> info) {
		this.info = info;
	}
	
}
