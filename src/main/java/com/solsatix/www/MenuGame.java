/*
 * Shows the main menu, with looping music, one animation shared by three images, two banner ads
 * and the click handlers. Play starts Game, then releases the music and finishes, while Exit only
 * finishes. Pausing or stopping also releases the music and finishes, so the menu is built anew
 * through onCreate each time it is opened.
 */
package com.solsatix.www;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MenuGame extends Activity {
	MediaPlayer music;
	Animation anim;

	Thread timer2;

	SharedPreferences prefs;
	boolean Sound;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_manu_game);

		Sound = getPreferences(MODE_MULTI_PROCESS).getBoolean("Sound", Sound);

		

		music = MediaPlayer.create(this, R.raw.menu);
		music.setLooping(true);
		music.start();


		ImageView back = findViewById(R.id.imageView1);
		ImageView menu = findViewById(R.id.imageView2);
		back.setBackgroundResource(R.drawable.background_k);
		ImageView play = findViewById(R.id.imageView3);
		ImageView exit = findViewById(R.id.imageView5);

		// One Animation instance drives all three images, so they move together.
		anim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.animation_menu);
		menu.startAnimation(anim);
		play.startAnimation(anim);
		exit.startAnimation(anim);
		
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		AdView adView2 = findViewById(R.id.adView2);
		AdRequest adRequest2 = new AdRequest.Builder().build();
		adView2.loadAd(adRequest2);

		
		exit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}

		});

		play.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Log.e("BLALDSDSD", "DSAFFSDFSDf");
				// Game is started before this activity finishes, so the game screen replaces the
				// menu.
				startActivity(new Intent(MenuGame.this, Game.class));
				music.release();
				finish();
			}
		});

	}

	@Override
	protected void onPause() {
		// Because the menu never stays in the back stack, Game's back handler starts a new menu
		// instead of returning to this one.
		music.release();
		finish();
		super.onPause();
	}

	@Override
	protected void onStop() {
		music.release();
		finish();
		super.onStop();
	}

}
