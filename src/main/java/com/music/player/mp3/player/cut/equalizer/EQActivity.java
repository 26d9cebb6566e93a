/*
 * Drives an equalizer screen over the player service's Equalizer and BassBoost effects: one
 * vertical slider per band, two rotary knobs, an enable checkbox, and a spinner that lists the
 * effect's built-in presets followed by user presets kept as JSON in shared preferences. onCreate
 * restores the knob values and the preset list, builds the band sliders from the live band levels,
 * then fills the spinner. Picking a built-in preset applies it and rebuilds the sliders from the
 * effect. Picking a user preset writes its stored slider positions into the effect. The static
 * accessors hand this activity's private state to listener classes in another package.
 */
package com.music.player.mp3.player.cut.equalizer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.extras.VerticalSeekBar;
import com.music.player.mp3.player.cut.extras.roundbutton;
import com.music.player.mp3.player.cut.extras.roundsingletons;
import com.xiaxuedis.futamusicplayer.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import unnamed.BandSliderListener;
import unnamed.PresetBandSliderListener;
import unnamed.BassBoostKnobListener;
import unnamed.EqCloseClickListener;
import unnamed.TrebleKnobListener;
import unnamed.PresetListTypeToken;
import unnamed.SavePresetClickListener;

public class EQActivity extends Activity implements AdapterView.OnItemSelectedListener,
		CompoundButton.OnCheckedChangeListener 
{

	private roundsingletons singletons=roundsingletons.getInstance();
	
	private MySpinner spinner;
	private ImageView saveButton;
	private String presetName;
	private ArrayList<String> presetNames;

	private MDService mdService;
	/**
	 * Static accessors give the external listener classes the live fields themselves, so changes
	 * they make to the lists or the preset name are seen here.
	 */
	public static MDService getService(EQActivity eQActivity)
	{
		    return eQActivity.mdService;
	}

	public static void setPresetName(EQActivity eQActivity, String presetName)
	{
		    eQActivity.presetName = presetName;
	}

	public static String getTrebleKey(EQActivity eQActivity)
	{
		    return eQActivity.trebleKey;
	}

	public static String getBassKey(EQActivity eQActivity)
	{
		    return eQActivity.bassKey;
	}

	public static String getPresetName(EQActivity eQActivity)
	{
		    return eQActivity.presetName;
	}

	public static SharedPreferences getPrefs(EQActivity eQActivity)
	{
		    return eQActivity.prefs;
	}

	public static ArrayList getBandBars(EQActivity eQActivity)
	{
		    return eQActivity.bandBars;
	}

	public static ArrayList getPresetNames(EQActivity eQActivity)
	{
		    return eQActivity.presetNames;
	}

	private SharedPreferences prefs;
	private LinearLayout equalizerHolder;

	private CheckBox enabledCheckBox=null;
	private roundbutton bassKnob=null;
	private roundbutton trebleKnob=null;

	private String bassKey = "bassval";
	private String trebleKey = "trebleval";
	
	private ArrayList<VerticalSeekBar> bandBars=new ArrayList<VerticalSeekBar>();


	/**
	 * The order matters: the service must exist before any effect is read, the user presets must
	 * be parsed before the spinner list is built, and the bands are built before the spinner is
	 * filled.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		singletons.InitGUIFrame(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) 
		{
			this.finish();
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
		{
			this.setTheme(android.R.style.Theme_Holo_NoActionBar);
		}

		this.setContentView(R.layout.equalizerpage);

	 
		if (MDService.hasInstance())
		{
			mdService = MDService.get(this);
		} 
		else 
		{
			// With no player there is nothing to adjust: the screen only closes.
			this.finish();
			return;
		}

		// This file holds the knob values, the user preset JSON and the selected preset index.
		prefs = this.getSharedPreferences("abynew", MODE_PRIVATE);

		equalizerHolder = (LinearLayout) this.findViewById(R.id.equalizerholder);
		
		findViewById(R.id.back_linear).setOnClickListener(new EqCloseClickListener(this));

		spinner = (MySpinner) this.findViewById(R.id.spinner_presets);
		saveButton = (ImageView) this.findViewById(R.id.btn_save);
		enabledCheckBox = (CheckBox) this.findViewById(R.id.enabled);
		enabledCheckBox.setOnCheckedChangeListener(this);
		
		 
		bassKnob = new roundbutton(this, R.drawable.stator, R.drawable.rotoroff, R.drawable.rotoroff,singletons.Scale(250), singletons.Scale(250));
		trebleKnob = new roundbutton(this, R.drawable.stator, R.drawable.rotoroff, R.drawable.rotoroff,singletons.Scale(250), singletons.Scale(250));

		LinearLayout bassknobholder = (LinearLayout) this.findViewById(R.id.knobholder);
		LinearLayout trebleknobholder = (LinearLayout) this.findViewById(R.id.knobholder1);
		bassknobholder.addView(bassKnob);
		trebleknobholder.addView(trebleKnob);
		trebleKnob.SetListener(new TrebleKnobListener(this));
		
		// A missing key reads as 0, so a first run shows the knob at zero and sets bass boost
		// strength 0.
		int bassPrefVal = prefs.getInt(bassKey, 0);
		bassKnob.setRotorPercentage(bassPrefVal);
		
		try 
		{
		    // without bass boost only its strength is left unset; the rest of the screen is set up
		    if(mdService.getBassboost()!=null) {
			// The knob value is scaled by 10, so a stored 50 becomes strength 500; BassBoost
			// strengths run from 0 to 1000.
			this.mdService.getBassboost().setStrength((short) (bassPrefVal * 10));
		    }
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		bassKnob.SetListener(new BassBoostKnobListener(this));
			
		int trebleValue = prefs.getInt(trebleKey, 0);
		// A zero treble value leaves the knob at its default rotor position rather than setting it
		// explicitly.
		if (trebleValue != 0) {
			trebleKnob.setRotorPercentage(trebleValue);
		}
        // currentpreset indexes the combined spinner list, with built-in presets first and user
        // presets after them.
        String presetsArray=prefs.getString("PresetArray", "");
        currentPreset=prefs.getInt("currentpreset",0);
		
        // With no saved JSON the static list is not touched and keeps whatever it already held.
        if(presetsArray.length()>0)
		{
			Type type=new PresetListTypeToken(EQActivity.this).getType();
			Gson gson=new Gson();
			// The parsed list replaces the shared static list, which SpinAdapter and the preset
			// listeners also read.
			common_eq.Al_user_preset=gson.fromJson(presetsArray, type);
		}
		else
		{
			System.out.println("no presets");
		}

		saveButton.setOnClickListener(new SavePresetClickListener(this));

		initBands();

		presetNames = new ArrayList<String>();

		short numberOfPresets = mdService.getEqualizer().getNumberOfPresets();
		for (short i=0;i<numberOfPresets;i++)
		{
			presetNames.add(mdService.getEqualizer().getPresetName(i));
		}
		
		// Built-in presets fill spinner positions 0 to MAX_PRESET-1, and user presets follow;
		// SpinAdapter uses this boundary to hide the delete icon.
		common_eq.MAX_PRESET=presetNames.size();
		
		for(int i=0;i<common_eq.Al_user_preset.size();i++)
		{
			presetNames.add(common_eq.Al_user_preset.get(i).name);
		}

		SpinAdapter presetAdaptor = new SpinAdapter(this, R.id.txt_presetname,presetNames);
		spinner.setAdapter(presetAdaptor);
		// Restores the last chosen entry, which is then applied through onItemSelected.
		spinner.setSelection(currentPreset);
		spinner.setOnItemSelectedListener(this);
		
		// Enabling goes through onCheckedChanged, which switches both effects on together, but
		// only if the box was not already checked.
		enabledCheckBox.setChecked(true);
	}


	/**
	 * The preset index last read from preferences, or 0 if none was stored.
	 */
	int currentPreset=0;
	 
    /**
     * Adds one column per equalizer band, a slider over its frequency label, to equalizerHolder.
     * It does not remove old columns, so callers clear the holder first. With no equalizer, only
     * the slider list is emptied.
     */
    @SuppressLint("NewApi")
	private void initBands()
	{
    	
    	bandBars.clear();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// The same params object is shared by every column and slider, so each gets weight 1 and
		// they split the width evenly.
		layoutParams.weight = 1;
 		
		layoutParams.topMargin =5;
		layoutParams.bottomMargin = 5;
		layoutParams.gravity = Gravity.CENTER;
		    
		if (mdService.getEqualizer() != null)
		{


			short numberOfBands = mdService.getEqualizer().getNumberOfBands();
			short minEQLevel,maxEQLevel;
			// getBandLevelRange returns the minimum and maximum band level in millibels.
			minEQLevel =  mdService.getEqualizer().getBandLevelRange()[0];
			maxEQLevel = mdService.getEqualizer().getBandLevelRange()[1]; 
			for (short i = 0; i < numberOfBands; i++) 
			{
				short band = i;
				/* Layout for one column */
				LinearLayout ll = new LinearLayout(this);
				ll.setGravity(Gravity.CENTER);
				ll.setLayoutParams(layoutParams);
				ll.setOrientation(LinearLayout.VERTICAL);
 				VerticalSeekBar vsb = new VerticalSeekBar(this);
 
				
 				vsb.setLayoutParams(layoutParams);
				vsb.setProgressDrawable(getResources().getDrawable(
						R.drawable.eq_progress_seekbar));

				vsb.setThumb(getResources().getDrawable(
						R.drawable.eq_seek_thumb));
				vsb.setMax(100);
 
 				float bandLevel = mdService.getEqualizer().getBandLevel(band);
				float range = maxEQLevel - minEQLevel;
				// The level is mapped so that 0 mB sits at progress 50. With a range of -1500 to
				// 1500 (3000) and a level of 600, this gives 600/3000*100 = 20, so progress is 70.
				float seekbarpos = bandLevel / range * 100;
				vsb.setProgress((int) seekbarpos + 50);
  				// The listener is given the band and range so it can turn slider progress back
  				// into a level.
  				vsb.setOnSeekBarChangeListener(new BandSliderListener(this,band,range));

 				bandBars.add(vsb);
 
				ll.addView(vsb);

				TextView frequencyHeaderTextView = new TextView(this);
				frequencyHeaderTextView.setTextColor(Color
						.parseColor("#ffffff"));
				frequencyHeaderTextView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				frequencyHeaderTextView.setGravity(Gravity.CENTER_HORIZONTAL);
				frequencyHeaderTextView.setMinimumWidth(60);
				frequencyHeaderTextView.setShadowLayer(2, 0, 0, Color.parseColor("#69ecff"));

				
 				// getCenterFreq is in milliHertz, so /1000 gives Hz. Above 1000 Hz the label shows
 				// whole kHz: 3600000 mHz gives 3600 Hz, shown as "3 K". A value of 910000 mHz is
 				// shown as "910".
 				if ((mdService.getEqualizer().getCenterFreq((band))) / 1000 > 1000) 
				{
					frequencyHeaderTextView
							.setText((mdService.getEqualizer()
									.getCenterFreq((band)) / 1000000) + " K");
					ll.addView(frequencyHeaderTextView);
				} 
				else
				{
					frequencyHeaderTextView.setText(String.valueOf(mdService.getEqualizer()
	                        .getCenterFreq((band)) / 1000));
					ll.addView(frequencyHeaderTextView);
				}
 				
				equalizerHolder.addView(ll);
 			}
  		}

	}


	
	/**
	 * Builds the same columns as initBands, but takes each slider position from a user preset's
	 * stored strings and pushes the matching level into the equalizer. A value that does not
	 * parse, or a list shorter than the band count, throws; onItemSelected catches it, and the
	 * columns added so far stay.
	 */
	private void loadPresetBands(ArrayList<String> bandLevels) 
	{

		bandBars.clear();

	    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
	      LinearLayout.LayoutParams.WRAP_CONTENT,
	      LinearLayout.LayoutParams.MATCH_PARENT);

	    layoutParams.weight = 1;

	    layoutParams.topMargin =5;
	    layoutParams.bottomMargin = 5;
	    layoutParams.gravity = Gravity.CENTER;

	    short numberOfBands = mdService.getEqualizer().getNumberOfBands();
	    short minEQLevel = mdService.getEqualizer().getBandLevelRange()[0];
	    short maxEQLevel = mdService.getEqualizer().getBandLevelRange()[1]; 
	    for (short i = 0; i < numberOfBands; i++) 
	    {
	        short band = i;
	        /* Layout for one column */
	        LinearLayout ll = new LinearLayout(this);
	        ll.setGravity(Gravity.CENTER);

	        ll.setLayoutParams(layoutParams);
	        ll.setOrientation(LinearLayout.VERTICAL);

	        /* The actual column */
	        VerticalSeekBar vsb = new VerticalSeekBar(this);

	        vsb.setLayoutParams(layoutParams);
	        vsb.setProgressDrawable(getResources().getDrawable(
	          R.drawable.eq_progress_seekbar));
	        vsb.setThumb(getResources()
	                .getDrawable(R.drawable.eq_seek_thumb));
	        vsb.setMax(100);

	        float range = maxEQLevel - minEQLevel;
	        
	        // Stored values are slider positions from 0 to 100, not millibels.
	        int seekbarpos=Integer.valueOf(bandLevels.get(i));
 	        vsb.setProgress(seekbarpos);
	        if (mdService.getEqualizer() != null) 
	        {
	       
	        // This is the inverse of the initBands mapping: position 70 with a range of 3000 gives
	        // (70-50)*3000/100 = 600 mB.
	        short bandLevel = (short) ((seekbarpos - 50) * range / 100);
	            mdService.getEqualizer().setBandLevel(band, bandLevel);
	        }
	        
	        // User-preset columns get a different listener from built-in ones, with the same band
	        // and range inputs.
	        vsb.setOnSeekBarChangeListener(new PresetBandSliderListener(this,band,range));
	
	        bandBars.add(vsb);
	        ll.addView(vsb);

	        TextView frequencyHeaderTextView = new TextView(this);
	        frequencyHeaderTextView.setTextColor(Color.parseColor("#ffffff"));
	        frequencyHeaderTextView.setLayoutParams(new ViewGroup.LayoutParams(
	          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	        frequencyHeaderTextView.setGravity(Gravity.CENTER_HORIZONTAL);
	        frequencyHeaderTextView.setMinimumWidth(60);
 	        frequencyHeaderTextView.setShadowLayer(2, 0, 0, Color.parseColor("#69ecff"));

	        if ((mdService.getEqualizer().getCenterFreq(band) / 1000) > 1000) 
	        {
	                frequencyHeaderTextView.setText((mdService.getEqualizer().getCenterFreq((band)) / 1000000)
	                  + " K");
	            ll.addView(frequencyHeaderTextView);
	        } else {
	                frequencyHeaderTextView.setText(String.valueOf(mdService.getEqualizer().getCenterFreq((band)) / 1000));

	            ll.addView(frequencyHeaderTextView);
	        }

	        /* Finally add that to the EQ */
	        equalizerHolder.addView(ll);
	    }
	}
	
	/**
	 * Rebuilds every column from the equalizer's current levels. It is needed after usePreset
	 * changes them, because initBands only appends.
	 */
	public void updateUI()
	{
		equalizerHolder.removeAllViews();
		initBands();
	}

 
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	/**
	 * The position is saved first, so it persists even if applying the preset then throws. Every
	 * exception is printed and otherwise ignored.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		try {
 			SharedPreferences.Editor editor = prefs.edit();
 			editor.putInt("currentpreset", position);
			editor.commit();
 			Log.e("presetindex", "currentpreset: set" + position);
 			// Positions below the effect's preset count are built-in presets. Any others are
 			// offset into the user list, so with 10 built-ins, position 12 selects user preset 2.
 			if (this.mdService.getEqualizer().getNumberOfPresets() > position) {
				this.mdService.getEqualizer().usePreset((short) position);
				this.updateUI();
			} else {
				int user_preset_index=position-this.mdService.getEqualizer().getNumberOfPresets();  
  	            
				// Cleared here because loadPresetBands only appends columns.
				equalizerHolder.removeAllViews();
				loadPresetBands( common_eq.Al_user_preset.get(user_preset_index).bandLevels);

  	            
			}

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
	
	/**
	 * On back, the slide transition must be set right after finish() to apply to this exit. The
	 * key is still passed to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		switch (keyCode) { 
	    case KeyEvent.KEYCODE_BACK:
	        finish();
			 overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
	        break;
	    }
		return super.onKeyDown(keyCode, event);
	}

 
 	/**
 	 * The one checkbox switches both effects, and each is skipped when the service has none.
 	 */
 	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (this.mdService.getEqualizer() != null) {

			this.mdService.getEqualizer().setEnabled(isChecked);
		}
		if (mdService.getBassboost() != null) {
			mdService.getBassboost().setEnabled(isChecked);
		}
	}
}
