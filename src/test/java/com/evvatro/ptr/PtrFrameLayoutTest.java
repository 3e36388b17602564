package com.evvatro.ptr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvatro.ptr.footer.PtrFooterView;
import com.evvatro.ptr.handler.PtrDefaultHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PtrFrameLayoutTest {

    private PtrFrameLayout frame;
    private PtrFooterView footer;
    private int refreshes;
    private int loads;
    private boolean atBottom = true;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        frame = new PtrFrameLayout(activity);
        TextView header = new TextView(activity);
        header.setHeight(100);
        frame.setHeaderView(header);
        frame.addView(new View(activity), new ViewGroup.LayoutParams(-1, -1));
        footer = new PtrFooterView(activity);
        frame.setFooterView(footer);
        frame.addPtrUIHandler(footer);
        frame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoUpLoad(PtrFrameLayout f, View content, View footerView) {
                return atBottom;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout f) {
                refreshes++;
            }

            @Override
            public void onLoadBegin(PtrFrameLayout f) {
                loads++;
            }
        });
        activity.setContentView(frame, new ViewGroup.LayoutParams(480, 800));
        frame.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 480, 800);
    }

    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void autoRefreshRunsHandlerAndCompletesBackToStart() {
        frame.autoRefresh();
        assertEquals(1, refreshes);
        assertEquals(PtrFrameLayout.PTR_STATUS_LOADING, frame.getStatus());

        frame.refreshComplete();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(PtrFrameLayout.PTR_STATUS_INIT, frame.getStatus());
        assertEquals(0, frame.getPtrIndicator().getCurrentPosY());
    }

    @Test
    public void pullingUpAtTheBottomLoadsMore() {
        drag(700, 100);
        assertEquals(1, loads);
        assertEquals(PtrFrameLayout.PTR_STATUS_LOADING_MORE, frame.getStatus());
        assertEquals("正在加载…", footer.getTitleTextView().getText().toString());

        frame.loadComplete();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(PtrFrameLayout.PTR_STATUS_INIT, frame.getStatus());
    }

    @Test
    public void pullUpIsRefusedWhenTheHandlerSaysTheContentIsNotAtItsEnd() {
        atBottom = false;
        drag(700, 100);
        assertEquals(0, loads);
        assertEquals(PtrFrameLayout.PTR_STATUS_INIT, frame.getStatus());
    }

    @Test
    public void shortPullSnapsBackWithoutRefreshing() {
        drag(100, 130);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0, refreshes);
        assertTrue(frame.getPtrIndicator().isInStartPosition());
        assertEquals(PtrFrameLayout.PTR_STATUS_INIT, frame.getStatus());
    }
}
