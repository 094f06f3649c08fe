/*
 * Robolectric tests for the Game activity that advance play one frame at a time by calling the
 * play view's onDraw on an off-screen 480x800 canvas, and that send touch-down events to that
 * view. The play view's random source is replaced so that each roll returns a fixed value. Every
 * string passed to drawText is collected in texts, so drawn scores and lives can be checked by
 * content. Each test sets fields on Game and Mouse directly and then asserts on what one frame or
 * tap did to them.
 */
package com.solsatix.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ActivityController<Game> controller;
	private Game game;
	private final List<String> texts = new ArrayList<>();
	/**
	 * Text is recorded rather than drawn. texts is never cleared, so within one test it holds the
	 * strings from every frame drawn so far, including frames drawn by a second activity.
	 */
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
		}
	};

	@Before
	public void start() {
		// Robolectric's shadow player needs media info for the data sources it is given: 1000 ms
		// duration and no preparation delay. This is set before setup because the activity starts
		// its music during setup.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(Game.class).setup();
		game = controller.get();
	}

	/** Every roll gives this value: 2 launches each idle mouse, anything else none. */
	private static Random rolls(int value) {
		// Only nextInt(int) is overridden, and its bound is ignored; other Random methods behave
		// normally.
		return new Random() {
			@Override
			public int nextInt(int bound) {
				return value;
			}
		};
	}

	private void frame() {
		game.play.onDraw(canvas);
	}

	private void tap(float x, float y) {
		// Arguments are down time, event time, action, x, y and meta state.
		game.play.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void miceFallAndScoreAndLivesAreDrawn() {
		int[] art = { R.drawable.mice1, R.drawable.mice2, R.drawable.mice4 };
		for (int i = 0; i < 20; i++) {
			Mouse m = game.mice[i];
			// Points are the type plus one, so types 0 to 2 are worth 1 to 3, and art is indexed
			// by type.
			assertEquals(m.type + 1, m.points);
			Bitmap bm = BitmapFactory.decodeResource(game.getResources(), art[m.type]);
			assertTrue(bm.sameAs(m.bm));
			assertEquals(bm.getWidth(), m.mouse_width);
			assertEquals(bm.getHeight(), m.mouse_height);
		}
		// A roll of 0 launches nothing, so mouse 0 stays idle while the first frame draws lives
		// "5" and score "0".
		game.play.rand = rolls(0);
		frame();
		assertFalse(game.mice[0].isRunning);
		assertTrue(texts.contains("5") && texts.contains("0"));

		game.play.rand = rolls(2);
		game.level_speed = 3;
		frame();
		frame();
		for (int i = 0; i < 20; i++) {
			assertTrue(game.mice[i].isRunning);
			assertEquals(3, game.mice[i].rX);
			// Two frames give twice speed plus level_speed, so each frame moves a running mouse
			// down by speed + level_speed. For example, if speed were 4, rY would be 14.
			assertEquals(2 * (game.speed + 3), game.mice[i].rY);
		}
	}

	@Test
	public void tapCatchesOnlyRunningMice() {
		Mouse m = game.mice[0];
		m.isRunning = true;
		m.rX = 100;
		m.rY = 200;
		// The tap is 10 px right of and below the mouse's corner, inside its bitmap. Score starts
		// at 0, so a catch makes it equal to the mouse's points.
		tap(110, 210);
		assertEquals(m.points, game.score);
		assertTrue(game.boom.isPlaying());
		assertFalse(m.isRunning);
		assertEquals(0, m.rY);

		// Taps on the now idle mouse's column and on empty space leave the score unchanged.
		tap(110, 10);
		tap(400, 600);
		assertEquals(m.points, game.score);
	}

	@Test
	public void missedMouseCostsALifeAndTheLastEndsTheGame() {
		game.play.rand = rolls(0);
		Mouse m = game.mice[0];
		m.isRunning = true;
		m.rX = 100;
		// A mouse at the canvas's bottom edge counts as missed: lives drop from 5 to 4 and it is
		// parked at rX -150. A roll of 0 keeps it from relaunching.
		m.rY = canvas.getHeight();
		frame();
		assertEquals(4, game.lives);
		assertFalse(m.isRunning);
		assertEquals(-150, m.rX);
		assertFalse(game.GameOver);

		game.lives = 1;
		m.isRunning = true;
		m.rY = canvas.getHeight();
		frame();
		assertTrue(game.GameOver);
	}

	@Test
	public void levelsSpeedUpAndGoOnPastLevelTen() {
		// The step is a dimension resource in pixels. At score 30 the level becomes 2, level_speed
		// becomes one step and chance becomes 900.
		int step = game.getResources().getDimensionPixelSize(R.dimen.level_speed);
		game.score = 30;
		frame();
		assertEquals(2, game.level);
		assertEquals(step, game.level_speed);
		assertEquals(900, game.chance);

		game.score = 1000;
		// Score stays high, so each frame raises the level by one: 20 frames go from 2 to 22, and
		// level_speed is (level - 1) * step.
		for (int i = 0; i < 20; i++)
			frame();
		assertEquals(22, game.level);
		assertEquals(21 * step, game.level_speed);
		assertTrue(game.chance > 2);
	}

	@Test
	public void gameOverShowsScoreAndStoresOnlyABeatenBest() {
		game.GameOver = true;
		game.score = 50;
		frame();
		assertTrue(texts.contains("Score: 50 Best: 50"));

		// A new activity reads the stored best of 50. Its lower score of 20 leaves the "Score"
		// preference at 50.
		Game next = Robolectric.buildActivity(Game.class).setup().get();
		next.GameOver = true;
		next.score = 20;
		next.play.onDraw(canvas);
		assertTrue(texts.contains("Score: 20 Best: 50"));
		assertEquals(50, next.getPreferences(Context.MODE_PRIVATE).getInt("Score", 0));
	}

	@Test
	public void tapAfterGameOverStartsANewGame() {
		game.GameOver = true;
		tap(10, 10);
		assertTrue(game.isFinishing());
		assertEquals(Game.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backOpensANewMenu() {
		game.onBackPressed();
		assertTrue(game.isFinishing());
		assertEquals(MenuGame.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void musicLoopsPausesAndResumes() {
		assertTrue(game.music.isLooping());
		assertTrue(game.music.isPlaying());
		controller.pause();
		assertFalse(game.music.isPlaying());
		controller.resume();
		assertTrue(game.music.isPlaying());
		controller.pause().stop();
		assertFalse(game.music.isPlaying());
	}

	@Test
	public void resolutionChangesTheGamesChanceAboveLevelFiveAndTellsCollisions() {
		// change() leaves chance at 1000 at level 5 and lowers it to 980 at level 6.
		Resolution r = game.resolution;
		game.level = 5;
		r.change();
		assertEquals(1000, game.chance);
		game.level = 6;
		r.change();
		assertEquals(980, game.chance);

		Mouse a = new Mouse();
		Mouse b = new Mouse();
		a.mouse_height = 10;
		b.mouse_width = 10;
		b.rX = 5;
		b.rY = 5;
		// Mouse a keeps its default position and width; b overlaps it at (5,5). b is then moved 20
		// px above it and then 20 px to the right, and neither position collides.
		assertTrue(r.ifCollide(a, b));
		b.rY = -20;
		assertFalse(r.ifCollide(a, b));
		b.rY = 5;
		b.rX = 20;
		assertFalse(r.ifCollide(a, b));
	}
}
