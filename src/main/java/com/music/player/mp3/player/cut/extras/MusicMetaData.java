package com.music.player.mp3.player.cut.extras;

import android.graphics.Bitmap;

/**
 * The tags that common_class.updateMusicMetadata writes into the file at SongPath.
 */
public class MusicMetaData {
    public String SongPath;
    public String New_Title;
    public String New_Artist_Name;
    public String New_Album_Name;
    public int year;
    public int track;
    /**
     * Null keeps the file's picture.
     */
    public Bitmap Album_Art;
    /**
     * The media store _id of the song, -1 when unknown; its album art is dropped only when known.
     */
    public long SongID = -1;
}
