/*
 * Groups StoreService entries under one named service with an id, a chosen flag and a purchase
 * flag. The fields are public, so they can be set directly as well as through the few setters
 * present.
 */
package com.lordera.qichechaoren.store.data.model;

import java.util.List;

public class StoreServiceList {
	public int serviceId;
	public boolean choose;
	public String serviceName;
	public List<StoreService> services;
	public boolean isBuy;

	public int getServiceId() {
		return serviceId;
	}

	public boolean isChoose() {
		return choose;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServices(List<StoreService> services) {
		this.services = services;
	}

	public List<StoreService> getServices() {
		return services;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	public StoreServiceList(String serviceName) {
		this.serviceName = serviceName;
	}

	public StoreServiceList() {
	}
}
