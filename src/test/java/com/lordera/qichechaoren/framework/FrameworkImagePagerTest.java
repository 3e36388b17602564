package com.lordera.qichechaoren.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.lordera.qichechaoren.framework.activity.ImageViewPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** Image pager: the toolbar delete (confirmed) removes the page on screen; the last one closes it. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkImagePagerTest {

    @Test
    public void deleteRemovesThePageAndTheLastOneClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewPageActivity.class)
                .putExtra("IMAGE_URLS", new ArrayList<>(Arrays.asList("http://img.test/a.jpg", "http://img.test/b.jpg")));
        ImageViewPageActivity screen = Robolectric.buildActivity(ImageViewPageActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_images);
        assertEquals(2, pager.getAdapter().getCount());

        screen.findViewById(R.id.toolbar_right_click).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fw_dialog_positive).performClick();
        assertEquals(1, pager.getAdapter().getCount());

        screen.findViewById(R.id.toolbar_right_click).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fw_dialog_positive).performClick();
        assertTrue(screen.isFinishing());
    }
}
