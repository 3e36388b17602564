/*
 * Turns the flat Object list built by CarStatusActivity into rows. getViewType derives a number
 * from each item's class, or takes the Integer value itself, and OnCreateViewHolder maps that
 * number to a holder. The listener passed in is handed to each switch row it creates.
 */
package com.lordera.qichechaoren.maintenance.carstatus;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.maintenance.entity.CarInfoROEntity;
import com.lordera.qichechaoren.maintenance.entity.CarStatus;
import com.lordera.qichechaoren.maintenance.entity.CarStatusCatgory;

public class CarStatusAdapter extends RecyclerArrayAdapter<Object>  {
    private final CompoundButton.OnCheckedChangeListener checkedListener;

    public CarStatusAdapter(Context context, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        super(context);
        this.checkedListener = onCheckedChangeListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new CarStatusSpaceViewHolder(parent);
            case 1:
                return new SwitchViewHolder(parent,checkedListener);
            case 2:
                return new CategoryNameViewHolder(parent);
            case 3:
                return new CategoryViewHolder(parent);
            case 4:
                return new NextUpkeepViewHolder(parent);
            case 5:
                return new CarStatusReportViewHolder(parent);
            default:
                return new CarStatusSpaceViewHolder(parent);

        }
    }

    /**
     * Integer items are markers whose value is the view type (0 spacer, 1 switch, 2 category
     * header). Items of any other class get -1, which falls to the default branch above and
     * renders as a spacer.
     */
    @Override
    public int getViewType(int position) {
        if (getItem(position) instanceof Integer) {
            return (int)getItem(position);
        } else if (getItem(position) instanceof CarStatusCatgory) {
            return 3;
        } else if (getItem(position) instanceof CarInfoROEntity) {
            return 4;
        } else if (getItem(position) instanceof CarStatus) {
            return 5;
        }
        return -1;
    }
}
