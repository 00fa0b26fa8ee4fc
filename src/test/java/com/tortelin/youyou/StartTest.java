package com.tortelin.youyou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.tortelin.youyou.activity.LogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A1: the splash opens the tourist main screen after its timer. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launches the splash and returns the intent it starts once its 3 s timer has run. */
    static Intent splashToMain() {
        Robolectric.buildActivity(LogoActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void splashOpensMainScreen() {
        Intent next = splashToMain();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(true, main.findViewById(R.id.tab_home).isSelected());
    }
}
