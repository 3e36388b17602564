package com.evvatro.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.evvatro.weex.qccrview.CardListLayout;
import com.evvatro.weex.qccrview.WXCardTicketActivity;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.testing.TestServer;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WXCardTicketActivityTest {

    @Test
    public void bothCardListsLoadTheirBundlesFromTheServer() throws Exception {
        TestServer.ensure();
        WXCardTicketActivity page = Robolectric.buildActivity(WXCardTicketActivity.class).setup().get();
        ViewPager pager = page.findViewById(R.id.card_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("保养卡券", pager.getAdapter().getPageTitle(1));

        WXSDKInstance normal = ((CardListLayout) pager.getChildAt(0)).getmInstance();
        WXSDKInstance maintenance = ((CardListLayout) pager.getChildAt(1)).getmInstance();
        for (int i = 0; i < 100 && (normal.getTemplate() == null || maintenance.getTemplate() == null); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(ApiUrls.getJsPath("cardNormalList.js"), normal.getBundleUrl());
        assertNotNull(normal.getTemplate());
        assertTrue(normal.getTemplate().contains("\"page\":\"cardNormalList\""));
        assertTrue(maintenance.getTemplate().contains("\"page\":\"cardmaintenceList\""));
    }
}
