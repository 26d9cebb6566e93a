package unnamed;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.music.player.mp3.player.cut.adapters.adapter_list_details;
import com.xiaxuedis.futamusicplayer.R;

final class ListDetailsRingtoneListener implements DialogInterface.OnClickListener {
    private final int position;
    final ListDetailsOptionsDialogListener owner;

    ListDetailsRingtoneListener(ListDetailsOptionsDialogListener owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    /**
     * Flags the song's row in the media store as a ringtone, or registers the file as a ringtone
     * only when the store has no row for it, and makes it the default phone ringtone.
     */
    public final void onClick(DialogInterface dialog, int which) {
        Uri base = MediaStore.Audio.Media.getContentUriForPath(adapter_list_details.getFilteredFiles(this.owner.owner.owner).get(this.position).getData());
        // The song's own row keeps its file, tags and library entry and is only flagged as a
        // ringtone; the row below is inserted when the store has none for this path.
        ContentValues flag = new ContentValues();
        flag.put("is_ringtone",true);
        ContentValues values = new ContentValues();
        values.put("_data",adapter_list_details.getFilteredFiles(this.owner.owner.owner).get(this.position).getData());
        values.put("title",adapter_list_details.getFilteredFiles(this.owner.owner.owner).get(this.position).getTitle());
        values.put("mime_type","audio/*");
        values.put("artist",adapter_list_details.getFilteredFiles(this.owner.owner.owner).get(this.position).getArtist());
        // Title and artist are carried over from the song; only the ringtone flag is set.
        values.put("is_ringtone",true);
        values.put("is_notification",false);
        values.put("is_alarm",false);
        values.put("is_music",false);
        Uri row = adapter_list_details.getFilteredFiles(this.owner.owner.owner).get(this.position).getUri();
        Uri newUri = adapter_list_details.getActivity(this.owner.owner.owner).getContentResolver().update(row, flag, "_data=?", new String[]{adapter_list_details.getFilteredFiles(this.owner.owner.owner).get(this.position).getData()}) > 0 ? row : adapter_list_details.getActivity(this.owner.owner.owner).getContentResolver().insert(base, values);
        // A refused insert changes nothing and says so.
        if (newUri == null) {
            Toast.makeText(adapter_list_details.getActivity(this.owner.owner.owner),adapter_list_details.getActivity(this.owner.owner.owner).getResources().getString(R.string.failed),Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the ringtone is set; notification and alarm sounds stay unchanged.
        RingtoneManager.setActualDefaultRingtoneUri(adapter_list_details.getActivity(this.owner.owner.owner), RingtoneManager.TYPE_RINGTONE, newUri);
        Toast.makeText(adapter_list_details.getActivity(this.owner.owner.owner),adapter_list_details.getActivity(this.owner.owner.owner).getResources().getString(R.string.ring_chagd),Toast.LENGTH_LONG).show();
    }
}
