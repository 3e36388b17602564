package com.lordera.qichechaoren.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OldWidgetsTest {

    private static MotionEvent event(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, y, 0);
    }

    @Test
    public void sideBarReportsTheLetterUnderTheFingerAndShowsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SideBar bar = new SideBar(activity);
        bar.layout(0, 0, 40, 270); // 27 letters, 10 px each
        TextView tip = new TextView(activity);
        bar.setTextView(tip);
        List<String> letters = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(letters::add);

        bar.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 25));  // "C"
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 28));  // still "C": not told again
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 265)); // "#"
        assertEquals(Arrays.asList("C", "#"), letters);
        assertEquals("#", tip.getText().toString());

        bar.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 265));
        assertEquals(View.INVISIBLE, tip.getVisibility());
    }

    @Test
    public void pickerSettlesAfterADragAndReportsTheNewSelection() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PickerView picker = new PickerView(activity);
        picker.setData(new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5")));
        picker.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        List<String> selected = new ArrayList<>();
        picker.setOnSelectListener(selected::add);
        assertEquals("3", picker.getSelectedData());

        // one pitch is 2.8 x 33.3 px; dragging up past half of it moves to the next item
        picker.onTouchEvent(event(MotionEvent.ACTION_DOWN, 200));
        picker.onTouchEvent(event(MotionEvent.ACTION_MOVE, 150));
        picker.onTouchEvent(event(MotionEvent.ACTION_UP, 150));

        long end = System.currentTimeMillis() + 5000;
        while (selected.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("4"), selected);
        assertEquals("4", picker.getSelectedData());
    }

    @Test
    public void uploadSheetOpensTheGalleryForTheHostWithRequestCode2() {
        android.support.v4.app.FragmentActivity host =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        UploadImageView sheet = new UploadImageView();
        sheet.show(host.getSupportFragmentManager(), "uploadView");
        host.getSupportFragmentManager().executePendingTransactions();

        sheet.getDialog().findViewById(com.lordera.qichechaoren.R.id.album).performClick();

        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        assertEquals(android.content.Intent.ACTION_PICK, started.intent.getAction());
    }

    @Test
    public void refreshFrameHeaderFollowsARefresh() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PtrClassicFrameLayoutWithQCCRHeader frame = new PtrClassicFrameLayoutWithQCCRHeader(activity);
        frame.addView(new android.widget.ListView(activity));
        List<String> calls = new ArrayList<>();
        frame.setPtrHandler(new com.evvatro.ptr.handler.PtrHandler() {
            @Override
            public boolean checkCanDoDownRefresh(com.evvatro.ptr.PtrFrameLayout f, View content, View header) {
                return true;
            }

            @Override
            public boolean checkCanDoUpLoad(com.evvatro.ptr.PtrFrameLayout f, View content, View footer) {
                return false;
            }

            @Override
            public void onRefreshBegin(com.evvatro.ptr.PtrFrameLayout f) {
                calls.add("refresh");
            }

            @Override
            public void onLoadBegin(com.evvatro.ptr.PtrFrameLayout f) {
                calls.add("load");
            }
        });
        TextView headerText = ((QccrHeaderView) frame.getHeader()).getTextView();

        frame.autoRefresh();
        assertEquals(Arrays.asList("refresh"), calls);
        assertEquals("正在刷新...", headerText.getText().toString());
    }
}
