package com.music.player.mp3.player.cut.equalizer;

import java.util.ArrayList;

/**
 * A user preset as Gson stores it: the field names are the JSON keys. Each level is a band
 * slider's progress (0-100) as text, in band order.
 */
public class PresetArray 
{
	public String name;
	public ArrayList<String> bandLevels;

	public PresetArray(String name, ArrayList<String> bandLevels)
	{
		this.name = name;
		this.bandLevels = bandLevels;
	}
}
