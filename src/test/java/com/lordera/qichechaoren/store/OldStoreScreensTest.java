package com.lordera.qichechaoren.store;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.store.ui.activity.StoreHideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older store screens (store.ui), opened as Android would. */
@RunWith(RobolectricTestRunner.class)
public class OldStoreScreensTest {

    @Test
    public void hiddenStorePageShowsItsNotice() {
        StoreHideActivity page = Robolectric.buildActivity(StoreHideActivity.class).setup().get();
        assertEquals(page.getString(R.string.store_hidden),
                ((TextView) page.findViewById(R.id.tv_store_hidden)).getText().toString());
    }
}
