package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.HomeDataElementBean;
import com.lordera.qichechaoren.home.impl.GridsViewCreator;
import com.lordera.qichechaoren.home.impl.MultiRowViewCreator;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OldHomeScreenTest {

    @Test
    public void homeShowsTheFeedFromTheServerAndItsIconsOpenTheirPages() throws Exception {
        TestServer.ensure();
        // the provider Android creates at start from the Picasso library's manifest
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.lordera.qichechaoren.com.squareup.picasso");
        HomeActivityNew activity = Robolectric.buildActivity(HomeActivityNew.class).setup().get();
        View root = activity.getWindow().getDecorView();
        OldLineTesting.waitFor(() -> withText(root, "附近门店") != null);

        // the icon grid and the recommended stores (the most sold first, its cheapest goods as the offer)
        assertNotNull(withText(root, "违章查询"));
        assertNotNull(withText(root, "西湖汽车服务中心"));
        assertNotNull(withText(root, "机油滤清器"));

        // an icon opens its page through the element's type (19: the engine-oil list)
        ((View) withText(root, "机油").getParent()).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarEngineOilListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(-3, next.getIntExtra("parentId", 0));
        assertEquals(102L, next.getLongExtra("tireModelId", 0));

        // the title's 我的 opens the user centre; the title bar draws over the feed it overlaps
        android.view.ViewGroup page = (android.view.ViewGroup) activity.findViewById(R.id.content_frame).getParent();
        assertTrue(page.indexOfChild(activity.findViewById(R.id.rl_titlebar)) > page.indexOfChild(activity.findViewById(R.id.content_frame)));
        activity.findViewById(R.id.user_center).performClick();
        assertEquals(com.lordera.qichechaoren.user.me.view.MeInfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the dock's last tab is the older me tab; signed out, its sign-in entry opens the sign-in page
        activity.findViewById(R.id.tab_radio3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView login = withText(root, "登录/注册");
        assertNotNull(login);
        login.performClick();
        assertEquals(com.lordera.qichechaoren.user.login.view.LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefreshHandingTheGridItsDataAgainKeepsOnePagePerEightIcons() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        java.util.List<HomeDataElementBean> icons = java.util.Collections.nCopies(9, new HomeDataElementBean());
        GridsViewCreator grids = new GridsViewCreator();
        grids.getItemView(activity, 0, null, icons);
        View section = grids.getItemView(activity, 0, null, icons);
        assertEquals(2, ((ViewGroup) ((ViewGroup) section.findViewById(R.id.adView)).getChildAt(0)).getChildCount());
    }

    @Test
    public void theRowsSectionShowsTheElementsItIsGiven() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.lordera.qichechaoren.com.squareup.picasso");
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        View section = new MultiRowViewCreator(2).getItemView(activity, 0, null, java.util.Collections.singletonList(new HomeDataElementBean()));
        assertEquals(View.VISIBLE, section.getVisibility());
        assertEquals(2, ((ViewGroup) section).getChildCount());
    }

    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
