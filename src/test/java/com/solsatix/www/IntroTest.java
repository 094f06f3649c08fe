/*
 * Robolectric tests for the Intro splash activity. They check that the manifest's launcher intent
 * resolves to Intro, and that Intro's timer thread opens MenuGame only after it finishes. They
 * also check that the splash image has a background and an animation, and that pausing early
 * finishes Intro without opening the menu.
 */
package com.solsatix.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

	@Before
	public void media() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** The README's start command: the manifest's launcher starts, and after 2 s it opens the menu. */
	@Test
	public void launcherIsIntroAndOpensTheMenu() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		// The package manager builds this intent from the manifest's launcher entry.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Intro.class.getName(), launch.getComponent().getClassName());

		Intro intro = Robolectric.buildActivity(Intro.class, launch).setup().get();
		// Nothing is started right after setup. join() waits for the timer thread to end, and only
		// then is the menu intent recorded.
		assertNull(shadowOf(intro).getNextStartedActivity());
		intro.timer.join();
		Intent opened = shadowOf(intro).getNextStartedActivity();
		assertEquals(MenuGame.class.getName(), opened.getComponent().getClassName());

		// The recorded intent is used to start MenuGame, which shows that it can launch the menu.
		MenuGame menu = Robolectric.buildActivity(MenuGame.class, opened).setup().get();
		System.out.println("Started " + intro.getLocalClassName() + ", which opened " + menu.getLocalClassName());
	}

	@Test
	public void splashShowsImageAndLeavingEarlyOpensNoMenu() throws InterruptedException {
		ActivityController<Intro> controller = Robolectric.buildActivity(Intro.class).setup();
		Intro intro = controller.get();
		ImageView image = intro.findViewById(R.id.imageView1);
		assertNotNull(image.getBackground());
		assertFalse(shadowOf(image).getAnimations().isEmpty());

		// Pausing must end the timer within one second and start nothing, while Intro finishes.
		controller.pause();
		intro.timer.join(1000);
		assertFalse(intro.timer.isAlive());
		assertNull(shadowOf(intro).getNextStartedActivity());
		assertTrue(intro.isFinishing());
	}
}
