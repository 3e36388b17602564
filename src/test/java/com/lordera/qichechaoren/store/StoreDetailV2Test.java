package com.lordera.qichechaoren.store;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.goodsmodule.PartTestSupport;
import com.lordera.qichechaoren.store.data.model.StoreBean;
import com.lordera.qichechaoren.store.ui.activity.StoreDetailActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The older store page store.ui.activity.StoreDetailActivityV2, opened with a store as the "store" extra. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailV2Test {

    @Test
    public void showsTheStoreAndItsServicesAndSellsOne() throws Exception {
        // the older pages' request layer carries the old application's session
        QicheChaorenApplication.attach(RuntimeEnvironment.getApplication()).setSessionId(PartTestSupport.signIn());
        StoreBean store = new com.google.gson.Gson().fromJson("{\"storeId\":103}", StoreBean.class);
        final StoreDetailActivityV2 page = Robolectric.buildActivity(StoreDetailActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivityV2.class)
                        .putExtra("type", 2).putExtra("store", store)).setup().get();
        final ListView services = page.findViewById(R.id.service_son);
        PartTestSupport.await(() -> PartTestSupport.framed(page) != null && services.getChildCount() > 1);
        assertEquals("滨江洗车美容店", PartTestSupport.text(page, R.id.tv_store_name));
        // store 103 sells one service, which the seeded user has an order of
        View row = services.getChildAt(1);
        assertEquals("精致洗车", ((TextView) services.getChildAt(0).findViewById(R.id.tv_service_section)).getText().toString());
        assertEquals("精致洗车", ((TextView) row.findViewById(R.id.tv_service_name)).getText().toString());
        assertEquals("￥39", ((TextView) row.findViewById(R.id.tv_service_price)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_service_bought).getVisibility());
        // its buy button offers the service in the choice dialog
        row.findViewById(R.id.tv_service_buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("￥39", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
    }
}
