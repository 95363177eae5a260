package com.zennetec.mobilesky;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Application's start: it builds the DI graph and hands out the injectors of the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class SkyNowAppTest {

    @Test
    public void buildsTheGraphAndInjectsItself() {
        SkyNowApp app = ApplicationProvider.getApplicationContext();
        assertSame(app, SkyNowApp.getInstance());
        assertNotNull(app.getAppComponent());
        assertNotNull(app.androidInjector());
    }
}
