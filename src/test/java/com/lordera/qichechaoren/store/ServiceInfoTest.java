package com.lordera.qichechaoren.store;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.entity.new_store.NewStoreServiceSkuBean;
import com.lordera.qichechaoren.store.store.ui.activity.StoreServiceInfoNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A service's page (extra "Service"): store, service name and description; its close button closes it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceInfoTest {

    @Test
    public void showsTheService() {
        // the provider Android creates at start from the Picasso library's manifest (the page loads its pictures through it)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.lordera.qichechaoren.com.squareup.picasso");
        NewStoreServiceSkuBean service = new NewStoreServiceSkuBean();
        service.setStoreName("滨江洗车美容店");
        service.setServiceSkuName("精洗 五座");
        service.setDesc("内外精洗，约 40 分钟");
        service.setStoreImg("http://127.0.0.1:8808/img/store.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreServiceInfoNewActivity.class).putExtra("Service", service);
        StoreServiceInfoNewActivity page = Robolectric.buildActivity(StoreServiceInfoNewActivity.class, intent).setup().get();
        assertEquals("精洗 五座", ((TextView) page.findViewById(R.id.store_service)).getText().toString());
        assertEquals("内外精洗，约 40 分钟", ((TextView) page.findViewById(R.id.tv_service_desc)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.store_head).getVisibility());
        page.findViewById(R.id.store_close_2).performClick();
        assertTrue(page.isFinishing());
    }
}
