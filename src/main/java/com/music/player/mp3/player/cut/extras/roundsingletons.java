package com.music.player.mp3.player.cut.extras;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Keeps the screen size for the knobs. Sizes in code are for a screen 720 pixels wide;
 * Scale turns them into this screen's pixels.
 */
public class roundsingletons 
{
	private static roundsingletons instance;
	private static final int REFERENCE_WIDTH = 720;

	private int screenWidth = REFERENCE_WIDTH;

	private roundsingletons()
	{
	}

	public static roundsingletons getInstance()
	{
		if (instance == null)
			instance = new roundsingletons();
		return instance;
	}

	public void InitGUIFrame(Activity activity)
	{
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
	}

	public int Scale(int size)
	{
		return size * screenWidth / REFERENCE_WIDTH;
	}
}
