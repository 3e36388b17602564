package com.lordera.qichechaoren.guide;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.entity.AppMsg;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.guide.message.activity.MessageListView;
import com.lordera.qichechaoren.guide.presenter.MessageListPresenterImpl;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A message group is read page by page: each request continues after the last message shown; a short page is the last. */
@RunWith(RobolectricTestRunner.class)
public class MessagePagingTest {

    private final List<List<AppMsg>> pages = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    private void load(MessageListPresenterImpl presenter, BaseActivity activity) throws InterruptedException {
        int before = pages.size();
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", 1);
        params.put("size", AppConstants.PAGE_SIZE);
        presenter.loadMessages(activity, params);
        for (int t = 0; t < 200 && pages.size() == before; t++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(before + 1, pages.size());
    }

    @Test
    public void pagesFollowTheLastMessageUntilAShortPage() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        MessageListPresenterImpl presenter = new MessageListPresenterImpl(new MessageListView() {
            @Override
            public void showMessages(List<AppMsg> messages) {
                pages.add(messages);
            }

            @Override
            public void showLoadState(int state) {
                pages.add(null);
            }
        }, "MessagePagingTest");

        assertFalse(presenter.hasMoreMessages());
        load(presenter, activity);
        assertEquals(2, pages.get(0).size());
        assertEquals(12, pages.get(0).get(0).getMsgId());
        // a page shorter than PAGE_SIZE was the last one
        assertTrue(presenter.hasMoreMessages());

        // the next request continues after message 11, the last one shown
        load(presenter, activity);
        assertTrue(pages.get(1).isEmpty());
    }
}
