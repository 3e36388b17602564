package com.lordera.qichechaoren.goodsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;
import com.lordera.qichechaoren.goodsmodule.purchase.model.GoodsDetailRequest;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The goods detail as the detail page's request loads it: the picked variant inside its SKU cluster. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailRequestTest {

    private static TwlResponse<GoodsDetail> load(String itemId) throws InterruptedException {
        final AtomicReference<TwlResponse<GoodsDetail>> answer = new AtomicReference<>();
        new GoodsDetailRequest("GoodsDetailRequestTest").getGoodsDetail(itemId, new TwlCallback<GoodsDetail>() {
            @Override
            public void onSuccess(TwlResponse<GoodsDetail> response) {
                answer.set(response);
            }

            @Override
            public void onFailed(String message) {
                throw new AssertionError(message);
            }
        });
        for (int i = 0; i < 400 && answer.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get();
    }

    @Test
    public void variantDetailCarriesItsClusterAndItsOwnStock() throws Exception {
        TestServer.ensure();
        GoodsDetail detail = load("2002").getInfo();
        assertEquals(2, detail.getItemCluster().size());
        assertEquals(2002, detail.getSkuGroup().getItemId());
        assertEquals(3, detail.getStorage());
        assertEquals("1L", detail.getSkuGroup().getFirstAttributeName());
    }

    @Test
    public void unknownGoodsIsAnErrorAnswer() throws Exception {
        TestServer.ensure();
        TwlResponse<GoodsDetail> answer = load("99999");
        assertTrue(answer.getCode() != 0);
        assertNull(answer.getInfo());
    }
}
