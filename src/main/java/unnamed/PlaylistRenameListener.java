/*
 * Applies a playlist rename once the rename dialog closes, for the playlist at the stored
 * position. Dismissal also fires on cancel, so the dialog's accepted flag decides whether anything
 * changes.
 */
package unnamed;

import android.content.DialogInterface;

import com.music.player.mp3.player.cut.adapters.adapter_playlist;
import com.music.player.mp3.player.cut.createPlaylistDiag;
import com.music.player.mp3.player.cut.extras.PlaylistUtil;

final class PlaylistRenameListener implements DialogInterface.OnDismissListener {
    final PlaylistOptionsDialogListener parent;
    private final createPlaylistDiag diag;
    private final int position;

    PlaylistRenameListener(PlaylistOptionsDialogListener parent, createPlaylistDiag diag, int position) {
        this.parent = parent;
        this.diag = diag;
        this.position = position;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.diag.isAccepted()) {
            long id = adapter_playlist.getPlaylists(this.parent.clickListener.adapter).get(this.position).getId();
            // The name is written to the store first, then to the in-memory playlist, so the row
            // shows the new name after the refresh without a reload.
            PlaylistUtil.renamePlaylist(adapter_playlist.getActivity(this.parent.clickListener.adapter).getContentResolver(), id, this.diag.getText());
            adapter_playlist.getPlaylists(this.parent.clickListener.adapter).get(this.position).setname(this.diag.getText());
            this.parent.clickListener.adapter.notifyDataSetChanged();
        }
    }
}
