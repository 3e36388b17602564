/*
 * Shows a list of MaintenanceShow rows and picks each row's holder from the row's tag, which also
 * serves as its view type. Some holders receive this adapter as their MaintenanceAdapterCallback.
 * The callback methods find every row that shares a ditcId and rewrite its tag, then refresh the
 * list, so changing a tag is how a row is selected, hidden or removed. The setMaintenances list is
 * optional: while it is null, setItemChecked changes only the tags. Every callback catches and
 * logs any exception, so rows changed before the failure stay changed.
 */
package com.lordera.qichechaoren.maintenance.main.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.maintenance.contract.MaintenanceAdapterCallback;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.main.view.holder.AdHintHolder;
import com.lordera.qichechaoren.maintenance.main.view.holder.CarInfoHolder;
import com.lordera.qichechaoren.maintenance.main.view.holder.DictHolder;
import com.lordera.qichechaoren.maintenance.main.view.holder.EmptyHintHolder;
import com.lordera.qichechaoren.maintenance.main.view.holder.EmptyHolder;
import com.lordera.qichechaoren.maintenance.main.view.holder.EmptyMaintenanceHolder;
import com.lordera.qichechaoren.maintenance.main.view.holder.GoodsHolder;
import com.lordera.qichechaoren.maintenance.main.view.holder.MaintenanceItemHolder;
import com.lordera.qichechaoren.maintenance.main.view.holder.MoreHolder;
import com.lordera.qichechaoren.maintenance.main.view.holder.TopImageHolder;

import java.util.List;

public class MaintenanceAdapter extends RecyclerArrayAdapter<MaintenanceShow> implements
        MaintenanceAdapterCallback {


    /**
     * Returned by getHeaderId and set only through setMaintenanceId; it stays 0 until that call.
     */
    private long maintenanceId;

    /**
     * The caller's list is stored by reference, so setItemChecked changes the show flags of the
     * caller's own Maintenance objects; it is null until setMaintenances is called.
     */
    private List<Maintenance> maintenances;

    public MaintenanceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // viewType is the row's tag, taken from getViewType. Tags 1 and 2 (unselected and
        // selected, per the comments below) share GoodsHolder, so toggling a selection only
        // rebinds the same kind of view. Tags -10086 and -12 both use EmptyHolder. The default
        // case takes the hidden tags -122 to -126, the -999 set by removeItemAt, and any tag not
        // listed.
        switch (viewType) {
            case -10086:
                viewHolder = new EmptyHolder(parent);
                break;
            case -10010:
                viewHolder = new AdHintHolder(parent, this);
                break;
            case 7:
                viewHolder = new MaintenanceItemHolder(parent);
                break;
            case -10002:
                viewHolder = new MoreHolder(parent, this);
                break;
            case -10001:
                viewHolder = new TopImageHolder(parent);
                break;
            case -12:
                viewHolder = new EmptyHolder(parent);
                break;
            case -11:
                viewHolder = new EmptyHintHolder(parent);
                break;
            case 1:
            case 2:
                viewHolder = new GoodsHolder(parent, this);
                break;
            case 3:
                viewHolder = new DictHolder(parent, this);
                break;
            case 4:
                viewHolder = new CarInfoHolder(parent);
                break;
            // 隐藏类型（-122 ~ -126）及其他类型
            default:
                viewHolder = new EmptyMaintenanceHolder(parent);
                break;

        }

        return viewHolder;
    }

    @Override
    public void setMaintenances(List<Maintenance> maintenances) {
        this.maintenances = maintenances;
    }

    @Override
    public boolean isItemSelectable(int position) {
        // Starts as true, and only rows with ditcId 5 can become unselectable: such a row is
        // selectable only when its goods' oilSpec is 1. For example, ditcId 5 with oilSpec 2
        // returns false. If an exception is thrown before the check finishes, it is logged and
        // true is returned.
        boolean isSelectable = true;
        try {
            MaintenanceShow maintenanceShow = getItem(position);
            if (maintenanceShow.getDitcId() == 5) {
                if (maintenanceShow.getGoods().getOilSpec() == 1) {
                    isSelectable = true;
                } else {
                    isSelectable = false;
                }
            }
        } catch (Exception e) {
            LogUtils.logException("MaintenanceAdapt", e);
        }
        return isSelectable;
    }

    @Override
    public int getViewType(int position) {
        // Because the tag is the view type, changing a tag and notifying the adapter changes which
        // holder draws the row.
        return getItem(position).getTag();
    }

    @Override
    public void setMaintenanceChecked(Maintenance maintenance, boolean checked) {
        try {
            // Every row in the same ditcId group moves between tag 1 and tag 2. Rows with any
            // other tag, such as hidden or removed rows, are left as they are. One full refresh
            // follows the loop.
            for (int i = 0; i < getCount(); i++) {
                if (checked) {
                    // 未选中(1) -> 选中(2)
                    if (getItem(i).getDitcId() == maintenance.getDitcId()) {
                        if (getItem(i).getTag() == 1) {
                            getItem(i).setTag(2);
                        }
                    }
                } else {
                    // 选中(2) -> 未选中(1)
                    if (getItem(i).getDitcId() == maintenance.getDitcId()) {
                        if (getItem(i).getTag() == 2) {
                            getItem(i).setTag(1);
                        }
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            LogUtils.logException("MaintenanceAdapt", e);
        }
    }

    @Override
    public void removeItemAt(int position) {
        try {
            // The row stays in the list; the -999 tag only sends it to the default
            // EmptyMaintenanceHolder. For goods with oilSpec 1, the goods type is set to -1 and
            // the previous row's entrance flag is cleared.
            getItem(position).setTag(-999);
            boolean is5Add = false;
            if (getItem(position).getGoods().getOilSpec() == 1) {
                getItem(position).getGoods().setType(-1);
                // 前一项若显示机油入口，则取消
                int previous = position - 1;
                // The check previous >= 0 skips the previous-row step when position is 0.
                if (previous >= 0 && getItem(previous).getGoods().isShow1LEntrance()) {
                    getItem(previous).getGoods().setChange1LEntrance(false);
                }
            }
            // Looks for a row in the same group that is still shown with tag 1 or 2. The removed
            // row already has -999, so it is never counted. The loop stops at the first match, and
            // that row gets show4LEntrance when its oilSpec is 1.
            for (int i = 0; i < getCount(); i++) {
                if (getItem(i).getDitcId() == getItem(position).getDitcId()) {
                    if (getItem(i).getTag() == 2
                            || getItem(i).getTag() == 1) {
                        is5Add = true;
                        if (getItem(i).getGoods().getOilSpec() == 1) {
                            //机油入口显示  以任意一个同类型项显示机油入口，且只显示一次
                            getItem(i).getGoods().setShow4LEntrance(true);
                        }
                        break;
                    }
                }
            }
            // Runs only when nothing in the group is still shown. For example, a group holds A
            // (tag 2) and B (tag 1). Removing A finds B, so nothing else changes. Removing B then
            // finds nothing: both -999 rows go back to 1, unless the removed goods has isAdd1LOil
            // set, and setItemChecked then turns them into -122.
            if (!is5Add) {
                for (int i = 0; i < getCount(); i++) {
                    //被移除的同类项回到未选中状态
                    if (getItem(i).getDitcId() == getItem(position).getDitcId()) {
                        if (getItem(i).getTag() == -999 &&
                                !getItem(position).getGoods().isAdd1LOil()) {
                            getItem(i).setTag(1);
                        }
                    }
                    if (getItem(i).getDitcId() == getItem(position).getDitcId()) {
                        // Rows in the group with tag 3 stop editing and stop showing.
                        if (getItem(i).getTag() == 3) {
                            getItem(i).setEdit(false);
                            getItem(i).setShow(false);
                        }
                    }

                    // In the row tagged -10002, only the first Maintenance with a matching ditcId
                    // is hidden.
                    if (getItem(i).getTag() == -10002) {
                        for (Maintenance m : getItem(i).getMaintenances()) {
                            if (m.getDitcId() == getItem(position).getDitcId()) {
                                m.setShow(false);
                                break;
                            }
                        }
                    }
                }
                // The row at position still carries the group's ditcId, so this hides the whole
                // group.
                setItemChecked(position, false);

            }
            notifyDataSetChanged();
        } catch (Exception e) {
            LogUtils.logException("MaintenanceAdapt", e);
        }

    }

    @Override
    public void setItemChecked(int position, boolean checked) {
        try {

            // The ditcId is read once, before any tags change, and it defines the group that both
            // loops act on.
            long ditcId = getItem(position).getDitcId();

            if (maintenances != null) {
                for (Maintenance m : maintenances) {
                    if (m.getDitcId() == ditcId) {
                        m.setShow(checked);
                    }
                }
            }

            // 取消时换成对应的隐藏类型，选中时恢复原类型
            for (int i = 0; i < getCount(); i++) {
                // Unchecking maps 1 to -122, 2 to -123, 4 to -126 and 7 to -125, and the checked
                // branch reverses each mapping, so one round trip restores the original tag. Other
                // tags, such as 3 or -999, are left unchanged but are still notified.
                if (!checked) {
                    if (getItem(i).getDitcId() == ditcId) {
                        switch (getItem(i).getTag()) {
                            case 1:
                                getItem(i).setTag(-122);
                                break;
                            case 2:
                                getItem(i).setTag(-123);
                                break;
                            case 4:
                                getItem(i).setTag(-126);
                                break;
                            case 7:
                                getItem(i).setTag(-125);
                                break;
                        }
                        // Adapter positions count header views before data rows, so the data index
                        // is offset by getHeaderCount.
                        notifyItemChanged(getHeaderCount() + i);
                    }
                }
                if (checked) {
                    if (getItem(i).getDitcId() == ditcId) {
                        switch (getItem(i).getTag()) {
                            case -126:
                                getItem(i).setTag(4);
                                break;

                            case -125:
                                getItem(i).setTag(7);
                                break;
                            case -123:
                                getItem(i).setTag(2);
                                break;
                            case -122:
                                getItem(i).setTag(1);
                                break;
                        }
                        notifyItemChanged(getHeaderCount() + i);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logException("MaintenanceAdapt", e);
        }

    }

    public void setMaintenanceId(long maintenanceId) {
        this.maintenanceId = maintenanceId;
    }

    /**
     * The header id is the value passed to setMaintenanceId.
     */
    @Override
    public long getHeaderId() {
        return maintenanceId;
    }
}
