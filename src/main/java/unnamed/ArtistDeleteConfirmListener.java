/*
 * Positive-button handler of the artist delete confirmation. For each track of the artist entry at
 * the stored position, it deletes the content entry at the track's URI and then the file at its
 * data path, combining the file results into one flag. Any failure shows a short toast. Either
 * way, the entry is then removed from the adapter's filtered artist list and the list is redrawn.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.music.player.mp3.player.cut.adapters.adapter_artist;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;

final class ArtistDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ArtistOptionsDialogListener dialogListener;
    /**
     * Index into mObjects_forfilter_artist, fixed when the options dialog was opened.
     */
    private final int position;

    ArtistDeleteConfirmListener(ArtistOptionsDialogListener dialogListener, int position) {
        super();
        this.dialogListener = dialogListener;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean allDeleted = true;
        for (int i = 0; i < dialogListener.clickListener.artistAdapter.mObjects_forfilter_artist.get(position).get_tracks().size(); i++) {
            Uri audioUriNormal = dialogListener.clickListener.artistAdapter.mObjects_forfilter_artist.get(position).get_tracks().get(i).getUri();
            // Only the file deletes below feed the success flag; the return value of this content
            // delete is not used.
            adapter_artist.getActivity(dialogListener.clickListener.artistAdapter).getContentResolver().delete(audioUriNormal, null, null);
            // File.delete returns false for a file that is already missing, so a missing file
            // counts as a failure, and one failure stays.
            allDeleted = (new File(dialogListener.clickListener.artistAdapter.mObjects_forfilter_artist.get(position).get_tracks().get(i).getData())).delete() && allDeleted;
        }
        if (!allDeleted)
            Toast.makeText(adapter_artist.getActivity(dialogListener.clickListener.artistAdapter), adapter_artist.getActivity(dialogListener.clickListener.artistAdapter).getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
        dialogListener.clickListener.artistAdapter.mObjects_forfilter_artist.remove(position);
        dialogListener.clickListener.artistAdapter.notifyDataSetChanged();
    }
}
