/*
 * Carries out the confirmed deletion of the current song. It reloads the song from MediaStore by
 * path, then moves the cover pager off it, or stops the service when it is the only song. It
 * deletes the file and raises the common_class flags. It then removes the song from the service
 * queue and refreshes the pager, or finishes the activity when no song would remain.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.DeadObjectException;
import android.provider.MediaStore;
import android.widget.Toast;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.common_class;
import com.music.player.mp3.player.cut.playbackActivity;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;

final class PlaybackDeleteListener implements DialogInterface.OnClickListener {

	final PlaybackMenuListener parent;
	
	private final MDService service;
	
	PlaybackDeleteListener(PlaybackMenuListener parent, MDService service) {
		this.parent = parent;
		this.service = service;
	}

	/**
	 * Re-reads the current song from MediaStore by its exact path; when the store has no row for
	 * it, the queue's own entry is used.
	 */
	public final void onClick(DialogInterface dialog, int whichButton) 
	{
	
		String path=service.get_currentsong().getData();
		ContentResolver resolver=parent.holder.activity.getContentResolver();
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		String[] projection = {MediaStore.Audio.Media._ID,MediaStore.Audio.Media.ARTIST,MediaStore.Audio.Media.ALBUM,MediaStore.Audio.Media.ALBUM_ID,MediaStore.Audio.Media.TRACK,MediaStore.Audio.Media.TITLE,MediaStore.Audio.Media.DURATION,MediaStore.Audio.Media.DATA,MediaStore.Audio.Media.YEAR};
		 // Cursor columns follow the projection order, 0 being _ID and 8 YEAR, which is the order
		 // the AudioFile constructor below reads them in.
		 Cursor cursor= resolver.query(uri, projection, MediaStore.Audio.Media.DATA +" = ?",new String[]{path},MediaStore.Audio.Media.DATA);
		AudioFile song=null;
		
		if(cursor.moveToFirst())
			song=new AudioFile(cursor.getLong(0),cursor.getString(1),cursor.getString(2),cursor.getLong(3),cursor.getInt(4),cursor.getString(5),cursor.getLong(6),cursor.getString(7),cursor.getInt(8));
		cursor.close();
		if(song==null)
			song=service.get_currentsong();
		
		 boolean deleted = true;
 		 File file;
		
		file=new File(song.getData());

		int songcount=service.songCount();
		// Count and position are read before anything moves or is removed; pos is the index later
		// passed to remove_song_bypos.
		int pos=service.get_currentsong_position();
		
		// Move the pager away from the song that is about to be deleted
		if (songcount > 1) 
		{
			// The pager steps relative to its current item: with 5 songs, position 2 goes forward
			// one page and position 4, the last, goes back one.
			if (pos < songcount - 1)
				playbackActivity.getViewPager(parent.holder.activity).setCurrentItem(playbackActivity.getViewPager(parent.holder.activity).getCurrentItem()+1,true);
	 		else
	 			playbackActivity.getViewPager(parent.holder.activity).setCurrentItem(playbackActivity.getViewPager(parent.holder.activity).getCurrentItem()-1,true);
		} 
		
		else
		{
			try {
				service.stop();
			} catch (DeadObjectException e) {
				e.printStackTrace();
			}
		}
		
		if (file.exists()) 
		{
			deleted=file.delete();
			// Both flags are raised whenever the file existed, whatever delete() returned.
			common_class.filedeletedfortracks   = true;
			common_class.filedeletedformainactivity = true;
		} 
		
		else 
		{
			// A missing file shows the not-found toast here and then the failed toast below.
			deleted = false;
			Toast.makeText(parent.holder.activity, parent.holder.activity.getResources().getString(R.string.filenotfo),Toast.LENGTH_SHORT).show();
		}
		
		if(!deleted)
			Toast.makeText(parent.holder.activity, parent.holder.activity.getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
		
		else
		{
			if(songcount>1)
			{
				service.remove_song_bypos(pos);
				// The static song count is refreshed before notifyDataSetChanged, so getCount
				// already sees the shorter queue.
				playbackActivity.setSongCount(service.songCount());
				playbackActivity.getViewPager(parent.holder.activity).getAdapter().notifyDataSetChanged();
			}
			else
			{
				parent.holder.activity.finish();
			}
		}
	}
}
