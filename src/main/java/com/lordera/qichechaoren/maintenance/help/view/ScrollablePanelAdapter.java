/*
 * Feeds a grid that scrolls both ways: the first row shows date headers, the first column shows
 * item names, and the body cells show order state. Callers hand in three lists through the
 * setters. getItemViewType maps each (row, column) to a cell kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder sends the holder to the bind method for that kind. Body
 * cells read orderList at row minus one and column minus one, so each inner list lines up with the
 * itemList rows and the dateList columns.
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

public class ScrollablePanelAdapter extends PanelAdapter {
    // View types: first column, first row, body cells, top-left corner
    private static final int BOTTOM_TITLE = 0;
    private static final int RIGHT_TITLE = 1;
    private static final int ITEM = 2;
    private static final int TITLE = 4;

    /**
     * Source for the rows: row r (r ≥ 1) reads element r - 1, since row 0 is the date header.
     */
    private List<MaintenanceItemInfo> itemList = new ArrayList<>();
    private List<MaintenanceDateInfo> dateList = new ArrayList<>();
    /**
     * The outer index is the row minus one and the inner index is the column minus one; both must
     * be in range for every body cell.
     */
    private List<List<MaintenanceOrderInfo>> orderList = new ArrayList<>();

    @Override
    public int getRowCount() {
        // One extra row holds the date header above the items; for example, 3 items give 4 rows.
        return itemList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // The count is exactly dateList.size(); column 0 is the item-name column.
        return dateList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The cell kind is recomputed from the position, so each cast below matches the holder
        // type that onCreateViewHolder built for the same kind.
        switch (getItemViewType(row, column)) {
            // The corner cell keeps whatever its inflated layout shows, and nothing is bound to
            // it.
            case TITLE:
                break;
            case RIGHT_TITLE:
                bindDate(column, (DateViewHolder) holder);
                break;
            case BOTTOM_TITLE:
                bindRoom(row, (RoomViewHolder) holder);
                break;
            // Unknown kinds fall through to the order cell, matching the default branch in
            // onCreateViewHolder.
            case ITEM:
            default:
                bindOrder(row, column, (OrderViewHolder)holder);
                break;
        }
    }

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // Each kind gets its own layout; inflating with attachToRoot set to false leaves attaching
        // the view to the RecyclerView.
        switch (itemType) {
            case TITLE:
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenance_listitem_title, parent, false));
            case RIGHT_TITLE:
                return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenance_listitem_date_info, parent, false));
            case BOTTOM_TITLE:
                return new RoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenance_listitem_room_info, parent, false));
            case ITEM:
            default:
                return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenance_listitem_order_info, parent, false));
        }
    }

    private void bindDate(int column, DateViewHolder holder) {
        // Date headers start at column 1, so column 1 reads the first date.
        MaintenanceDateInfo dateInfoOption = dateList.get(column - 1);
        // Mileage goes into dateTextView and the date goes into weekTextView.
        if (dateInfoOption != null && column > 0) {
            holder.dateTextView.setText(dateInfoOption.getMileage());
            holder.weekTextView.setText(dateInfoOption.getDate());
        }

        // Even columns take one shade and odd columns the other, which gives alternating stripes;
        // the color is set on every bind because holders are recycled.
        if (column % 2 == 0) {
            holder.itemView.setBackgroundColor(0xFFF9FDFF);
        } else {
            holder.itemView.setBackgroundColor(0xFFF4F9FF);
        }
    }

    private void bindRoom(int row, RoomViewHolder holder) {
        // Item rows start at row 1 because row 0 is the date header.
        MaintenanceItemInfo maintenanceItemInfo = itemList.get(row - 1);
        if (maintenanceItemInfo != null && row > 0) {
            holder.roomNameTextView.setText(maintenanceItemInfo.getRoomName());
        }

        // Uses the same alternating-shade rule as bindDate, applied by row parity.
        if (row % 2 == 0) {
            holder.itemView.setBackgroundColor(0xFFF9FDFF);
        } else {
            holder.itemView.setBackgroundColor(0xFFF4F9FF);
        }
    }

    private void bindOrder(int row, int column, OrderViewHolder holder) {
        // Both indexes drop by one to skip the header row and column; for example, cell (2, 3)
        // reads orderList[1][2].
        MaintenanceOrderInfo orderInfo = orderList.get(row - 1).get(column - 1);
        if (orderInfo != null) {
            // Chosen cells get a tinted background and tinted grid lines, while other cells are
            // reset to white with grey lines, which a recycled holder needs.
            if (orderInfo.isChoose()) {
                holder.itemView.setBackgroundColor(0xFFFFF7F1);
                holder.rightLine.setBackgroundColor(0xFFFDD5BA);
                holder.bottomLine.setBackgroundColor(0xFFFDD5BA);
            } else {
                holder.itemView.setBackgroundColor(0xFFFFFFFF);
                holder.rightLine.setBackgroundColor(0xFFD7D7D7);
                holder.bottomLine.setBackgroundColor(0xFFD7D7D7);
            }

            // The circle marker appears only when the status is 1.
            if (orderInfo.getStatus() == 1) {
                holder.circle.setVisibility(View.VISIBLE);
            } else {
                holder.circle.setVisibility(View.GONE);
            }
        } else {
            // A null entry is drawn as an empty, unchosen cell with no marker.
            holder.itemView.setBackgroundColor(0xFFFFFFFF);
            holder.rightLine.setBackgroundColor(0xFFD7D7D7);
            holder.bottomLine.setBackgroundColor(0xFFD7D7D7);
            holder.circle.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the row list reference; this setter triggers no redraw itself.
     */
    public void setItemList(List<MaintenanceItemInfo> itemList) {
        this.itemList = itemList;
    }

    public void setDateList(List<MaintenanceDateInfo> dateList) {
        this.dateList = dateList;
    }

    /**
     * This list must stay aligned in size with itemList and dateList, because bindOrder indexes it
     * by both.
     */
    public void setOrderList(List<List<MaintenanceOrderInfo>> orderList) {
        this.orderList = orderList;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // Position (0, 0) is checked first so that the corner is not treated as a row header or a
        // column header.
        if (column == 0 && row == 0) {
            return TITLE;
        } else if (column == 0) {
            return BOTTOM_TITLE;
        } else if (row == 0) {
            return RIGHT_TITLE;
        } else {
            return ITEM;
        }
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;
        public TitleViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.title);
        }
    }

    private static class RoomViewHolder extends RecyclerView.ViewHolder {
        public TextView roomNameTextView;
        public RoomViewHolder(View itemView) {
            super(itemView);
            roomNameTextView = (TextView) itemView.findViewById(R.id.room_name);
        }
    }

    private static class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView dateTextView;
        public TextView weekTextView;
        public DateViewHolder(View view) {
            super(view);
            dateTextView = (TextView) view.findViewById(R.id.date);
            weekTextView = (TextView) view.findViewById(R.id.week);
        }
    }

    /**
     * Holds the marker and the two grid-line views whose colors bindOrder sets for each cell.
     */
    private static class OrderViewHolder extends RecyclerView.ViewHolder {
        public View circle;
        public View rightLine;
        public View bottomLine;
        public OrderViewHolder(View itemView) {
            super(itemView);
            circle = itemView.findViewById(R.id.circle);
            rightLine = itemView.findViewById(R.id.right_line);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }
    }
}
