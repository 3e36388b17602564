package com.lordera.qichechaoren.guide;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.lordera.qichechaoren.appmodule.AppModule;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.City;
import com.lordera.qichechaoren.framework.event.CityEvent;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.EventBusHelper;
import com.lordera.qichechaoren.guide.city.CityChooseCustomizeActivity;
import com.lordera.qichechaoren.guide.module.GuideModuleImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking from a supplied list of cities (RouteHelper.openCitySelect) hands the pick to the caller's callback. */
@RunWith(RobolectricTestRunner.class)
public class CityListPickTest {

    @Before
    public void setUp() {
        if (ModuleRegistry.find("IAppModule") == null) {
            ModuleRegistry.register(new AppModule(RuntimeEnvironment.getApplication()));
        }
        if (ModuleRegistry.find("IGuideModule") == null) {
            ModuleRegistry.register(new GuideModuleImpl());
        }
    }

    @Test
    public void pickedCityReachesTheCallback() {
        ArrayList<City> cities = new ArrayList<>();
        for (String[] c : new String[][]{{"杭州", "H", "hangzhou"}, {"上海", "S", "shanghai"}}) {
            City city = new City();
            city.setAreaName(c[0]);
            city.setInitial(c[1]);
            city.setSpelling(c[2]);
            cities.add(city);
        }
        final AtomicReference<CityEvent> picked = new AtomicReference<>();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RouteHelper.openCitySelect(caller, cities, new EventBusHelper.Callback2<CityEvent>() {
            @Override
            public void call(CityEvent event) {
                picked.set(event);
            }
        });
        CityChooseCustomizeActivity page = Robolectric.buildActivity(CityChooseCustomizeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // rows: letter H, 杭州, letter S, 上海
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_city).performClick();
        assertEquals("上海", picked.get().city.getAreaName());
        assertTrue(page.isFinishing());
    }
}
