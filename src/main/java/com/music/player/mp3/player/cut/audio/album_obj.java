package com.music.player.mp3.player.cut.audio;

import java.util.ArrayList;

/**
 * Pairs an album name with its tracks. The list passed in is kept and returned as the same
 * instance.
 */
public class album_obj
{
	String albumName;
	ArrayList<AudioFile> albums;
	
	public album_obj(String albumName, ArrayList<AudioFile> albums)
	{
		this.albumName = albumName;
		this.albums = albums;
	}
	
	public ArrayList<AudioFile> get_albums()
	{
		return this.albums;
	}
	
	public String album_name()
	{
		return this.albumName;
	}
	
}
