package com.music.player.mp3.player.cut.extras;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.graphics.Bitmap;
public class MusicMetaData {
    public String SongPath, New_Title, New_Artist_Name, New_Album_Name;
    public int year, track;
    public Bitmap Album_Art;
    public long SongID = -1;
}
