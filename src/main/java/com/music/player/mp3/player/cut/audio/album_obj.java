/*
 * Pairs an album name with the list of its tracks; both getters return exactly what the
 * constructor was given.
 */
package com.music.player.mp3.player.cut.audio;

import java.util.ArrayList;

public class album_obj
{
	String albumName;
	ArrayList<AudioFile> tracks;
	
	public album_obj(String albumName, ArrayList<AudioFile> tracks)
	{
		this.albumName = albumName;
		this.tracks = tracks;
	}
	
	public ArrayList<AudioFile> get_tracks()
	{
		return this.tracks;
	}
	
	public String album_name()
	{
		return this.albumName;
	}
	
}
