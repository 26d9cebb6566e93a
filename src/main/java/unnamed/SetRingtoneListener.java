/*
 * Makes the track at the stored position of the filtered list the phone's default ringtone after
 * the user confirms. It first tries to flag the track's existing media store row and falls back to
 * inserting a new ringtone row for the same path. It then registers the resulting uri with
 * RingtoneManager and reports the outcome in a toast.
 */
package unnamed;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.music.player.mp3.player.cut.adapters.adapter_track;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.xiaxuedis.futamusicplayer.R;

final class SetRingtoneListener implements DialogInterface.OnClickListener {
    final TrackOptionListener parent;
    private final int position;

    SetRingtoneListener(TrackOptionListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // getContentUriForPath picks the internal or external audio table by where the path lives;
        // this uri is used only by the insert fallback.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(((AudioFile) adapter_track.getFilteredTracks(this.parent.parent.adapter).get(this.position)).getData());
        // The track's own row, when the store holds it under this path, is flagged as a ringtone and
        // keeps its file, tags and library entry; otherwise the row below is inserted.
        ContentValues flag = new ContentValues();
        // This holds only the flag, so an update leaves the row's other columns as they are.
        flag.put("is_ringtone", true);
        ContentValues values = new ContentValues();
        values.put("_data", ((AudioFile) adapter_track.getFilteredTracks(this.parent.parent.adapter).get(this.position)).getData());
        values.put("title", ((AudioFile) adapter_track.getFilteredTracks(this.parent.parent.adapter).get(this.position)).getTitle());
        values.put("mime_type", "audio/*");
        values.put("artist", ((AudioFile) adapter_track.getFilteredTracks(this.parent.parent.adapter).get(this.position)).getArtist());
        values.put("is_ringtone", true);
        values.put("is_notification", false);
        values.put("is_alarm", false);
        // The inserted row is marked as a ringtone only, not as music, notification or alarm.
        values.put("is_music", false);
        // That row's uri becomes the default ringtone. A refused insert changes nothing and says
        // so.
        Uri row = ((AudioFile) adapter_track.getFilteredTracks(this.parent.parent.adapter).get(this.position)).getUri();
        // The update is limited to the row uri and its path. A count above zero reuses that uri; a
        // count of zero falls through to insert, which may return null.
        Uri newUri = adapter_track.getActivity(this.parent.parent.adapter).getContentResolver().update(row, flag, "_data=?", new String[]{((AudioFile) adapter_track.getFilteredTracks(this.parent.parent.adapter).get(this.position)).getData()}) > 0 ? row : adapter_track.getActivity(this.parent.parent.adapter).getContentResolver().insert(uri, values);
        if (newUri == null) {
            Toast.makeText(adapter_track.getActivity(this.parent.parent.adapter), adapter_track.getActivity(this.parent.parent.adapter).getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
            return;
        }
        RingtoneManager.setActualDefaultRingtoneUri(adapter_track.getActivity(this.parent.parent.adapter), RingtoneManager.TYPE_RINGTONE, newUri);
        Toast.makeText(adapter_track.getActivity(this.parent.parent.adapter), adapter_track.getActivity(this.parent.parent.adapter).getResources().getString(R.string.ring_chagd), Toast.LENGTH_LONG).show();
    }
}
