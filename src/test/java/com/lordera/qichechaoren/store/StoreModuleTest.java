package com.lordera.qichechaoren.store;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.StoreAppointmentBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.store.module.StoreModuleImpl;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store module other modules reach under "IStoreModule": its data calls and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class StoreModuleTest {

    private final StoreModule module = new StoreModuleImpl();

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int t = 0; t < 200 && ref.get() == null; t++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return ref.get();
    }

    @Test
    public void loadStoreDetailAnswersTheStoreAsked() throws Exception {
        final AtomicReference<Object> got = new AtomicReference<>();
        module.loadStoreDetail("GoodsFragment", RuntimeEnvironment.getApplication(), "102", new TwlCallback<NewStoreDetailBean>() {
            @Override
            public void onSuccess(TwlResponse<NewStoreDetailBean> response) {
                got.set(response.getInfo());
            }

            @Override
            public void onFailed(String error) {
                got.set(error);
            }
        });
        Object answer = await(got);
        assertTrue(String.valueOf(answer), answer instanceof NewStoreDetailBean);
        assertEquals("城北轮胎专营店", ((NewStoreDetailBean) answer).getStoreName());
    }

    @Test
    public void unknownStoreIsAFailure() throws Exception {
        final AtomicReference<Object> got = new AtomicReference<>();
        module.loadAppointments("999", "OrderConfirm", new TwlCallback<List<StoreAppointmentBean>>() {
            @Override
            public void onSuccess(TwlResponse<List<StoreAppointmentBean>> response) {
                got.set(response);
            }

            @Override
            public void onFailed(String error) {
                got.set(error);
            }
        });
        Object answer = await(got);
        assertNotNull(answer);
        assertTrue(answer instanceof String || !((TwlResponse<?>) answer).isSuccess());
    }

    @Test
    public void storePickedForDeliveryOpensTheDetailInChooseMode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewStoreListBean store = new NewStoreListBean();
        store.setId("101");
        module.openStoreDetailToChoose(activity, store, "杭州市", true, 1);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lordera.qichechaoren.store.store.ui.activity.StoreDetailActivity", next.getComponent().getClassName());
        assertEquals("101", ((NewStoreListBean) next.getParcelableExtra("store")).getId());
        assertEquals(1, next.getIntExtra("fromStoreOrSelectStore", 0));
        assertTrue(next.getBooleanExtra("is_button_enable", false));
    }
}
