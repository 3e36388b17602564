package com.lordera.qichechaoren.maintenance.entity;

/**
 * A row of the maintenance schedule: the maintenance item's name.
 */
public class MaintenanceItemInfo {
    private String roomName;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
