package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.music.player.mp3.player.cut.adapters.adapterfusion_allsongs;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.xiaxuedis.futamusicplayer.R;

/**
 * Runs when the ringtone choice is confirmed. It makes the song at position the default phone
 * ringtone.
 */
final class AllSongsRingtoneListener implements DialogInterface.OnClickListener {
    final SongOptionsListener owner;
    private final int position;

    AllSongsRingtoneListener(SongOptionsListener songOptionsListener, int position) {
        owner = songOptionsListener;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // getContentUriForPath picks the MediaStore table that fits this file path.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(((AudioFile) adapterfusion_allsongs.getFilteredTracks(owner.owner.adapter).get
                (position)).getData());
        ContentResolver contentresolver = adapterfusion_allsongs.getActivity(owner.owner.adapter).getContentResolver();
        java.lang.String path = ((AudioFile) adapterfusion_allsongs.getFilteredTracks(owner.owner.adapter).get(position)).getData();
        // The song's own row, when the store holds it under this path, is flagged as a ringtone and
        // keeps its file, tags and library entry; otherwise the row below is inserted. That row's
        // Uri is the one registered.
        ContentValues flag = new ContentValues();
        flag.put("is_ringtone", true);
        Uri row = ((AudioFile) adapterfusion_allsongs.getFilteredTracks(owner.owner.adapter).get(position)).getUri();
        boolean flagged = contentresolver.update(row, flag, "_data=?", new String[]{path}) > 0;
        android.content.ContentValues contentvalues = new ContentValues();
        contentvalues.put("_data", path);
        contentvalues.put("title", ((AudioFile) adapterfusion_allsongs.getFilteredTracks(owner.owner.adapter).get(position)).getTitle());
        contentvalues.put("mime_type", "audio/*");
        contentvalues.put("artist", ((AudioFile) adapterfusion_allsongs.getFilteredTracks(owner.owner.adapter).get(position)).getArtist());
        // The flags mark the row as a ringtone only: not a notification, alarm or music track.
        contentvalues.put("is_ringtone", true);
        contentvalues.put("is_notification", false);
        contentvalues.put("is_alarm", false);
        contentvalues.put("is_music", false);
        // The Uri returned by insert replaces the table Uri and points at the new row. A refused
        // insert changes nothing and says so.
        uri = flagged ? row : contentresolver.insert(uri, contentvalues);
        if (uri == null) {
            Toast.makeText(adapterfusion_allsongs.getActivity(owner.owner.adapter), adapterfusion_allsongs.getActivity(owner.owner.adapter).getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
            return;
        }
        RingtoneManager.setActualDefaultRingtoneUri(adapterfusion_allsongs.getActivity(owner.owner.adapter), RingtoneManager.TYPE_RINGTONE, uri);
        Toast.makeText(adapterfusion_allsongs.getActivity(owner.owner.adapter),
                adapterfusion_allsongs.getActivity(owner.owner.adapter).getResources().getString(R.string.ring_chagd),
                Toast.LENGTH_LONG).show();
    }
}
