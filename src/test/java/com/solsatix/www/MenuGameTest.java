/*
 * Robolectric tests for the MenuGame activity. They check that the menu starts looping music,
 * animates three images and asks both banners to load. Clicking play starts Game, releases the
 * music player and finishes. Exit and pausing also finish the menu, and exit starts no other
 * activity.
 */
package com.solsatix.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MenuGameTest {
	private ActivityController<MenuGame> controller;
	private MenuGame menu;

	@Before
	public void open() {
		// The shadow player needs media info for its source before setup starts the music.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MenuGame.class).setup();
		menu = controller.get();
	}

	@Test
	public void opensWithMusicAnimationsAndBanners() {
		assertTrue(menu.music.isPlaying());
		assertTrue(menu.music.isLooping());
		for (int id : new int[] { R.id.imageView2, R.id.imageView3, R.id.imageView5 })
			assertFalse(shadowOf((View) menu.findViewById(id)).getAnimations().isEmpty());
		// AdView's isLoading is true once loadAd has received a request, so this checks that each
		// banner was asked to load.
		assertTrue(((AdView) menu.findViewById(R.id.adView)).isLoading());
		assertTrue(((AdView) menu.findViewById(R.id.adView2)).isLoading());
	}

	@Test
	public void playStartsGameAndReleasesMusic() {
		menu.findViewById(R.id.imageView3).performClick();
		assertEquals(Game.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// END is the shadow player's state after release().
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(menu.music).getState());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void exitFinishes() {
		menu.findViewById(R.id.imageView5).performClick();
		assertTrue(menu.isFinishing());
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void leavingReleasesMusicAndFinishes() {
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(menu.music).getState());
		assertTrue(menu.isFinishing());
		// stop runs after the player has been released, and the test passes only if that raises no
		// exception.
		controller.stop();
	}
}
