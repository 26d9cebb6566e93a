/*
 * Builds an about screen whose entries each open through their own click listener, and removes
 * three of those entries when the SIM reports India as its country. The SIM country is read once
 * in onCreate and decides, for the life of the screen, whether those three entries get listeners
 * or are hidden.
 */
package com.music.player.mp3.player.cut;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import com.xiaxuedis.futamusicplayer.R;

import unnamed.AboutCloseListener;
import unnamed.AboutColorPickerListener;
import unnamed.AboutRingdroidListener;
import unnamed.AboutDragSortListener;
import unnamed.AboutImageLoaderListener;
import unnamed.AboutRoundButtonListener;
import unnamed.AboutJaudiotaggerListener;

public class AboutActivity extends Activity {
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The Holo no-action-bar theme is applied only on API 11 and up; it is set before
	// setContentView so the layout inflates under it, while older devices keep the manifest theme.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
	this.setTheme(android.R.style.Theme_Holo_NoActionBar);
	setContentView(R.layout.about);
	
	findViewById(R.id.back_txt).setOnClickListener(new AboutCloseListener(AboutActivity.this));
	findViewById(R.id.textView1).setOnClickListener( new AboutColorPickerListener(AboutActivity.this));
	findViewById(R.id.ringdroid).setOnClickListener( new AboutRingdroidListener(AboutActivity.this));
	findViewById(R.id.dragsrtList).setOnClickListener( new AboutDragSortListener(AboutActivity.this));
	// countryCode stays null if the telephony lookup throws; the check below treats null as not
	// India, so all three entries then get listeners.
	String countryCode=null;
	try 
	    {
	        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);

	        countryCode = telephonyManager.getSimCountryIso();
	    } 
	    catch (Exception ex)
	    {
	        ex.printStackTrace();
	    }
	// GONE frees the space of the three rows as well as hiding them, and hidden rows are given no
	// listener.
	if (countryCode != null && countryCode.equalsIgnoreCase("in")) {
		findViewById(R.id.imgload).setVisibility(View.GONE);
		findViewById(R.id.roundbutton).setVisibility(View.GONE);
		findViewById(R.id.jaudiotagger).setVisibility(View.GONE);
		
	} else {
		findViewById(R.id.imgload).setOnClickListener( new AboutImageLoaderListener(AboutActivity.this));
		findViewById(R.id.roundbutton).setOnClickListener( new AboutRoundButtonListener(AboutActivity.this));
		findViewById(R.id.jaudiotagger).setOnClickListener( new AboutJaudiotaggerListener(AboutActivity.this));
	}
	
}
}
