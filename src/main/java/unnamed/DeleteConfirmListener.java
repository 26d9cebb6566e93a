/*
 * Positive-button handler of the track delete confirmation. It resolves the track at the stored
 * position of the filtered list to its media store entry and deletes that entry and the file on
 * disk. It then drops the row from the filtered list and refreshes the adapter. When no store
 * entry matches the path, nothing is deleted or removed.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.music.player.mp3.player.cut.adapters.adapter_track;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final TrackOptionListener parent;
    private final int position;

    DeleteConfirmListener(TrackOptionListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AudioFile song = this.parent.findAudioFile(((AudioFile) adapter_track.getFilteredTracks(this.parent.parent.adapter).get(this.position)).getData());
        if (song != null) {
            Uri uri = song.getUri();
            adapter_track.getActivity(this.parent.parent.adapter).getContentResolver().delete(uri, null, null);
            // A failed file delete only shows a short toast; the store entry is already gone and
            // the row is still removed below.
            if (!new File(song.getData()).delete()) {
                Toast.makeText(adapter_track.getActivity(this.parent.parent.adapter), adapter_track.getActivity(this.parent.parent.adapter).getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
            }
            adapter_track.getFilteredTracks(this.parent.parent.adapter).remove(this.position);
            this.parent.parent.adapter.notifyDataSetChanged();
        }
    }
}
