package com.lordera.qccr.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GetInstallerPackageNameMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The package manager answers as Android does: asking for an app that isn't installed throws. */
@RunWith(RobolectricTestRunner.class)
@GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
public class DeviceInfoUtilTest {

    @Test
    public void anInstalledEmulatorPackageMarksTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(DeviceInfoUtil.isImulator(app));

        PackageInfo emulatorHome = new PackageInfo();
        emulatorHome.packageName = "com.bluestacks.home";
        shadowOf(app.getPackageManager()).installPackage(emulatorHome);
        app.getPackageManager().setInstallerPackageName("com.bluestacks.home", "com.bluestacks.setup");
        assertTrue(DeviceInfoUtil.isImulator(app));
    }
}
