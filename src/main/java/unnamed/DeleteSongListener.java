/*
 * Runs when the user confirms deletion of a song. It looks up the song's media store row by the
 * path of the list item at position, deletes that row and then the file on disk, and finally
 * removes the item from the adapter's filtered list and refreshes it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.music.player.mp3.player.cut.adapters.adapterfusion_allsongs;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;

final class DeleteSongListener implements DialogInterface.OnClickListener {
    final SongOptionsListener owner;
    private final int position;

    DeleteSongListener(SongOptionsListener songOptionsListener, int position) {
        owner = songOptionsListener;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // The row is fetched fresh from the store by path, so the Uri used below is the store's
        // own Uri for that file.
        AudioFile audioFile =
                owner.findSongByPath(((AudioFile) adapterfusion_allsongs.getFilteredTracks(owner.owner.adapter).
                        get(position)).getData());
        Uri uri = audioFile.getUri();
        ContentResolver contentresolver = adapterfusion_allsongs.getActivity(owner.owner.adapter).getContentResolver();
        contentresolver.delete(uri, null, null);
        boolean deleted = new File(audioFile.getData()).delete();
        // A failed file deletion only shows a toast; the store row is already gone, and the list
        // item is still removed below.
        if (!deleted) {
            Toast.makeText(adapterfusion_allsongs.getActivity(owner.owner.adapter),
                    adapterfusion_allsongs.getActivity(owner.owner.adapter).getResources().getString(R.string.failed),
                    Toast.LENGTH_SHORT).show();
        }
        adapterfusion_allsongs.getFilteredTracks(owner.owner.adapter).remove(position);
        owner.owner.adapter.notifyDataSetChanged();
    }
}
