/*
 * Holds one mouse's state for Game: its bitmap, size, points, position and whether it is falling.
 */
package com.solsatix.www;

import android.app.Activity;
import android.graphics.Bitmap;

public class Mouse extends Activity {
	Bitmap bm;
	int which;
	int mouse_width,mouse_height;
	int points;
	int type;
	int rX = 0;
	int rY = 0;
	boolean isRunning = false;
}
