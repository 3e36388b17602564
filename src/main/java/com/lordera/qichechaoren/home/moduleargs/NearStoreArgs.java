/*
 * Switches the home screen to its second tab instead of launching an activity. If the static
 * HomeActivityNew.tabGroup exists and has a child at index 1, that RadioButton is checked.
 * Otherwise a new NearStoreArgs is posted on the default EventBus.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.widget.RadioButton;

import com.lordera.qichechaoren.activity.HomeActivityNew;
import com.lordera.qichechaoren.home.util.Links;

import de.greenrobot.event.EventBus;

public class NearStoreArgs extends BaseArgs {

    @Override
    public Links getTypeLinks() {
        return Links.STORE_LIST;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        if (HomeActivityNew.tabGroup != null && (RadioButton) HomeActivityNew.tabGroup.getChildAt(1) != null) {
            ((RadioButton) HomeActivityNew.tabGroup.getChildAt(1)).setChecked(true);
        } else {
            EventBus.getDefault().post(new NearStoreArgs());
        }
    }
}
