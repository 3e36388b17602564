package cc.solrevel.ztextviewlib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TextRotatorTest {

    @Test
    public void rotationStopsWhenTheTextLeavesTheWindowAndGoesOnWhenItComesBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup root = activity.findViewById(android.R.id.content);
        AnimatedTextSwitcher switcher = new AnimatedTextSwitcher(activity);
        root.addView(switcher);
        new TextRotator(switcher, new ArrayList<CharSequence>(Arrays.asList("a", "b"))).setInterval(20).start();
        Thread.sleep(100);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());

        root.removeView(switcher);
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        Thread.sleep(100);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        root.addView(switcher);
        Thread.sleep(100);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
