package unnamed;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.music.player.mp3.player.cut.audio.AudioFile;
import com.xiaxuedis.futamusicplayer.R;

/**
 * Makes the given song the default phone ringtone when OK is pressed.
 */
final class PlaybackRingtoneListener implements DialogInterface.OnClickListener {

	final PlaybackMenuListener parent;
	
	private final AudioFile file;
	
	PlaybackRingtoneListener(PlaybackMenuListener parent, AudioFile file) {
		this.parent = parent;
		this.file = file;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) 
	{
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getData());
		// The song's own row, when the store holds it under this path, is flagged as a ringtone and
		// keeps its file, tags and library entry; otherwise one row flagged only as a ringtone is
		// inserted.
		Uri row = file.getUri();
		ContentValues flag = new ContentValues();
		flag.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, file.getData());
		values.put(MediaStore.MediaColumns.TITLE, file.getTitle());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
		values.put(MediaStore.Audio.Media.ARTIST, file.getArtist());
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		// That row's Uri becomes the default ringtone. A refused insert changes nothing and says so.
		Uri ringtoneUri = parent.holder.activity.getContentResolver().update(row, flag, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getData()}) > 0 ? row : parent.holder.activity.getContentResolver().insert(uri, values);
		if (ringtoneUri == null) {
			Toast.makeText(parent.holder.activity, parent.holder.activity.getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
			return;
		}
		RingtoneManager.setActualDefaultRingtoneUri(parent.holder.activity,RingtoneManager.TYPE_RINGTONE, ringtoneUri);
		Toast.makeText(parent.holder.activity, parent.holder.activity.getResources().getString(R.string.ring_chagd), Toast.LENGTH_LONG).show();
	}
}
