/*
 * Runs the game screen, where an inner SurfaceView redraws itself every frame, starts mice at
 * random x positions, moves them down and takes a life when one passes the bottom. A touch inside
 * a running mouse's bitmap bounds adds its points and sends it back to the top, idle. The activity
 * and the view share the mice array, score, lives, level and spawn chance, and Resolution.change
 * lowers chance on each frame once the level passes 5. When lives reach zero the view draws a
 * game-over overlay and saves a best score, and the next touch restarts the activity.
 */
package com.solsatix.www;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnTouchListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;

@SuppressLint("ClickableViewAccessibility")
public class Game extends Activity implements OnTouchListener {
	MediaPlayer music;
	MediaPlayer boom;

	Play play;

	Typeface font;

	/**
	 * Each idle mouse starts falling when a random roll in 0 to chance-1 equals 2, so at 1000 that
	 * is a 1 in 1000 chance per mouse per frame.
	 */
	int level = 1;
	int level_speed;
	int lives;
	int chance = 1000;

	/**
	 * Only indexes 0 to 19 are created by Play and read by the loops.
	 */
	Mouse[] mice = new Mouse[21];
	Canvas canvas;
	Resolution resolution;
	float density;

	float x, y;
	int score;
	int highscore;
	/**
	 * Set by onDraw when lives reach 0, and read by onTouch to restart.
	 */
	boolean GameOver = false;
	int speed;
	int j, i;

	MenuGame Info = new MenuGame();

	AdView adView;
	AdRequest adRequest;

	boolean Legit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		lives = 5;

		music = MediaPlayer.create(this, R.raw.gameplay);
		music.setLooping(true);
		music.start();

		boom = MediaPlayer.create(this, R.raw.boom);

		play = new Play(this);

		play.setBackgroundResource(R.drawable.background);

		play.setOnTouchListener(this);

		setContentView(play);

		adView = new AdView(this);
		adView.setAdSize(AdSize.FULL_BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setBackgroundColor(Color.TRANSPARENT);
		adRequest = new AdRequest.Builder().build();

	}

	@Override
	public void onBackPressed() {
		// Finishing, then starting the menu, returns to a fresh menu instead of whatever is under
		// this activity.
		finish();
		startActivity(new Intent(Game.this, MenuGame.class));
		super.onBackPressed();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		x = event.getX();
		y = event.getY();

		// The bounds test is inclusive, and one tap scores every running mouse whose bitmap
		// contains the point.
		for (int i = 0; i < 20; i++) {

			if (x >= mice[i].rX && x <= mice[i].rX + mice[i].mouse_width) {

				if (y >= mice[i].rY && y <= mice[i].rY + mice[i].mouse_height) {

					if (mice[i].isRunning) {
						score += mice[i].points;
						boom.start();
						// Resetting rY makes the mouse fall from the top the next time it is
						// started.
						mice[i].rY = 0;
						mice[i].isRunning = false;

					}
				}
			}
		}

		// A new Game instance starts with its fields at their initial values, so score and lives
		// start over.
		if (GameOver) {
			GameOver = false;
			finish();
			startActivity(new Intent(Game.this, Game.class));
		}

		// Returning false leaves the event unconsumed.
		return false;
	}

	@Override
	protected void onPause() {
		music.pause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		music.pause();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		music.release();
		boom.release();
		super.onDestroy();
	}

	@Override
	protected void onResume() {

		music.start();
		super.onResume();
	}

	/**
	 * onDraw is the game loop: each pass moves and draws the mice, then invalidate asks for the
	 * next pass.
	 */
	public class Play extends SurfaceView {
		Bitmap mouse;
		Bitmap mouse1;
		Bitmap mouse2;
		Bitmap bg;
		Bitmap table;
		Bitmap cheese;
		int cheese_w;

		Bitmap GameOverImage;
		Random rand = new Random();
		Random rand_mouse = new Random();
		Paint paint = new Paint();
		Paint over = new Paint();
		Paint FinishText = new Paint();
		DisplayMetrics metrics = new DisplayMetrics();
		SurfaceHolder ourHolder = getHolder();
		SharedPreferences prefs;
		int textsize,top,left;
		int i;
		int roll;
		int X, Y;

		/**
		 * Sets resolution.game so that Resolution.change can lower this activity's chance.
		 */
		public Play(Context context) {
			super(context);
			resolution = new Resolution();
			resolution.game = Game.this;
			{
				mouse = BitmapFactory.decodeResource(getResources(),R.drawable.mice1);
				mouse1 = BitmapFactory.decodeResource(getResources(),R.drawable.mice2);
				mouse2 = BitmapFactory.decodeResource(getResources(),R.drawable.mice3);
				bg = BitmapFactory.decodeResource(getResources(),R.drawable.background);
				table = BitmapFactory.decodeResource(getResources(),R.drawable.table);
				cheese = BitmapFactory.decodeResource(getResources(),R.drawable.cheese);
				GameOverImage = BitmapFactory.decodeResource(getResources(),R.drawable.spot);
				cheese_w = cheese.getWidth();
			}
			font = Typeface.createFromAsset(context.getAssets(), "Animated.ttf");
			textsize = getResources().getDimensionPixelSize(R.dimen.font);
			top = getResources().getDimensionPixelSize(R.dimen.top);
			left =  getResources().getDimensionPixelSize(R.dimen.left);
			speed = 4;
			// The dimension resource replaces the value of 4 set just above.
			speed = getResources().getDimensionPixelSize(R.dimen.speed);

			paint.setColor(Color.WHITE);
			paint.setTextSize(textsize);
			paint.setTypeface(font);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3);
			paint.setAntiAlias(true);

			// An alpha of 200 out of 255 gives a mostly opaque black layer over the final frame.
			over.setARGB(200, 0, 0, 0);
			over.setStyle(Paint.Style.FILL);

			FinishText.setColor(Color.WHITE);
			FinishText.setTextSize(textsize);
			FinishText.setTypeface(font);
			FinishText.setStrokeWidth(3);
			FinishText.setAntiAlias(true);
			FinishText.setStyle(Paint.Style.STROKE);
			FinishText.setTextAlign(Align.CENTER);

			// Types 0, 1 and 2 are worth 1, 2 and 3 points and each has its own bitmap, whose size
			// drives the hit test and the spawn range.
			for (i = 0; i < 20; i++) {
				mice[i] = new Mouse();
				mice[i].type = rand_mouse.nextInt(3);
				if (mice[i].type == 0) {

					mice[i].points = 1;
					mice[i].bm = BitmapFactory.decodeResource(getResources(),R.drawable.mice1);
					mice[i].mouse_height = mice[i].bm.getHeight();
					mice[i].mouse_width = mice[i].bm.getWidth();
				}
				if (mice[i].type == 1) {
					mice[i].points = 2;
					mice[i].bm = BitmapFactory.decodeResource(getResources(),R.drawable.mice2);
					mice[i].mouse_height = mice[i].bm.getHeight();
					mice[i].mouse_width = mice[i].bm.getWidth();
				}
				if (mice[i].type == 2) {
					mice[i].points = 3;
					mice[i].bm = BitmapFactory.decodeResource(getResources(),R.drawable.mice4);
					mice[i].mouse_height = mice[i].bm.getHeight();
					mice[i].mouse_width = mice[i].bm.getWidth();
				}
	
			}
		}

		@Override
		public void onDraw(Canvas canvas) {

			if (!GameOver) {

				// Now Set the Image to move and pop up randomly
				resolution.change();

				// The level rises at 30 points times the current level, so at 30, then 60, then
				// 90. Each rise adds level_speed to the fall step and lowers chance by 100 while
				// it is above 100, so the spawn roll's bound stays above 2.
				if (score >= level * 30) {
					level_speed += getResources().getDimensionPixelSize(R.dimen.level_speed);
					level++;
					if (chance > 100)
						chance -= 100;
				}

				for (i = 0; i < 20; i++) {
					// Because the roll must equal 2, chance has to stay above 2.
					roll = rand.nextInt(chance);
					if (roll == 2) {
						if (!mice[i].isRunning) {
							mice[i].isRunning = true;
							// The x range is 1 to canvas width minus mouse width plus 1, so for a
							// 1080 px canvas and a 100 px mouse it is 1 to 981; the canvas must be
							// at least as wide as the mouse.
							mice[i].rX = rand.nextInt(canvas.getWidth()- mice[i].mouse_width + 1) + 1;
						}
					}

				}
				for (i = 0; i < 20; i++) {

					if (mice[i].isRunning == true) {
						canvas.drawBitmap(mice[i].bm, mice[i].rX,mice[i].rY, null);
						// The step is speed plus level_speed, so at 8 px and 2 px a mouse moves 10
						// px per frame.
						if (mice[i].rY < canvas.getHeight()) {
							mice[i].rY += speed + level_speed;
						} else {
							mice[i].rY = 0;
							mice[i].isRunning = false;
							lives--;
							// Parking x at -150 keeps the idle mouse off screen and out of the
							// touch area until it is started again.
							mice[i].rX = -150;
							if (lives == 0)
								GameOver = true;
						}
					}
				}

				// The table and cheese are drawn after the mice, so they cover any mouse passing
				// under them.
				canvas.drawBitmap(table, 0, 0, null);
				canvas.drawBitmap(cheese, canvas.getWidth()-cheese_w,0,null);
				// Lives are drawn near the middle of the cheese bitmap and score near its left
				// quarter, with the baseline at half the cheese height plus half the text size.
				canvas.drawText(Integer.toString(lives),canvas.getWidth() - cheese.getWidth() / 2,cheese.getHeight() / 2 + (textsize / 2 )- 1, paint);
				canvas.drawText(Integer.toString(score), cheese.getWidth() / 4, cheese.getHeight() / 2 + (textsize / 2 )- 1, paint);
				try {
					// The sleep runs on the drawing thread; 17 ms per frame gives about 60 frames
					// per second.
					Thread.sleep(17);// --- about 60 frames per second
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				invalidate();
			}

			else {
				// The stored best score is read with the current field as the default, and it is
				// written only when the new score beats it.
				highscore = getPreferences(MODE_PRIVATE).getInt("Score",highscore);
				if(highscore < score){
					getPreferences(MODE_PRIVATE).edit()
							.putInt("Score", score)
							.commit();
					highscore = score;
				}
				// This branch never calls invalidate, so the overlay is redrawn only when the view
				// is redrawn for some other reason.
				canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(),over);
				canvas.drawText("Game Over !", canvas.getWidth() / 2,canvas.getHeight() / 2 - (textsize*2), FinishText);
				canvas.drawText("Score: "+ Integer.toString(score)+" Best: "+ Integer.toString(highscore) , canvas.getWidth() / 2,canvas.getHeight() / 2     , FinishText);

				canvas.drawText("Tap to try again " ,canvas.getWidth() / 2, canvas.getHeight() / 2 + (textsize*2), FinishText);

			}
		}
	}
}
