package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.music.player.mp3.player.cut.adapters.adapter_album;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;

/**
 * Runs after the user confirms deleting every song of an album.
 */
final class AlbumDeleteConfirmListener implements DialogInterface.OnClickListener {
    final AlbumOptionsDialogListener dialogListener;
    private final int position;

    AlbumDeleteConfirmListener(AlbumOptionsDialogListener dialogListener, int position) {
        super();
        this.dialogListener = dialogListener;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Boolean selected = true;
        // For each song, the media store entry is removed first and then the file on disk.
        for (which = 0; which < dialogListener.clickListener.albumAdapter.mObjects_forfilter_album.get(position).get_tracks().size(); which++) {
            Uri audioUriNormal = ((AudioFile) dialogListener.clickListener.albumAdapter.mObjects_forfilter_album.get(position).get_tracks().get(which)).getUri();
            adapter_album.getActivity(dialogListener.clickListener.albumAdapter).getContentResolver().delete(audioUriNormal, null, null);
            File f = new File(((AudioFile) dialogListener.clickListener.albumAdapter.mObjects_forfilter_album.get(position).get_tracks().get(which)).getData());
            // a file that is already missing counts as a failure, and one failure stays
            selected = (f.exists() ? f.delete() : false) && selected;

        }
        // A failed delete only shows a short toast. The row below is removed either way.
        if (!selected.booleanValue())
            Toast.makeText(adapter_album.getActivity(dialogListener.clickListener.albumAdapter), adapter_album.getActivity(dialogListener.clickListener.albumAdapter).getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
        // Removing the row shifts every later position down by one. Listeners created with the old
        // positions must not be reused.
        dialogListener.clickListener.albumAdapter.mObjects_forfilter_album.remove(position);
        dialogListener.clickListener.albumAdapter.notifyDataSetChanged();
    }
}
