/*
 * Shows a timestamp divider row, formatting message.timeStamp with the five time strings the
 * adapter loaded from resources. It has no side layout, and isItemClick stays false.
 */
package cn.udesk.saas.sdk.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.udesk.saas.sdk.util.Utils.TimeFormatter;

class TimeHolder extends ItemHolder {
    TimeHolder(UDIMChatAdatper adapter) {
        super(adapter);
    }

    private TextView timeTv;

    @Override
    int getLayoutResId() {
        return adapter.LAYOUT_ID_TIME;
    }

    @Override
    public void initUI(View view) {
        timeTv = (TextView) view.findViewById(adapter.itemTime);
    }

    @Override
    public void bind(Context context) {
        timeTv.setText(TimeFormatter.format(message.timeStamp, context, adapter.mTimeAm, adapter.mTimePm,
                adapter.mTimeYes, adapter.mTimeQt, adapter.mTimeDate));
    }

    /**
     * Exposing the time view lets the default hit test count taps on it as subject clicks.
     */
    @Override
    View getSubjectContent() {
        return timeTv;
    }
}
