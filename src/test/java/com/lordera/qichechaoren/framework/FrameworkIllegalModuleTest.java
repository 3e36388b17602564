package com.lordera.qichechaoren.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.feature.illegal.IllegalModule;
import com.lordera.qichechaoren.illegal.ui.CarIllegalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "IIllegalModule" key: gotoIllegalPage opens the car's traffic-violation screen. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkIllegalModuleTest {

    @Test
    public void gotoIllegalPageOpensTheViolationScreenForThatCar() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserCar car = new UserCar();
        IllegalModule module = new IllegalModule();
        assertEquals("IIllegalModule", module.getKey());
        module.gotoIllegalPage(host, car);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CarIllegalActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getParcelableExtra("") instanceof UserCar);
        assertTrue(started.getBooleanExtra("isNeedQuery", false));
    }
}
