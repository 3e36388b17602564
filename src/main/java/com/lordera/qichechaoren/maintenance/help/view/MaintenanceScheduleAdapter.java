/*
 * Shows maintenance data as a scrollable grid for the panel library: row 0 is a header of dates,
 * column 0 a column of room names, and every other cell shows one order's state. The three setters
 * hand in the lists the grid reads. getRowCount and getColumnCount size the grid from those lists,
 * and getItemViewType sorts each cell by its position. onCreateViewHolder inflates a layout for
 * that type, and onBindViewHolder passes the cell to a bind method that reads the lists at row
 * minus one and column minus one, because the header row and column shift every index by one.
 */
package com.lordera.qichechaoren.maintenance.help.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kelin.scrollablepanel.library.PanelAdapter;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceDateInfo;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceItemInfo;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceOrderInfo;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceScheduleAdapter extends PanelAdapter {

    /**
     * Supplies one grid row per entry below the header row; replaced by setRoomList.
     */
    private List<MaintenanceItemInfo> roomList = new ArrayList<>();
    /**
     * Its size sets the column count directly, with no extra column added for the room names.
     */
    private List<MaintenanceDateInfo> dateList = new ArrayList<>();
    /**
     * The outer list is read at row minus one and each inner list at column minus one, so there
     * must be a list for every room row and, inside it, an entry for every order column the panel
     * binds.
     */
    private List<List<MaintenanceOrderInfo>> orderLists = new ArrayList<>();

    public MaintenanceScheduleAdapter() {
    }

    @Override
    public int getColumnCount() {
        return dateList.size();
    }

    @Override
    public int getRowCount() {
        // One extra row holds the date header; with three rooms the panel has four rows, and rows
        // 1 to 3 map to roomList indices 0 to 2.
        return roomList.size() + 1;
    }

    /**
     * Cell types: 4 is the top-left corner, 0 the room column, 1 the date row, 2 an order cell.
     */
    @Override
    public int getItemViewType(int row, int column) {
        // The corner test comes first because it combines both header tests; checked later, the
        // corner would get the room type instead. For example (0,3) gives 1, (2,0) gives 0 and
        // (2,3) gives 2.
        if (column == 0 && row == 0) {
            return 4;
        } else if (column == 0) {
            return 0;
        } else if (row == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    public void setRoomList(List<MaintenanceItemInfo> roomList) {
        // Keeps the caller's list itself, so later binds read whatever it holds then; a null list
        // makes getRowCount throw.
        this.roomList = roomList;
    }

    public void setDateList(List<MaintenanceDateInfo> dateList) {
        // Keeps the caller's list; header column c reads entry c minus one.
        this.dateList = dateList;
    }

    /**
     * Orders are looked up by row first, then by column.
     *
     * @param orderLists
     */
    public void setOrderLists(List<List<MaintenanceOrderInfo>> orderLists) {
        this.orderLists = orderLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type from getItemViewType gets its own holder and layout, and any other type falls
        // back to an order cell.
        switch (viewType) {
            case 1:
                return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.maintenance_listitem_date_info, parent, false));
            case 0:
                return new RoomHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.maintenance_listitem_room_info, parent, false));
            case 2:
                return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .maintenance_listitem_order_info, parent, false));
            case 4:
                return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .maintenance_listitem_title, parent, false));
            default:
                return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .maintenance_listitem_order_info, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The type is worked out again from the position, so the casts below hold only while it
        // matches the type the holder was created for.
        int cellType = getItemViewType(row, column);
        switch (cellType) {
            case 1:
                bindDateHolder(column, ((DateHolder) holder));
                break;
            case 0:
                bindRoomHolder(row, ((RoomHolder) holder));
                break;
            case 2:
                bindOrderHolder(row, column, ((OrderHolder) holder));
                break;
            // The corner cell keeps whatever its inflated layout shows.
            case 4:
                break;
            default:
                bindOrderHolder(row, column, ((OrderHolder) holder));
                break;
        }
    }

    private void bindDateHolder(int column, DateHolder holder) {
        // Column 1 shows dateList entry 0; the column > 0 test always passes here, since column 0
        // never gets the date type.
        MaintenanceDateInfo date = dateList.get(column - 1);
        if (date != null && column > 0) {
            // The mileage goes into the date text view and the date into the week view.
            holder.dateView.setText(date.getMileage());
            holder.weekView.setText(date.getDate());
        }
        // Even and odd columns alternate two background colors, and both branches set one, so a
        // reused holder never keeps an old background.
        if (column % 2 == 0) {
            holder.itemView.setBackgroundColor(0xfff9fdff);
        } else {
            holder.itemView.setBackgroundColor(0xfff4f9ff);
        }
    }

    private void bindRoomHolder(int row, RoomHolder holder) {
        // Row 1 reads roomList entry 0; as with dates, the row > 0 test always passes for this
        // cell type.
        MaintenanceItemInfo room = roomList.get(row - 1);

        if (room != null && row > 0) {
            holder.roomNameView.setText(room.getRoomName());
        }
        // The same striping as the date row, chosen by row parity instead of column.
        if (row % 2 == 0) {
            holder.itemView.setBackgroundColor(0xfff9fdff);
        } else {
            holder.itemView.setBackgroundColor(0xfff4f9ff);
        }
    }

    private void bindOrderHolder(int row, int column, OrderHolder holder) {
        // For example, row 2, column 3 reads orderLists.get(1).get(2).
        MaintenanceOrderInfo order = orderLists.get(row - 1).get(column - 1);

        // A null order leaves every view as the holder's previous binding left it.
        if (order != null) {
            // Each branch sets the background and both divider lines together, so a reused holder
            // never mixes chosen and unchosen colors.
            if (order.isChoose()) {
                holder.itemView.setBackgroundColor(0xfffff7f1);
                holder.rightLineView.setBackgroundColor(0xfffdd5ba);
                holder.bottomLineView.setBackgroundColor(0xfffdd5ba);
            } else {
                holder.itemView.setBackgroundColor(0xffffffff);
                holder.rightLineView.setBackgroundColor(0xffd7d7d7);
                holder.bottomLineView.setBackgroundColor(0xffd7d7d7);
            }

            // Only status 1 shows the circle; every other status removes it from layout with GONE.
            if (order.getStatus() == 1) {
                holder.circleView.setVisibility(View.VISIBLE);
            } else {
                holder.circleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the two text views of a date header cell, found once when the holder is created.
     */
    private static class DateHolder extends RecyclerView.ViewHolder {

        public TextView dateView;
        public TextView weekView;

        public DateHolder(View itemView) {
            super(itemView);
            dateView = ((TextView) itemView.findViewById(R.id.date));
            weekView = ((TextView) itemView.findViewById(R.id.week));
        }
    }

    private static class RoomHolder extends RecyclerView.ViewHolder {
        public TextView roomNameView;

        public RoomHolder(View itemView) {
            super(itemView);
            roomNameView = ((TextView) itemView.findViewById(R.id.room_name));
        }
    }

    /**
     * Views whose colors and visibility bindOrderHolder changes for each order.
     */
    private static class OrderHolder extends RecyclerView.ViewHolder {

        public View circleView;
        public View rightLineView;
        public View bottomLineView;

        public OrderHolder(View itemView) {
            super(itemView);
            circleView = itemView.findViewById(R.id.circle);
            rightLineView = itemView.findViewById(R.id.right_line);
            bottomLineView = itemView.findViewById(R.id.bottom_line);
        }
    }

    private static class TitleHolder extends RecyclerView.ViewHolder {
        public TitleHolder(View itemView) {
            super(itemView);
            TextView titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
