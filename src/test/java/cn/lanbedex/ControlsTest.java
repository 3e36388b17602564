package cn.lanbedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanbedex.vcbutton.CountdownButton;
import cn.lanbedex.widget.doublelevelview.DoubleLevelAdapter;
import cn.lanbedex.widget.doublelevelview.DoubleLevelView;
import cn.lanbedex.widget.doublelevelview.LowLevelView;

import com.evvatro.widget.swipelayoutlib.SwipeLayout;
import com.evvatro.widget.swipelayoutlib.handler.SwipeEnableHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void countdownButtonIsOffWhileCountingAndBackAfter() throws Exception {
        CountdownButton button = new CountdownButton(activity);
        button.setTexts("获取验证码", "%d秒后重发", "重新获取");
        button.resetTimer(3000);
        button.startCountdown();
        assertFalse(button.isEnabled());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(button.getText().toString().endsWith("秒后重发"));
        button.setEnabled(true);
        assertFalse(button.isEnabled());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isEnabled());

        button.startCountdown();
        button.cancelCountdown();
        button.setEnabled(true);
        assertTrue(button.isEnabled());
    }

    @Test
    public void countdownButtonInflatesWithTheEnabledAttribute() {
        CountdownButton button = new CountdownButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.enabled, "false").build());
        assertFalse(button.isEnabled());
    }

    @Test
    public void swipeDownPastAQuarterOpensTheTopOnlyWhenAllowed() {
        final boolean[] allowed = {false};
        SwipeLayout layout = new SwipeLayout(activity);
        layout.addView(new View(activity), new ViewGroup.LayoutParams(-1, -1));
        layout.setSwipeEnableHandler(new SwipeEnableHandler() {
            @Override
            public boolean isSwipeEnabled(SwipeLayout l, SwipeLayout.SwipeAction type) {
                return allowed[0] && type == SwipeLayout.SwipeAction.SwipeTopTo;
            }
        });
        final List<SwipeLayout.Status> finished = new ArrayList<>();
        layout.addSwipeListener(new SwipeLayout.SwipeListener() {
            public void onSwipeStarted(SwipeLayout l, SwipeLayout.Status s) {
            }

            public void onSwipeFinished(SwipeLayout l, SwipeLayout.Status s) {
                finished.add(s);
            }

            public void onTopStateChanged(boolean open) {
            }

            public void onBottomStateChanged(boolean open) {
            }
        });
        activity.setContentView(layout, new ViewGroup.LayoutParams(400, 800));
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 800);

        drag(layout, 100, 500);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(finished.isEmpty());
        assertEquals(SwipeLayout.Status.Close, layout.getStatus());

        allowed[0] = true;
        drag(layout, 100, 500);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(SwipeLayout.Status.TopOpen), finished);
        layout.reset();
        assertEquals(0, layout.getOffset());
    }

    private static void drag(ViewGroup v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void moreCellOpensTheSecondLevel() {
        DoubleLevelView view = new DoubleLevelView(activity);
        final List<View> mores = new ArrayList<>();
        DoubleLevelAdapter<String> adapter = new DoubleLevelAdapter<String>(activity, 2, 1) {
            @Override
            protected View getHighLevelView(String s) {
                TextView t = new TextView(activity);
                t.setText(s);
                return t;
            }

            @Override
            protected View getLowLevelView(String s) {
                return getHighLevelView(s);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            protected View getMoreView() {
                View more = new TextView(activity);
                mores.add(more);
                return more;
            }
        };
        view.setModuleAdapter(adapter);
        adapter.setData(Arrays.asList("订单", "卡券", "地址", "发票"));
        assertTrue(adapter.hasLowLevelView());
        assertEquals(3, adapter.getLowLevelCount());
        assertFalse(view.isExpanded());

        adapter.getView(1, null, view).performClick();
        assertTrue(view.isExpanded());
    }

    @Test
    public void lowLevelGridShowsTheViewsItIsGiven() {
        LowLevelView grid = new LowLevelView(activity);
        List<View> cells = Arrays.<View>asList(new TextView(activity), new TextView(activity));
        grid.setLowLevelViews(cells);
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 400, grid.getMeasuredHeight());
        assertEquals(2, grid.getChildCount());
        assertTrue(grid.getChildAt(1) == cells.get(1));
    }
}
