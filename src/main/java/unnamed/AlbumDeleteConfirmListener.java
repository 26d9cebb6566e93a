/*
 * Positive-button handler of the album delete confirmation. For each track of the album at the
 * stored position, it deletes the content entry at the track's URI and then the file at its data
 * path, folding each file result into one success flag. Any failure shows a short toast. Either
 * way, the album is then removed from the adapter's filtered list and the list is refreshed.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.music.player.mp3.player.cut.adapters.adapter_album;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;

final class AlbumDeleteConfirmListener implements DialogInterface.OnClickListener {
    final AlbumOptionsDialogListener dialogListener;
    /**
     * Index into the adapter's filtered album list, fixed when the options dialog was opened.
     */
    private final int position;

    AlbumDeleteConfirmListener(AlbumOptionsDialogListener dialogListener, int position) {
        super();
        this.dialogListener = dialogListener;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean allDeleted = true;
        for (int i = 0; i < dialogListener.clickListener.albumAdapter.mObjects_forfilter_album.get(position).get_tracks().size(); i++) {
            Uri audioUriNormal = dialogListener.clickListener.albumAdapter.mObjects_forfilter_album.get(position).get_tracks().get(i).getUri();
            adapter_album.getActivity(dialogListener.clickListener.albumAdapter).getContentResolver().delete(audioUriNormal, null, null);
            File f = new File(dialogListener.clickListener.albumAdapter.mObjects_forfilter_album.get(position).get_tracks().get(i).getData());
            // a file that is already missing counts as a failure, and one failure stays
            allDeleted = f.exists() && f.delete() && allDeleted;

        }
        if (!allDeleted)
            Toast.makeText(adapter_album.getActivity(dialogListener.clickListener.albumAdapter), adapter_album.getActivity(dialogListener.clickListener.albumAdapter).getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
        // Runs even after a failure, so the row disappears whatever happened to the files.
        dialogListener.clickListener.albumAdapter.mObjects_forfilter_album.remove(position);
        dialogListener.clickListener.albumAdapter.notifyDataSetChanged();
    }
}
