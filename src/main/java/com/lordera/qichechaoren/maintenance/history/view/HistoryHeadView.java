package com.lordera.qichechaoren.maintenance.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.holder.AddHistoryEvent;

import de.greenrobot.event.EventBus;

/**
 * Header of the maintenance record list: its title and the button that adds a record (the list
 * opens the add screen on AddHistoryEvent).
 */
public class HistoryHeadView extends FrameLayout {

    public HistoryHeadView(Context context) {
        this(context, null);
    }

    public HistoryHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.maintenance_view_history_head, this, true);
        findViewById(R.id.tv_add_record).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AddHistoryEvent());
            }
        });
    }
}
