package com.lordera.qichechaoren.guide;

import android.support.v7.widget.RecyclerView;

import com.lordera.qichechaoren.evaluate.evaluation.view.EvaluateCenterActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AppMsgGroup;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.guide.api.MessageGroupApiImpl;
import com.lordera.qichechaoren.guide.message.activity.MessageListActivity;
import com.lordera.qichechaoren.user.data.login.UserSessionCache;
import com.lordera.qichechaoren.testing.TestServer;
import com.lordera.qichechaoren.user.UserModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A message group's list, opened as the message centre opens it. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Before
    public void setUp() {
        TestServer.ensure();
        // the application registers the app module; the HTTP layer asks it for the application
    }

    @Test
    public void listsTheGroupsMessages() throws Exception {
        // the message centre opens a group from its own screen
        android.app.Activity centre = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MessageListActivity.start(centre, 1L, "系统通知");
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_messages);
        for (int t = 0; t < 100 && list.getAdapter().getItemCount() == 0; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(2, list.getAdapter().getItemCount());

        // read: the group no longer counts them as unread (the message tab asks for its groups again)
        final int[] unread = {-1};
        TwlCallback<List<AppMsgGroup>> groups = new TwlCallback<List<AppMsgGroup>>() {
            @Override
            public void onSuccess(TwlResponse<List<AppMsgGroup>> response) {
                unread[0] = response.getInfo().get(0).getUnread();
            }

            @Override
            public void onFailed(String error) {
            }
        };
        new MessageGroupApiImpl("MessageListActivityTest").loadMessageGroups(groups);
        for (int t = 0; t < 100 && unread[0] < 0; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(0, unread[0]);

        // read marks are the reader's own: a signed-in user still has them unread
        UserModules.signIn("13955550031");
        unread[0] = -1;
        new MessageGroupApiImpl("MessageListActivityTest").loadMessageGroups(groups);
        for (int t = 0; t < 100 && unread[0] < 0; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(2, unread[0]);

        // signed in, the review reminder opens the review centre
        UserSessionCache.getInstance().setUserId("13800138000");
        UserSessionCache.getInstance().setSessionId("session");
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView brief = list.getChildAt(i).findViewById(R.id.tv_notification_title);
            // no row fixes 查看详情: the notice with no link (绑定爱车即可查看保养建议) opens nothing
            java.util.ArrayList<android.view.View> detail = new java.util.ArrayList<>();
            list.getChildAt(i).findViewsWithText(detail, "查看详情", android.view.View.FIND_VIEWS_WITH_TEXT);
            assertEquals(brief.getText().toString(), 0, detail.size());
            if ("您有一笔订单待评价".contentEquals(brief.getText())) {
                list.getChildAt(i).findViewById(R.id.rl_system_message_layout).performClick();
            }
        }
        assertEquals(EvaluateCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
