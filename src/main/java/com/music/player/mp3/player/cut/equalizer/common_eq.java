/*
 * Static state shared by the equalizer screen and adapter: the parsed user presets, and how many
 * built-in presets come before them.
 */
package com.music.player.mp3.player.cut.equalizer;

import java.util.ArrayList;

public class common_eq 
{
	public static ArrayList<PresetArray> Al_user_preset=new ArrayList<PresetArray>();
	public static int MAX_PRESET=0;
}
