/*
 * Shows a splash image with an animation, and two seconds later a background thread starts the
 * menu. Leaving the screen interrupts that thread and finishes the activity.
 */
package com.solsatix.www;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class Intro extends Activity {

	Thread timer;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_intro);

		ImageView im = findViewById(R.id.imageView1);
		im.setBackgroundResource(R.drawable.intro);
		
		Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.animation_intro);
		im.startAnimation(anim);
				
		timer = new Thread () {
			@Override
			public void run () {
				try {
					// If the sleep is interrupted, the menu is not started.
					sleep(2000);
					startActivity(new Intent(Intro.this, MenuGame.class));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		timer.start();


}


	@Override
	protected void onPause() {

		// Finishing on pause keeps the splash screen off the back stack.
		timer.interrupt();
		finish();
		super.onPause();
	}

	@Override
	protected void onStop() {

		timer.interrupt();
		finish();
		super.onStop();
	}


}
