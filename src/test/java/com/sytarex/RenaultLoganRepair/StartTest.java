/*
 * Finds the launcher activity through the package manager, builds it, waits past the splash delay
 * and checks that the viewer was started and the splash is finishing. It then builds the viewer
 * from that same intent to check that it gets through setup.
 */
package com.sytarex.RenaultLoganRepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does: the manifest's MAIN/LAUNCHER activity, then the viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsSplashThenOpensViewer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the manifest, so the test follows whichever activity is the
		// launcher.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		assertTrue(splash.findViewById(R.id.progressbar_splash).isShown());

		// The splash thread sleeps about 2.9 s in real time, so 3.5 s leaves a margin. Idling the
		// main looper then runs any work queued on it.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ViewerActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Setup throws if the viewer cannot start from the forwarded intent.
		Robolectric.buildActivity(ViewerActivity.class, next).setup();
		System.out.println("Started " + launcher.getSimpleName() + ", which opened " + next.getComponent().getShortClassName());
	}
}
