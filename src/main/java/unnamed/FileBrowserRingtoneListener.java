package unnamed;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.music.player.mp3.player.cut.adapters.adapter_filebrowser;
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
     * Registers the file as a ringtone-only media entry and makes it the default phone ringtone.
     */
    public final void onClick(DialogInterface dialog, int which) {
        Uri base = MediaStore.Audio.Media.getContentUriForPath(this.owner.clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(this.position).getAbsolutePath());
        // Any existing row with the same _data is deleted first, so the insert below leaves one
        // entry carrying these flags.
        adapter_filebrowser.getActivity(this.owner.clickListener.fileAdapter).getContentResolver().delete(base, "_data=?", new String[]{this.owner.clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(this.position).getAbsolutePath()});
        ContentValues t = new ContentValues();
        t.put("_data",this.owner.clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(this.position).getAbsolutePath());
        t.put("title",this.owner.clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(this.position).getName());
        t.put("mime_type","audio/*");
        t.put("artist","");
        t.put("is_ringtone",true);
        t.put("is_notification",false);
        t.put("is_alarm",false);
        t.put("is_music",false);
        Uri newUri = adapter_filebrowser.getActivity(this.owner.clickListener.fileAdapter).getContentResolver().insert(base, t);
        // Type 1 is RingtoneManager.TYPE_RINGTONE, so notification and alarm sounds stay as they
        // were.
        RingtoneManager.setActualDefaultRingtoneUri(adapter_filebrowser.getActivity(this.owner.clickListener.fileAdapter), 1, newUri);
        Toast.makeText(adapter_filebrowser.getActivity(this.owner.clickListener.fileAdapter),adapter_filebrowser.getActivity(this.owner.clickListener.fileAdapter).getResources().getString(R.string.ring_chagd),Toast.LENGTH_LONG).show();
    }
}
