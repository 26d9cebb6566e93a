/*
 * Holds one audio track's media-store fields and derives from them content URIs, a readable
 * duration and album artwork. The id and albumId are appended to the media and album-art content
 * URIs. Both artwork methods open the art through the context's ContentResolver, read the image
 * size first and then decode at a reduced scale. The constructor splits a combined track number
 * into disc and track, and the class implements Serializable.
 */
package com.music.player.mp3.player.cut.audio;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.music.player.mp3.player.cut.common_class;

import java.io.FileDescriptor;
import java.io.Serializable;

public class AudioFile implements Serializable {

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * Media-store row id; getId exposes it as text and getUri appends it as a long.
	 */
	private final long id;

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	private String artist;
	public String getId() {
		return String.valueOf(id);
	}

	public long getAlbumId() {
		return albumId;
	}

	private final long albumId;
	private int track;
	private final int disc;
	private String title;
	private final long duration;
	private final String data;

	private String album;

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	private int year;


	public AudioFile(long id, String artist, String album, long albumId, int trackNumber, String title, long duration, String data,int year) {
		this.id = id;
		this.artist = artist;
		this.album = album;
		this.albumId = albumId;
		// The thousands part becomes the disc and the remainder the track: 2005 gives disc 2,
		// track 5, and 12 gives disc 0, track 12.
		this.disc = trackNumber / 1000;
		this.track = trackNumber % 1000;
		this.title = title;
		this.duration = duration;
		this.data = data;
		this.year=year;
	}

	public int getDisc() {
		return disc;
	}

	public String getData() {
		return data;
	}

	public int getTrack() {
		return track;
	}

	public void setTrack(int track) {
		this.track = track;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getDuration() {
		return duration;
	}

	public Uri getUri() {
		// Appending id to the external audio media URI gives the content URI of this track's row.
		return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
	}

	public Uri getImageUri() {
		final Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
		// Keyed by albumId, so every track of one album shares the same artwork URI.
		return ContentUris.withAppendedId(sArtworkUri, albumId);
	}

	@Override
	public String toString() {
		return artist + "\n" + title + " (" + formatDuration(duration) + ")";
	}

	public static String formatDuration(final long length) {
		// Milliseconds are cut to whole seconds and one second is added, so 125000 ms becomes 126
		// s and prints as 2:06, while 0 ms prints as 0:01.
		final long duration = (length / 1000) + 1;
		final long min = duration / 60;
		final long sec = duration % 60;
		return String.format("%d:%02d", min, sec);
	}
	
	public Boolean isArtAvail(Context context){

		Bitmap bm = null;
	    ParcelFileDescriptor fileDescriptor = null;
	    
	    final Uri sArtworkUri = Uri
	            .parse("content://media/external/audio/albumart");

	    Uri artUri = ContentUris.withAppendedId(sArtworkUri, albumId);
	    ContentResolver res = context.getContentResolver();
	    
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    // The first pass reads only the image dimensions, which the sample-size calculation then
	    // uses.
	    options.inJustDecodeBounds = true;
		
	    // Any exception while opening or decoding is swallowed and leaves bm null, so the method
	    // reports false.
	    try {
	        fileDescriptor = res.openFileDescriptor(artUri, "r");

	        if (fileDescriptor != null) {
	            FileDescriptor fd = fileDescriptor.getFileDescriptor();
	            bm = BitmapFactory.decodeFileDescriptor(fd, null, options);
	            // A 10 by 10 target keeps the real decode small, since only whether it succeeds is
	            // used.
	            options.inSampleSize = common_class.calculateInSampleSize(options, 10, 10); 
	            options.inJustDecodeBounds = false;
	            bm = BitmapFactory.decodeFileDescriptor(fd, null, options);
	            fileDescriptor.close();
	        }
	    } catch (Exception error) {
	    }	    
	    
	    // True only when the second, full decode produced a bitmap.
	    if (bm==null){
	    	return false;
	    }else{
	    	return true;
	    }
	}

    public Bitmap getBitmapFromAlbumId(Context context, int sampleWidth, int sampleHeight) {

	    Bitmap bm = null;
	    ParcelFileDescriptor fileDescriptor = null;

	    
	    final Uri sArtworkUri = Uri
	            .parse("content://media/external/audio/albumart");

	    Uri artUri = ContentUris.withAppendedId(sArtworkUri, albumId);
	    ContentResolver res = context.getContentResolver();
	    
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    // RGB_565 stores two bytes per pixel instead of the four used by ARGB_8888.
	    options.inPreferredConfig = Bitmap.Config.RGB_565;
	    options.inJustDecodeBounds = true;
		
	    try {
	        fileDescriptor = res.openFileDescriptor(artUri, "r");

	        if (fileDescriptor != null) {
	            FileDescriptor fd = fileDescriptor.getFileDescriptor();
	            bm = BitmapFactory.decodeFileDescriptor(fd, null, options);
	            // The scale comes from the bounds read above, compared against the caller's
	            // requested width and height.
	            options.inSampleSize = common_class.calculateInSampleSize(options,  sampleWidth, sampleHeight); 
	            options.inJustDecodeBounds = false;
	            bm = BitmapFactory.decodeFileDescriptor(fd, null, options);
	            fileDescriptor.close();
	        }
	    } catch (Exception error) {
	    }

	    // When no artwork could be decoded, a generated default image of the requested size is
	    // returned in its place.
	    if (bm == null) {
	    	bm = common_class.generateDefaultimage(context, sampleWidth, sampleHeight);
	    }

	    return bm;
	    
	}
}
