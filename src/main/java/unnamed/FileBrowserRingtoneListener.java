package unnamed;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.music.player.mp3.player.cut.adapters.adapter_filebrowser;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.common_class;
import com.xiaxuedis.futamusicplayer.R;

final class FileBrowserRingtoneListener implements DialogInterface.OnClickListener {
    private final int position;
    final FileBrowserOptionsDialogListener owner;

    FileBrowserRingtoneListener(FileBrowserOptionsDialogListener owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    /**
     * Flags the file's media entry as a ringtone, or registers the file as a ringtone-only entry
     * when the store has none, and makes it the default phone ringtone.
     */
    public final void onClick(DialogInterface dialog, int which) {
        Uri base = MediaStore.Audio.Media.getContentUriForPath(this.owner.clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(this.position).getAbsolutePath());
        // A song's own row keeps its file, tags and library entry and is only flagged as a
        // ringtone; the entry below is inserted when the store has no row for this path.
        AudioFile song = common_class.getAudioFileByPath(adapter_filebrowser.getActivity(this.owner.clickListener.fileAdapter), this.owner.clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(this.position).getAbsolutePath());
        ContentValues flag = new ContentValues();
        flag.put("is_ringtone",true);
        ContentValues values = new ContentValues();
        values.put("_data",this.owner.clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(this.position).getAbsolutePath());
        values.put("title",this.owner.clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(this.position).getName());
        values.put("mime_type","audio/*");
        values.put("artist","");
        values.put("is_ringtone",true);
        values.put("is_notification",false);
        values.put("is_alarm",false);
        values.put("is_music",false);
        Uri newUri = song != null && adapter_filebrowser.getActivity(this.owner.clickListener.fileAdapter).getContentResolver().update(song.getUri(), flag, null, null) > 0 ? song.getUri() : adapter_filebrowser.getActivity(this.owner.clickListener.fileAdapter).getContentResolver().insert(base, values);
        // A refused insert changes nothing and says so.
        if (newUri == null) {
            Toast.makeText(adapter_filebrowser.getActivity(this.owner.clickListener.fileAdapter),adapter_filebrowser.getActivity(this.owner.clickListener.fileAdapter).getResources().getString(R.string.failed),Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the ringtone is set, so notification and alarm sounds stay as they were.
        RingtoneManager.setActualDefaultRingtoneUri(adapter_filebrowser.getActivity(this.owner.clickListener.fileAdapter), RingtoneManager.TYPE_RINGTONE, newUri);
        Toast.makeText(adapter_filebrowser.getActivity(this.owner.clickListener.fileAdapter),adapter_filebrowser.getActivity(this.owner.clickListener.fileAdapter).getResources().getString(R.string.ring_chagd),Toast.LENGTH_LONG).show();
    }
}
